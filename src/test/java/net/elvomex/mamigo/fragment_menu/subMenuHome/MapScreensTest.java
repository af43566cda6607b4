/*
 * Opens one vehicle's screens and checks what they draw from the fleet data and the local
 * database. The monitor and replay activities are built by Robolectric from the intent that a row
 * action starts, while the two tab activities get an imei extra directly. Refresh runnables are
 * captured before a screen or tab goes away, so the tests can check that the static handlers no
 * longer hold them.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import net.elvomex.mamigo.AppTest;
import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.MainScreen;
import net.elvomex.mamigo.R;
import net.elvomex.mamigo.fragment_menu.FragmentMonitoring;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Monitor one vehicle, replay its route, and the two tabbed screens. */
public class MapScreensTest extends AppTest {

    /** Signs in and taps an action of the first vehicle's row. */
    private static Intent rowAction(int action) throws Exception {
        MainScreen main = signIn("demo", "demo123");
        ((RecyclerView) main.findViewById(R.id.listVehicle)).getChildAt(0).findViewById(action).performClick();
        // The intent is only read from the application's queue of started activities, not
        // launched, so callers build the activity from it; a row must already be laid out, or
        // getChildAt(0) gives null.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void monitorShowsItsVehicleRefreshedEvery40SecondsWithItsInfoWindow() throws Exception {
        ActivityController<MonitorActivity> screen = Robolectric.buildActivity(MonitorActivity.class, rowAction(R.id.linearMaps)).setup();
        MonitorActivity monitor = screen.get();
        Fragment map = monitor.getSupportFragmentManager().findFragmentById(R.id.map);
        waitFor("the vehicle", () -> marker(map, "B 1234 XY") != null);
        assertEquals("Monitor B 1234 XY", text(monitor.getWindow().getDecorView(), R.id.judulForm));

        marker(map, "B 1234 XY").performClick();
        // The info window holds time, address and battery, the battery with a space before the
        // percent sign.
        View window = infoWindow(map);
        assertEquals("2026-12-01 09:15:00", text(window, R.id.textPopWaktu));
        assertEquals("Jl. Sudirman No. 1, Jakarta", text(window, R.id.textPopAlamt));
        assertEquals("98 %", text(window, R.id.textPopbatrre));

        // Moves the vehicle in the local database only; the test expects the timed refresh to
        // carry the new latitude to the marker.
        DatabaseHelper db = openDatabase();
        ContentValues moved = new ContentValues();
        moved.put("latitude", "-6.3");
        db.myDataBase.update("vehicle", moved, "imei=?", new String[]{"860000000000001"});
        db.close();
        // Advances the paused main looper by 40 seconds, which must be enough to fire the next
        // scheduled refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // The marker view's tag is the map Marker, whose position holds the latitude; the view is
        // looked up anew on each check.
        waitFor("the moved vehicle", () -> marker(map, "B 1234 XY") != null
                && ((Marker) marker(map, "B 1234 XY").getTag()).getPosition().latitude == -6.3);

        monitor.findViewById(R.id.linearChangeMaps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearNorma).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, monitor.mMap.getMapType());
        monitor.findViewById(R.id.backscp).performClick();
        assertTrue(monitor.isFinishing());
        // The runnable is kept before destroy so that the check afterwards names the very object
        // that was posted; the handler is static, so a leftover post would outlive the activity.
        Runnable refresh = monitor.ping;
        screen.pause().stop().destroy();
        assertFalse(MonitorActivity.handler.hasCallbacks(refresh));
    }

    @Test
    public void replayDrawsTheRouteWithItsPinsAndParkingAndPlaysItToTheEnd() throws Exception {
        PlaybackHistory replay = Robolectric.buildActivity(PlaybackHistory.class, rowAction(R.id.linearReplay)).setup().get();
        Fragment map = replay.getSupportFragmentManager().findFragmentById(R.id.map);
        View screen = replay.getWindow().getDecorView();
        // Submitting before any range is picked is expected to end in the no-data toast.
        replay.findViewById(R.id.linearSubmit).performClick();
        waitFor("the empty range", () -> "No data record".equals(lastToast()));

        pickDateTime(replay, R.id.layoutStartDate, 2026, 12, 1, 0, 0);
        pickDateTime(replay, R.id.layoutEndDate, 2026, 12, 1, 23, 59);
        replay.findViewById(R.id.linearSubmit).performClick();
        waitFor("the route", () -> replay.findViewById(R.id.linearPlayTrack).getVisibility() == View.VISIBLE);
        // Six route points and three markers are expected; the third marker in the list is the
        // parking stop tapped below, so marker order matters.
        assertEquals(6, polylinePoints(replay.mMap));
        assertEquals(3, markers(map).size());

        View parking = markers(map).get(2);
        parking.performClick();
        assertEquals("B 1234 XY", text(infoWindow(map), R.id.textJudulPrking));
        assertEquals("2026-12-01 08:30:00", text(infoWindow(map), R.id.textStartParking));
        assertEquals("0 D 0 H 14M", text(infoWindow(map), R.id.textDurationParking));

        // Each skip tap moves the speed label on; three taps pass Slow and Fast and end on Normal
        // before playing.
        for (String speed : new String[]{"Slow", "Fast", "Normal"}) {
            replay.findViewById(R.id.linearSkip).performClick();
            assertEquals(speed, text(screen, R.id.textSpeedPlay));
        }

        replay.findViewById(R.id.linearPlay).performClick();
        // 1.1 s of looper time at Normal speed is expected to reach the point whose time, speed
        // and engine state follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2026-12-01 08:20:00", text(screen, R.id.textDatePlay));
        assertEquals("48 km/h", text(screen, R.id.textSpeed));
        assertEquals("ON", text(screen, R.id.textEngineStatus));
        replay.findViewById(R.id.linearPlay).performClick();
        int paused = ((SeekBar) replay.findViewById(R.id.seekBarPlay)).getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Progress read right after pausing must not move during two further seconds.
        assertEquals(paused, ((SeekBar) replay.findViewById(R.id.seekBarPlay)).getProgress());

        // Playing goes on to the last point and the end.
        replay.findViewById(R.id.linearPlay).performClick();
        waitFor("the end", () -> "Playing finish".equals(lastToast()));
        assertEquals("Jl. Sudirman No. 1, Jakarta", text(screen, R.id.textAddress));
    }

    @Test
    public void theMonitoringTabShowsTheVehicleOfItsImeiAndItsProfileTab() throws Exception {
        signIn("demo", "demo123");
        denyLocation();
        // Built from an imei extra rather than a row action; location is refused first, so no
        // device position takes part.
        Intent intent = new Intent(app(), MonitoringTabActivity.class).putExtra("imei", "860000000000002");
        MonitoringTabActivity tabs = Robolectric.buildActivity(MonitoringTabActivity.class, intent).setup().get();
        FragmentMonitoring monitoring = (FragmentMonitoring) tabs.getSupportFragmentManager().findFragmentById(R.id.containPageMOnitoring);
        Fragment map = monitoring.getChildFragmentManager().findFragmentById(R.id.map);
        waitFor("the vehicle", () -> marker(map, "B 5678 ZZ") != null);
        marker(map, "B 5678 ZZ").performClick();
        assertEquals("Engine Off", text(infoWindow(map), R.id.textPopStatus));
        assertEquals("20.00 Liter", text(infoWindow(map), R.id.textPopTank));

        recreateView(monitoring);
        tabs.findViewById(R.id.linearChangeMaps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearSatelite).performClick();
        // mMap is read by reflection, as the test sits in another package than FragmentMonitoring;
        // after recreateView the dialog must still reach it.
        Field mMap = FragmentMonitoring.class.getDeclaredField("mMap");
        mMap.setAccessible(true);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, ((GoogleMap) mMap.get(monitoring)).getMapType());

        // Leaving the monitoring tab for the profile tab must take the posted refresh off the
        // static handler.
        Runnable refresh = monitoring.ping;
        ((BottomNavigationView) tabs.findViewById(R.id.navigationMonitoring)).setSelectedItemId(R.id.profile_monitoring);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("demo", text(tabs.getWindow().getDecorView(), R.id.textUser));
        assertFalse(FragmentMonitoring.handler.hasCallbacks(refresh));
    }

    @Test
    public void thePlaybackTabsHourButtonsSetARangeEndingNowAndSubmitDrawsTheRoute() throws Exception {
        serveRecentHistory("860000000000001");
        signIn("demo", "demo123");
        Intent intent = new Intent(app(), PlaybackTabActivity.class).putExtra("imei", "860000000000001");
        PlaybackTabActivity tabs = Robolectric.buildActivity(PlaybackTabActivity.class, intent).setup().get();
        View screen = tabs.getWindow().getDecorView();
        int[] buttons = {R.id.linear1Jam, R.id.linear3Jam, R.id.linear6Jam, R.id.linear12Jam, R.id.linear24Jam};
        int[] hours = {1, 3, 6, 12, 24};
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < buttons.length; i++) {
            tabs.findViewById(buttons[i]).performClick();
            // Both labels are parsed in the default time zone; the 3-hour button, for instance,
            // must give 10,800,000 ms from start to end, with the end within a minute of the wall
            // clock.
            long span = format.parse(text(screen, R.id.textCalEnd)).getTime() - format.parse(text(screen, R.id.textCalStart)).getTime();
            assertEquals(hours[i] * 3600000L, span);
            assertTrue(Math.abs(format.parse(text(screen, R.id.textCalEnd)).getTime() - System.currentTimeMillis()) < 60000);
        }
        Fragment playback = tabs.getSupportFragmentManager().findFragmentById(R.id.containPagePlayback);
        Fragment map = playback.getChildFragmentManager().findFragmentById(R.id.map);
        waitFor("the vehicle", () -> marker(map, "B 1234 XY") != null);

        tabs.findViewById(R.id.linearSubmit).performClick();
        // The submit button going to GONE is taken as the sign that the route is drawn.
        waitFor("the route", () -> tabs.findViewById(R.id.linearSubmit).getVisibility() == View.GONE);
        // The fragment class is not named here, so mMap is looked up on its runtime class.
        Field mMap = playback.getClass().getDeclaredField("mMap");
        mMap.setAccessible(true);
        assertEquals(6, polylinePoints((GoogleMap) mMap.get(playback)));

        // A request that fails after the tab is left only closes its spinner.
        stopFleet();
        // With the server stopped this submit fails, and the tab switch straight after it means
        // the answer arrives once the fragment has left.
        tabs.findViewById(R.id.linearSubmit).performClick();
        ((BottomNavigationView) tabs.findViewById(R.id.navigationPlayback)).setSelectedItemId(R.id.profile_playback);
        // Commits the tab's fragment swap now, so the switch is done before the failure is
        // awaited.
        tabs.getSupportFragmentManager().executePendingTransactions();
        waitFor("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Demo Fleet", text(tabs.getWindow().getDecorView(), R.id.textname));
    }

    private static int polylinePoints(GoogleMap map) throws Exception {
        // Reads GoogleMap's polylines field by reflection and counts the points of the first
        // polyline only; with no polyline drawn, get(0) throws IndexOutOfBoundsException.
        Field polylines = GoogleMap.class.getDeclaredField("polylines");
        polylines.setAccessible(true);
        return ((List<com.google.android.gms.maps.model.Polyline>) polylines.get(map)).get(0).getPoints().size();
    }
}
