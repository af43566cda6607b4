/*
 * Fetches a vehicle's recorded positions between two chosen times, draws them on a Google map and
 * replays them as a moving vehicle marker. onCreate reads the vehicle from the intent and the
 * credentials from the local database, then wires up the date pickers and the submit, play and
 * speed controls. getTrackReplayData fills parallel per-point lists and per-stop parking lists
 * from a Retrofit call, and draws pins, a polyline and parking markers. Play starts a Handler
 * timer whose ticks advance the seek bar. The seek bar listener reads the shared index puter,
 * updates the text fields and calls animateMarker, which slides the marker from the previous point
 * to the current one.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.GetHistoryResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener and callback here shares the fields below. Apart from the download tasks'
 * doInBackground, all of them run on the main thread.
 */
public class PlaybackHistory extends FragmentActivity {
    LinearLayout linearPlay,linearPlayTrack,linearSubmit,linearChooseDate,linearSkip;
    TextView textPlate,textStartDate,textEndDate,judulForm,textSpeedPlay,textMileage,textHourPlay,textSpeed,textDatePlay,textEngineStatus,textStatus,textAddress;
    LinearLayout layoutStartDate,layoutEndDate,backscp;
    GoogleMap mMap;
    SeekBar seekBarPlay;
    ImageView imagePlay;
    SupportMapFragment mapFragment;
    String imei,plate,key,username,token;
    Bitmap imageParkir;
    Marker lastOpenned;
    /**
     * Ids passed to showDialog and matched in onCreateDialog: 999 opens the start picker and 998
     * opens the end picker.
     */
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;

    /**
     * Date and time that the pickers open on. They are set to the current time in onCreate, and
     * both date listeners overwrite the date fields.
     */
    private int year;
    private int month;
    private int day,hour,min;
    String plateDIpilih;
    Bitmap smallMarker,smallMarker2;
    ArrayList<String> arrVehicleName = new ArrayList<String>();
    ArrayList<String> arrVehicleImei = new ArrayList<String>();
    /**
     * Parallel per-point lists filled by getTrackReplayData, so index i of each list belongs to
     * the same point. Values are kept as the server's strings and parsed only when used.
     */
    ArrayList<String> arrLongitude = new ArrayList<String>();
    ArrayList<String> arrLatitude = new ArrayList<String>();
    ArrayList<String> arrDate = new ArrayList<String>();
    ArrayList<String> arrSpeed = new ArrayList<String>();
    ArrayList<String> arrEngine = new ArrayList<String>();
    ArrayList<String> arrAddress= new ArrayList<>();
    ArrayList<String> arrHeading = new ArrayList<>();
    ArrayList<String> arrIcon = new ArrayList<>();
    ArrayList<String> arrStatus = new ArrayList<>();

