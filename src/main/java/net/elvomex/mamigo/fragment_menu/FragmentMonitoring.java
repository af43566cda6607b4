/*
 * Shows on a map the vehicles that DatabaseHelper returns for the IMEI held in
 * MonitoringTabActivity, and refreshes them on a timer. onCreateView attaches a map fragment once
 * per instance. When the map is ready, a self-reposting runnable on the shared handler calls
 * getUpdateKendaraan every 40 seconds. That method clears the map and starts one
 * DownloadImageWithURLTask per vehicle row, and each task's onPostExecute draws the downloaded
 * icon and the plate into a bitmap marker. Tapping a marker builds its info window from a fresh
 * lookup by plate, tapping linearChangeMaps opens a map type dialog, and onDestroy stops the
 * refresh.
 */
package net.elvomex.mamigo.fragment_menu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.Fragment;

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
import net.elvomex.mamigo.fragment_menu.subMenuHome.MonitoringTabActivity;

/**
 * Map state lives in mMap, which is set only inside onMapReady. The refresh and marker code run
 * only after that callback, and the click listener checks mMap first.
 */
public class FragmentMonitoring extends Fragment {
    /**
     * Created on the first onCreateView and kept, so a recreated view reattaches the same map
     * fragment instead of requesting a new map.
     */
    SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady assigns the map delivered by getMapAsync.
     */
    GoogleMap mMap;
    /**
     * Static, so every instance posts to the same queue; each instance removes only its own ping.
     */
    public static Handler handler = new Handler();
    /** This fragment's own refresh, removed when the fragment is destroyed. */
    public Runnable ping = null;
    LinearLayout linearChangeMaps;

    public static FragmentMonitoring newInstance() {
        return new FragmentMonitoring();
    }

