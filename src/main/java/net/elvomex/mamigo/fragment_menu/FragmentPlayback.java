/*
 * Shows one vehicle's recorded route for a chosen time range on a Google Map. When the view is
 * built, it reads the user's credentials from the local database and attaches a map. The map-ready
 * callback places the vehicle's current position as a downloaded, rotated icon, and the preset
 * buttons fill the start and end text with "yyyy-MM-dd HH:mm:ss" strings. Submit sends those
 * strings, with token, key and imei, to a Retrofit history call. The response fills index-aligned
 * lists, draws start and end pins, a polyline and parking markers. mMap is assigned only in the
 * map-ready callback, and the response handler draws on it.
 */
package net.elvomex.mamigo.fragment_menu;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.fragment_menu.subMenuHome.PlaybackTabActivity;
import net.elvomex.mamigo.object_response.GetHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields because the click listeners, the map callback, the Retrofit callback and
 * the inner AsyncTask all reach it through the enclosing instance.
 */
public class FragmentPlayback extends Fragment {
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;
    ImageView imageCalStart, imageCalEnd;
    TextView textCalStart, textCalEnd, textVehicleName;
    /**
     * Filled from the current time in onCreateView; the preset buttons below read the clock again
     * themselves rather than using these.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;
    LinearLayout backscp,buttonCancel,buttonConfirm,linear24Jam,linear12Jam,linear6Jam,linear3Jam,linear1Jam,linearSubmit,linearStart,linearEnd;
    /**
     * imei is copied from PlaybackTabActivity in onCreateView; the value "kosong" means no vehicle
     * is chosen and makes submit show a toast instead of querying. plateDIpilih becomes the title
     * of the parking info window.
     */
    String username, token, key, imei,plateDIpilih;
    /**
     * Parallel lists filled by getDataSpinnner, where index 0 holds the placeholder pair
     * "kosong"/"Please select" and each later index pairs an imei with its plate.
     */
    ArrayList<String> arrVehicleName = new ArrayList<>();
    ArrayList<String> arrVehicleImei = new ArrayList<>();
    /**
     * One entry per history point at the same index in each list; getTrackReplayData clears them
     * before each request.
     */
    ArrayList<String> arrLongitude = new ArrayList<>();
    ArrayList<String> arrLatitude = new ArrayList<>();
    ArrayList<String> arrDate = new ArrayList<>();
    ArrayList<String> arrSpeed = new ArrayList<>();
    ArrayList<String> arrEngine = new ArrayList<>();
    ArrayList<String> arrAddress = new ArrayList<>();
    ArrayList<String> arrHeading = new ArrayList<>();
    ArrayList<String> arrIcon = new ArrayList<>();
    ArrayList<String> arrStatus = new ArrayList<>();
    /**
     * One entry per parking stop, index-aligned, cleared in the response handler just before the
     * parking loop.
     */
    ArrayList<String> startPark = new ArrayList<>();
    ArrayList<String> endPark = new ArrayList<>();
    ArrayList<String> timePark = new ArrayList<>();
    ArrayList<String> latiPark = new ArrayList<>();
    ArrayList<String> longiPark = new ArrayList<>();
    /**
     * Shown when a history request starts and dismissed first thing in both onResponse and
     * onFailure.
     */
    ProgressDialog progress;
    SupportMapFragment mapFragment;
    GoogleMap mMap;
    /**
     * Set from the latest response. With one point only pointStart is set, because w == 0 takes
     * the first branch and the end branch is never reached.
     */
    LatLng pointStart,pointENd;
    public static FragmentPlayback newInstance() {
        return new FragmentPlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(
                R.layout.fragment_fragment_playback, container, false);
        imageCalStart = rootView.findViewById(R.id.imageCalStart);
        imageCalEnd = rootView.findViewById(R.id.imageCalEnd);
        textCalStart = rootView.findViewById(R.id.textCalStart);
        textCalEnd = rootView.findViewById(R.id.textCalEnd);
        textVehicleName = rootView.findViewById(R.id.textVehicleName);
        linear24Jam = rootView.findViewById(R.id.linear24Jam);
        linear12Jam = rootView.findViewById(R.id.linear12Jam);
        linear6Jam = rootView.findViewById(R.id.linear6Jam);
        linear3Jam = rootView.findViewById(R.id.linear3Jam);
        linear1Jam = rootView.findViewById(R.id.linear1Jam);
        linearSubmit = rootView.findViewById(R.id.linearSubmit);
        buttonCancel = rootView.findViewById(R.id.linearCancel);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field the time pickers use, and MONTH is zero-based.
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        // Read once here, so a later change to PlaybackTabActivity.imei reaches submit only when
        // the view is rebuilt; the map callback below reads the static field directly instead.
        imei = PlaybackTabActivity.imei;
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);


