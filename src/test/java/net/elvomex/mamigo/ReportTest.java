/*
 * Tests the three reports of the first vehicle, opened from the report dialog of the home list:
 * trips, notifications and utilisation. Each test picks a start and end with pickDateTime,
 * submits, then waits for the spinner to close or for rows or figures to appear.
 * submitWithoutTheServer stops fleet to check the failure path. Expected values come from what
 * fleet serves for that vehicle.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import net.elvomex.mamigo.fragment_menu.subMenuHome.AdapterListNotification;
import net.elvomex.mamigo.fragment_menu.subMenuHome.AdapterListReportTrip;
import net.elvomex.mamigo.fragment_menu.subMenuHome.NotificationReport;
import net.elvomex.mamigo.fragment_menu.subMenuHome.Trip;
import net.elvomex.mamigo.fragment_menu.subMenuHome.Utilization;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trip, notification and utilisation reports of one vehicle and range. */
public class ReportTest extends AppTest {

    /** Opens a report of the first vehicle from the home list's report dialog. */
    private static <T extends Activity> T openReport(int entry, Class<T> screen) throws Exception {
        MainScreen main = signIn("demo", "demo123");
        RecyclerView list = main.findViewById(R.id.listVehicle);
        list.getChildAt(0).findViewById(R.id.linearReport).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // The report screen is started by the dialog entry, so it is taken from main's started
        // activities.
        return next(main, screen);
    }

    /**
     * Start is midnight of fromDay and end is 23:59 of toDay in the same month, so (1, 1) covers
     * one whole day and (1, 2) covers two.
     */
    private static void submit(Activity report, int fromDay, int toDay) {
        pickDateTime(report, R.id.layoutStartDate, 2026, 12, fromDay, 0, 0);
        pickDateTime(report, R.id.layoutEndDate, 2026, 12, toDay, 23, 59);
        report.findViewById(R.id.linearSubmit).performClick();
    }

    /** With the stand-in stopped, a submit closes its spinner and says it failed. */
    private static void submitWithoutTheServer(Activity report) {
        stopFleet();
        submit(report, 1, 1);
        waitFor("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lastToast().startsWith("Failed"));
    }

    @Test
    public void theDefaultRangeIsTodayAndThePickersSetStartAndEnd() throws Exception {
        Trip trip = openReport(R.id.linearTrip, Trip.class);
        Calendar now = Calendar.getInstance();
        // Month and day are written without zero padding, as the screen writes them: a month of 3
        // and a day of 7 appear as 3 and 7, not 03 and 07.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        assertEquals(today + " 00:00:00", text(trip.getWindow().getDecorView(), R.id.textStartDate));
        // The default end is 23:58:00, one minute short of the picked end time used in submit.
        assertEquals(today + " 23:58:00", text(trip.getWindow().getDecorView(), R.id.textEndDate));

        pickDateTime(trip, R.id.layoutStartDate, 2026, 12, 1, 8, 5);
        // Picked values are not padded either: hour 8 and minute 5 show as 8:5, with the seconds
        // fixed at 00.
        assertEquals("2026-12-1 8:5:00", text(trip.getWindow().getDecorView(), R.id.textStartDate));
    }

    @Test
    public void tripListsTheVehiclesTripsInTheRangeAndAnEmptyRangeLeavesNoRows() throws Exception {
        Trip trip = openReport(R.id.linearTrip, Trip.class);
        // Today's range gets an empty reply, and the adapter is never set, so the list has no
        // adapter rather than an adapter with zero rows.
        trip.findViewById(R.id.linearSubmit).performClick();
        waitFor("the empty reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, rows(trip, R.id.listTripReport).getAdapter());

        submit(trip, 1, 1);
        waitFor("the trips", () -> rows(trip, R.id.listTripReport).getAdapter() != null);
        RecyclerView list = rows(trip, R.id.listTripReport);
        // The first day holds two trips. The duration of the first one is the gap between its
        // start and end times: ten past to half past gives 20 min.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("2026-12-01 08:10:00", text(first, R.id.textStartTime));
        assertEquals("2026-12-01 08:30:00", text(first, R.id.textEndTime));
        assertEquals("Jl. Thamrin, Jakarta", text(first, R.id.textAlamatStart));
        assertEquals("Jl. Sudirman, Jakarta", text(first, R.id.textAlamatEnd));
        assertEquals("20 min", text(first, R.id.durasiStart));
        assertEquals("12310.4", text(first, R.id.textMileageEnd));
        // An unmatched query run off the main thread leaves both rows shown.
        filterInTheBackground(((AdapterListReportTrip) list.getAdapter()).getFilter(), "none");
        assertEquals(2, list.getAdapter().getItemCount());

        submitWithoutTheServer(trip);
    }

    @Test
    public void notificationListsTheVehiclesNotificationsInTheRange() throws Exception {
        NotificationReport report = openReport(R.id.linearNotification, NotificationReport.class);
        submit(report, 1, 1);
        waitFor("the notifications", () -> rows(report, R.id.listNotification).getAdapter() != null);
        RecyclerView list = rows(report, R.id.listNotification);
        // Each row shows the notification text, the vehicle's plate and the time.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Overspeed", text(list.getChildAt(0), R.id.textNotif));
        assertEquals("B 1234 XY", text(list.getChildAt(0), R.id.textPLate));
        assertEquals("2026-12-01 08:20:00", text(list.getChildAt(0), R.id.textTime));
        filterInTheBackground(((AdapterListNotification) list.getAdapter()).getFilter(), "none");
        assertEquals(2, list.getAdapter().getItemCount());

        submitWithoutTheServer(report);
    }

    @Test
    public void utilisationAddsUpTheEntriesInTheRangeWithEmptyValuesAsNothing() throws Exception {
        Utilization report = openReport(R.id.linearUtilization, Utilization.class);
        View screen = report.getWindow().getDecorView();
        submit(report, 1, 1);
        // The harsh field is filled last among those checked, so waiting on it means the day's
        // figures are in.
        waitFor("the figures", () -> !text(screen, R.id.textTimeHarsh).isEmpty());
        assertEquals("1.5", text(screen, R.id.textTimeMOving));
        assertEquals("5", text(screen, R.id.textTimeHarsh));

        // Over two days the figures add up: harsh goes from 5 to 7 and moving from 1.5 to 3.5, so
        // the second day adds 2 to each, and empty values count as nothing. Mileage carries a km
        // suffix.
        submit(report, 1, 2);
        waitFor("both days", () -> text(screen, R.id.textTimeHarsh).equals("7"));
        assertEquals("3.5", text(screen, R.id.textTimeMOving));
        assertEquals("11", text(screen, R.id.textTimeParking));
        assertEquals("1.5", text(screen, R.id.textTimeIdling));
        assertEquals("5", text(screen, R.id.textTimeEngineOn));
        assertEquals("105.5 km", text(screen, R.id.textTimeMileage));

        // A range with no entries clears the fields to empty text instead of showing zero.
        submit(report, 10, 11);
        waitFor("the empty range", () -> text(screen, R.id.textTimeHarsh).isEmpty());
        assertEquals("", text(screen, R.id.textTimeMOving));
    }
}
