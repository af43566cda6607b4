/*
 * Hosts a bottom navigation bar that swaps one of two fragments into a single container, starting
 * with the playback page. The imei from the launching intent is kept in a static field, where code
 * without a reference to the activity can read it. Each new instance overwrites it.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.elvomex.mamigo.R;
import net.elvomex.mamigo.fragment_menu.FragmentPlayback;
import net.elvomex.mamigo.fragment_menu.FragmentProfile;

public class PlaybackTabActivity extends AppCompatActivity {

    public static String imei;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_playback_tab);
        imei = getIntent().getStringExtra("imei");
        BottomNavigationView navigation = findViewById(R.id.navigationPlayback);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        Fragment selectedFragment = null;
                        // Only these two ids produce a fragment. replace then puts it in place of
                        // whatever the container held.
                        switch (item.getItemId()) {
                            case R.id.navigation_playback:
                                selectedFragment = FragmentPlayback.newInstance();
                                break;
                            case R.id.profile_playback:
                                selectedFragment = FragmentProfile.newInstance();
                                break;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.containPagePlayback, selectedFragment);
                        transaction.commit();
                        return true;
                    }
                });
        // Selecting an item in code fires the listener above just as a tap would, so the playback
        // fragment is loaded on first launch.
        navigation.setSelectedItemId(R.id.navigation_playback);
    }
}
