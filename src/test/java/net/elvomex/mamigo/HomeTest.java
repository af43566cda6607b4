/*
 * Tests the vehicle list on the home tab of MainScreen after a fresh signIn: the per-state
 * counters and the tab that narrows the list, the plate search, pull-to-refresh reading the local
 * database again, and the row buttons that open per-vehicle screens. Each test drives the UI by
 * clicking views and reading their text back. assertOpened is shared by every row action and
 * checks two things: the started Intent names the expected screen, and it carries the first
 * vehicle's imei and plate extras.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import net.elvomex.mamigo.fragment_menu.subMenuHome.AdapterListVehicle;
import net.elvomex.mamigo.fragment_menu.subMenuHome.ImmoActivity;
import net.elvomex.mamigo.fragment_menu.subMenuHome.MonitorActivity;
import net.elvomex.mamigo.fragment_menu.subMenuHome.NotificationReport;
import net.elvomex.mamigo.fragment_menu.subMenuHome.PlaybackHistory;
import net.elvomex.mamigo.fragment_menu.subMenuHome.Trip;
import net.elvomex.mamigo.fragment_menu.subMenuHome.Utilization;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home list from the local database, its tabs, search and refresh, and the row actions. */
public class HomeTest extends AppTest {

    /**
     * Called again in every assertion instead of being cached, so checks made after a refresh or a
     * filter read whatever adapter the screen holds at that moment.
     */
    private static RecyclerView list(MainScreen main) {
        return rows(main, R.id.listVehicle);
    }

    @Test
    public void eachTabListsOnlyItsVehiclesAndTakesTheHighlight() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        // The signed-in fleet has one vehicle in each of the three states, and each counter shows
        // its label followed by the count in brackets.
        assertEquals("Moving(1)", text(main.getWindow().getDecorView(), R.id.textMoving));
        assertEquals("Park(1)", text(main.getWindow().getDecorView(), R.id.textStop));
        assertEquals("Offline(1)", text(main.getWindow().getDecorView(), R.id.textLost));

        LinearLayout park = main.findViewById(R.id.linearPark);
        // Clicking the Park tab narrows the adapter to parked vehicles, and with one parked
        // vehicle a single row is left.
        park.performClick();
        RecyclerView list = list(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("B 5678 ZZ", text(list.getChildAt(0), R.id.textPlat));
        // The chosen tab gets a plain colorPrimary ColorDrawable as its background, while the All
        // tab is left with no background at all.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) park.getBackground()).getColor());
        assertEquals(null, main.findViewById(R.id.linearAll).getBackground());
    }

    @Test
    public void searchFiltersPlatesAfterThreeCharactersAndAnEmptyFieldShowsAll() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        // Run off the main thread through the adapter's Filter, a four-character query still
        // leaves the shown count at all three rows.
        filterInTheBackground(((AdapterListVehicle) list(main).getAdapter()).getFilter(), "b 56");
        assertEquals(3, list(main).getAdapter().getItemCount());
        // At exactly three characters nothing is filtered out; the fourth character narrows the
        // list to one row, and the lowercase query still matches the uppercase plate.
        type(main, R.id.editTextSearch, "b 5");
        // The filter publishes its result later, so the count is polled rather than read at once.
        waitFor("the filter", () -> list(main).getAdapter().getItemCount() == 3);
        type(main, R.id.editTextSearch, "b 56");
        waitFor("the filter", () -> list(main).getAdapter().getItemCount() == 1);
        assertEquals("B 5678 ZZ", text(list(main).getChildAt(0), R.id.textPlat));
        type(main, R.id.editTextSearch, "");
        waitFor("all again", () -> list(main).getAdapter().getItemCount() == 3);
    }

    @Test
    public void pullToRefreshReloadsFromTheDatabase() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        DatabaseHelper db = openDatabase();
        ContentValues bare = new ContentValues();
        // The first vehicle gets a null state and an empty icon, so the refresh has to build a row
        // from missing values.
        bare.putNull("state");
        bare.put("icon", "");
        db.myDataBase.update("vehicle", bare, "imei=?", new String[]{"860000000000001"});

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads mListener
        // and calls onRefresh directly, the same call a swipe gesture ends in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A vehicle without state or icon still has a row of its own.
        View row = list(main).getChildAt(0);
        // A null state shows as empty text, and the map action of that row still opens
        // MonitorActivity with the usual extras.
        assertEquals("", text(row, R.id.textStatus));
        row.findViewById(R.id.linearMaps).performClick();
        assertOpened(MonitorActivity.class, shadowOf(app()).getNextStartedActivity());

        // With the vehicle table emptied, a second refresh leaves zero rows and the All counter
        // reads zero, so the counters are worked out again from the database on each refresh.
        db.deleteVehicle();
        db.close();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals("All(0)", text(main.getWindow().getDecorView(), R.id.textAll));
    }

    @Test
    public void aRowShowsItsVehicleWithItsIconAndItsActionsOpenTheirScreens() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        // The first row belongs to the first vehicle of the sign-in data, the same one
        // assertOpened expects.
        View row = list(main).getChildAt(0);
        assertEquals("B 1234 XY", text(row, R.id.textPlat));
        assertEquals("2026-12-01 09:15:00", text(row, R.id.textTime));
        assertEquals("Jl. Sudirman No. 1, Jakarta", text(row, R.id.textAlamat));
        assertEquals("MOVING", text(row, R.id.textStatus));
        // The car icon is set later than the row text, so the test waits until the ImageView has a
        // drawable.
        waitFor("the icon", () -> ((ImageView) row.findViewById(R.id.imageCar)).getDrawable() != null);

        // The two arrays run in step: clicking action i must open screen i. These starts are read
        // from the application shadow, not the activity's.
        int[] actions = {R.id.linearMaps, R.id.linearReplay, R.id.linearImmo};
        Class<?>[] screens = {MonitorActivity.class, PlaybackHistory.class, ImmoActivity.class};
        for (int i = 0; i < actions.length; i++) {
            row.findViewById(actions[i]).performClick();
            assertOpened(screens[i], shadowOf(app()).getNextStartedActivity());
        }

        int[] reports = {R.id.linearUtilization, R.id.linearTrip, R.id.linearNotification};
        Class<?>[] reportScreens = {Utilization.class, Trip.class, NotificationReport.class};
        for (int i = 0; i < reports.length; i++) {
            // The report button opens a fresh dialog each time, and its entries start their screen
            // from the activity, so the Intent is taken from shadowOf(main).
            row.findViewById(R.id.linearReport).performClick();
            ShadowDialog.getLatestDialog().findViewById(reports[i]).performClick();
            assertOpened(reportScreens[i], shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * Fails when nothing was started; the component is compared by class name and both extras must
     * match the first vehicle.
     */
    private static void assertOpened(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("860000000000001", intent.getStringExtra("imei"));
        assertEquals("B 1234 XY", intent.getStringExtra("plate"));
    }
}
