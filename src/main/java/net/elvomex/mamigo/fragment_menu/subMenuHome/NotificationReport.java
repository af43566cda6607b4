/*
 * Shows a notification report for one vehicle. The activity reads an imei and plate from its
 * launching intent and loads token and key from the local database. It lets the user pick a start
 * and end date-time, and on submit asks the web service for the notifications in that range and
 * lists them. Each date choice opens a time picker, which writes the combined text into the start
 * or end field. The submit handler reads only those two text fields, so whatever text they hold is
 * sent as the range.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    public class NotificationReport extends AppCompatActivity {
    LinearLayout backscp, linearSubmit, layoutStartDate, layoutEndDate;
    TextView judulForm, textStartDate, textEndDate, textTimeMOving, textTimeParking,
            textTimeIdling, textTimeEngineOn, textTimeMileage, textTimeHarsh;
    RecyclerView listNotification;

    /**
     * Ids passed to showDialog and switched on in onCreateDialog to choose the start or the end
     * picker.
     */
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;
    /**
     * Picker state. month is zero-based as in Calendar, so the first month is 0 and becomes 1
     * wherever text is built. Both date listeners overwrite year, month and day, and the time
     * listeners read them back when they fire.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;

    /**
     * token and key come from the local user table and go into every request. imei and plate come
     * from the intent.
     */
    String plate, plateDIpilih, username, token, key, imei;
    /**
     * Spinner shown while a request is in flight and closed in both Retrofit callbacks.
     */
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_report);
        backscp = findViewById(R.id.backscp);
        textTimeMOving = findViewById(R.id.textTimeMOving);
        textTimeParking = findViewById(R.id.textTimeParking);
        textTimeIdling = findViewById(R.id.textTimeIdling);
        textTimeEngineOn = findViewById(R.id.textTimeEngineOn);
        textTimeMileage = findViewById(R.id.textTimeMileage);
        textTimeHarsh = findViewById(R.id.textTimeHarsh);
        layoutStartDate = findViewById(R.id.layoutStartDate);
        layoutEndDate = findViewById(R.id.layoutEndDate);
        textStartDate = findViewById(R.id.textStartDate);
        textEndDate = findViewById(R.id.textEndDate);
        linearSubmit = findViewById(R.id.linearSubmit);
        listNotification = findViewById(R.id.listNotification);
        judulForm = findViewById(R.id.judulForm);
        Intent intent = getIntent();
        // Both extras are null when the intent lacks them, and the title then shows "null".
        imei =intent.getStringExtra("imei");
        plate = intent.getStringExtra("plate");
        System.out.println("INEMIII "+imei);

        System.out.println("INEMIII "+plate);
        judulForm.setText("Notification "+ " "+" (" + plate+")");
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field, as the time pickers use. hour and min are only used
        // as their opening time.
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        // The default range is today from midnight to 23:58, in the same year-month-day text the
        // pickers write, with no zero padding.
        textStartDate.setText(year+"-"+(month+1)+"-"+day+" 00:00:00");
        textEndDate.setText(year+"-"+(month+1)+"-"+day+" 23:58:00");
        progress = new ProgressDialog(this);
        progress.setMessage("Sending Data...");

        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);

        // Reads the stored login. Each row overwrites username, token and key, so with several
        // rows the last one wins. With no rows, or on any exception, they stay null.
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
            System.out.println("Errro get data "+er.getMessage());
        }
        // showDialog reaches onCreateDialog with this id, and the picked date flows through
        // datePickerListener into textStartDate.
        layoutStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
        layoutEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID2);
            }
        });
        backscp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The range is read as plain text from the two fields, so the server receives exactly what
        // they show.
        linearSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              try{
                  String mulai = textStartDate.getText().toString();
                  String end = textEndDate.getText().toString();
                  // The request is skipped only when both fields equal this literal. The single |
                  // evaluates both sides but gives the same result as ||.
                  boolean cekFrom = !mulai.equals("00-00-0000 00:00");
                  boolean cekTotext = !end.equals("00-00-0000 00:00");
                  if(cekTotext | cekFrom){
                      System.out.println("mulai >> "+mulai);
                      System.out.println("end >> "+end);
                      System.out.println("end >> "+imei);
                      getDataReport(mulai, end);
                  }
              }catch (Exception er){
                  System.out.println("Error karena "+ er.getMessage());
              }
            }
        });
    }
    /**
     * Arguments go in the order token, key, start, end, imei to match getNotification, while
     * Trip's getTrip takes imei before the dates. The call is asynchronous: this method returns at
     * once, and the result arrives in onResponse or onFailure on the main thread, where the views
     * are touched.
     */
    private void getDataReport(String mulai, String end){
        try{
            progress.show();
            System.out.println("token > "+mulai);
            System.out.println("token > "+end);
            System.out.println("token > "+imei);

            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<NotificationResponse> call = webService.getNotification(token, key, mulai, end, imei);
            call.enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    try{
                        ArrayList<ItemListReportNotification> results = new ArrayList<ItemListReportNotification>();
                        // Dismissed before parsing, so the spinner also closes when parsing
                        // throws.
                        progress.dismiss();
                        // Retrofit's body() is null for a non-2xx response. The resulting
                        // exception is caught below, the list is left unchanged and the user is
                        // told.
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA "+status);
                        // Any status other than OK leaves results empty. The adapter below is
                        // still set, so the list is cleared rather than kept.
                        if(status.equals("OK")){
                            int jum = response.body().getVEHICLE().getDATA().length;
                            for(int w =0; w< jum; w++){
                                String TIME  = response.body().getVEHICLE().getDATA()[w].getTIME();
                                String PLATE = response.body().getVEHICLE().getDATA()[w].getPLATE();
                                String LONGITUDE = response.body().getVEHICLE().getDATA()[w].getLONGITUDE();
                                String LATITUDE = response.body().getVEHICLE().getDATA()[w].getLATITUDE();
                                String ALTITUDE = response.body().getVEHICLE().getDATA()[w].getALTITUDE();
                                String ADDRESS = response.body().getVEHICLE().getDATA()[w].getADDRESS();
                                String SPEED = response.body().getVEHICLE().getDATA()[w].getSPEED();
                                String ENGINE = response.body().getVEHICLE().getDATA()[w].getENGINE();
                                String NOTIF = response.body().getVEHICLE().getDATA()[w].getNOTIF();
                                ItemListReportNotification obj = new ItemListReportNotification(
                                       TIME, PLATE, LONGITUDE, LATITUDE,
                                        ALTITUDE, ADDRESS,SPEED,ENGINE, NOTIF
                                );
                                results.add(obj);
                            }
                        }
                        AdapterListNotification adapter = new AdapterListNotification(getApplicationContext(), results,
                                NotificationReport.this);
                        listNotification.setHasFixedSize(true);
                        listNotification.setAdapter(adapter);
                        listNotification.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    }catch (Exception er){
                        System.out.println("Error karena "+ er.getMessage());
                        Toast.makeText(getApplicationContext(),"Failed",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    // Network or conversion failures land here: the spinner closes and the message
                    // is shown.
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(),"Failed "+t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception ha){

        }
    }

    /**
     * Start listener: stores the date in the shared fields, then opens a 24-hour time picker
     * preset to hour and min. textStartDate changes only once a time is set, so cancelling keeps
     * the old text even though year, month and day already hold the new date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // if date is changed
        public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            TimePickerDialog mTimePicker = new TimePickerDialog(NotificationReport.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // Hour and minute are not zero-padded, so hour 9 and minute 5 give "9:5:00".
                    // The month gets +1 because it is zero-based.
                    textStartDate.setText(new StringBuilder().append(year).append("-")
                            .append(month + 1).append("-").append(day)+" "+selectedHour+":"+selectedMinute+":00");
                }
            }, hour, min, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
    };
    /**
     * Same as datePickerListener but writes textEndDate.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            TimePickerDialog mTimePicker = new TimePickerDialog(NotificationReport.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    textEndDate.setText(new StringBuilder().append(year).append("-")
                            .append(month + 1).append("-").append(day)+" "+selectedHour+":"+selectedMinute+":00");
                }
            }, hour, min, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
    };
    /**
     * The activity keeps the dialog built here for each id and reuses it on later showDialog calls
     * with that id, so this runs once per id. The picker opens at year, month and day as they
     * stand at that moment.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // set date picker as current date
                return new DatePickerDialog(this, datePickerListener,year, month,day);

            case DATE_DIALOG_ID2:
                // set date picker as current date
                return new DatePickerDialog(this, datePickerListener2,year, month,day);
        }
        // Unknown ids yield no dialog.
        return null;
    }
}
