package net.elvomex.mamigo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.LoginResponse;
import net.elvomex.mamigo.service.MyServiceLocation;
import net.elvomex.mamigo.service.ServiceVehicleData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. A RESULT of "OK" stores the user row, starts the sync and location services and
 * opens MainScreen once the vehicles are stored; any other result shows the server's COMMAND text.
 * Started with the "CloseApp" extra set to true (MainScreen's Back), it closes the app instead.
 */
public class LoginActivity extends AppCompatActivity {

    EditText editUsername, editPassword;
    Button buttLogin;
    ProgressDialog progress;

    public static Handler handler = new Handler();
    public static Runnable ping = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("CloseApp", false)) {
            // Closes every activity of the task, MainScreen and the splash included.
            finishAffinity();
            return;
        }
        setContentView(R.layout.activity_login);
        editUsername = findViewById(R.id.editUsername);
        editPassword = findViewById(R.id.editPassword);
        buttLogin = findViewById(R.id.buttLogin);

        progress = new ProgressDialog(this);
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);

        buttLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(editUsername.getText().toString(), editPassword.getText().toString());
            }
        });
    }

    private void login(final String username, final String password) {
        try {
            progress.show();
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<LoginResponse> call = webService.login(username, password);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    try {
                        LoginResponse login = response.body();
                        System.out.println("Response login " + login.getRESULT());
                        if (login.getRESULT().equals("OK")) {
                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            db.openDataBase();
                            db.insertUserInfo(username, password, login.getTOKEN(), login.getKEY(), login.getTYPE_USER(),
                                    login.getGROUP(), login.getPARENT(), login.getNAME(), login.getTELP(), login.getEMAIL());
                            db.close();

                            // The flag may still hold the previous user's result.
                            ServiceVehicleData.resultGetVehicle = false;
                            startService(new Intent(getApplicationContext(), ServiceVehicleData.class));
                            startService(new Intent(getApplicationContext(), MyServiceLocation.class));
                            openMainScreen();
                        } else {
                            progress.dismiss();
                            Toast.makeText(getApplicationContext(), login.getCOMMAND(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception er) {
                        progress.dismiss();
                        System.out.println("Error login " + er.getMessage());
                        Toast.makeText(getApplicationContext(), "Login failed", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Login failed " + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception er) {
            System.out.println("Error login " + er.getMessage());
        }
    }

    /**
     * The home list reads only the local database, so MainScreen opens once ServiceVehicleData has
     * stored the vehicles. The flag is checked every half second.
     */
    private void openMainScreen() {
        ping = new Runnable() {
            @Override
            public void run() {
                if (ServiceVehicleData.resultGetVehicle) {
                    progress.dismiss();
                    startActivity(new Intent(LoginActivity.this, MainScreen.class));
                    finish();
                } else {
                    handler.postDelayed(ping, 500);
                }
            }
        };
        handler.post(ping);
    }

    /** Leaving the screen ends the wait, so no MainScreen opens from a closed sign-in. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ping);
        super.onDestroy();
    }
}
