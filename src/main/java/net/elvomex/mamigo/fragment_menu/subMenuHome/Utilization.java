/*
 * Reads the session token and key from the local user table, lets the user set a start and end
 * date-time through a date dialog followed by a time dialog, and on Submit sends both strings with
 * the vehicle's imei to the utilisation call. The reply is summed per figure and written into six
 * text views. Both dialogs share the year, month and day fields. The two date texts are the only
 * channel from the pickers to the request: whatever they show when Submit is tapped is what the
 * server receives. Activity.showDialog builds each id's dialog once and reuses it afterwards.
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

import java.text.DecimalFormat;
import java.util.Calendar;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.ReportUtilisasiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the utilisation figures of one vehicle between two chosen date-times: moving, parking,
 * idling, engine-on time, mileage and harsh events, each added up over the reply's entries. imei
 * and plate come from the starting Intent, and token and key come from the local user table.
 */
public class Utilization extends AppCompatActivity {
    LinearLayout backscp, linearSubmit, layoutStartDate, layoutEndDate;
    TextView judulForm, textStartDate, textEndDate, textTimeMOving, textTimeParking,
            textTimeIdling, textTimeEngineOn, textTimeMileage, textTimeHarsh;

    /**
     * Ids for showDialog; onCreateDialog binds the first to the start text and the second to the
     * end text, so the two values only need to differ.
     */
    static final int DATE_DIALOG_ID = 999;
    static final int DATE_DIALOG_ID2 = 998;
    /**
     * Start as the moment of creation; a picked date overwrites year, month and day, but hour and
     * min keep their creation values, so each time dialog opens at that time.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;

    String plate, username, token, key, imei;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilization);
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
        judulForm = findViewById(R.id.judulForm);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        plate = intent.getStringExtra("plate");
        judulForm.setText("Utilization " + " " + " (" + plate + ")");
        // Calendar months are zero-based, hence the month + 1 wherever a date is written: March is
        // held as 2 and written as 3.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        // The range covers the current day by default, written unpadded as the report siblings do.
        textStartDate.setText(year + "-" + (month + 1) + "-" + day + " 00:00:00");
        textEndDate.setText(year + "-" + (month + 1) + "-" + day + " 23:58:00");
        progress = new ProgressDialog(this);
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);

        // The loop keeps the last row's values. With no row, token and key stay null, and a failed
        // read is only printed, so the request still goes out.
        try {
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.openDataBase();
            Cursor dat = db.getUserInfo();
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
            System.out.println("Errro get data " + er.getMessage());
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
        // The texts are sent as shown, so the default range and any picked value reach the server
        // unchanged and without padding.
        linearSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataReport(textStartDate.getText().toString(), textEndDate.getText().toString());
            }
        });
    }

    private void getDataReport(String mulai, String end) {
        try {
            // Shown before the call is queued; each callback path dismisses it.
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            // Arguments go in the order token, key, imei, start, end.
            Call<ReportUtilisasiResponse> call = webService.getUtilisasi(token, key, imei, mulai, end);
            call.enqueue(new Callback<ReportUtilisasiResponse>() {
                @Override
                public void onResponse(Call<ReportUtilisasiResponse> call, Response<ReportUtilisasiResponse> response) {
                    try {
                        // Dismissed before the body is read, so the spinner also closes when
                        // parsing below throws.
                        progress.dismiss();
                        // A missing body or VEHICLE throws here; the catch below only prints it,
                        // and the six views keep their previous text.
                        ReportUtilisasiResponse.VEHICLE vehicle = response.body().getVEHICLE();
                        System.out.println("STATUSSNYYAAA " + vehicle.getSTATUS());
                        // Any other status leaves the figures empty.
                        String[] figures = {"", "", "", "", "", ""};
                        if (vehicle.getSTATUS().equals("OK")) {
                            double moving = 0, parking = 0, idle = 0, engineOn = 0, mileage = 0;
                            int harsh = 0;
                            // Each entry adds to the running sums. Moving values "1.5" and "2"
                            // give 3.5. The three harsh counts are added and truncated per entry,
                            // so 1 + 0 + "0.5" adds 1.
                            for (ReportUtilisasiResponse.DATA data : vehicle.getDATA()) {
                                moving += number(data.getMoving());
                                parking += number(data.getParking());
                                idle += number(data.getIdle());
                                engineOn += number(data.getEngine_on());
                                mileage += number(data.getMileage());
                                harsh += (int) (number(data.getHarsh_braking()) + number(data.getHarsh_acceleration())
                                        + number(data.getHarsh_cornering()));
                            }
                            // Up to two decimals with no trailing zeros: 3.5 gives "3.5", 2.456
                            // gives "2.46" and 4.0 gives "4". Only mileage gets the " km" suffix.
                            DecimalFormat format = new DecimalFormat("0.##");
                            figures = new String[]{format.format(moving), format.format(parking), format.format(idle),
                                    format.format(engineOn), format.format(mileage) + " km", String.valueOf(harsh)};
                        }
                        // The array order (moving, parking, idle, engine on, mileage, harsh) must
                        // match these six views.
                        textTimeMOving.setText(figures[0]);
                        textTimeParking.setText(figures[1]);
                        textTimeIdling.setText(figures[2]);
                        textTimeEngineOn.setText(figures[3]);
                        textTimeMileage.setText(figures[4]);
                        textTimeHarsh.setText(figures[5]);
                    } catch (Exception er) {
                        System.out.println("Error karena " + er.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReportUtilisasiResponse> call, Throwable t) {
                    // Shown on connection or conversion failure, with the library's message
                    // appended.
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Failed " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ha) {
            System.out.println("Error karena " + ha.getMessage());
        }
    }

    /**
     * The figures come as text; an empty or missing one adds nothing, since "" is not a number.
     */
    private double number(String value) {
        // Trimming first lets " 2 " parse as 2 and treats whitespace alone as empty.
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    /**
     * A date dialog, then a time dialog whose result is written, unpadded, to the given view.
     */
    private DatePickerDialog.OnDateSetListener datePicker(final TextView target) {
        return new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
                // The shared fields are updated, and the time listener below reads them when it
                // fires, so the written text uses this pick's date.
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
                // Opens in 24-hour mode at the hour and minute taken in onCreate.
                TimePickerDialog mTimePicker = new TimePickerDialog(Utilization.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Written unpadded: the first month, day 7, at 9:05 becomes "-1-7 9:5:00"
                        // after the year.
                        target.setText(year + "-" + (month + 1) + "-" + day + " " + selectedHour + ":" + selectedMinute + ":00");
                    }
                }, hour, min, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        };
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only the two ids above create a dialog; any other id yields null.
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, datePicker(textStartDate), year, month, day);
            case DATE_DIALOG_ID2:
                return new DatePickerDialog(this, datePicker(textEndDate), year, month, day);
        }
        return null;
    }
}
