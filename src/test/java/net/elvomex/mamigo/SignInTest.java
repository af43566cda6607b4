/*
 * Tests sign-in through LoginActivity to MainScreen and the ServiceVehicleData sync that fills the
 * vehicle and dashboard tables and asks again later. It also covers the MyServiceLocation
 * listener, posting a GPS fix and the bottom navigation. Scheduled work is checked through the
 * services' static handler and ping fields, and through the local database opened with
 * openDatabase. Timing is advanced by idling the main looper.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import net.elvomex.mamigo.fragment_menu.FragmentHome;
import net.elvomex.mamigo.fragment_menu.FragmentMapsAll;
import net.elvomex.mamigo.fragment_menu.FragmentProfile;
import net.elvomex.mamigo.service.MyServiceLocation;
import net.elvomex.mamigo.service.ServiceVehicleData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Sign-in, background sync, phone position and the main navigation. */
public class SignInTest extends AppTest {

    @Test
    public void rightCredentialsStoreTheUserAndOpenTheHomeListOfThatUsersVehicles() throws Exception {
        MainScreen main = signIn("demo", "demo123");

        DatabaseHelper db = openDatabase();
        // Sign-in stores one user row holding the username and the display name.
        Cursor user = db.getUserInfo();
        assertTrue(user.moveToFirst());
        assertEquals("demo", user.getString(user.getColumnIndex("username")));
        assertEquals("Demo Fleet", user.getString(user.getColumnIndex("name")));
        db.close();
        RecyclerView list = main.findViewById(R.id.listVehicle);
        // The list holds all three of the user's vehicles, and the All counter agrees with it.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("All(3)", text(main.getWindow().getDecorView(), R.id.textAll));
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndStays() {
        LoginActivity login = next(startSplash(), LoginActivity.class);
        type(login, R.id.editUsername, "demo");
        type(login, R.id.editPassword, "nope");
        login.findViewById(R.id.buttLogin).performClick();

        waitFor("the refusal", () -> "Username or password is wrong".equals(lastToast()));
        // On a refusal no screen and no service is started, so the sync begins only after a good
        // sign-in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void backOnTheMainScreenClosesTheAppThroughSignIn() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        // Back does not simply finish: it starts sign-in with a CloseApp extra and three clearing
        // flags.
        main.onBackPressed();

        Intent close = shadowOf(main).getNextStartedActivity();
        assertTrue(close.getBooleanExtra("CloseApp", false));
        int clear = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with the three flags checks that all of them are set, whatever other flags are
        // present.
        assertEquals(clear, close.getFlags() & clear);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, close).create().get();
        // A LoginActivity created from that Intent finishes at once, which is what closes the app.
        assertTrue(login.isFinishing());
    }

    @Test
    public void theSyncServiceFillsTheTablesAndAsksAgainEvery30Seconds() throws Exception {
        signIn("demo", "demo123");
        DatabaseHelper db = openDatabase();
        Cursor dashboard = db.getAllDashboard();
        assertTrue(dashboard.moveToFirst());
        // The dashboard row keeps its counts as text.
        assertEquals("3", dashboard.getString(dashboard.getColumnIndex("total_vehicle")));
        assertEquals("1", dashboard.getString(dashboard.getColumnIndex("moving")));
        // With the vehicle table emptied, thirty idle seconds let the next poll fill it again with
        // all three vehicles.
        db.deleteVehicle();
        assertEquals(0, db.getAllvehicle().getCount());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("the vehicles again", () -> db.getAllvehicle().getCount() == 3);
        db.close();
    }

    @Test
    public void theSyncKeepsItsCredentialsOutOfTheLogAndASecondStartReplacesItsPolling() throws Exception {
        // Everything printed to System.out during sign-in is captured, then searched for the
        // stored token and key.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            signIn("demo", "demo123");
        } finally {
            System.setOut(out);
        }
        Cursor user = openDatabase().getUserInfo();
        assertTrue(user.moveToFirst());
        assertFalse(log.toString().contains(user.getString(user.getColumnIndex("token"))));
        assertFalse(log.toString().contains(user.getString(user.getColumnIndex("key"))));

        // A second start must put a new Runnable in the static ping and remove the old one from
        // the handler, so two polls never run side by side.
        Runnable first = ServiceVehicleData.ping;
        Robolectric.buildService(ServiceVehicleData.class).create().startCommand(0, 2);
        waitFor("the second start", () -> ServiceVehicleData.ping != first);
        assertFalse(ServiceVehicleData.handler.hasCallbacks(first));
    }

    @Test
    public void thePositionServiceAsksOnlyWithPermissionKeepsOneListenerAndStopsWithTheService() {
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Without the permission no listener is registered even after ten seconds.
        ServiceController<MyServiceLocation> service = Robolectric.buildService(MyServiceLocation.class).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());

        // Once granted, the service registers exactly one listener within thirty seconds, and
        // destroying the service removes it again.
        grantPermissions();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        service.destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void aGpsFixIsPostedWhenATabLoads() throws Exception {
        // The ANDROID_ID set here is the key under which fleet later stores the posted position.
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        MainScreen main = signIn("demo", "demo123");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.2);
        fix.setLongitude(106.8);
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The simulated fix reaches the static field, kept as text.
        assertEquals("106.8", net.elvomex.mamigo.service.MyServiceLocation.longitudeSend);

        String imei = "9774d56d682e549c";
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_maps);
        waitFor("the posted position", () -> fleet.position(imei) != null);
        // The posted string ends with the longitude and then the latitude.
        assertTrue(fleet.position(imei).endsWith(",106.8,-6.2"));
    }

    @Test
    public void theBottomNavigationPutsEachTabIntoThePage() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Home is the first page, and each menu item puts its own fragment into containPage once
        // the looper has run the transaction.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containPage) instanceof FragmentHome);

        navigation.setSelectedItemId(R.id.navigation_maps);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containPage) instanceof FragmentMapsAll);

        navigation.setSelectedItemId(R.id.profile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containPage) instanceof FragmentProfile);
        // The profile page shows the signed-in username.
        assertEquals("demo", text(main.getWindow().getDecorView(), R.id.textUser));
    }
}
