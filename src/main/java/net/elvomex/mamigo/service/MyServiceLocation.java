/*
 * Polls GPS every 10 000 ms and publishes the last usable fix as text in two static fields that
 * other code reads. Each start cancels the previous cycle and posts a new runnable on the handler.
 * Each run schedules the next run, swaps the old location listener for a new one and, if a
 * location permission is granted, registers it for GPS updates. The listener writes both static
 * fields only for a fix with positive longitude. onDestroy cancels the cycle and unregisters the
 * last listener, after which the fields keep their last values.
 */
package net.elvomex.mamigo.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;


public class MyServiceLocation extends Service{

    /**
     * Last accepted latitude as text; it stays "0.0" until the listener accepts a fix.
     */
    public static String latitudeSend ="0.0";

    /**
     * Written in the same step as latitudeSend, so both fields always come from the same fix.
     */
    public static String longitudeSend = "0.0";


    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * service; every run of ping executes there.
     */
    Handler handler = new Handler();
    /**
     * The runnable of the current cycle; each start replaces it.
     */
    Runnable ping = null;
    /** The listener registered last; the next run and onDestroy remove it. */
    LocationListener locationListener = null;


    public MyServiceLocation() {
        System.out.println("Masuk ke method awal");

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try
        {
            System.out.println("======== Masuk ke service location");

            // A new start replaces the cycle of the previous one instead of adding another.
            handler.removeCallbacks(ping);
            ping = new Runnable(){
                @Override
                public void run() {
                    System.out.println("Runable location ");
                    // The next run is scheduled 10 000 ms ahead before any work is done, so the
                    // cycle repeats until the next start or onDestroy removes it.
                    handler.postDelayed(ping, 10000);
                    LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                    // Each run registers a fresh listener in place of the previous one.
                    if (locationListener != null) locationManager.removeUpdates(locationListener);
                    locationListener = new LocationListener() {
                        public void onLocationChanged(Location location) {
                            System.out.println("SERVICE LOCATION "+location.getLatitude());
                            System.out.println("SERVICE LOCATION "+location.getLongitude());
                            // The accuracy in metres, cut to an int, is only logged.
                            int accuracy=(int) location.getAccuracy();
                            System.out.println("SERVICE LOCATION "+accuracy);






                            // Only a fix with positive longitude is stored: longitude 106.8
                            // updates both fields, while 0.0 or -0.5 keeps the previous pair.
                            if(location.getLongitude() > 0)
                            {
                                latitudeSend =String.valueOf(location.getLatitude());
                                longitudeSend =String.valueOf(location.getLongitude());

                                System.out.println("LONGITUDE SEND "+longitudeSend);
                                System.out.println("LONGITUDE SEND "+latitudeSend);
                            }
                            else
                            {
                                System.out.println("Masuk ke 0.0");
                            }
                        }
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                            System.out.println("Masuk ke onStatusChange");
                        }

                        public void onProviderEnabled(String provider) {
                            System.out.println("Masuk ke onProviderEWnable "+provider);
                        }

                        public void onProviderDisabled(String provider) {
                            System.out.println("Masuk ke onProviderDisable "+provider);

                        }
                    };

                    if (ActivityCompat.checkSelfPermission(MyServiceLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyServiceLocation.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Without a location permission nothing is requested; the next run tries again.
                        return;
                    }

                    // minTime 0 and minDistance 0 pass every GPS fix to the listener until the
                    // next run removes it.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0, locationListener);
                }
            };

            // The first run starts at once; later runs follow every 10 000 ms.
            handler.post(ping);
        }

        catch (Exception er)
        {
            System.out.println("Error send LOCATION knpa yaaa "+er.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ping);
        // Unregistering the listener stops fixes from writing the static fields after the service
        // is gone.
        if (locationListener != null) ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        super.onDestroy();
    }



    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("Not yet implemented");
        // Binding always throws, so the service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
