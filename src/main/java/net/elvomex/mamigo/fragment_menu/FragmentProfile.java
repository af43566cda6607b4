/*
 * Shows the signed-in user's profile and lets them change their password or log out. When the view
 * is created, it reads the user row from the local database through DatabaseHelper, fills four
 * text views, and keeps the stored password, token and key in fields for later requests. The
 * change-password dialog checks the typed current password against that stored copy before it
 * sends token, key, old and new password to the web service, and it updates the copy on an "OK"
 * result. Logout asks for confirmation, then calls the service with the token. On "OK" it clears
 * the local tables, stops the vehicle data service and its handler cycle, and opens the login
 * screen in a fresh task. One ProgressDialog, built in onCreateView, is shared by both requests.
 */
package net.elvomex.mamigo.fragment_menu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.LoginActivity;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.LogoutResponse;
import net.elvomex.mamigo.service.ServiceVehicleData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentProfile#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentProfile extends Fragment {

    /**
     * Filled once from the user row in onCreateView and not refreshed afterwards.
     */
    TextView textUser,textname,textPhone,textEmail;
    /**
     * Copied from the local user row. passwordLama is what the change-password check compares
     * against, and token is sent with both web requests (key only with the password change). All
     * three stay null if the database read throws.
     */
    String passwordLama,token,key;
    /**
     * textChangePassword and linearLogout are the tap targets wired up in onCreateView.
     */
    LinearLayout textChangePassword,linearLogout,linearLogout2;
    /**
     * Shown while a web request is in flight; each response and failure callback dismisses it.
     */
    ProgressDialog progress;


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FragmentProfile.
     */
    public static FragmentProfile newInstance() {
        // Takes no arguments, so no Bundle is attached.
        return new FragmentProfile();
    }

    /**
     * The framework recreates fragments through this no-argument constructor.
     */
    public FragmentProfile() {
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
        View rootView = inflater.inflate(R.layout.fragment_fragment_profile, container, false);

        textUser = rootView.findViewById(R.id.textUser);
        textname = rootView.findViewById(R.id.textname);
        textPhone = rootView.findViewById(R.id.textPhone);
        textEmail = rootView.findViewById(R.id.textEmail);

        textChangePassword = rootView.findViewById(R.id.textChangePassword);
        linearLogout = rootView.findViewById(R.id.linearLogout);

        // Needs the hosting activity, which the fragment only has once it is attached, so it is
        // built here rather than in the constructor.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Sending Data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setProgress(0);

        // Any exception thrown during the read is only printed, which leaves the text views empty
        // and the three fields null.
        try{
            DatabaseHelper db = new DatabaseHelper(getContext().getApplicationContext());
            db.openDataBase();
            Cursor data = db.getUserInfo();
            // The loop visits every row, so with several rows the last one wins for both the
            // fields and the text views; with no rows nothing is set.
            if(data.moveToFirst()){
                do{
                    String username = data.getString(data.getColumnIndex("username"));
                    passwordLama = data.getString(data.getColumnIndex("password"));
                    token = data.getString(data.getColumnIndex("token"));
                    key = data.getString(data.getColumnIndex("key"));
                    String name = data.getString(data.getColumnIndex("name"));
                    String telp = data.getString(data.getColumnIndex("telp"));
                    String email = data.getString(data.getColumnIndex("email"));


                    textUser.setText(username);
                    textname.setText(name);
                    textPhone.setText(telp);
                    textEmail.setText(email);

                }while(data.moveToNext());
            }
            // The cursor is closed before the database that produced it.
            data.close();
            db.close();
        }catch (Exception er){
            System.out.println("Errorrrr "+er.getMessage());
        }

        // showDialogChangesPass catches its own errors, so this catch only sees what escapes it.
        textChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    System.out.println("DKLIKKKK");
                    showDialogChangesPass();
                }catch (Exception er){
                    System.out.println("Error klik "+er.getMessage());
                }
            }
        });

        linearLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ConfirmationLogout();
                }catch (Exception er){
                    System.out.println("Sistem errorrr "+er.getMessage());
                }
            }
        });
        return rootView;
    }

    /**
     * Builds a dialog with three password inputs and checks them locally, in order: the current
     * password against passwordLama, then the new password against its confirmation. The request
     * is sent only when both match. Example: with a stored "abc", typing current "abc", new "x1"
     * and confirm "x2" shows the confirm mismatch toast and sends nothing.
     */
    private void showDialogChangesPass(){
        try{
            System.out.println("MASUK DIALOG ");
            final Dialog cusDialog = new Dialog(getActivity());
            cusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cusDialog.setContentView(R.layout.custom_dialog_change_password);
            cusDialog.setCancelable(true);

            Button cancel = cusDialog.findViewById(R.id.buttCancel);
            Button submit = cusDialog.findViewById(R.id.buttSubmit);

            final EditText confirm = cusDialog.findViewById(R.id.editConfirmNewPass);
            final EditText newpass = cusDialog.findViewById(R.id.editNewPass);
            final EditText currPass = cusDialog.findViewById(R.id.editCurrentPass);


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cusDialog.dismiss();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    String getCurrPass = currPass.getText().toString();
                    String getNewPass = newpass.getText().toString();
                    String getConfpass = confirm.getText().toString();

                    // A plain String.equals, so case and spaces count. If passwordLama is null,
                    // every typed value fails this check.
                    if(getCurrPass.equals(passwordLama)){
                        if(getNewPass.equals(getConfpass)){
                            // The dialog is dismissed right after this, so the spinner is the only
                            // sign of the pending request until a toast appears.
                            progress.show();
                            // A Retrofit proxy is created for each request from the shared static
                            // retrofit instance.
                            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
                            Call<LogoutResponse> call = webService.changePassword(token,key,getCurrPass,getNewPass);
                            call.enqueue(new Callback<LogoutResponse>() {
                                @Override
                                public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                                    try{
                                        // A missing body or result throws here and is reported by
                                        // the catch as a failed edit, with the dialog closed.
                                        String status = response.body().getRESULT();
                                        String command = response.body().getCOMMAND();

                                        progress.dismiss();
                                        if(status.equals("OK")){
                                            // Updates the in-memory copy, so a second change in
                                            // the same view compares against the new password.
                                            // Nothing in this callback writes it back to the local
                                            // database.
                                            passwordLama = getNewPass;
                                            Toast.makeText(getActivity().getApplicationContext(),"Edit password success \n "+command,Toast.LENGTH_LONG).show();
                                        }else{
                                            Toast.makeText(getActivity().getApplicationContext(),"Edit password FAILED \n "+command,Toast.LENGTH_LONG).show();
                                        }
                                    }catch (Exception er){
                                        progress.dismiss();
                                        if (getActivity() != null)
                                            Toast.makeText(getActivity().getApplicationContext(),"Edit password FAILED ",Toast.LENGTH_LONG).show();
                                        System.out.println("Error karenaaa "+er.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<LogoutResponse> call, Throwable t) {
                                    progress.dismiss();
                                    // After the user has left this tab there is no activity to show it on.
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity().getApplicationContext(),"Edit password FAILED ",Toast.LENGTH_LONG).show();
                                }
                            });
                        }else{
                            Toast.makeText(getActivity().getApplicationContext(),"Confirm password is not match",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(getActivity().getApplicationContext(),"Current password is not match",Toast.LENGTH_LONG).show();
                    }
                    // Runs on every path: after the request is queued and after either mismatch
                    // toast. The user has to retype all three fields to try again.
                    cusDialog.dismiss();
                }
            });
            cusDialog.show();

        }catch (Exception er){
            System.out.println("Error karena "+er.getMessage());
        }
    }

    /**
     * Asks before logging out. Server logout, local cleanup and navigation all happen only inside
     * the YES handler's response callback.
     */
    private void ConfirmationLogout(){
        try{
            System.out.println("masuk ke logout data");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Logout");
            builder.setMessage("Are you sure logout..?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {

                        // The spinner covers the whole round trip and is dismissed in each
                        // callback.
                        progress.show();
                        ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
                        Call<LogoutResponse> call = webService.logout(token);
                        call.enqueue(new Callback<LogoutResponse>() {
                            @Override
                            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                                try{
                                    // A missing body throws here and ends up in the catch below as
                                    // a failed logout.
                                    String status = response.body().getRESULT();
                                    progress.dismiss();
                                    // Any other status only dismisses the spinner, with no
                                    // message, and the user stays signed in with local data
                                    // intact.
                                    if(status.equals("OK")){
                                        // Local data is cleared only after the server accepted the
                                        // logout. The four delete calls run on a single opened
                                        // database, which is then closed.
                                        DatabaseHelper db = new DatabaseHelper(getActivity().getApplicationContext());
                                        db.openDataBase();
                                        db.deleteVehicle();
                                        db.deleteUserInfo();
                                        db.deletePoi();
                                        db.deleteDashboard();
                                        db.close();
                                        // The service is stopped before the screen changes, so it
                                        // no longer runs with the user data that was just deleted.
                                        Intent serv = new Intent(getActivity(), ServiceVehicleData.class);
                                        getActivity().stopService(serv);
                                        // The sync polls from a static handler that outlives the
                                        // service, so its cycle is removed here too.
                                        ServiceVehicleData.handler.removeCallbacks(ServiceVehicleData.ping);
                                        // The current activity is finished, and the login screen
                                        // is started with CLEAR_TASK and NEW_TASK, which empties
                                        // the back stack so Back cannot return to the profile.
                                        getActivity().finish();
                                        Intent pindah = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                                        pindah.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(pindah);
                                    }

                                }catch (Exception er){
                                    // A reply without a body: the logout did not happen.
                                    progress.dismiss();
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity().getApplicationContext(),"Logout FAILED ",Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                                progress.dismiss();
                                // After the user has left this tab there is no activity to show it on.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity().getApplicationContext(),"Failed "+t.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        });
                    }catch (Exception er){
                        System.out.println("Error confirmation log "+er.getMessage());
                    }
                }
            });

            // NO needs no work of its own; AlertDialog closes itself when either button is
            // pressed.
            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //when clicked NO
                }
            });
            Dialog alertDialog = builder.create();
            // Touching outside does not close it, so the user must choose YES or NO, or press
            // Back.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }catch (Exception er){
            System.out.println("Error showing enable GPS "+er.getMessage());
        }
    }

}
