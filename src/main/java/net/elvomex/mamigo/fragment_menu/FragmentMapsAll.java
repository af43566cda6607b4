/*
 * Shows every vehicle stored in the local database as a clustered marker on a Google map, and
 * fills a detail popup when one is tapped. onCreateView attaches one SupportMapFragment; once the
 * map is ready it builds the ClusterManager and calls getUpdateKendaraan, which reads every
 * vehicle row and starts one DownloadImageWithURLTask per row. Each task downloads the row's icon
 * off the UI thread, then draws icon, heading and plate into a bitmap marker, adds it to the
 * shared mClusterManager and re-clusters. Tapping a marker looks the plate up in the database
 * again and copies its columns into the popup text views. onCreateView also posts this device's
 * id, the current time and MyServiceLocation's last location to the web service.
 */
package net.elvomex.mamigo.fragment_menu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.cluster_marker.ClusterRenderer;
import net.elvomex.mamigo.cluster_marker.StringClusterItem;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.location.GpsTrackers;
import net.elvomex.mamigo.object_response.LogoutResponse;
import net.elvomex.mamigo.service.MyServiceLocation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMapsAll extends Fragment {
    /**
     * Set only in onMapReady; stays null until the map is ready, so every method that touches it
     * must run after that callback or be guarded, as the change-maps click is.
     */
    GoogleMap mMap;
    /**
     * Kept across view recreations, so the same map fragment and its single onMapReady
     * registration are reused when the view is inflated again.
     */
    SupportMapFragment mapFragment;
    GpsTrackers gps;
    double longitude;
    double latitude;
    Location location;

    /**
     * lienearPopUp is the detail popup container: it is made visible by a cluster item click and
     * hidden again by imageCLose.
     */
    LinearLayout lienearPopUp, linearChangeMaps, linearRefresh;
    /**
     * All of these are overwritten from one database row each time a marker is tapped; they hold
     * no state of their own between taps.
     */
    TextView textPopCabinTemp, textPopJarak, textPopKecepatan, textPopPosisi, textPopStatus, textPopWaktu, textPopDirection, textPopAltitude, textPopSignal, textPopTank, textPopbatrre, textPopVolta, textPopAlamt, textPopDTC, textPopSatelite, textPopEngineRPM, textPopTrottle, textPopEngineTemp, textPopSleep;
    ImageView imageCLose;
    TextView textTitle;
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 2; // 2 meters


    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES =
            1000 * 10;



    //CLUSTERINGS
    private ClusterManager<StringClusterItem> mClusterManager;

    /**
     * Static factory that returns a fresh fragment with no arguments, since nothing is read from a
     * Bundle.
     */
    public static FragmentMapsAll newInstance() {
        return new FragmentMapsAll();
    }


    public FragmentMapsAll() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Binds the popup views, attaches the map, wires the refresh and map-type buttons, then
     * reports the device location once; the returned view is the same whether or not that report
     * succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_monitoring, container, false);


        linearChangeMaps = rootView.findViewById(R.id.linearChangeMaps);

        lienearPopUp = rootView.findViewById(R.id.lienearPopUp);
        imageCLose = rootView.findViewById(R.id.imageCLose);
        textPopDirection = rootView.findViewById(R.id.textPopDirection);
        textPopAltitude = rootView.findViewById(R.id.textPopAltitude);
        textPopSignal = rootView.findViewById(R.id.textPopSignal);
        textPopTank = rootView.findViewById(R.id.textPopTank);
        textPopbatrre = rootView.findViewById(R.id.textPopbatrre);
        textPopVolta = rootView.findViewById(R.id.textPopVolta);
        textPopJarak = rootView.findViewById(R.id.textPopJarak);
        textPopAlamt = rootView.findViewById(R.id.textPopAlamt);
        textPopKecepatan = rootView.findViewById(R.id.textPopKecepatan);
        textPopPosisi = rootView.findViewById(R.id.textPopPosisi);
        textPopStatus = rootView.findViewById(R.id.textPopStatus);
        textPopWaktu = rootView.findViewById(R.id.textPopWaktu);
        textTitle = rootView.findViewById(R.id.textTitle);
        textPopSatelite = rootView.findViewById(R.id.textPopSatelite);

        textPopEngineRPM = rootView.findViewById(R.id.textPopEngineRPM);
        textPopDTC = rootView.findViewById(R.id.textPopDTC);
        textPopTrottle = rootView.findViewById(R.id.textPopTrottle);
        textPopEngineTemp = rootView.findViewById(R.id.textPopEngineTemp);
        textPopCabinTemp = rootView.findViewById(R.id.textPopCabinTemp);
        textPopSleep = rootView.findViewById(R.id.textPopSleep);


        linearRefresh = rootView.findViewById(R.id.linearRefresh);

        // The map fragment and its callback are created only for the first view; later views reuse
        // the stored instance, so the cluster manager is not rebuilt.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Both mMap and mClusterManager are assigned before getUpdateKendaraan runs,
                    // because that method dereferences them first thing.
                    mMap = googleMap;
                    mMap.setTrafficEnabled(true);
                    // CLUSTERINGS START HERE
                    // Initialize the manager with the context and the map.
                    mClusterManager = new ClusterManager<>(getActivity().getApplicationContext(), mMap);
                    new ClusterRenderer(getActivity(), mMap, mClusterManager);

                    // Point the map's listeners at the listeners implemented by the cluster
                    // manager.
                    mMap.setOnCameraIdleListener(mClusterManager);
                    mMap.setOnMarkerClickListener(mClusterManager);
                    // First load of the vehicle markers; it happens only once the map and cluster
                    // manager exist.
                    getUpdateKendaraan();

                }
            });

        }
        // Places the map fragment into the R.id.map container of this layout; replace rather than
        // add keeps a single map fragment there when the view is rebuilt.
        getChildFragmentManager().beginTransaction().
                replace(R.id.map, mapFragment).
                commit();
        // Set on every new view, since onMapReady runs once per fragment; until the map is ready
        // a tap does nothing.
        linearRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUpdateKendaraan();
            }
        });
        linearChangeMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check keeps the dialog from opening before the map is ready, since its
                // buttons call mMap directly.
                try {
                    if (mMap != null) showDialogChangeMaps();
                } catch (Exception er) {

                }
            }
        });

        // Best-effort location report: any exception here, such as a null
        // MyServiceLocation.longitudeSend or a refused phone-state read, is printed and the view
        // is still returned.
        try {
            Calendar cal = Calendar.getInstance();
            // Timestamp pattern is year-month-day then 24-hour time with seconds, and is sent as
            // the second field of the payload.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateNow = sdf.format(cal.getTime());
            imei = getDeviceId(getActivity().getApplicationContext());
            System.out.println("longitude " + dateNow);
            System.out.println("imei " + imei);
            // The check is an exact string comparison, so only the text "0.0" is skipped; a
            // longitude of "0" or "0.00" would still be sent.
            if (!MyServiceLocation.longitudeSend.equals("0.0")) {
                sentDataLocation(imei, dateNow, MyServiceLocation.longitudeSend, MyServiceLocation.latitudeSend);
            }

        } catch (Exception er) {
            System.out.println("Error karena " + er.getMessage());
        }
        return rootView;
    }

    public static Handler handler = new Handler();

    public static Runnable ping = null;

    String dateNow;
    String imei;

    /**
     * Opens a dialog of three map-type choices; each choice dismisses the dialog before changing
     * the type on mMap, which the caller has checked is non-null.
     */
    private void showDialogChangeMaps() {
        //custom dialog
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_change_maps);
            // Width is set after setContentView so the dialog spans the screen width while its
            // height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setTitle("GPS Type");

            LinearLayout linearNorma = dialog.findViewById(R.id.linearNorma);


            LinearLayout linearSatelite = dialog.findViewById(R.id.linearSatelite);
            LinearLayout linearHybrid = dialog.findViewById(R.id.linearHybrid);
            linearNorma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            });
            linearSatelite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            });
            linearHybrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            });

            dialog.show();
        } catch (Exception er) {
            System.out.println("Errorr showing maaapss " + er.getMessage());
            Toast.makeText(getActivity().getApplicationContext(), "Error sent SMS " + er.getMessage(), Toast.LENGTH_LONG).show();
        }

    }




    /**
     * Rebuilds all vehicle markers from the database: it clears the map and the cluster manager,
     * then starts one icon download per row; markers appear only as each task finishes in
     * onPostExecute.
     */
    private void getUpdateKendaraan() {
        try {
            // Both clears are needed: mMap.clear removes drawn markers, while the cluster manager
            // keeps its own item set and would redraw old vehicles on the next cluster call
            // without clearItems.
            mMap.clear();
            mClusterManager.clearItems();
            DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
            // Opening database
            db.openDataBase();
            Cursor data = db.getAllvehicle();
            // An empty cursor skips the loop, so the map is left cleared with no markers.
            if (data.moveToFirst()) {
                do{

                    final String longitude = data.getString(data.getColumnIndex("longitude"));
                    final String latitude = data.getString(data.getColumnIndex("latitude"));
                    final String plate = data.getString(data.getColumnIndex("plate"));
                    String time = data.getString(data.getColumnIndex("time"));
                    String altitude = data.getString(data.getColumnIndex("altitude"));
                    String speed = data.getString(data.getColumnIndex("speed"));
                    String engine = data.getString(data.getColumnIndex("engine"));
                    String address = data.getString(data.getColumnIndex("address"));
                    String satelit = data.getString(data.getColumnIndex("satelit"));
                    String icon = data.getString(data.getColumnIndex("icon"));
                    // Strips a ".00" suffix, so "135.00" becomes "135". onPostExecute parses the
                    // heading as a float for the marker rotation, so "135.50" works too.
                    final String heading = data.getString(data.getColumnIndex("heading")).replace(".00", "");
                    String gsm_signal = data.getString(data.getColumnIndex("gsm_signal"));
                    String rpm = data.getString(data.getColumnIndex("rpm"));
                    String dtc = data.getString(data.getColumnIndex("dtc"));
                    String throttle = data.getString(data.getColumnIndex("throttle"));
                    String engine_temp = data.getString(data.getColumnIndex("engine_temp"));
                    String sleep = data.getString(data.getColumnIndex("sleep"));
                    String cabin_temp = data.getString(data.getColumnIndex("cabin_temp"));
                    // Latitude and longitude are stored as text and parsed here; a non-numeric
                    // value throws, and since the catch is outside the loop the remaining rows get
                    // no marker.
                    LatLng kenda = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    // The camera is moved to each vehicle in turn, so after the loop it rests on
                    // the last row's position at zoom 10, animated over 2000 ms.
                    mMap.moveCamera((CameraUpdateFactory.newLatLng(kenda)));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
                    // setMyLocationEnabled needs a location permission. If neither fine nor coarse
                    // is granted, only the my-location layer is left off; every vehicle still
                    // gets its marker task.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }else{
                        mMap.setMyLocationEnabled(true);
                    }
                    mMap.getUiSettings().setCompassEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);
                    try {
                        // A new task per row, because an AsyncTask instance can execute only once;
                        // with the default serial executor the icons download one at a time in row
                        // order.
                        DownloadImageWithURLTask downloadTask = new DownloadImageWithURLTask();
                        // The argument order is a contract with doInBackground, which unpacks by
                        // index: 0 icon URL, 1 longitude, 2 latitude, 3 plate, 4 heading, 5 the
                        // number parsed as zoomin, then the remaining columns through index 19.
                        downloadTask.execute(icon, longitude, latitude, plate, heading, "7", "yes", time, altitude, speed, engine, address, satelit, gsm_signal, rpm, dtc, throttle, engine_temp, sleep, cabin_temp);
                    } catch (Exception er) {

                    }
                } while (data.moveToNext());
            }
            // Closing is skipped if an exception leaves the loop early, because these calls sit
            // inside the same try.
            data.close();
            db.close();

        } catch (Exception er) {

        }

    }

    /**
     * Returns an identifier for the device: on API 29 and above always ANDROID_ID; below that the
     * telephony device id, falling back to ANDROID_ID when that id is null.
     */
    public static String getDeviceId(Context context) {

        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            // TelephonyManager.getDeviceId requires the phone-state permission; without it a
            // SecurityException propagates to the caller, which in onCreateView is caught and
            // printed.
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }


    /**
     * Downloads one vehicle icon in the background, then on the UI thread turns it into a cluster
     * marker and installs the popup click handling.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Filled in doInBackground and read in onPostExecute, so the row's values travel with the
         * task rather than through shared fragment fields.
         */
        String longitude, latitude, plate, heading, zoomOrNo, time, altitude, speed, engine, address, satelit,gsm_signal, rpm, dtc, throttle, engine_temp,sleep,cabin_temp;
        int zoomin;


        public DownloadImageWithURLTask() {
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Index 0 is the icon URL; indexes 1 to 19 are copied into fields, and Integer.valueOf
            // turns the "7" passed at index 5 into zoomin = 7.
            String pathToFile = urls[0];
            longitude = urls[1];
            latitude = urls[2];
            plate = urls[3];
            heading = urls[4];
            zoomin = Integer.valueOf(urls[5]);
            zoomOrNo = urls[6];
            time = urls[7];
            altitude = urls[8];
            speed = urls[9];
            engine = urls[10];
            address = urls[11];
            satelit = urls[12];
            gsm_signal=urls[13];
            rpm = urls[14];
            dtc = urls[15];
            throttle = urls[16];
            engine_temp = urls[17];
            sleep = urls[18];
            cabin_temp = urls[19];

            Bitmap bitmap = null;
            // Any download or decode failure is logged and null is returned, so the marker is
            // still built with an empty image and only the plate text.
            try {
                InputStream in = new URL(pathToFile).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {

                // A null or empty plate yields no marker, because the plate is both the label and
                // the key the click listener uses to look the vehicle up again.
                if (!TextUtils.isEmpty(plate)) {


                    LatLng kenda = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));


                    LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_title, null, false);
                    // Measuring with UNSPECIFIED specs lets the view report its natural size,
                    // which layout uses below as the bounds of the snapshot.
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ImageView imageMarker = markerView.findViewById(R.id.imageMarker);
                    imageMarker.setImageBitmap(result);
                    // setRotation turns the icon clockwise by the heading in degrees, for example
                    // a heading of "135" points it down and to the right; a non-numeric heading
                    // throws and skips this marker.
                    imageMarker.setRotation(Float.valueOf(heading));
                    TextView markerTitle = markerView.findViewById(R.id.markerTitle);
                    // Html.fromHtml lets markup in the plate text render in the label.
                    markerTitle.setText(Html.fromHtml(plate));

                    // The view is never attached to a window, so it must be laid out by hand
                    // before the drawing cache can capture it as a bitmap.
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    markerView.setDrawingCacheEnabled(true);
                    markerView.buildDrawingCache();
                    Bitmap bm = markerView.getDrawingCache();
                    // An anchor of 0.5,0.5 centres the image on the vehicle position; the title is
                    // set to the plate so a click can find the row by item.getTitle.
                    MarkerOptions markerOptions = new MarkerOptions().position(kenda).anchor(0.5f, 0.5f).title(plate).icon(BitmapDescriptorFactory.fromBitmap(bm));
                    StringClusterItem markerItem = new StringClusterItem(markerOptions);
                    mClusterManager.addItem(markerItem);

                    // Re-clusters after every added item, so markers show up as each download
                    // finishes rather than after the whole batch.
                    mClusterManager.cluster();
                    mClusterManager.setAnimation(true);
                    // The listener is set again by every task; each one is identical, so whichever
                    // was set last handles taps for all items.
                    mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<StringClusterItem>() {
                        @Override
                        public boolean onClusterItemClick(StringClusterItem item) {
                            System.out.println(">>>>>TIITTLLEEEEE> " + item.getTitle());
                            // The popup is shown before the database read, so if reading fails the
                            // popup still appears with the previous vehicle's values.
                            lienearPopUp.setVisibility(View.VISIBLE);

                            try {
                                textTitle.setText(item.getTitle());
                                DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
                                // Opening database
                                db.openDataBase();
                                // If several rows share the plate, the loop writes each in turn
                                // and the popup ends up with the last row's values.
                                Cursor ambilData = db.getVehicleByPlate(item.getTitle());
                                if (ambilData.moveToFirst()) {
                                    do {
                                        String tim = ambilData.getString(ambilData.getColumnIndex("time"));
                                        String longitude = ambilData.getString(ambilData.getColumnIndex("longitude"));
                                        String latitude = ambilData.getString(ambilData.getColumnIndex("latitude"));
                                        String altitude = ambilData.getString(ambilData.getColumnIndex("altitude"));
                                        String speed = ambilData.getString(ambilData.getColumnIndex("speed"));
                                        String heading = ambilData.getString(ambilData.getColumnIndex("heading"));

                                        String engine = ambilData.getString(ambilData.getColumnIndex("engine"));
                                        String address = ambilData.getString(ambilData.getColumnIndex("address"));
                                        String batrai = ambilData.getString(ambilData.getColumnIndex("analog3"));
                                        String volt = ambilData.getString(ambilData.getColumnIndex("analog2"));
                                        String full_tank = ambilData.getString(ambilData.getColumnIndex("analog1"));
                                        String mileage = ambilData.getString(ambilData.getColumnIndex("mileage"));
                                        String gsm_signal =  ambilData.getString(ambilData.getColumnIndex("gsm_signal"));

                                        String rpm = ambilData.getString(ambilData.getColumnIndex("rpm"));
                                        String dtc = ambilData.getString(ambilData.getColumnIndex("dtc"));
                                        String throttle = ambilData.getString(ambilData.getColumnIndex("throttle"));
                                        String engine_temp = ambilData.getString(ambilData.getColumnIndex("engine_temp"));
                                        String sleep = ambilData.getString(ambilData.getColumnIndex("sleep"));
                                        String cabin_temp = ambilData.getString(ambilData.getColumnIndex("cabin_temp"));
                                        String satelit = ambilData.getString(ambilData.getColumnIndex("satelit"));

                                        // Values longer than four characters are cut to their
                                        // first five, for example "12.3456" becomes "12.34" and
                                        // "12345.678" becomes "12345"; a null value throws here
                                        // and leaves later fields unfilled.
                                        if(mileage.length()>4){
                                            mileage = mileage.substring(0,5);
                                        }
                                        if(volt.length()>4){
                                            volt = volt.substring(0,5);
                                        }
                                        if(batrai.length()>4){
                                            batrai = batrai.substring(0,5);
                                        }
                                        if(full_tank.length()>4){
                                            full_tank = full_tank.substring(0,5);
                                        }
                                        System.out.println(">>>>>> " + tim);
                                        System.out.println("ADRESSS" + address);
                                        textPopEngineTemp.setText(engine_temp);
                                        textPopSleep.setText(sleep);
                                        textPopCabinTemp.setText(cabin_temp);
                                        textPopDTC.setText(dtc);
                                        textPopTrottle.setText(throttle);
                                        textPopEngineRPM.setText(rpm);
                                        textPopSatelite.setText(satelit);

                                        textPopWaktu.setText(tim);
                                        textPopAlamt.setText(address);
                                        textPopKecepatan.setText(speed+" Km/h");
                                        textPopPosisi.setText(latitude +","+longitude);
                                        // Only the exact text "1" counts as engine on; any other
                                        // value, including "01" or an empty string, shows Engine
                                        // Off.
                                        if(engine.equals("1")){
                                            textPopStatus.setText("Engine ON");
                                        }else{
                                            textPopStatus.setText("Engine Off");
                                        }
                                        textPopDirection.setText(heading);
                                        textPopVolta.setText(volt +" Volt");
                                        textPopbatrre.setText(batrai);

                                        textPopTank.setText(full_tank);
                                        textPopSignal.setText(gsm_signal+" %");
                                        textPopJarak.setText(mileage + " km");
                                        textPopAltitude.setText(altitude);
                                    } while (ambilData.moveToNext());
                                }
                                ambilData.close();
                                db.close();
                            } catch (Exception er) {
                                System.out.println("Errorrr getData database " + er.getMessage());
                            }

                            // Returning false does not consume the click, so the default marker
                            // handling still runs after the popup is filled.
                            return false;
                        }
                    });
                    // Re-registered by each task with the same action; it only hides the popup and
                    // keeps its last values for the next tap.
                    imageCLose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lienearPopUp.setVisibility(View.GONE);
                        }
                    });

                }
            } catch (Exception er) {
                System.out.println("Errorrr marker " + er.getMessage());
            }
        }
    }

    /**
     * Sends a single comma-joined string in the order id, time, longitude, latitude; for example
     * longitude "10.5" and latitude "-3.25" end the payload with ",10.5,-3.25".
     */
    private void sentDataLocation(String imei, String datetime, String longitude, String latitude) {

        try {
            String data = imei + "," + datetime + "," + longitude + "," + latitude;
            System.out.println("kirim data " + data);
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            final Call<LogoutResponse> call = webService.setLocationLogin(data);
            // The call is queued asynchronously, so this method returns at once; a response only
            // prints its HTTP code and a failure is ignored.
            call.enqueue(new Callback<LogoutResponse>() {
                @Override
                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                    System.out.println("RESPONSEEE " + response.code());
                }


                @Override
                public void onFailure(Call<LogoutResponse> call, Throwable t) {

                }
            });

        } catch (Exception er) {
            System.out.println("Error send location " + er.getMessage());
        }
    }

}
