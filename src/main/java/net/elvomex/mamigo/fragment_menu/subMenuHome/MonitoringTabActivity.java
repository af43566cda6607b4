/*
 * Hosts a bottom navigation bar that swaps a monitoring fragment and a profile fragment into one
 * container. It also stores the launching intent's imei in a static field that can be read without
 * a reference to this activity.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.elvomex.mamigo.R;
import net.elvomex.mamigo.fragment_menu.FragmentMonitoring;
import net.elvomex.mamigo.fragment_menu.FragmentProfile;

public class MonitoringTabActivity extends AppCompatActivity {

    /**
     * Static, so each onCreate overwrites the value for every reader, and the value persists after
     * this activity is gone.
     */
    public static String imei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; calling it afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_monitoring_tab);
        imei = getIntent().getStringExtra("imei");
        System.out.println ("Imeiiii >>> "+imei);
        BottomNavigationView navigation = findViewById(R.id.navigationMonitoring);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_monitoring:
                        selectedFragment = FragmentMonitoring.newInstance();
                        break;
                    case R.id.profile_monitoring:
                        selectedFragment = FragmentProfile.newInstance();
                        break;

                }
                // Each selection replaces the fragment in the container, so returning to a tab
                // creates a new instance rather than restoring the old one.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.containPageMOnitoring, selectedFragment);
                transaction.commit();
                return true;
            }
        });
        // Selecting the item in code fires the listener above, which loads the monitoring fragment
        // as the initial page.
        navigation.setSelectedItemId(R.id.navigation_monitoring);
    }
}
