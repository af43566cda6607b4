/*
 * Shows a bottom navigation bar whose items each put a new fragment into the containPage
 * container. The home item is selected during creation so that the home fragment loads first.
 * Pressing back does not pop this screen: it starts LoginActivity as the root of a fresh task and
 * passes a CloseApp extra set to true.
 */
package net.elvomex.mamigo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.elvomex.mamigo.fragment_menu.FragmentHome;
import net.elvomex.mamigo.fragment_menu.FragmentMapsAll;
import net.elvomex.mamigo.fragment_menu.FragmentProfile;

public class MainScreen extends AppCompatActivity {

    private TextView mTextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_screen);

        mTextMessage = findViewById(R.id.message);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Each tap builds a new fragment instance instead of reusing one, so a page's state is not
        // kept between selections.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // Home is the only fragment that gets this activity as an argument.
                        selectedFragment= FragmentHome.newInstance(MainScreen.this);
                        break;
                    case R.id.navigation_maps:
                         selectedFragment= FragmentMapsAll.newInstance();
                        break;
                    case R.id.profile:
                         selectedFragment= FragmentProfile.newInstance();
                        break;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment is in containPage before adding the new one,
                // so only one page shows at a time.
                transaction.replace(R.id.containPage, selectedFragment);
                transaction.commit();

                // Returning true tells the bar to mark the tapped item as selected.
                return true;
            }
        });

        // Selecting the item in code fires the listener above, which commits the first fragment
        // transaction.
        navigation.setSelectedItemId(R.id.navigation_home); // set index to first item.
    }


    @Override
        public void onBackPressed() {
            // super.onBackPressed is not called, so the default finish does not happen; the flags
            // below clear the current task and start LoginActivity in a new one.
            Intent CloseInt = new Intent(getApplicationContext(), LoginActivity.class);
            CloseInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TASK takes effect only together with NEW_TASK.
            CloseInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            CloseInt.putExtra("CloseApp", true);
            startActivity(CloseInt);
        }

}
