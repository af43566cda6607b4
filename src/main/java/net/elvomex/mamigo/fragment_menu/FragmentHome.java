/*
 * Shows the vehicle home tab. onCreateView reads the stored credentials and the four state counts
 * from the local database, then wires pull-to-refresh and four filter tabs. Each of these calls
 * getListKendaraan with a state string. getListKendaraan rebuilds the list and counters from the
 * database, posts the device id, the time and the last location to the web service, and swaps the
 * search watcher so typing filters the adapter it just built. getListKendaraanToAPI instead fills
 * the list from the web service using the stored token and key, and needs onCreateView to have
 * bound the views first.
 */
package net.elvomex.mamigo.fragment_menu;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.MainScreen;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.fragment_menu.subMenuHome.AdapterListVehicle;
import net.elvomex.mamigo.fragment_menu.subMenuHome.ItemListVehicle;
import net.elvomex.mamigo.object_response.GetVehicleResponse;
import net.elvomex.mamigo.object_response.LogoutResponse;
import net.elvomex.mamigo.service.MyServiceLocation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome extends Fragment {

    RecyclerView listVehicle;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText editTextSearch;
    /** The search watcher of the list shown now; a reload replaces it. */
    TextWatcher searchWatcher;
    /**
     * Each tab container pairs with a text view: linearAll with textAll, linearMove with
     * textMoving, linearPark with textStop and LinearOffline with textLost.
     */
    LinearLayout linearAll, linearMove, linearPark, LinearOffline;
    TextView textAll, textMoving, textStop, textLost;
    /**
     * Filled from the user info table in onCreateView. token and key are what
     * getListKendaraanToAPI sends with its request.
     */
    String username, token, key;
    /**
     * Static, so every FragmentHome shares one value, and it is set only through newInstance.
     */
    public static MainScreen mainScreen;
    String[] plat = new String[]{"D 1234 D","B 3854 HG", "H 3764 JH", "V 6453 HG", "B 1238 GB","D 2374 HG"};
    String[] time = new String[]{"10-05-2018 / 12:10:09", "12-04-2018 / 02:30:09", "10-05-2018 / 12:10:09", "08-02-2018 / 12:40:09", "02-11-2018 / 23:30:09", "12-06-2018 / 12:10:09"};
    String[] alamat = new String[]{"Jl. Contoh Satu no.1", "Jl. Contoh Dua no.2", "Perumahan Contoh Tiga", "Jl. Contoh Empat no.4", "Komplek Contoh Lima no.5", "Jl. Contoh Enam no.6"};
    /**
     * Overwritten on each getListKendaraan call just before the location is sent.
     */
    String imei, dateNow;


    /**
     * Keeps menuUtama in the static field rather than in the fragment's arguments, so the returned
     * fragment carries no arguments of its own.
     */
    public static FragmentHome newInstance(MainScreen menuUtama){
        FragmentHome fragment = new FragmentHome();
        mainScreen= menuUtama;
        System.out.println("On STATIXC");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_home, container, false);

        // Keeps the soft keyboard hidden when the window takes focus, so the search field does not
        // raise it as the tab opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        listVehicle = rootView.findViewById(R.id.listVehicle);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        editTextSearch = rootView.findViewById(R.id.editTextSearch);


        linearAll = rootView.findViewById(R.id.linearAll);
        linearMove = rootView.findViewById(R.id.linearMove);
        linearPark = rootView.findViewById(R.id.linearPark);
        LinearOffline = rootView.findViewById(R.id.LinearOffline);

        textAll = rootView.findViewById(R.id.textAll);
        textMoving = rootView.findViewById(R.id.textMoving);
        textStop = rootView.findViewById(R.id.textStop);
        textLost = rootView.findViewById(R.id.textLost);


        // getListKendaraan installs a fresh LinearLayoutManager on every load, replacing this one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listVehicle.setLayoutManager(layoutManager);

        // Any database failure here is caught and ignored. The counters then keep their layout
        // text, and any of username, token and key not yet read stay null.
        try {
            DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
            db.openDataBase();
            Cursor dat = db.getUserInfo();
            System. out.println("User infoonya " +dat.getCount());
            // Every row overwrites the three fields, so if the table holds several rows the values
            // of the last one win.
            if (dat.moveToFirst()) {
                do {
                    username = dat.getString(dat.getColumnIndex("username"));
                    token = dat.getString(dat.getColumnIndex("token"));
                    key = dat.getString(dat.getColumnIndex("key"));

                } while (dat.moveToNext());
            }

            //GET DATA KENDARAAN
            Cursor vehicles = db.getAllvehicle();
            Cursor data2 = db.getVehicleByState("moving");
            Cursor data3 = db.getVehicleByState("parking");
            Cursor data4 = db.getVehicleByState("offline");


            // Each counter reads as label plus count in brackets; for example, five stored
            // vehicles give "All(5)".
            textAll.setText("All("+vehicles.getCount() +")");
            textMoving.setText("Moving("+data2.getCount() +")");
            textStop.setText("Park("+data3.getCount() +")");
            textLost.setText("Offline("+data4.getCount() +")");

            // Only the counts were needed, so every cursor is closed before the database itself.
            dat.close(); vehicles.close(); data2.close(); data3.close(); data4.close();
            db.close();
        }catch (Exception e){

        }


        // A pull always reloads the All list and leaves the tab highlight unchanged, whichever tab
        // was selected.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getListKendaraan( "All");
                    }
                }
        );

        getListKendaraan( "All");



        // Each tab listener does the same four steps: colorPrimary background and white text on
        // itself, no background and colorPrimary text on the other three, then a load of its own
        // state.
        linearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearAll.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearMove.setBackground(null);
                linearPark.setBackground(null);
                LinearOffline.setBackground(null);

                textAll.setTextColor(Color.WHITE);
                textMoving.setTextColor(getResources().getColor(R.color.colorPrimary));
                textStop.setTextColor(getResources().getColor(R.color.colorPrimary));
                textLost.setTextColor(getResources().getColor(R.color.colorPrimary));
                getListKendaraan( "All");
            }
        });

        // Loads "moving"; the string must match one of the branches in getListKendaraan.
        linearMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearMove.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearAll.setBackground(null);
                linearPark.setBackground(null);
                LinearOffline.setBackground(null);

                textMoving.setTextColor(Color.WHITE);
                textAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                textStop.setTextColor(getResources().getColor(R.color.colorPrimary));
                textLost.setTextColor(getResources().getColor(R.color.colorPrimary));

                getListKendaraan( "moving");
            }
        });

        // Loads "parking".
        linearPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearPark.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearMove.setBackground(null);
                linearAll.setBackground(null);
                LinearOffline.setBackground(null);

                textStop.setTextColor(Color.WHITE);
                textMoving.setTextColor(getResources().getColor(R.color.colorPrimary));
                textAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                textLost.setTextColor(getResources().getColor(R.color.colorPrimary));
                getListKendaraan( "parking");
            }
        });

        // Loads "offline".
        LinearOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearOffline.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                linearMove.setBackground(null);
                linearPark.setBackground(null);
                linearAll.setBackground(null);

                textLost.setTextColor(Color.WHITE);
                textMoving.setTextColor(getResources().getColor(R.color.colorPrimary));
                textStop.setTextColor(getResources().getColor(R.color.colorPrimary));
                textAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                getListKendaraan( "offline");
            }
        });



        return rootView;
    }



    /**
     * Loads the list for one tab from the local database, refreshes all four counters and posts
     * the phone location. state must be "All", "moving", "parking" or "offline"; any other value
     * leaves vehicles null, so moveToFirst throws, the outer catch logs it and the list stays as it
     * was.
     */
    private void getListKendaraan( final String state) {
        try {


            // The load below runs synchronously, so the spinner started by a pull is stopped at
            // once rather than after a network reply.
            swipeRefreshLayout.setRefreshing(false);

            DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
            db.openDataBase();
            Cursor vehicles = null;


            if (state.equals("All")){
                vehicles = db.getAllvehicle();
            }else if (state.equals("moving")){
                vehicles = db.getVehicleByState("moving");
            }else if (state.equals("parking")){
                vehicles = db.getVehicleByState("parking");
            }else if (state.equals("offline")){
                vehicles = db.getVehicleByState("offline");
            }

            // Separate cursors from the list cursor, so all four counters show current database
            // counts whichever tab is being listed.
            Cursor data2 = db.getAllvehicle();
            Cursor data3 = db.getVehicleByState("moving");
            Cursor data4 = db.getVehicleByState("parking");
            Cursor data5 = db.getVehicleByState("offline");


            textAll.setText("All("+data2.getCount() +")");
            textMoving.setText("Moving("+data3.getCount() +")");
            textStop.setText("Park("+data4.getCount() +")");
            textLost.setText("Offline("+data5.getCount() +")");


            //SEND LOCATION PHONE
            try {
                // Kept in its own try, so a failure in reading the device id or sending the
                // location is only logged and the list still loads.
                Calendar calendar = Calendar.getInstance();

                // Formats the current time as year-month-day hours:minutes:seconds in the device's
                // default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateNow = dateFormat.format(calendar.getTime());
                imei = getDeviceId(getActivity().getApplicationContext());
                System.out.println("longitude " +dateNow);
                System.out.println("imei " +imei);

                // Sends only once the location service holds a longitude other than "0.0". A null
                // longitudeSend would throw here and land in the inner catch.
                if (!MyServiceLocation.longitudeSend.equals("0.0")){
                    sentDataLocation(imei, dateNow, MyServiceLocation.longitudeSend, MyServiceLocation.latitudeSend);
                }
            }catch (Exception er){
                System.out.println("Error karena " +er.getMessage());
            }


                ArrayList<ItemListVehicle> results = new ArrayList<>();

                // An empty cursor skips the loop and yields an empty list, so the adapter shows no
                // rows.
                if (vehicles.moveToFirst()) {
                    do {
                        String TIME = vehicles.getString(vehicles.getColumnIndex("time"));
                        String IMEI = vehicles.getString(vehicles.getColumnIndex("imei"));
                        String PLATE = vehicles.getString(vehicles.getColumnIndex("plate"));
                        String ADDRESS = vehicles.getString(vehicles.getColumnIndex("address"));
                        String ICON = vehicles.getString(vehicles.getColumnIndex("icon"));
                        String STATE = vehicles.getString(vehicles.getColumnIndex("state"));

                        // The constructor takes plate, time, address, imei, icon, state, an order
                        // unlike the column reads above.
                        ItemListVehicle obj = new ItemListVehicle(PLATE, TIME, ADDRESS, IMEI, ICON, STATE);
                        results.add(obj);
                    }while (vehicles.moveToNext());
                }



                // A new adapter on every load, given this fragment as its third argument.
                final AdapterListVehicle adapter = new AdapterListVehicle(getActivity().getApplicationContext(), results, FragmentHome.this);
                listVehicle.setHasFixedSize(true);
                listVehicle.setAdapter(adapter);
                listVehicle.setLayoutManager(new LinearLayoutManager(getActivity()));

                // Detaching the previous watcher keeps only one active, bound to the adapter built
                // just now. Otherwise each reload would add another watcher still filtering an
                // adapter no longer shown.
                editTextSearch.removeTextChangedListener(searchWatcher);
                editTextSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filtering starts only past three characters: "B 38" (four characters)
                        // filters, "B 3" does not. Lengths one to three leave the last filter in
                        // place, and clearing the field passes the empty string to the filter.
                        if (s.length() > 3) {
                            System.out.println("TESTTTT " +s.toString());
                            adapter.getFilter().filter(s.toString());
                        }else if (s.length() == 0){
                            adapter.getFilter().filter(s.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            // The item objects already hold copied strings, so closing the cursors does not affect
            // the adapter.
            vehicles.close(); data2.close(); data3.close(); data4.close(); data5.close();
            db.close();
        }catch (Exception er){
            // Any failure, such as the null cursor of an unknown state, is only printed; counters
            // or list changes already made stay as they are.
            System.out.println("Error " +er.getMessage());
        }
    }



    /**
     * Sends the stored token and key asynchronously; Retrofit on Android delivers onResponse on
     * the main thread, so the views can be updated there. The list is replaced only when the reply
     * status is "OK", and the counters and search watcher are not touched.
     */
    private void getListKendaraanToAPI() {
        try {
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<GetVehicleResponse> call = webService.getVehicle(token, key);
            call.enqueue(new Callback<GetVehicleResponse>() {
                @Override
                public void onResponse(Call<GetVehicleResponse> call, Response<GetVehicleResponse> response) {
                    try {
                        swipeRefreshLayout.setRefreshing(false);

                        ArrayList<ItemListVehicle> results = new ArrayList<>();


                        // response.body() is null for a non-success HTTP reply, so this line
                        // throws and the inner catch prints the message.
                        String stat = response.body().getVEHICLE().getSTATUS();
                        System.out.println("getStatuss " +stat);
                        if (stat.equals("OK")){

                            // Each element of the returned data array becomes one list item, read
                            // field by field by index w.
                            int dt = response.body().getVEHICLE().getDATA().length;

                            for (int w = 0; w < dt; w++){
                                String TIME = response.body().getVEHICLE().getDATA()[w].getTIME();
                                String IMEI = response.body().getVEHICLE().getDATA()[w].getIMEI();
                                String PLATE = response.body().getVEHICLE().getDATA()[w].getPLATE();
                                String ADDRESS = response.body().getVEHICLE().getDATA()[w].getADDRESS();
                                String ICON = response.body().getVEHICLE().getDATA()[w].getICON();
                                String state = response.body().getVEHICLE().getDATA()[w].getSTATE();

                                System.out.println("PLATE " +PLATE);
                                System.out.println("TIME " +TIME);
                                System.out.println("ADDRESS " +ADDRESS);
                                System.out.println("IMEI " +IMEI);


                                ItemListVehicle obj = new ItemListVehicle(PLATE, TIME, ADDRESS, IMEI, ICON, state);
                                results.add(obj);

                            }




                            final AdapterListVehicle adapter = new AdapterListVehicle(getActivity().getApplicationContext(), results, FragmentHome.this);
                            listVehicle.setHasFixedSize(true);
                            listVehicle.setAdapter(adapter);
                            listVehicle.setLayoutManager(new LinearLayoutManager(getActivity()));

                        }else {
                            System.out.println("status gagal ");
                        }

                    }catch (Exception er){
                        System.out.println("Errorrr " +er.getMessage());
                    }
                }

                // Network failures are ignored, so the list and spinner stay as they were.
                @Override
                public void onFailure(Call<GetVehicleResponse> call, Throwable t) {

                }
            });
        }catch (Exception err){
        }
    }


    /**
     * On Android 10 (API 29) and later returns the Settings.Secure ANDROID_ID. On earlier versions
     * it prefers the telephony device id and falls back to ANDROID_ID when that is null. Without
     * phone-state permission the telephony call throws SecurityException, which getListKendaraan's
     * inner catch receives.
     */
    public static String getDeviceId(Context context) {

        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }else{
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId is called twice: once to test for null, then again for the value.
            if (mTelephony.getDeviceId() != null){
                deviceId = mTelephony.getDeviceId();
            }else{
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),

                        Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }


    /**
     * Posts one comma-joined string of id, time, longitude and latitude. For example, id "abc"
     * with longitude "106.8" and latitude "-6.2" gives "abc,<time>,106.8,-6.2".
     */
    private void sentDataLocation(String imei, String dateNow, String longitude, String latitude) {

        try {

            final String data = imei + "," + dateNow + "," + longitude + "," + latitude;

            System.out.println("kirim data " + data);
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            // The reply is parsed as LogoutResponse but only its HTTP status code is used, by
            // printing it.
            Call<LogoutResponse> call = webService.setLocationLogin(data);
            call.enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {

                    System.out.println("RESPONSEEE " +response.code());

                }

                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {

                }
            });
        }catch (Exception er){
            System.out.println("Error send location " +er.getMessage());
        }
    }

}