    /**
     * Parallel per-stop parking lists: start, end, duration and coordinates, one entry per stop,
     * filled from an OK answer.
     */
    ArrayList<String> startPark = new ArrayList<String>();
    ArrayList<String> endPark = new ArrayList<String>();
    ArrayList<String> timePark = new ArrayList<String>();
    ArrayList<String> latiPark = new ArrayList<String>();
    ArrayList<String> longiPark = new ArrayList<String>();
    /**
     * First and last points of the loaded route, where the start and end pins go; the finish
     * branch of a replay pins them again.
     */
    LatLng pointStart,pointENd;
    /**
     * play is 1 while the replay timer runs and 0 when paused or finished. puter is the index of
     * the point on screen, and both the timer tick and the seek bar listener write it.
     */
    int play = 0 ;
    int puter = 0;
    /**
     * Built during construction on the main thread, so the replay tick posted to it runs there
     * too.
     */
    Handler handler = new Handler();
    /**
     * marker is the moving vehicle marker and stays null until the icon download adds it.
     * markerParkir holds the last parking marker added when play starts.
     */
    Marker marker,markerParkir;
    /** The vehicle icon download under way, so that later steps do not start another. */
    DownloadImageWithURLTaskPLay iconDownload;
    /**
     * The replay tick. It is rebuilt each time play starts and removed by pause, by the start of a
     * drag and at the end of the route.
     */
    Runnable ping = null;
    /**
     * animateMarker overwrites duration to 500. durationRunnable is the delay between playback
     * steps, and the speed control changes it.
     */
    long duration = 2000, durationRunnable = 500;
    /**
     * Built once in onCreate, shown while a history request runs and dismissed in both of its
     * callbacks.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback_history);
        textPlate = findViewById(R.id.textPlate);

        layoutStartDate = findViewById(R.id.layoutStartDate);
        layoutEndDate = findViewById(R.id.layoutEndDate);
        textStartDate = findViewById(R.id.textStartDate);
        textEndDate = findViewById(R.id.textEndDate);
        linearSubmit = findViewById(R.id.linearSubmit);
        judulForm = findViewById(R.id.judulForm);
        backscp = findViewById(R.id.backscp);

        linearPlayTrack = findViewById(R.id.linearPlayTrack);
        linearPlay = findViewById(R.id.linearPlay);
        linearPlayTrack = findViewById(R.id.linearPlayTrack);
        linearSkip = findViewById(R.id.linearSkip);
        seekBarPlay = findViewById(R.id.seekBarPlay);
        imagePlay = findViewById(R.id.imagePlay);
        textSpeedPlay = findViewById(R.id.textSpeedPlay);
        textMileage = findViewById(R.id.textMileage);
        textHourPlay = findViewById(R.id.textHourPlay);
        linearChooseDate = findViewById(R.id.linearChooseDate);
        textSpeed = findViewById(R.id.textSpeed);
        textDatePlay = findViewById(R.id.textDatePlay);
        textEngineStatus = findViewById(R.id.textEngineStatus);
        textStatus = findViewById(R.id.textStatus);
        textAddress = findViewById(R.id.textAddress);

        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        // imei is sent with the history request; plate goes into both headers and into the parking
        // info window title.
        plate = intent.getStringExtra("plate");
        textPlate.setText(plate);
        judulForm.setText("History "+plate);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field the time pickers use.
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        // Defaults span today from midnight to 23:58. Month is zero-based, so it is shifted by
        // one, and no field is zero padded: month index 2 and day 7 give "-3-7" after the year.
        textStartDate.setText(year+"-"+(month+1)+"-"+day+" 00:00:00");
        textEndDate.setText(year+"-"+(month+1)+"-"+day+" 23:58:00");
        progress = new ProgressDialog(PlaybackHistory.this);
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);

        // Reads username, token and key from the local user table. With several rows the last
        // row's values remain; on any error they stay null and are sent that way with the request.
        try{
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.openDataBase();
            Cursor dat = db.getUserInfo();
            System.out.println("User infoonya "+dat.getCount());
            if (dat.moveToFirst()) {
                do {
                    username = dat.getString(dat.getColumnIndex("username"));
                    token = dat.getString(dat.getColumnIndex("token"));
                    key = dat.getString(dat.getColumnIndex("key"));
                } while (dat.moveToNext());
            }
            dat.close();
            db.close();
        }catch (Exception er){

        }
        // The back control behaves like the system back button.
        backscp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        layoutStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        layoutEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(DATE_DIALOG_ID2);
            }
        });
        // mMap stays null until this callback runs. A query or play before then throws inside
        // those handlers, and their catch blocks swallow the error.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                mMap.setTrafficEnabled(true);
            }
        });

        linearSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String mulai = textStartDate.getText().toString();
                    String end= textEndDate.getText().toString();
                    // The request goes ahead unless both fields equal the placeholder. The single
                    // | evaluates both sides, and the dates are sent exactly as the fields show
                    // them.
                    boolean strdate = !mulai.equals("00-00-0000 00:00");

                    if(!end.equals("00-00-0000 00:00")|strdate){
                        System.out.println("mulai >> "+mulai);
                        System.out.println("end >> "+end);
                        System.out.println("end >> "+imei);
                        getTrackReplayData(mulai,end);
                    }
                }catch (Exception er){

                }
            }
        });

        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The maximum equals the point count, so progress can reach one past the last
                    // index. That value is what triggers the finish branch in onProgressChanged.
                    seekBarPlay.setMax(arrLatitude.size());
                    if(play==0){
                        System.out.println("Masuk ke mulaiii ");
                        imagePlay.setImageResource(R.drawable.pause_circle);
                        play=1;
                        try{
                            // Each start adds one parking marker per stop and opens its window.
                            // The map shows one info window at a time, so the last stop's window
                            // is the one left open.
                            for(int q = 0;q<startPark.size();q++){
                                String START = startPark.get(q);
                                String END = endPark.get(q);
                                String PARKTIME = timePark.get(q);
                                String LONGITUDE = longiPark.get(q);
                                String LATITUDE = latiPark.get(q);
                                // Joined with "==", as the info window adapter splits them.
                                String split = START+"==" +END+"=="+PARKTIME;
                                // Latitude comes first in LatLng, though the lists store longitude
                                // before latitude.
                                LatLng point = new LatLng(Double.valueOf(LATITUDE),Double.valueOf(LONGITUDE));
                                markerParkir =  mMap.addMarker(new MarkerOptions().position(point).snippet(split).icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.parking_icon)));
                                markerParkir.showInfoWindow();
                            }
                        }catch (Exception er){
                            System.out.println("Error showing "+er.getMessage());
                        }
                        ping = new Runnable() {
                            @Override
                            public void run() {

                                // The runnable posts itself again before doing its work, so the
                                // timer keeps running even if a later line throws.
                                // durationRunnable is read on every tick, so a speed change takes
                                // effect from the next step.
                                handler.postDelayed(ping, durationRunnable);

                                System.out.println(puter +" ===== "+arrLatitude.size());
                                boolean cek = puter > 0;
                                boolean cek2 = puter<arrLatitude.size();



                                System.out.println(cek+" DAN "+cek2);
                                // setProgress calls onProgressChanged only when the value changes.
                                // That listener sets puter to the new value and draws the point,
                                // and the increment below moves to the next index. Trace: with
                                // puter at 1, point 1 is drawn sliding from point 0, then puter
                                // becomes 2.
                                seekBarPlay.setProgress(puter);
                                // Progress size, the seek bar maximum, comes after the last point
                                // and runs the finish branch in onProgressChanged, which stops the
                                // timer.
                                if(puter==arrLatitude.size()){
                                    handler.removeCallbacks(ping);
                                    imagePlay.setImageResource(R.drawable.play_track);
                                    play=0;
                                }
                                puter++;

                            }
                        };
                        // post queues the first tick to run after this click handler returns, so
                        // the seek bar listener set below is in place before it fires.
                        handler.post(ping);

                    }else{
                        System.out.println("MAUSK KE PAUSEEEEEEE ");
                        // Pausing leaves puter as it is, so a later start resumes from the same
                        // point.
                        play=0;
                        imagePlay.setImageResource(R.drawable.play_track);
                        handler.removeCallbacks(ping);
                    }
                    // Each play or pause click installs a new listener, replacing the previous
                    // one.
                    seekBarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                            System.out.println("int dari seek bar "+ i);
                            puter = i;

                            try{
                                System.out.println("PUTERR "+arrLatitude.size());
                                // Index 0 is not drawn on its own, because each step animates from
                                // the previous point at puter - 1.
                                if(puter > 0 && puter < arrLatitude.size()){
                                    Double longi = Double.valueOf(arrLongitude.get(puter));
                                    Double lati = Double.valueOf(arrLatitude.get(puter));
                                    String spee = arrSpeed.get(puter);
                                    String datee = arrDate.get(puter);
                                    String eng = arrEngine.get(puter);
                                    String head = arrHeading.get(puter);
                                    String icon = arrIcon.get(puter);
                                    String state = arrStatus.get(puter);
                                    String add = arrAddress.get(puter);

                                    System.out.println("STATUSSS "+state);
                                    System.out.println("ALAMAT "+add);
                                    LatLng point = new LatLng(lati, longi);
                                    // Only the first step zooms to 16; later steps pan at whatever
                                    // zoom the map has.
                                    if(puter==1){
                                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                                .target(point)      // Sets the center of the map to the current point
                                                .zoom(16)                   // Sets the zoom
                                                .build();                   // Creates a CameraPosition from the builder
                                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                    }
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
                                    textSpeed.setText(spee+ " km/h");
                                    textDatePlay.setText(datee);
                                    textStatus.setText(state);
                                    textEngineStatus.setText(eng);
                                    textAddress.setText(add);
                                    System.out.println(datee);
                                    // The previous point is where the slide for this step begins.
                                    Double longiStart = Double.valueOf(arrLongitude.get(puter-1));
                                    Double latiStart = Double.valueOf(arrLatitude.get(puter-1));

                                    LatLng str=new LatLng(latiStart, longiStart);
                                    LatLng endd=new LatLng(lati, longi);

                                    animateMarker(puter,str,endd,true,head,icon);
                                }else if(puter == arrLatitude.size()){
                                    System.out.println("STOP PLAYING ");
                                    Toast.makeText(getApplicationContext(),"Playing finish",Toast.LENGTH_LONG).show();
                                    imagePlay.setImageResource(R.drawable.play_track);
                                    handler.removeCallbacks(ping);
                                    puter = 0;
                                    play=0;

                                    // dpii is set to 480 here, so the 100 x 100 branch is the one
                                    // taken.
                                    int dpii = 480;
                                    Bitmap b;
                                    BitmapDrawable bitmapdraw=(BitmapDrawable)getResources().getDrawable(R.drawable.pin_start);
                                    System.out.println("DPIIII "+dpii);
                                    if(dpii == 320)
                                    {
                                        b=bitmapdraw.getBitmap();
                                        smallMarker = Bitmap.createScaledBitmap(b, 70,70, false);
                                    }
                                    else if(dpii == 480)
                                    {
                                        b=bitmapdraw.getBitmap();
                                        smallMarker = Bitmap.createScaledBitmap(b, 100,100, false);
                                    }
                                    else  if(dpii == 420)
                                    {
                                        b=bitmapdraw.getBitmap();
                                        smallMarker= Bitmap.createScaledBitmap(b, 100,100, false);
                                    }
                                    else if(dpii > 480)
                                    {
                                        b=bitmapdraw.getBitmap();
                                        smallMarker= Bitmap.createScaledBitmap(b, 160,160, false);
                                    }
                                    else
                                    {
                                        b=bitmapdraw.getBitmap();
                                        smallMarker= Bitmap.createScaledBitmap(b, 160,160, false);
                                    }
                                    mMap.addMarker(new MarkerOptions().position(pointStart).icon(BitmapDescriptorFactory
                                            .fromBitmap(smallMarker)));


                                    // The end pin is sized by the same rule as the start pin.
                                    BitmapDrawable bitmapdraw2=(BitmapDrawable)getResources().getDrawable(R.drawable.pin_end);
                                    System.out.println("DPIiiIII "+dpii);
                                    if(dpii == 320)
                                    {
                                        b=bitmapdraw2.getBitmap();
                                        smallMarker2 = Bitmap.createScaledBitmap(b, 70,70, false);
                                    }
                                    else if(dpii == 480)
                                    {
                                        b=bitmapdraw2.getBitmap();
                                        smallMarker2 = Bitmap.createScaledBitmap(b, 100,100, false);
                                    }
                                    else  if(dpii == 420)
                                    {
                                        b=bitmapdraw2.getBitmap();
                                        smallMarker2 = Bitmap.createScaledBitmap(b, 100,100, false);
                                    }
                                    else if(dpii > 480)
                                    {
                                        b=bitmapdraw2.getBitmap();
                                        smallMarker2= Bitmap.createScaledBitmap(b, 160,160, false);
                                    }
                                    else
                                    {
                                        b=bitmapdraw2.getBitmap();
                                        smallMarker2 = Bitmap.createScaledBitmap(b, 160,160, false);
                                    }
                                    mMap.addMarker(new MarkerOptions().position(pointENd).icon(BitmapDescriptorFactory
                                            .fromBitmap(smallMarker2)));
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(pointENd));
                                    // Centres on the end of the route, then zooms out to 13 over
                                    // two seconds.
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 2000, null);
                                }
                            }catch (Exception er){
                                System.out.println("Seeke bar errro "+er.getMessage());
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            System.out.println("MULAIII STARTTT");
                            // Dragging stops the tick so it does not move the bar while the user
                            // does. onProgressChanged still draws each point the thumb passes
                            // over, whatever the fromUser flag says.
                            handler.removeCallbacks(ping);
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            System.out.println("STOPP GESERRRR");
                            // Only a running replay goes on; a paused one stays paused.
                            if(play==1) handler.post(ping);
                        }
                    });
                }catch (Exception er){
                    System.out.println("Error playing "+er.getMessage());
                }
            }
        });

        linearSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try{
                   System.out.println("KLICCKKKKK ");
                   // The label holds the speed state. Each press cycles Normal to Slow (1200 ms),
                   // Slow to Fast (300 ms) and Fast back to Normal (500 ms). Any other label
                   // leaves the speed unchanged.
                   if(textSpeedPlay.getText().toString().equals("Normal")){
                       durationRunnable = 1200;
                       textSpeedPlay.setText("Slow");
                   }else if(textSpeedPlay.getText().toString().equals("Slow")){
                       durationRunnable = 300;
                       textSpeedPlay.setText("Fast");
                   }else if(textSpeedPlay.getText().toString().equals("Fast")){
                       durationRunnable = 500;
                       textSpeedPlay.setText("Normal");
                   }
                }catch (Exception er){
                   System.out.println("Error  skip "+er.getMessage());
                }
            }
        });

    }
    /**
     * Splits the gap between two dates into whole days, hours and minutes by dividing by each unit
     * and carrying the remainder. Example: 90,061,000 ms gives 1 day, leaving 3,661,000, then 1
     * hour, leaving 61,000, then 1 minute, so "1 D 1 H 1M". If the end is before the start, the
     * parts come out zero or negative, because Java division truncates toward zero.
     */
    public String printDifference(Date startDate, Date endDate){
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        System.out.println("startDate : " + startDate);
        System.out.println("endDate : "+ endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        // Seconds are worked out but left out of the returned text.
        long elapsedSeconds = different / secondsInMilli;
        return elapsedDays+" D "+elapsedHours+" H "+elapsedMinutes+"M";
    }
    /**
     * Reverse geocodes one point with the platform Geocoder, which blocks while it looks up, and
     * returns the first address line. Any failure gives null, including an empty result where
     * get(0) throws or a coordinate that does not parse.
     */
    private String getAddressToGoogle(String latitude,String longitude){
        String getaddress=null;

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);//latti,longi
            getaddress = addresses.get(0).getAddressLine(0);
        }catch (Exception er){
            System.out.println("Error karenaa address " + er.getMessage());
            return null;
        }
        return getaddress;
    }
    /**
     * Asks the web service for the vehicle's points and parking stops between the two date
     * strings, then redraws the map from the answer. The caller gets no result; everything happens
     * in the callbacks.
     */
    private void getTrackReplayData(String mulai , String end){
        try{

            progress.show();
            // Point lists are cleared before the call, so a failed or empty answer leaves no old
            // points to replay. Parking lists are cleared only once an OK answer arrives.
            arrAddress.clear();
            arrDate.clear();
            arrEngine.clear();
            arrLatitude.clear();
            arrSpeed.clear();
            arrLongitude.clear();
            arrHeading.clear();
            arrIcon.clear();
            arrStatus.clear();
            System.out.println("imei "+imei);
            System.out.println("imei "+mulai);
            System.out.println("imei "+end);

            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<GetHistoryResponse> call = webService.getHistory(token,key,imei,mulai,end);
            // On Android, Retrofit delivers these callbacks on the main thread, so they can update
            // views and the map directly.
            call.enqueue(new Callback<GetHistoryResponse>() {
                @Override
                public void onResponse(Call<GetHistoryResponse> call, Response<GetHistoryResponse> response) {
                    try {
                        progress.dismiss();
                        // A missing body or VEHICLE throws here; the catch below only logs it and
                        // leaves the spinner dismissed.
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA "+status);
                        if(status.equals("OK")){
                            // A null DATA or DATA_PARK array also throws here and drops the whole
                            // answer.
                            int jumData = response.body().getVEHICLE().getDATA().length;
                            int dataPark = response.body().getVEHICLE().getDATA_PARK().length;

                            System.out.println("Jumlah Dataa "+jumData);
                            // The point count decides which panel shows: with any points the date
                            // form gives way to the player, and with none the form stays.
                            if(jumData>0){
                                linearChooseDate.setVisibility(View.GONE);
                                linearPlayTrack.setVisibility(View.VISIBLE);
                            }else{
                                linearChooseDate.setVisibility(View.VISIBLE);
                                linearPlayTrack.setVisibility(View.GONE);;
                            }

                            PolylineOptions options = new PolylineOptions()
                                    .width(7)
                                    .color(Color.BLUE)
                                    .geodesic(true);
                            for(int w = 0 ;w<jumData;w++) {

                                String longi = response.body().getVEHICLE().getDATA()[w].getLONGITUDE();
                                String lati = response.body().getVEHICLE().getDATA()[w].getLATITUDE();
                                String Address = response.body().getVEHICLE().getDATA()[w].getADDRESS();
                                String speed = response.body().getVEHICLE().getDATA()[w].getSPEED();
                                String engin = response.body().getVEHICLE().getDATA()[w].getENGINE();
                                String time = response.body().getVEHICLE().getDATA()[w].getTIME();
                                String icon = response.body().getVEHICLE().getDATA()[w].getICON();
                                String stat = response.body().getVEHICLE().getDATA()[w].getSTATUS();
                                // A trailing ".00" is removed, so "90.00" becomes "90". Other
                                // decimals stay and are parsed later as a float rotation.
                                String heading = response.body().getVEHICLE().getDATA()[w].getHEADING().replace(".00","");

                                arrStatus.add(stat);
                                arrAddress.add(Address);
                                arrDate.add(time);
                                // The engine flag "1" maps to ON; every other value, including an
                                // empty one, maps to OFF.
                                if(engin.equals("1")){
                                    arrEngine.add("ON");
                                }else{
                                    arrEngine.add("OFF");
                                }
                                arrLatitude.add(lati);
                                arrLongitude.add(longi);
                                arrSpeed.add(speed);
                                arrHeading.add(heading);
                                arrIcon.add(icon);

                                LatLng point = new LatLng(Double.valueOf(lati),Double.valueOf(longi));
                                // With a single point only the start pin is placed, because the
                                // branch for the last index is never reached, and pointENd keeps
                                // its previous value.
                                if(w==0){
                                    pointStart = point;
                                    mMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                               .fromResource(R.drawable.pin_start)));

                                }else if (w==jumData-1){
                                    pointENd = point;
                                    mMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                               .fromResource(R.drawable.pin_end)));
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                                }
                                options.add(point);

                            }
                            // One geodesic blue line runs through all points in the server's
                            // order.
                            mMap.addPolyline(options);

                            startPark.clear();
                            endPark.clear();
                            timePark.clear();
                            longiPark.clear();
                            latiPark.clear();
                            // Each stop is stored for later replays and drawn now, with its times
                            // joined in the same "==" form the play button uses.
                            for(int q = 0 ;q<dataPark;q++){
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
                                String split = START+"==" +END+"=="+PARKTIME;
                                LatLng point = new LatLng(Double.valueOf(LATITUDE),Double.valueOf(LONGITUDE));
                                mMap.addMarker(new MarkerOptions().position(point).snippet(split).icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.parking_icon)));


                                // The adapter is set again on every pass and the map keeps the
                                // latest one, which applies to every marker. A marker without a
                                // snippet makes the split throw, and the null returned from the
                                // catch lets the map use its default contents.
                                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                    // Use default InfoWindow frame
                                    @Override
                                    public View getInfoWindow(Marker marker) {
                                        return null;
                                    }

                                    // Defines the contents of the InfoWindow
                                    @Override
                                    public View getInfoContents(final Marker marker) {
                                        try {
                                            View v = getLayoutInflater().inflate(R.layout.custome_info_parking,
                                                    null);

                                            // Snippet holds start, end and duration separated by "=="
                                            final String datee[];

                                            // Expects exactly three parts; fewer make the indexing
                                            // below throw, which also falls back to default
                                            // contents.
                                            datee = marker.getSnippet().split("==");
                                            TextView textJudulPrking = v.findViewById(R.id.textJudulPrking);
                                            TextView textStartParking = v.findViewById(R.id.textStartParking);
                                            TextView textEndParking = v.findViewById(R.id.textEndParking);
                                            TextView textDurationParking = v.findViewById(R.id.textDurationParking);

                                            System.out.println("INFO SNIPPET " + datee[0] + " >> " + datee[1]
                                                    + " >>> " + datee[2]);


                                            textJudulPrking.setText(plate);
                                            textStartParking.setText(datee[0]);
                                            textEndParking.setText(datee[1]);
                                            textDurationParking.setText(datee[2]);

                                            // Returning the view containing InfoWindow contents

                                            return v;
                                        }catch (Exception er){
                                            return null;
                                        }
                                    }
                                });
                            }

                            // After an OK answer the submit button is hidden.
                            linearSubmit.setVisibility(View.GONE);
                        }else{
                            Toast.makeText(getApplicationContext(),"No data record",Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception er){
                            System.out.println("Errorrr dataa "+er.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<GetHistoryResponse> call, Throwable t) {
                    // A network or parsing failure shows the message as a toast and changes no
                    // list.
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(),"Failed "+t.getMessage(),Toast.LENGTH_LONG).show();
                    System.out.println("Error get replay "+t.getMessage());
                }
            });


        }catch (Exception er){
            System.out.println("Errorrr showing track "+er.getMessage());
        }
    }
    /**
     * Slides the vehicle marker from startPosition to toPosition over 500 ms and turns it to
     * heading. When there is no marker and no download under way, it starts an icon download that
     * will place the marker at startPosition. Until that download finishes, every frame that
     * reaches marker throws and is caught, so the step shows no movement.
     */
    public void animateMarker(final int position, final LatLng startPosition, final LatLng toPosition,
                              final boolean hideMarker,String heading, String icon) {
        System.out.println(startPosition.longitude + " Masuk ke animateMarker "+ startPosition.latitude);
        System.out.println(puter +" sknasnds "+marker);
        if(marker==null && iconDownload==null){
            DownloadImageWithURLTaskPLay downloadTask = new DownloadImageWithURLTaskPLay();
            iconDownload = downloadTask;
            downloadTask.execute(icon,String.valueOf(startPosition.longitude),String.valueOf(startPosition.latitude),"",heading);
        }

        final Handler handlerMove = new Handler();
        final long start = SystemClock.uptimeMillis();
        // The shared field is read by the frame runnable, so every slide lasts 500 ms whatever the
        // replay speed.
        duration =500;
        final Interpolator interpolator = new LinearInterpolator();

        handlerMove.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // Linear blend: t is the share of 500 ms that has passed, and each coordinate
                    // is t parts target plus 1 - t parts start. At 250 ms t is 0.5, so the marker
                    // sits halfway between the two points.
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed
                            / duration);
                    double lng = t * toPosition.longitude + (1 - t)
                            * startPosition.longitude;
                    double lat = t * toPosition.latitude + (1 - t)
                            * startPosition.latitude;

                    // heading must parse as a float; one that does not throws and skips that
                    // frame's move.
                    marker.setRotation(Float.valueOf(heading));
                    marker.setPosition(new LatLng(lat, lng));

                    // Frames stop at the first one whose t reaches 1 or more.
                    if (t < 1.0) {
                        // Post again 8ms later.
                        handlerMove.postDelayed(this, 8);
                    }
                }catch (Exception er){
                    System.out.println("Error showinggg "+er.getMessage());
                }
            }
        });
    }
    /**
     * Called by showDialog the first time each id is shown. The activity keeps the dialog it
     * returns, so later opens reuse that picker. Unknown ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, datePickerListener2,
                        year, month, day);
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, datePickerListener,
                        year, month, day);
        }
        return null;
    }

    /**
     * Start date: stores the chosen date in the shared fields, then asks for a time and writes
     * "y-M-d H:m:00" into the start field without zero padding, so 9:05 appears as 9:5:00.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            TimePickerDialog mTimePicker;
            // The time picker opens on the hour and minute read in onCreate, in 24-hour mode.
            mTimePicker = new TimePickerDialog(PlaybackHistory.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    textStartDate.setText(year+"-"+ (month + 1) +"-"+ day + " "+selectedHour + ":" + selectedMinute+":00");
                }
            }, hour, min, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
    };

    /**
     * Works like the start listener but writes the end field. Both listeners share year, month and
     * day, and the time callback reads them only when the time is chosen.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(PlaybackHistory.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    textEndDate.setText(year+"-"+ (month + 1) +"-"+ day + " "+selectedHour + ":" + selectedMinute+":00");
                }
            }, hour, min, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
    };

    //////////////////////////////////DOWNLOAD IMAGE PLAY BACK KESINI
    private class DownloadImageWithURLTaskPLay extends AsyncTask<String, Void, Bitmap> {
        /**
         * Parameters arrive in this order: icon URL, longitude, latitude, plate, heading.
         * doInBackground copies them into these fields so that onPostExecute, on the main thread,
         * can place the marker.
         */
        String heading,longitude,latitude,plate;
        public DownloadImageWithURLTaskPLay() {
        }

        protected Bitmap doInBackground(String... urls) {
            String pathToFile = urls[0];
            this.longitude = urls[1];
            this.latitude = urls[2];
            this.plate = urls[3];
            this.heading = urls[4];

            System.out.println("LINK " + urls[0]);
            System.out.println("heading "+heading);
            Bitmap bitmap = null;
            try {
                // Runs off the main thread. The decoded icon is scaled to 80 x 80; if fetching or
                // decoding fails, the error is logged and null is returned.
                InputStream in = new URL(pathToFile).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Cleared first, even after a failure, so the next animateMarker call can start
            // another download while marker is still null.
            iconDownload = null;
            try{
                 LatLng kenda = new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));

                      // The centre anchor makes the rotation turn the icon about the point itself,
                      // so the heading does not shift its position.
                      marker = mMap.addMarker(new MarkerOptions().position(kenda).anchor(0.5f, 0.5f)
                              .rotation(Float.valueOf(heading))
                              .icon(BitmapDescriptorFactory.fromBitmap(result)));
                      // The title is the fourth parameter, which animateMarker passes as an empty
                      // string.
                      marker.setTitle(plate);

                // Centres on the vehicle and zooms to 15 over two seconds.
                mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
            }catch (Exception er){
                System.out.println("Errorrr marker "+er.getMessage());
            }

        }
    }
    //////////////////////////////////DOWNLOAD IMAGE NORMAL KESINI
    private class DownloadImageWithURLTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Uses the same download and scaling as the playback task, but adds its marker without
         * keeping a reference to it and leaves iconDownload alone.
         */
        String heading,longitude,latitude,plate;
        public DownloadImageWithURLTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String pathToFile = urls[0];
            this.longitude = urls[1];
            this.latitude = urls[2];
            this.plate = urls[3];
            this.heading = urls[4];



            System.out.println("LINK " + urls[0]);
            System.out.println("longitude " + urls[1]);
            System.out.println("latitude " + urls[2]);
            System.out.println("plate " + urls[3]);
            System.out.println("heading " + urls[4]);
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(pathToFile).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try{
                LatLng kenda = new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                MarkerOptions m = new MarkerOptions();
                m.title(plate);
                m.position(kenda);
                // parseFloat throws on a heading that is not a number, and the catch below then
                // skips the marker.
                m.rotation(Float.parseFloat(heading));
                m.icon(BitmapDescriptorFactory.fromBitmap(result));
                m.anchor(0.5f, 0.5f);
                mMap.addMarker(m);
                mMap.moveCamera(CameraUpdateFactory.newLatLng(kenda));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
            }catch (Exception er){
                System.out.println("Errorrr marker "+er.getMessage());
            }

        }
    }
}
