/*
 * Displays and switches the IMMO state of one vehicle, identified by the "imei" and "plate" intent
 * extras, through a web service. onCreate reads username, token and key from DatabaseHelper, then
 * loads the current state with getStatus, and token and key go with every request. Tapping the
 * status asks for confirmation and sends the opposite of what is shown, via setImmoON or
 * setImmoOff. An "OK" reply starts setTimerRefresh, which counts down on the static handler and
 * reloads the state every 30 ticks until the screen is left.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.GetImmoStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImmoActivity extends AppCompatActivity {

    LinearLayout backscp;
    TextView judulForm;
    LinearLayout linearStatus, linearRefresh;

    ProgressDialog progress;


    String imei, plate, username, token, key;

    TextView textStatus, textSecondRegresh, textStatusTerbaru;


    /**
     * Static, so every ImmoActivity instance shares this handler. ping holds the one pending
     * runnable that removeCallbacks targets.
     */
    public static Handler handler = new Handler();

    public static Runnable ping = null;

    /**
     * Countdown shown in textSecondRegresh, lowered by one on each 3-second tick. A new
     * setTimerRefresh does not reset it, so a replacement countdown continues from the current
     * value.
     */
    int mul = 30;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immo);
        backscp = findViewById(R.id.backscp);
        judulForm = findViewById(R.id.judulForm);

        linearStatus = findViewById(R.id.linearStatus);
        linearRefresh = findViewById(R.id.linearRefresh);
        textStatus = findViewById(R.id.textStatus);
        textSecondRegresh = findViewById(R.id.textSecondRegresh);
        textStatusTerbaru = findViewById(R.id.textStatusTerbaru);

        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        plate = intent.getStringExtra("plate");
        backscp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // One spinner serves all three requests: each shows it before enqueueing and dismisses it
        // in onResponse or onFailure.
        progress = new ProgressDialog(this);
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        judulForm.setText("IMMO " + plate);


        try {
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.openDataBase();
            Cursor dat = db.getUserInfo();
            System.out.println("User infoonya " + dat.getCount());

            // Only the last row's values survive the loop. With no rows, or if the lookup throws,
            // username, token and key stay null and the requests below are still sent.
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
        // Runs after the credentials are read, so the first request already carries token and key.
        getStatus(imei);

        linearRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatus(imei);
            }
        });


        linearStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStatus only ever writes "ON" or "OFF" here; before a successful reply the
                // text is whatever the layout set.
                String getSt = textStatus.getText().toString().trim();
                ConfirmationImmo(getSt, imei);
            }
        });


    }


    /**
     * Enqueues the request and returns at once. Retrofit delivers the callbacks on the main
     * thread, so they can touch views and the spinner.
     */
    private void setImmoOff(String imei) {

        try {
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);

            Call<GetImmoStatusResponse> call = webService.setImmoOFF(token, key, imei);

            call.enqueue(new Callback<GetImmoStatusResponse>() {
                @Override
                public void onResponse(Call<GetImmoStatusResponse> call, Response<GetImmoStatusResponse> response) {

                    try {

                        // Dismissing before parsing closes the spinner even when the body cannot
                        // be read.
                        progress.dismiss();
                        // A failed HTTP response has a null body; the catch tells the user.
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA " + status);
                        // On "OK" the shown state is not changed here; the refresh timer reloads
                        // it about 87 seconds later, when mul first reaches 0. Any other status
                        // closes the spinner with no message.
                        if (status.equals("OK")) {
                            setTimerRefresh();
                            Toast.makeText(getApplicationContext(), "Success update immo", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Failed update immo", Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onFailure(Call<GetImmoStatusResponse> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Failed " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Same flow as setImmoOff; only the endpoint called differs.
     */
    private void setImmoON(String imei) {

        try {
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);

            Call<GetImmoStatusResponse> call = webService.setImmoON(token, key, imei);

            call.enqueue(new Callback<GetImmoStatusResponse>() {
                @Override
                public void onResponse(Call<GetImmoStatusResponse> call, Response<GetImmoStatusResponse> response) {

                    try {

                        progress.dismiss();
                        String status = response.body().getVEHICLE().getSTATUS();
                        System.out.println("STATUSSNYYAAA " + status);
                        if (status.equals("OK")) {
                            setTimerRefresh();
                            Toast.makeText(getApplicationContext(), "Success update immo", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Failed update immo", Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onFailure(Call<GetImmoStatusResponse> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Failed " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }

    }


    /**
     * shownStatus is the currently displayed status, not the target state.
     */
    private void ConfirmationImmo(final String shownStatus, final String imei) {
        try {
            System.out.println("masuk ke logout data");
            AlertDialog.Builder builder = new AlertDialog.Builder(ImmoActivity.this);
            builder.setTitle("IMMO");
            // Example: with "ON" shown, the dialog offers OFF and YES calls setImmoOff. "OFF" or
            // any other text offers ON and calls setImmoON.
            if (shownStatus.equals("ON")) {
                builder.setMessage("Are you sure update Immo to OFF..?");
            } else {
                builder.setMessage("Are you sure update Immo to ON..?");
            }


            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {

                        if (shownStatus.equals("ON")) {
                            setImmoOff(imei);
                        } else {
                            setImmoON(imei);
                        }


                    } catch (Exception er) {
                        System.out.println("Error confirmation log " + er.getMessage());
                    }


                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            Dialog alertDialog = builder.create();
            // Taps outside the dialog do not close it, so the user must pick YES or NO.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } catch (Exception er) {
            System.out.println("Error showing enable GPS " + er.getMessage());
        }
    }


    /**
     * Loads the current state and fills both text views. It is called from onCreate, from the
     * refresh button and each time the countdown reaches zero.
     */
    private void getStatus(String imei) {
        try {
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);

            Call<GetImmoStatusResponse> call = webService.getImmoStatus(token, key, imei);

            call.enqueue(new Callback<GetImmoStatusResponse>() {
                @Override
                public void onResponse(Call<GetImmoStatusResponse> call, Response<GetImmoStatusResponse> response) {

                    try {

                        progress.dismiss();
                        String status = response.body().getVEHICLE().getSTATUS();
                        String getImmo = response.body().getVEHICLE().getIMMO();
                        System.out.println("STATUSSNYYAAA " + status);
                        // The raw IMMO text is shown before the status check, so it updates even
                        // when status is not "OK".
                        textStatusTerbaru.setText(getImmo);
                        if (status.equals("OK")) {

                            // Only the exact value "IMMO OFF" shows "OFF"; any other IMMO value
                            // shows "ON". When status is not "OK", textStatus keeps its previous
                            // text.
                            if (response.body().getVEHICLE().getIMMO().equals("IMMO OFF")) {
                                textStatus.setText("OFF");
                            } else {
                                textStatus.setText("ON");
                            }
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void onFailure(Call<GetImmoStatusResponse> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Failed " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Shows the countdown and reloads the status each time it reaches zero. Each call replaces the
     * runnable in ping with a new one and posts it.
     */
    private void setTimerRefresh() {
        try {

            // The countdown label becomes visible only once a switch succeeds.
            textSecondRegresh.setVisibility(View.VISIBLE);
            // A new switch replaces the running countdown instead of adding a second one.
            handler.removeCallbacks(ping);
            // count down and reload the immo status every 30 ticks
            ping = new Runnable() {

                @Override
                public void run() {

                    System.out.println("Masuk ke runnable");

                    // The next tick is queued first, so the chain keeps running whatever happens
                    // later in run.
                    handler.postDelayed(ping, 3000);
                    mul = mul - 1;
                    // Trace from 30: the first run, posted immediately, shows 29. Run n comes
                    // 3·(n−1) seconds in and leaves 30−n, so run 30 at 87 s hits 0, resets to 30
                    // and reloads.
                    if (mul == 0) {
                        mul = 30;
                        getStatus(imei);
                    }

                    System.out.println("MASUKK >>>>>>>>> " + mul);
                    textSecondRegresh.setText(" " + mul);


                }


            };
            // post runs the first tick without delay; later ticks come from postDelayed inside
            // run.
            handler.post(ping);
        } catch (Exception er) {
            System.out.println("Error karena " + er.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the pending tick so the shared static handler stops counting once the user
        // leaves.
        handler.removeCallbacks(ping);

    }

    /**
     * Stops the refresh cycle however the screen ends.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ping);
        super.onDestroy();
    }
}