        // If several user rows exist, each pass of the loop overwrites the fields, so the last row
        // wins. Any exception is swallowed and leaves username, token and key as they were (null
        // on first creation).
        try {
            DatabaseHelper db = new DatabaseHelper(
                    getActivity().getApplicationContext());
            db.openDataBase();
            Cursor dat = db.getUserInfo();
            System.out.println("User infoonya " + dat.getCount());
            if (dat.moveToFirst()) {
                do {
                    username = dat.getString(dat.getColumnIndex("username"));
                    token = dat.getString(dat.getColumnIndex("token"));
                    key = dat.getString(dat.getColumnIndex("key"));
                } while (dat.moveToNext());
            }
            dat.close();
            db.close();

        } catch (Exception er) {

        }
        // The map fragment is created and registered once per fragment instance; on a rebuilt view
        // the same instance is re-added at the replace below without a new getMapAsync.
        if (mapFragment==null) {
            mapFragment = SupportMapFragment.newInstance();

            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.setTrafficEnabled(true);
                    // Starting centre shown until a vehicle marker moves the camera; zoomTo then
                    // animates to level 10 over 2000 ms.
                    LatLng kenda = new LatLng(-6.172028,106.8020634);
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10f), 2000, null);

                    // The vehicle is loaded only when fine or coarse location is granted; with
                    // neither, the map keeps the starting view and textVehicleName stays
                    // unchanged.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }else{
                        mMap.setMyLocationEnabled(true);
                        mMap.getUiSettings().setCompassEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(true);
                        mMap.getUiSettings().setMyLocationButtonEnabled(true);

                        // For each row matching the imei, the text is set to the plate and a
                        // download task is started. With several rows the last plate is kept in
                        // plateDIpilih and each row adds its own marker.
                        DatabaseHelper db = new DatabaseHelper(
                                getActivity().getApplicationContext());
                        db.openDataBase();
                        Cursor data= db.getVehicleByImei(PlaybackTabActivity.imei);
                        if (data.moveToFirst()){
                            do {
                                String longitude = data.getString(data.getColumnIndex("longitude"));
                                String latitude = data.getString(data.getColumnIndex("latitude"));
                                String plate = data.getString(data.getColumnIndex("plate"));
                                String icon = data.getString(data.getColumnIndex("icon"));
                                // String.replace removes every ".00", so "270.00" becomes "270"
                                // before it is parsed as a rotation.
                                String heading = data.getString(data.getColumnIndex("heading")).replace(".00","");
                                plateDIpilih = plate;
                                textVehicleName.setText(plate);
                                System.out.println(plate +">>>>> " + longitude);
                                try {
                                    System.out.println(longitude+ " latitude " +latitude);
                                    System.out.println("ICONYYAAAAA " +icon);
                                    // Argument order matters: doInBackground reads icon URL,
                                    // longitude, latitude, plate and heading by index 0 to 4.
                                    new DownloadImageWithURLTask().execute(icon,longitude,latitude,plate,heading);
                                }catch (Exception er){
                                    System.out.println(">>>> error tto maps " +er.getMessage());
                                }
                            } while (data.moveToNext());
                        }
                        db.close();
                    }

                }
            });
        }
        // The child fragment manager puts the map fragment into the R.id.map container inside this
        // fragment's layout.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();


        // Cancel behaves exactly like the system back button for the host activity.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // End is now and start is now minus N hours via Date.setHours. Date normalizes
        // out-of-range hours, so at 00:30 setHours(-1) gives 23:30 on the previous day. Each
        // Calendar.getInstance() reads the clock separately.
        linear1Jam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date c = Calendar.getInstance().getTime();
                    int jam = c.getHours();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);
                    textCalEnd.setText(formattedDate);

                    Date d = Calendar.getInstance().getTime();
                    d.setHours(jam-1);
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDated = dd.format(d);
                    textCalStart.setText(formattedDated);

                }catch (Exception er){

                }
            }
        });
        // Same as the 1-hour button with N = 3; at 02:10 setHours(-1) yields 23:10 the day before.
        linear3Jam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date c = Calendar.getInstance().getTime();
                    int jam = c.getHours();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);
                    textCalEnd.setText(formattedDate);

                    Date d = Calendar.getInstance().getTime();
                    d.setHours(jam-3);
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDated = dd.format(d);
                    textCalStart.setText(formattedDated);

                }catch (Exception er){

                }
            }
        });
        linear6Jam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date c = Calendar.getInstance().getTime();
                    int jam = c.getHours();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);
                    textCalEnd.setText(formattedDate);

                    Date d = Calendar.getInstance().getTime();
                    d.setHours(jam-6);
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDated = dd.format(d);
                    textCalStart.setText(formattedDated);

                }catch (Exception er){

                }
            }
        });
        linear12Jam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date c = Calendar.getInstance().getTime();
                    int jam = c.getHours();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);
                    textCalEnd.setText(formattedDate);

                    Date d = Calendar.getInstance().getTime();
                    d.setHours(jam-12);
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDated = dd.format(d);
                    textCalStart.setText(formattedDated);

                }catch (Exception er){

                }
            }
        });
        // jam-24 always lands on the same clock time one day earlier, e.g. 14:05 today gives 14:05
        // yesterday.
        linear24Jam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date c = Calendar.getInstance().getTime();
                    int jam = c.getHours();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);
                    textCalEnd.setText(formattedDate);

                    Date d = Calendar.getInstance().getTime();
                    d.setHours(jam-24);
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDated = dd.format(d);
                    textCalStart.setText(formattedDated);

                }catch (Exception er){

                }
            }
        });
        // Sends the two texts exactly as displayed, with no parsing or check that start precedes
        // end; any exception in the handler is silently dropped.
        linearSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (imei.equals("kosong")){
                        Toast.makeText(getActivity().getApplicationContext(), "Please select vehicle", Toast.LENGTH_LONG).show();
                    }else {
                        String mulai = textCalStart.getText().toString();
                        String end = textCalEnd.getText().toString();
                        System.out.println("mulai >> " + mulai);
                        System.out.println("end >> " + end);
                        System.out.println("end >> " + imei);
                        getTrackReplayData(mulai, end);
                    }

                } catch (Exception er) {

                }
            }
        });
        return rootView;
    }
    /**
     * Clears the point lists and enqueues the request asynchronously, so the method returns at
     * once. Retrofit on Android runs onResponse and onFailure on the main thread, where the map
     * can be changed.
     */
    private void getTrackReplayData(String mulai , String end) {
        try {
            progress.show();
            arrAddress.clear();
            arrDate.clear();
            arrEngine.clear();
            arrLatitude.clear();
            arrSpeed.clear();
            arrLongitude.clear();
            arrHeading.clear();
            arrIcon.clear();
            arrStatus.clear();


            System.out.println("imei " +imei);
            System.out.println("imei " +mulai);
            System.out.println("imei " +end);
            // A new service proxy is built from the shared retrofit instance on every request.
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<GetHistoryResponse> call = webService.getHistory(token,key,imei,mulai, end);
            call.enqueue(new Callback<GetHistoryResponse>() {
                @Override
                public void onResponse(Call<GetHistoryResponse> call, Response<GetHistoryResponse> response) {
                    try {
                        progress.dismiss();
                        // A null body or VEHICLE throws here, and the catch below only logs it.
                        // Any status other than "OK" leads to the "No data record" toast.
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA "+status);
                        if (status.equals("OK")){
                            int jumData = response.body().getVEHICLE().getDATA().length;
                            int dataPark = response.body().getVEHICLE().getDATA_PARK().length;
                            System.out.println("Jumlah Dataa "+jumData);
                            // Lines between the points are drawn 7 pixels wide in blue;
                            // geodesic(true) makes each line follow the earth's curvature.
                            PolylineOptions options = new PolylineOptions().width(7).color(Color.BLUE).geodesic(true);
                            // Each point appends to every arr* list, keeping them aligned by index
                            // w. Engine "1" maps to "Engine ON" and any other value to "Engine
                            // Off".
                            for (int w = 0; w < jumData; w++){
                                String longi = response.body().getVEHICLE().getDATA()[w].getLONGITUDE();
                                String lati = response.body().getVEHICLE().getDATA()[w].getLATITUDE();
                                String Address = response.body().getVEHICLE().getDATA()[w].getADDRESS();
                                String speed = response.body().getVEHICLE().getDATA()[w].getSPEED();
                                String engin = response.body().getVEHICLE().getDATA()[w].getENGINE();
                                String time = response.body().getVEHICLE().getDATA()[w].getTIME();
                                String icon = response.body().getVEHICLE().getDATA()[w].getICON();
                                String state = response.body().getVEHICLE().getDATA()[w].getSTATUS();
                                String heading = response.body().getVEHICLE().getDATA()[w].getHEADING().replace(".00","");
                                arrStatus.add(state);
                                arrAddress.add(Address);
                                arrDate.add(time);
                                if (engin.equals("1")){
                                    arrEngine.add("Engine ON");
                                }else {
                                    arrEngine.add("Engine Off");
                                }
                                arrLatitude.add(lati);
                                arrLongitude.add(longi);
                                arrSpeed.add(speed);
                                arrHeading.add(heading);
                                arrIcon.add(icon);
                                // A non-numeric latitude or longitude throws
                                // NumberFormatException, which ends the loop. The outer catch then
                                // drops the rest of the response, and points already added stay in
                                // the lists.
                                LatLng point = new LatLng(Double.valueOf(lati), Double.valueOf(longi));
                                // With 3 points, w = 0 gets the start pin, w = 2 gets the end pin
                                // and camera move, and w = 1 only joins the line. With 1 point,
                                // only the start pin appears and the camera stays put.
                                if (w == 0){
                                    pointStart = point;
                                    mMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_start)));
                                }else if (w == (jumData-1)){
                                    pointENd = point;
                                    mMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_end)));
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(15f), 2000, null);
                                }
                                options.add(point);

                            }

                            // Added once, after the loop, so the line holds every parsed point in
                            // response order.
                            mMap.addPolyline(options);
                            startPark.clear();
                            endPark.clear();
                            timePark.clear();
                            longiPark.clear();
                            latiPark.clear();
                            for (int q = 0; q < dataPark; q ++){
                                String START = response.body().getVEHICLE().getDATA_PARK()[q].getSTART();
                                String END = response.body().getVEHICLE().getDATA_PARK()[q].getEND();
                                String PARKTIME = response.body().getVEHICLE().getDATA_PARK()[q].getPARKTIME();
                                String LONGITUDE = response.body().getVEHICLE().getDATA_PARK()[q].getLONGITUDE();
                                String LATITUDE = response.body().getVEHICLE().getDATA_PARK()[q].getLATITUDE();
                                startPark.add(START);
                                endPark.add(END);
                                timePark.add(PARKTIME);
                                longiPark.add(LONGITUDE);
                                latiPark.add(LATITUDE);

                                // Snippet packs start, end and duration, read back by the info window
                                String s = "==";
                                String split = START + s + END + s + PARKTIME;
                                System.out.println("SNIPPET " + split);
                                // LATITUDE comes first here, matching LatLng's argument order,
                                // even though the lists above store longitude first.
                                LatLng point = new LatLng(Double.valueOf(LATITUDE), Double.valueOf(LONGITUDE));
                                mMap.addMarker(new MarkerOptions().position(point).snippet(split).icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_icon)));

                                // Each call replaces the map's adapter, so one adapter serves
                                // every marker, including the start and end pins and the vehicle
                                // icon. It is set only when at least one parking stop exists.
                                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                                    @Override
                                    public View getInfoWindow(Marker marker) {
                                        return null;
                                    }

                                    @Override
                                    public View getInfoContents(Marker marker) {
                                        try {
                                            View v = getLayoutInflater().inflate(R.layout.custome_info_parking, null);
                                            System.out.println("GET SNIPPET " + marker.getSnippet());
                                            // A snippet such as "08:00==09:30==1h30m" splits into
                                            // 3 parts. A marker without a snippet throws a
                                            // NullPointerException, and fewer than 3 parts throws
                                            // an index error. Both return null, which makes the
                                            // map show its default contents.
                                            String[] datee = marker.getSnippet().split("==");
                                            System.out.println(">>> jumlahnya "+datee.length);
                                            TextView textJudulPrking = v.findViewById(R.id.textJudulPrking);
                                            TextView textStartParking = v.findViewById(R.id.textStartParking);
                                            TextView textEndParking = v.findViewById(R.id.textEndParking);
                                            TextView textDurationParking = v.findViewById(R.id.textDurationParking);

                                            System.out.println("INFO SNIPPET "+datee[0]+" >> "+datee[1]+" >>> "+datee[2]);
                                            textJudulPrking.setText(plateDIpilih);
                                            textStartParking.setText(datee[0]);
                                            textEndParking.setText(datee[1]);
                                            textDurationParking.setText(datee[2]);
                                            return v;
                                        }catch (Exception er){
                                            return null;
                                        }
                                    }
                                });
                            }
                            // Hidden after an OK response has been drawn; nothing in this class
                            // makes it visible again.
                            linearSubmit.setVisibility(View.GONE);

                        }else {
                            Toast.makeText(getActivity().getApplicationContext(), "No data record", Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception er){
                        System.out.println("Errorrr dataa "+er.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<GetHistoryResponse> call, Throwable t) {
                    progress.dismiss();
                    // After the user has left this screen there is no activity to show it on.
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "Failed "+t.getMessage(), Toast.LENGTH_LONG).show();
                    System.out.println("Error get replay " + t.getMessage());
                }
            });
        }catch (Exception er){
            System.out.println("Errorrr showing track " +er.getMessage());
        }
    }

    /**
     * Rebuilds the placeholder-first vehicle lists from the local database, appending imei and
     * plate from each row in cursor order. Errors are only logged, leaving the lists with whatever
     * was added before the failure.
     */
    private void getDataSpinnner() {
        try {

            arrVehicleImei.clear();
            arrVehicleName.clear();
            arrVehicleImei.add("kosong");
            arrVehicleName.add("Please select");

            DatabaseHelper db = new DatabaseHelper(
                    getActivity().getApplicationContext());
            db.openDataBase();
            Cursor ambil = db.getAllvehicle();
            System.out.println(">> jumlah data kendaraan " + ambil.getCount());
            if (ambil.moveToFirst()) {
                do {
                    arrVehicleImei.add(ambil.getString(ambil
                            .getColumnIndex("imei")));
                    arrVehicleName.add(ambil.getString(ambil
                            .getColumnIndex("plate")));
                    System.out.println("PLATEE " +ambil.getString(ambil
                            .getColumnIndex("plate")));
                } while (ambil.moveToNext());
            }
            db.close();
        } catch (Exception er) {
            System.out.println("Error spinner " + er.getMessage());
        }
    }

    /**
     * Fetches the vehicle icon off the main thread, then adds the marker on the main thread in
     * onPostExecute. AsyncTask makes the fields set in doInBackground visible to onPostExecute.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        String longitude,latitude,plate,heading;

        public DownloadImageWithURLTask() {
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String pathToFile = urls[0];
            longitude = urls[1];
            latitude = urls[2];
            plate = urls[3];
            heading = urls[4];

            System.out.println("LINK "+urls[0]);
            System.out.println("longitude "+urls[1]);
            System.out.println("latitude "+urls[2]);
            System.out.println("plate "+urls[3]);
            System.out.println("heading "+urls[4]);


            Bitmap bitmap = null;
            try {
                // The stream is read fully by decodeStream before it is closed. If decoding
                // returns null, createScaledBitmap throws, and bitmap stays null.
                InputStream in = new URL(pathToFile).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Scaled to exactly 80 by 100 pixels without keeping the aspect ratio, and filter
                // set to false means no smoothing.
                bitmap = Bitmap.createScaledBitmap(bitmap, 80, 100, false);

            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            try {
                // Runs after the download. A heading or coordinate that does not parse throws
                // here, the exception is only logged, and no marker is added.
                LatLng kenda = new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(kenda)
                        .rotation(Float.valueOf(heading))
                        .icon(BitmapDescriptorFactory.fromBitmap(result)));
                marker.setTitle(plate);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                // Zoom 15 is the same close view used for the end of a drawn route.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15f), 2000, null);
            }catch (Exception er){
                System.out.println("Errorrr marker "+er.getMessage());
            }
        }
    }
}
