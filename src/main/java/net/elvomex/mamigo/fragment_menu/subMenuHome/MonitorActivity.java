/*
 * Shows one vehicle's latest position on a Google map and refreshes it from the local database
 * every 40 seconds. Everything that touches mMap is wired up inside onMapReady, so the refresh
 * loop and the map-type dialog can only run once the map exists. On each cycle, getUpdateKendaraan
 * clears the map, reads the rows for the intent's imei and starts one DownloadImageWithURLTask per
 * row. That task fetches the icon on a worker thread, then draws a marker on the main thread: a
 * bitmap of the rotated icon with the plate text. Tapping a marker makes the info-window adapter
 * look the vehicle up again by the marker title, which is the plate, and fill a telemetry panel.
 * onDestroy cancels the pending refresh.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.InputStream;
import java.net.URL;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;

public class MonitorActivity extends FragmentActivity {
    LinearLayout linearChangeMaps,backscp;
    /**
     * Null until onMapReady runs; the refresh runnable, the dialog listener and the info-window
     * adapter are all created after it is assigned.
     */
    GoogleMap mMap;
    SupportMapFragment mapFragment;
    TextView judulForm;
    /**
     * Both are read from the launching intent's extras: imei selects the rows to draw, and plate
     * is used only in the header text.
     */
    String imei,plate;
    /**
     * Static, so one handler is shared by every instance of this activity.
     */
    public static Handler handler = new Handler();
    /**
     * This screen's own refresh, removed when the screen is destroyed.
     */
    public Runnable ping = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        backscp = findViewById(R.id.backscp);
        linearChangeMaps = findViewById(R.id.linearChangeMaps);
        judulForm = findViewById(R.id.judulForm);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        plate = intent.getStringExtra("plate");
        judulForm.setText("Monitor " + plate);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The callback runs on the main thread once the map is usable, so posting to the
        // main-looper handler and adding markers here need no thread switch.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setTrafficEnabled(true);
                // Refresh the vehicle position every 40 seconds
                ping = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        System.out.println("Masuk ke runnable");
                        // The next run is posted before the update work starts, so the 40-second
                        // cycle is counted from the start of each run. The runnable is held in the
                        // ping field so that onDestroy can remove this exact pending post from the
                        // shared static handler.
                        handler.postDelayed(ping, 40000);
                        getUpdateKendaraan();
                    }
                };
                // The first refresh is posted with no delay, so the vehicle appears as soon as the
                // map is ready rather than after 40 seconds.
                handler.post(ping);
                linearChangeMaps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any failure while opening the dialog is swallowed here, and the tap
                        // simply does nothing.
                        try {
                            showDialogChangeMaps();
                        } catch (Exception er){

                        }
                    }
                });
                // getInfoWindow returns a complete view, so the Maps library uses it as the whole
                // window and getInfoContents is never consulted.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    LayoutInflater inflater;

                    @Override
                    public View getInfoWindow(Marker marker) {
                        // A new view is inflated on every tap and filled from a fresh database
                        // read, so the panel shows what the last refresh stored, not a cached
                        // copy.
                        View v = getLayoutInflater().inflate(R.layout.custom_info_marker, null);
                        TextView textPopDirection = v.findViewById(R.id.textPopDirection);
                        TextView textPopAltitude = v.findViewById(R.id.textPopAltitude);
                        TextView textPopSignal = v.findViewById(R.id.textPopSignal);
                        TextView textPopTank = v.findViewById(R.id.textPopTank);
                        TextView textPopbatrre = v.findViewById(R.id.textPopbatrre);
                        TextView textPopVolta = v.findViewById(R.id.textPopVolta);
                        TextView textPopJarak = v.findViewById(R.id.textPopJarak);
                        TextView textPopAlamt = v.findViewById(R.id.textPopAlamt);
                        TextView textPopKecepatan = v.findViewById(R.id.textPopKecepatan);
                        TextView textPopPosisi = v.findViewById(R.id.textPopPosisi);
                        TextView textPopStatus = v.findViewById(R.id.textPopStatus);
                        TextView textPopWaktu = v.findViewById(R.id.textPopWaktu);
                        TextView textTitle = v.findViewById(R.id.textTitle);
                        TextView textPopSatelite = v.findViewById(R.id.textPopSatelite);
                        TextView textPopEngineRPM = v.findViewById(R.id.textPopEngineRPM);
                        TextView textPopDTC = v.findViewById(R.id.textPopDTC);
                        TextView textPopTrottle = v.findViewById(R.id.textPopTrottle);
                        TextView textPopEngineTemp = v.findViewById(R.id.textPopEngineTemp);
                        String percent = " %";
                        TextView textPopCabinTemp = v.findViewById(R.id.textPopCabinTemp);
                        TextView textPopSleep = v.findViewById(R.id.textPopSleep);
                        String lat,lon,tim,sle,heading,engine,alamat,speed,baterai,volt,sinyalgsn,odo,rpm,dtc,throttle,temperatur,cabin,tank,satelitgps,altitude;
                        try{
                            textTitle.setText(marker.getTitle());
                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            db.openDataBase();
                            // The marker title is the plate set in onPostExecute, so the lookup
                            // here is by plate even though the map was drawn from rows selected by
                            // imei.
                            Cursor ambilData = db.getVehicleByPlate(marker.getTitle());
                            // If several rows match, each overwrites the same views, so the last
                            // row's values are shown. If no row matches, only the title is filled
                            // in.
                            if (ambilData.moveToFirst()){
                                do{
                                    tim = ambilData.getString(ambilData.getColumnIndex("time"));
                                    lon = ambilData.getString(ambilData.getColumnIndex("longitude"));
                                    lat = ambilData.getString(ambilData.getColumnIndex("latitude"));
                                    altitude = ambilData.getString(ambilData.getColumnIndex("altitude"));
                                    speed = ambilData.getString(ambilData.getColumnIndex("speed"));
                                    heading = ambilData.getString(ambilData.getColumnIndex("heading"));
                                    engine = ambilData.getString(ambilData.getColumnIndex("engine"));
                                    alamat = ambilData.getString(ambilData.getColumnIndex("address"));
                                    baterai = ambilData.getString(ambilData.getColumnIndex("analog3"));
                                    volt = ambilData.getString(ambilData.getColumnIndex("analog2"));
                                   tank= ambilData.getString(ambilData.getColumnIndex("analog1"));
                                    odo= ambilData.getString(ambilData.getColumnIndex("mileage"));
                                    sinyalgsn = ambilData.getString(ambilData.getColumnIndex("gsm_signal"));
                                  rpm = ambilData.getString(ambilData.getColumnIndex("rpm"));
                                    dtc = ambilData.getString(ambilData.getColumnIndex("dtc"));
                                    throttle = ambilData.getString(ambilData.getColumnIndex("throttle"));
                                    temperatur = ambilData.getString(ambilData.getColumnIndex("engine_temp"));
                                    sle = ambilData.getString(ambilData.getColumnIndex("sleep"));
                                    cabin = ambilData.getString(ambilData.getColumnIndex("cabin_temp"));
                                    satelitgps = ambilData.getString(ambilData.getColumnIndex("satelit"));

                                    System.out.println(">>>>>> " + tim );
                                    // The numeric strings are cut to at most five characters:
                                    // "12345.678" becomes "12345" and "12.3456" becomes "12.34". A
                                    // five-character value is unchanged.
                                    if (odo.length() > 4) {
                                        odo = odo.substring(0, 5);
                                    }
                                    if (volt.length() > 4){
                                        volt = volt.substring(0, 5);
                                    }
                                    if(baterai.length() > 4){
                                        baterai = baterai.substring(0, 5);
                                    }
                                    if(tank.length() > 4){
                                        tank = tank.substring(0, 5);
                                    }

                                    textPopEngineTemp.setText(temperatur);
                                    textPopSleep.setText(sle);
                                    textPopCabinTemp.setText(cabin);
                                    textPopDTC.setText(dtc);
                                    textPopTrottle.setText(throttle);
                                    textPopEngineRPM.setText(rpm);
                                    textPopSatelite.setText(satelitgps);

                                    textPopWaktu.setText(tim);
                                    textPopAlamt.setText(alamat);
                                    textPopKecepatan.setText(speed + " Km/h");
                                    textPopPosisi.setText(lat+","+lon);
                                    // Only the exact string "1" counts as engine on; any other
                                    // value shows "Engine Off".
                                    if (!engine.equals("1") ){
                                        textPopStatus.setText("Engine Off");

                                    } else {
                                        textPopStatus.setText("Engine ON");

                                    }
                                    textPopDirection.setText(heading);
                                    textPopVolta.setText(volt +" Volt");
                                    textPopbatrre.setText(baterai+percent);
                                    textPopTank.setText(tank+percent);
                                    textPopSignal.setText(sinyalgsn+percent);
                                    textPopJarak.setText(odo+" km");
                                    textPopAltitude.setText(altitude);


                                }while (ambilData.moveToNext());
                            }
                            ambilData.close();
                            db.close();
                        }catch (Exception er){
                            // On any exception the view is still returned, with whatever fields
                            // were set before the failure.
                            System.out.println("Errorrr getData database "+er .getMessage());
                        }
                        return v;

                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });

            }
        });

        backscp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, the static handler would keep re-posting the runnable, which holds this
        // activity, after the screen is closed.
        handler.removeCallbacks(ping);
        super.onDestroy();
    }

    /**
     * Shows a full-width dialog with three rows that set the normal, hybrid and terrain map types
     * in that order. Each row dismisses the dialog before switching.
     */
    private void showDialogChangeMaps() {
        try {
            final Dialog dialog = new Dialog(MonitorActivity.this);
            dialog.setContentView(R.layout.dialog_change_maps);
            // The window size is set after setContentView so the dialog stretches to the screen
            // width instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setTitle("GPS Type");

            LinearLayout linearNorma = dialog.findViewById(R.id.linearNorma);
            LinearLayout linearSatelite = dialog.findViewById(R.id.linearSatelite);
            LinearLayout linearHybrid = dialog.findViewById(R.id.linearHybrid);
            linearNorma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                }
            });
            linearSatelite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
            });
            linearHybrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
            });


            dialog.show();

        }catch (Exception er){
            System.out.println("Errorr showing maaapss "+er.getMessage());
            Toast.makeText(getApplicationContext(),"Error " + er.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Redraws the map from the database rows for imei. Markers are added later by the download
     * tasks, so this method only positions the camera, sets the UI options and starts one task per
     * row.
     */
    private  void getUpdateKendaraan() {
        try{
            // Clears the previous cycle's markers so that refreshes do not stack copies of the
            // vehicle.
            mMap.clear();
            System.out.println("MOnitoring kendaraan "+imei);
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.openDataBase();
            Cursor data = db.getVehicleByImei(imei);
            if (data.moveToFirst()){
                do {
                    String lat,lon,platnomor,heading,icon;

                    lon = data.getString(data.getColumnIndex("longitude"));
                    lat = data.getString(data.getColumnIndex("latitude"));
                    platnomor = data.getString(data.getColumnIndex("plate"));
                    icon = data.getString(data.getColumnIndex("icon"));
                    // Strips a ".00" fraction, e.g. "90.00" becomes "90"; onPostExecute parses
                    // heading as a float, so "90.50" works too.
                    heading = data.getString(data.getColumnIndex("heading")).replace(".00","");

                    // A non-numeric latitude or longitude throws here, and the outer catch skips
                    // this row and every remaining row for this cycle.
                    LatLng kenda = new LatLng(Double.valueOf(lat),Double.valueOf(lon));
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                    // This 10x zoom animation is only an intermediate view; once the marker is
                    // drawn, onPostExecute moves the camera to zoom 15 on the vehicle.
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f), 2000, null);
                    // Without either location permission only the my-location layer is left off;
                    // the vehicle marker is still drawn.
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }else{
                        mMap.setMyLocationEnabled(true);
                    }
                    // These UI settings are applied again on every row of every cycle; doing so
                    // has no effect beyond the first time.
                    mMap.getUiSettings().setCompassEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);
                    try {
                        DownloadImageWithURLTask downloadTask = new DownloadImageWithURLTask();
                        // The array order is positional and must match the indices read in
                        // doInBackground: icon URL, longitude, latitude, plate, heading, zoom,
                        // flag.
                        downloadTask.execute(new String[]{icon, lon, lat, platnomor,heading, "7" ,"yes"});
                    }catch (Exception e) {

                    }

                }while (data.moveToNext());
            }

            data.close();
            db.close();

        }catch (Exception aer){
            System.out.println("Error update kendaraan "+aer.getMessage());
        }
    }
    /**
     * Turns one database row into a map marker. doInBackground unpacks the arguments into fields
     * and downloads the icon off the main thread. onPostExecute then reads those fields on the
     * main thread to build and place the marker.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        String longitude;
        String latitude;
        String plate;
        int zoomin;
        String zoomOrNo;
        String heading;

        public DownloadImageWithURLTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String pathToFile = urls[0];
            longitude = urls[1];
            latitude = urls[2];
            plate = urls[3];
            heading = urls[4];
            zoomin = Integer.valueOf(urls[5]);
            zoomOrNo = urls[6];
            Bitmap bitmap = null;
            try {
                // If the download or decode fails, the bitmap stays null. The marker is still
                // drawn, with an empty image and only the plate text.
                InputStream in = new URL(pathToFile).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }
        protected void onPostExecute(Bitmap result) {
            try {
                // Rows with an empty plate produce no marker and no camera move.
                if(!TextUtils.isEmpty(plate)){
                    LatLng kenda = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    LinearLayout markerView = (LinearLayout)getLayoutInflater().inflate(R.layout.marker_title, null, false);
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ImageView imageMarker = markerView.findViewById(R.id.imageMarker);
                    imageMarker.setImageBitmap(result);
                    // The icon is rotated by the heading in degrees.
                    imageMarker.setRotation(Float.valueOf(heading));
                    TextView markerTitle = markerView.findViewById(R.id.markerTitle);
                    // The plate goes through Html.fromHtml, so any markup in it is rendered rather
                    // than shown as text.
                    markerTitle.setText(Html.fromHtml(plate));
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    markerView.setDrawingCacheEnabled(true);
                    markerView.buildDrawingCache();
                    Bitmap bm=markerView.getDrawingCache();
                    // Anchor (0.5, 0.5) centres the composite bitmap on the position, so the
                    // rotated icon pivots over the vehicle's coordinates.
                    mMap.addMarker(
                            new MarkerOptions()
                                    .position(kenda)
                                    .anchor(0.5f, 0.5f)
                                    .title(plate)

                                    .icon(BitmapDescriptorFactory.fromBitmap(bm)));

                    // Every marker jumps the camera to zoom 15 on itself, so when there are
                    // several rows the view ends on whichever task finishes last.
                    mMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(kenda, 15));
                }

            }
            catch (Exception er){
                System.out.println("Errorrr marker " + er .getMessage());
            }
        }
    }
}
