/*
 * Shows a trip report for one vehicle. The launching intent supplies imei and plate, the local
 * user table supplies token and key, and chained date and time pickers fill the start and end text
 * fields. Submitting sends those texts as the range and fills the list with one row per trip:
 * start and end times, addresses, moving value and mileages. The list is replaced only when the
 * server status is OK; any other status leaves the rows already shown in place.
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
import net.elvomex.mamigo.object_response.ReportTripResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Trip extends AppCompatActivity {

    LinearLayout backscp, linearSubmit, layoutStartDate, layoutEndDate;
    TextView judulForm, textStartDate, textEndDate;
    RecyclerView listTripReport;

    /**
     * Ids matched in onCreateDialog to choose the start or the end picker.
     */
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;
    /**
     * month is zero-based as in Calendar. Both date listeners overwrite these fields, and the time
     * listeners read them when they fire.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;

    /**
     * token and key are filled from the database and sent with every request. imei and plate come
     * from the intent.
     */
    String plate, plateDIpilih, username, token, key, imei;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        backscp = findViewById(R.id.backscp);
        listTripReport = findViewById(R.id.listTripReport);
        layoutStartDate = findViewById(R.id.layoutStartDate);
        layoutEndDate = findViewById(R.id.layoutEndDate);
        textStartDate = findViewById(R.id.textStartDate);
        textEndDate = findViewById(R.id.textEndDate);
        linearSubmit = findViewById(R.id.linearSubmit);
        judulForm = findViewById(R.id.judulForm);
        Intent intent = getIntent();
        imei =intent.getStringExtra("imei");
        plate = intent.getStringExtra("plate");
        // Both extras are null when the intent lacks them, and the title then shows "null".
        judulForm.setText("Trip "+ "     "+" (" + plate+")");
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour field, as the time pickers use. hour and min only set their
        // opening time.
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        // The default range is today from 00:00:00 to 23:58:00, with the month shown one-based and
        // unpadded.
        textStartDate.setText(year+"-"+(month+1)+"-"+day+" 00:00:00");
        textEndDate.setText(year+"-"+(month+1)+"-"+day+" 23:58:00");
        progress = new ProgressDialog(this);
        progress.setMessage("Sending Data...");

        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        // Each row overwrites the three fields, so the last row wins. With no rows, or on an
        // exception, they stay null.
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
        // The range is taken as plain text from the fields, so the server receives exactly what
        // they show.
        linearSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    String mulai = textStartDate.getText().toString();
                    String end = textEndDate.getText().toString();
                    // The request is skipped only when both texts equal this literal. The single |
                    // evaluates both sides.
                    boolean cekFrom = !mulai.equals("00-00-0000 00:00");
                    boolean cekTotext = !end.equals("00-00-0000 00:00");
                    if(cekTotext | cekFrom){
                        System.out.println("mulai >> "+mulai);
                        System.out.println("end >> "+end);
                        System.out.println("end >> "+imei);
                        // imei is passed explicitly here, while the notification report reads the
                        // field inside its own getDataReport.
                        getDataReport(mulai, end, imei);
                    }
                }catch (Exception er){
                    System.out.println("Error karena "+ er.getMessage());
                }
            }
        });
    }
    /**
     * The imei parameter shadows the field of the same name. Arguments go in the order token, key,
     * imei, start, end to match getTrip, which differs from getNotification's order. The call runs
     * asynchronously, and its callbacks run on the main thread.
     */
    private void getDataReport(String mulai, String end, String imei){
        try{
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<ReportTripResponse> call = webService.getTrip(token, key,imei, mulai, end);
            call.enqueue(new Callback<ReportTripResponse>() {
                @Override
                public void onResponse(Call<ReportTripResponse> call, Response<ReportTripResponse> response) {
                    try{
                        ArrayList<ItemListReportTrip> results = new ArrayList<ItemListReportTrip>();
                        // Closed before parsing, so the spinner also closes when parsing throws.
                        progress.dismiss();
                        // body() is null for a non-2xx response. The exception is caught below, the
                        // current list stays and the user is told.
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA "+status);
                        // Rows and the adapter are rebuilt only inside this branch, so a status
                        // other than OK keeps the list as it was.
                        if(status.equals("OK")){
                            int jumLahData =  response.body().getVEHICLE().getDATA().length;
                            for(int i = 0; i< jumLahData; i++){
                                // This end shadows the outer end, so the loop never changes it.
                                String start = response.body().getVEHICLE().getDATA()[i].getStart();
                                String end = response.body().getVEHICLE().getDATA()[i].getEnd();
                                String moving = response.body().getVEHICLE().getDATA()[i].getMoving();
                                String start_mileage = response.body().getVEHICLE().getDATA()[i].getStart_mileage();
                                String end_mileage = response.body().getVEHICLE().getDATA()[i].getEnd_mileage();
                                String start_address = response.body().getVEHICLE().getDATA()[i].getStart_address();
                                String end_address = response.body().getVEHICLE().getDATA()[i].getEnd_address();
                                // Values are passed in a different order from the one they are
                                // read in: the addresses come before moving and the mileages. The
                                // constructor's parameter order decides which value lands where.
                                ItemListReportTrip obj = new ItemListReportTrip(start, end ,start_address, end_address,
                                        moving, start_mileage, end_mileage );
                                results.add(obj);
                            }
                            // A fresh adapter replaces the previous one on each OK response.
                            AdapterListReportTrip adapter = new AdapterListReportTrip(getApplicationContext(), results,
                                    Trip.this);
                            listTripReport.setHasFixedSize(true);
                            listTripReport.setAdapter(adapter);
                            listTripReport.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        }
                    }catch (Exception er){
                        System.out.println("Error karena "+ er.getMessage());
                        Toast.makeText(getApplicationContext(),"Failed",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ReportTripResponse> call, Throwable t) {
                    // On a network or conversion failure the spinner closes and the message is
                    // shown.
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(),"Failed "+t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception ha){

        }
    }

    /**
     * Start listener: stores the date, then opens a 24-hour time picker preset to hour and min.
     * textStartDate changes only once a time is set, so cancelling keeps the old text even though
     * year, month and day already hold the new date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // if date is changed
        public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            TimePickerDialog mTimePicker = new TimePickerDialog(Trip.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // No zero padding: hour 9 and minute 5 give "9:5:00". The month gets +1
                    // because it is zero-based.
                    textStartDate.setText(new StringBuilder().append(year).append("-")
                            .append(month + 1).append("-").append(day)+" "+selectedHour+":"+selectedMinute+":00");
                }
            }, hour, min, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        }
    };
    /**
     * Mirror of datePickerListener that writes textEndDate instead.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            TimePickerDialog mTimePicker = new TimePickerDialog(Trip.this, new TimePickerDialog.OnTimeSetListener() {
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
     * The activity keeps the dialog built here for each id and reuses it on later showDialog
     * calls, so this runs once per id. The picker opens at year, month and day as they are at that
     * moment.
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
