/*
 * Acts as the launch screen. It shows the app version, then on API 23 and up asks through Dexter
 * for location, phone-state and storage permissions at runtime; createFolder runs only if all of
 * them are granted. On lower API levels permissions are granted at install time, so createFolder
 * runs at once. createFolder makes a directory under the cache dir, starts LoginActivity and
 * prepares the database through DatabaseHelper. The private single-permission methods each ask for
 * one permission and finish this activity on denial; the phone-state grant chains on to the
 * storage request, and the camera grant leads to createFolder.
 */
package net.elvomex.mamigo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.List;

public class SplashActivity extends Activity {

    PackageInfo pInfo = null;
    String version;
    LinearLayout linearLoading;
    TextView textVersion;
    int WRITE_EXTERNAL_STORAGE=124;
    int SYSTEM_CAMERA=112;
    int ACCESS_FINE_LOCATION=115;
    int READ_PHONE_STATE=113;
    int READ_EXTERNAL_STORAGE=2;
    int READ_SMS_STORAGE=18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MultiDex is installed here as well as in attachBaseContext, so secondary dex classes can
        // be loaded before the Dexter and DatabaseHelper code runs.
        MultiDex.install(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        linearLoading = findViewById(R.id.linearLoading);
        textVersion=findViewById(R.id.textVersion);

        try {
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                System.out.println("Version HP " + currentapiVersion);
                 // LOLLIPOP_MR1 is API 22, so this branch is taken from API 23 (Marshmallow) on,
                 // where dangerous permissions must be requested at runtime.
                 if (currentapiVersion > Build.VERSION_CODES.LOLLIPOP_MR1){
                     PermissionAllNeed();  // For API 23++
                 }else{
                     createFolder(); //for API Lower 23
                 }

                } catch (Exception er) {
                System.out.println("Error persision " + er.getMessage());
          }

        try {

            // Flag 0 asks for no extra package data; only versionCode is used. With versionCode 7,
            // as in BuildConfig, the label reads "Mamigo version 1.7".
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
            textVersion.setText("Mamigo version 1."+version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * All four permissions are asked for in one batch. The report comes back once every request
     * has an answer, and only a full grant moves on to createFolder; a partial grant or a denial
     * does nothing further here.
     */
    private void PermissionAllNeed(){
        try{
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                createFolder();
                            }
                        }
                        @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                          }
                    }).check();
        }catch (Exception e){
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes from
        // secondary dex files loadable before any activity code uses them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * A grant is only logged. A denial shows a short toast and finishes the splash, ending the
     * launch flow.
     */
    private void PermissionFineLocation(){
        try{

            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            System.out.println("ALLOWWEDDD ACCESS_FINE_LOCATION ");
                        }
                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(SplashActivity.this,"Terima kasih",Toast.LENGTH_SHORT).show();
                            SplashActivity.this.finish();
                        }
                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) { }
                    }).check();

        }catch (Exception er){

            System.out.println("Errorr di inserDUmmy "+er.getMessage());
        }

    }

    /**
     * The storage request is made only from the grant callback, so it is asked for after phone
     * state has been granted; a denial at either step finishes the activity.
     */
    private void PermissionReadPhone(){
        try{
            System.out.println("ALLOWWWW Read PHONE");
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.READ_PHONE_STATE)
                    .withListener(new PermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            System.out.println("ALLOWWEDDD READ_PHONE_STATE ");
                            PermissionExternalStorage();
                        }
                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(SplashActivity.this,"Terima kasih",Toast.LENGTH_SHORT).show();
                            SplashActivity.this.finish();
                         }
                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            System.out.println("ALLOWWEDDD READ_PHONE_STATE  PermissionRequest");

                        }
                    }).check();

        }catch (Exception er){
            System.out.println("Errorr di inserDUmmy "+er.getMessage());
        }

    }

    /**
     * This is the last step of the phone-state chain: a grant is only logged and nothing else is
     * started from here.
     */
    private void PermissionExternalStorage(){
        try{
            System.out.println("Masuk ke WRITE EXTERNET STORE");
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            System.out.println("ALLOWWEDDD WRITE_EXTERNAL_STORAGE ");

                        }
                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(SplashActivity.this,"Terima kasih",Toast.LENGTH_SHORT).show();
                            SplashActivity.this.finish();
                         }
                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            System.out.println("ALLOWWEDDD permission ");
                        }
                    }).check();

        }catch (Exception er){
            System.out.println("Errorr di inserDUmmy "+er.getMessage());
        }

    }
    /**
     * A grant leads to createFolder.
     */
    private void PermissionCamera(){
        // As in the other single requests, a denial shows a toast and finishes the activity.
        try{
            System.out.println("Masuk ke READ_EXTERNAL_STORAGE EXTERNET STORE");
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionListener() {
                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                            System.out.println("ALLOWWEDDD WRITE_EXTERNAL_STORAGE ");
                            createFolder();
                        }
                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(SplashActivity.this,"Terima kasih",Toast.LENGTH_SHORT).show();
                            SplashActivity.this.finish();
                         }
                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) { }
                    }).check();

        }catch (Exception er){
            System.out.println("Errorr di PermissionCamera "+er.getMessage());
        }

    }



    public void createFolder(){
        try{
            System.out.println("Masuk ke dalam splash DB");
            System.out.println("========================= Masuk ke dalam splash DB");

            // Environment.getDataDirectory gives an absolute path such as /data, and File(parent,
            // child) joins even an absolute child onto the parent, so myDir becomes the cache dir
            // plus /data, not /data itself.
            String extStorageDirectory=Environment.getDataDirectory().getAbsolutePath();
            File myDir = new File(getCacheDir(), extStorageDirectory);
            String urlSdcard=myDir.getPath();

            System.out.println("Save di "+urlSdcard);
            // mkdir creates only the last path segment, which works here because the cache dir
            // above it already exists; its return value is not checked.
            if (!myDir.exists()) {
                myDir.mkdir();
            }

            // This checks the raw data directory path, not myDir, and the result is only logged.
            File cekF= new File(extStorageDirectory);
                if (cekF.exists()){
                    System.out.println("Path yang di maksud sudah ada");
                }else{
                    System.out.println(extStorageDirectory+">> Path TIDAK ada");
                }

            // startActivity only queues the launch, so the database work below still runs within
            // this call on the main thread.
            Intent pindah=new Intent(SplashActivity.this,LoginActivity.class);
            pindah.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(pindah);
            // The helper is built with the application context, so it holds no reference to this
            // splash activity.
            DatabaseHelper db=new DatabaseHelper(SplashActivity.this.getApplicationContext());
            // The database is created under a fixed name string, then opened and closed at once;
            // nothing is read from it here.
            db.createDataBase("Mamigo-V1.0.7");
            db.openDataBase();
            db.close();

        }catch (Exception er){
            // Any failure in this method, including in the login launch or database setup, is only
            // logged and the splash stays open.
            System.out.println("Erro create folder "+er.getMessage());
        }
    }



    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

}