    public FragmentMonitoring() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fragment_monitoring, container, false);
        linearChangeMaps = rootView.findViewById(R.id.linearChangeMaps);
        // Only the first call builds the map fragment and asks for the map, so onMapReady, and
        // with it the timer and the info window adapter, is set up once per fragment instance.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;

                    mMap.setTrafficEnabled(true); // Enable Traffic


                    // Refresh the vehicle markers every 40 seconds
                    ping = new Runnable() {
                        public void run() {
                            System.out.println("Masuk ke runnable");
                            // Rescheduling first queues the next run 40 000 ms out before this
                            // refresh does its work. getUpdateKendaraan catches its own
                            // exceptions, so the chain keeps going.
                            handler.postDelayed(ping, 40 * 1000);

                            getUpdateKendaraan();
                        }
                    };
                    // The first refresh is posted with no delay, so markers appear as soon as the
                    // map is ready rather than 40 seconds later.
                    handler.post(ping);

                    // getInfoWindow returns a complete view, so the Maps API uses it as the whole
                    // window and does not consult getInfoContents.
                    mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        private Context context = getActivity().getApplicationContext();
                        private LayoutInflater inflater;

                        // Defines the contents of the InfoWindow
                        @Override
                        public View getInfoWindow(Marker marker) {

                            // Getting view from the layout file custom_info_marker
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
                            TextView textPopCabinTemp = v.findViewById(R.id.textPopCabinTemp);
                            TextView textPopSleep = v.findViewById(R.id.textPopSleep);
                            try {
                                textTitle.setText(marker.getTitle());
                                // Each tap opens a new DatabaseHelper and queries by the marker's
                                // title, which onPostExecute sets to the plate.
                                DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
                                db.openDataBase();
                                Cursor ambilData = db.getVehicleByPlate(marker.getTitle());
                                if (ambilData.moveToFirst()) {
                                    // Every row for the plate is written into the same views, so
                                    // with several rows the last one is shown. With no rows, only
                                    // the title is set and the other views keep their layout text.
                                    while (!ambilData.isAfterLast()) {

                                        String tim = ambilData.getString(ambilData.getColumnIndex("time"));
                                        String longitude = ambilData.getString(ambilData.getColumnIndex("longitude"));
                                        String latitude = ambilData.getString(ambilData.getColumnIndex("latitude"));
                                        String altitude = ambilData.getString(ambilData.getColumnIndex("altitude"));
                                        String speed = ambilData.getString(ambilData.getColumnIndex("speed"));
                                        String heading = ambilData.getString(ambilData.getColumnIndex("heading"));
                                        String engine = ambilData.getString(ambilData.getColumnIndex("engine"));
                                        String address = ambilData.getString(ambilData.getColumnIndex("address"));
                                        // Battery, voltage and fuel come from the analog3, analog2
                                        // and analog1 columns respectively.
                                        String batrai = ambilData.getString(ambilData.getColumnIndex("analog3"));
                                        String volt = ambilData.getString(ambilData.getColumnIndex("analog2"));
                                        String full_tank = ambilData.getString(ambilData.getColumnIndex("analog1"));
                                        String mileage = ambilData.getString(ambilData.getColumnIndex("mileage"));
                                        String gsm_signal = ambilData.getString(ambilData.getColumnIndex("gsm_signal"));
                                        String rpm = ambilData.getString(ambilData.getColumnIndex("rpm"));
                                        String dtc = ambilData.getString(ambilData.getColumnIndex("dtc"));
                                        String throttle = ambilData.getString(ambilData.getColumnIndex("throttle"));
                                        String engine_temp = ambilData.getString(ambilData.getColumnIndex("engine_temp"));
                                        String sleep = ambilData.getString(ambilData.getColumnIndex("sleep"));
                                        String cabin_temp = ambilData.getString(ambilData.getColumnIndex("cabin_temp"));
                                        String satelit = ambilData.getString(ambilData.getColumnIndex("satelit"));

                                        System.out.println(">>>>>> " + tim);
                                        textPopEngineTemp.setText(engine_temp);
                                        textPopSleep.setText(sleep);
                                        textPopCabinTemp.setText(cabin_temp);
                                        textPopDTC.setText(dtc);
                                        textPopTrottle.setText(throttle);
                                        textPopEngineRPM.setText(rpm);
                                        textPopSatelite.setText(satelit);
                                        textPopWaktu.setText(tim);
                                        textPopAlamt.setText(address);
                                        // Values are shown as stored with a fixed unit appended,
                                        // e.g. speed "60" becomes "60 Km/h"; nothing is parsed or
                                        // rounded here.
                                        textPopKecepatan.setText(speed + " Km/h");
                                        textPopPosisi.setText(latitude + "," + longitude);
                                        // Only the exact string "1" counts as running; "0", "" or
                                        // any other value shows Engine Off. A null engine value
                                        // makes equals throw, and the catch then returns the view
                                        // with the later fields left unset.
                                        if (!engine.equals("1")) {
                                            textPopStatus.setText("Engine Off");

                                        } else {
                                            textPopStatus.setText("Engine ON");
                                        }


                                        textPopDirection.setText(heading);
                                        textPopVolta.setText(volt + " Volt");
                                        textPopbatrre.setText(batrai + " %");
                                        textPopTank.setText(full_tank + " Liter");
                                        textPopSignal.setText(gsm_signal + " %");
                                        textPopJarak.setText(mileage + " km");
                                        textPopAltitude.setText(altitude);

                                        ambilData.moveToNext();
                                    }

                                }
                                ambilData.close();
                                db.close();
                            } catch (Exception er) {
                                // Failures are only printed; the view is still returned, so the
                                // window shows whatever was filled in before the error.
                                System.out.println("Errorrr getData database " + er.getMessage());
                            }

                            // Returning the view containing InfoWindow contents
                            return v;
                        }

                        // Defines the contents of the InfoWindow
                        @Override
                        public View getInfoContents(Marker marker) {

                            // Return null for here, just return view in getInfoWindow()
                            return null;
                        }
                    });

                }
            });
        }
        // replace rather than add keeps a single map fragment in R.id.map when the view is
        // recreated, and it is the same instance each time.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        // Set on every new view, since onMapReady runs once per fragment; until the map is ready
        // a tap does nothing.
        linearChangeMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Exceptions from the dialog are swallowed here; showDialogChangeMaps also
                    // catches its own and shows a toast.
                    if (mMap != null) showDialogChangeMaps();
                } catch (Exception er) {

                }
            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes pending runs of this fragment's ping from the shared static handler; runnables
        // posted by other instances stay queued.
        handler.removeCallbacks(ping);
        super.onDestroy();
    }

    /**
     * Builds a small dialog offering three map styles; choosing one closes the dialog and then
     * changes mMap's type. mMap has to be set already, which the click listener checks.
     */
    private void showDialogChangeMaps() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_change_maps);
            // Called after setContentView, so the dialog window spans the screen width and is only
            // as tall as its content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setTitle("GPS Type");
            LinearLayout linearNorma = dialog.findViewById(R.id.linearNorma);
            LinearLayout linearSatelite = dialog.findViewById(R.id.linearSatelite);
            LinearLayout linearHybrid = dialog.findViewById(R.id.linearHybrid);
            // Rows map to types as follows: linearNorma sets MAP_TYPE_NORMAL, linearSatelite sets
            // MAP_TYPE_HYBRID and linearHybrid sets MAP_TYPE_TERRAIN. Each handler dismisses the
            // dialog before changing the type.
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
            // Any failure, such as a view id that findViewById cannot find in the dialog layout,
            // is printed and shown as a long toast.
            System.out.println("Errorr showing maaapss " + er.getMessage());
            Toast.makeText(getActivity().getApplicationContext(), "Error  " + er.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Rebuilds the vehicle markers. It clears the map, reads the rows for
     * MonitoringTabActivity.imei, moves the camera to each row and starts an icon download that
     * adds the marker later. Because markers come from asynchronous tasks, the map stays empty
     * between the clear and the first finished download.
     */
    private void getUpdateKendaraan() {
        try {
            // clear removes every marker, including those added by the previous refresh's tasks,
            // so each refresh starts from an empty map.
            mMap.clear();
            System.out.println("MOnitoring kendaraan " + MonitoringTabActivity.imei);
            DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
            db.openDataBase();
            Cursor data = db.getVehicleByImei(MonitoringTabActivity.imei);
            // moveToFirst returns false when there are no rows; then nothing is drawn and the map
            // stays cleared.
            if (data.moveToFirst()) {
                do {
                    String longitude = data.getString(data.getColumnIndex("longitude"));
                    String latitude = data.getString(data.getColumnIndex("latitude"));
                    String plate = data.getString(data.getColumnIndex("plate"));
                    String icon = data.getString(data.getColumnIndex("icon"));
                    // Headings arrive as text such as "270.00", and trimming gives "270";
                    // onPostExecute parses it as a float, so "270.50" works too.
                    String heading = data.getString(data.getColumnIndex("heading")).replace(".00", "");
                    // Double.valueOf throws on a null or non-numeric coordinate, and the outer
                    // catch then skips all remaining rows.
                    LatLng kenda = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    // With several rows the camera jumps to each in turn and the last row wins.
                    // Each row restarts a 2000 ms zoom animation to level 10, and onPostExecute
                    // later moves the camera again at level 15.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

                    // With neither fine nor coarse location permission only the my-location layer
                    // is left off; the vehicle still gets its marker. The check has to precede
                    // setMyLocationEnabled, which throws a SecurityException without permission.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }else{
                        mMap.setMyLocationEnabled(true);
                    }
                    // These UI settings are reapplied on every row and every refresh.
                    mMap.getUiSettings().setCompassEnabled(false);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);

                    try {
                        DownloadImageWithURLTask downloadTask = new DownloadImageWithURLTask();
                        // Passes seven strings in fixed positions: icon URL, longitude, latitude,
                        // plate, heading, "7" and "yes". doInBackground reads them by index, so
                        // the order here and there must match.
                        downloadTask.execute(icon, longitude, latitude, plate, heading, "7", "yes");
                    } catch (Exception er) {

                    }
                } while (data.moveToNext());
            }
            data.close();
            db.close();
        } catch (Exception er) {
            System.out.println("Error update kendaraan " + er.getMessage());
        }
    }

    /**
     * Downloads one marker icon off the main thread, then builds and adds the marker in
     * onPostExecute on the main thread. Fields filled in doInBackground are read in onPostExecute,
     * so each instance serves a single execute call, which AsyncTask also requires.
     */
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {

        String longitude, latitude, plate, zoomOrNo, heading;
        int zoomin;

        public DownloadImageWithURLTask() {

        }

        protected Bitmap doInBackground(String... urls) {
            String pathToFile = urls[0];
            longitude = urls[1];
            latitude = urls[2];
            plate = urls[3];
            heading = urls[4];
            // urls[5] is parsed as an int, so "7" gives 7.
            zoomin = Integer.valueOf(urls[5]);
            zoomOrNo = urls[6];
            Bitmap icon = null;
            try {
                InputStream in = new URL(pathToFile).openStream();
                // A failed download leaves icon null, and decodeStream also returns null for data
                // that is not an image. onPostExecute still adds the marker, with an empty image
                // and only the plate text.
                icon = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        protected void onPostExecute(Bitmap result) {
            try {
                // A null or empty plate skips the marker entirely, so that row gets no marker.
                if (!TextUtils.isEmpty(plate)) {
                    LatLng kenda = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

                    // Render the marker layout (rotated icon plus plate) into a bitmap
                    LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_title, null, false);
                    // UNSPECIFIED with size 0 lets the layout take its natural size. The view is
                    // never attached to a window, so it needs this measure and the later layout
                    // call before it can be drawn.
                    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ImageView imageMarker = markerView.findViewById(R.id.imageMarker);
                    imageMarker.setImageBitmap(result);
                    // Rotation is taken in degrees from the trimmed heading.
                    imageMarker.setRotation(Float.valueOf(heading));
                    TextView markerTitle = markerView.findViewById(R.id.markerTitle);
                    // Html.fromHtml reads the plate as HTML, so tags style it and entities are
                    // decoded.
                    markerTitle.setText(Html.fromHtml(plate));
                    // Gives the detached view bounds equal to its measured size; without bounds
                    // the drawing cache would have nothing to render.
                    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                    markerView.setDrawingCacheEnabled(true);
                    markerView.buildDrawingCache();
                    // The cached bitmap is a snapshot of the view as it is now. Changes to markerView
                    // after this point do not reach the marker icon.
                    Bitmap bm = markerView.getDrawingCache();

                    // Anchor 0.5, 0.5 centres the bitmap on the position, so the rotated icon
                    // stays over the vehicle. The title set to the plate is what getInfoWindow
                    // uses for its lookup.
                    mMap.addMarker(new MarkerOptions().position(kenda).anchor(0.5f, 0.5f)

                            .title(plate).icon(BitmapDescriptorFactory.fromBitmap(bm)));
                    // Each finished task recentres at zoom 15 on its own vehicle, so with several
                    // vehicles the camera ends on the one whose download completed last.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(kenda, 15));
                }
            } catch (Exception er) {
                // A non-numeric coordinate or heading string lands here, and that vehicle gets no
                // marker.
                System.out.println("Errorrr marker " + er.getMessage());

            }


        }
    }
}
