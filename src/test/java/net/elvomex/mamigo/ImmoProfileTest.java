/*
 * Tests the immobiliser screen of the first vehicle and the profile tab of MainScreen. openImmo
 * signs in, taps the row's immo action, builds ImmoActivity from the started Intent and waits for
 * its status text. switchImmo taps that status, answers the confirmation and drains the main
 * looper. The profile tests drive the change-password dialog and the logout confirmation. They
 * check the toasts, that the spinner dialog closes, and that logout clears the local tables, stops
 * ServiceVehicleData and returns to LoginActivity with a cleared task. Countdowns and polling are
 * advanced by idling the main looper for set durations.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import net.elvomex.mamigo.fragment_menu.subMenuHome.ImmoActivity;
import net.elvomex.mamigo.service.ServiceVehicleData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The immobiliser of one vehicle, and the profile tab. */
public class ImmoProfileTest extends AppTest {

    /**
     * The row's immo action starts from the application context, so the Intent comes from
     * shadowOf(app()); setup() runs the activity through resume, and the status only appears after
     * that, hence the wait.
     */
    private static ActivityController<ImmoActivity> openImmo() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        RecyclerView list = main.findViewById(R.id.listVehicle);
        list.getChildAt(0).findViewById(R.id.linearImmo).performClick();
        ActivityController<ImmoActivity> screen = Robolectric.buildActivity(ImmoActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        waitFor("the status", () -> !text(screen.get().getWindow().getDecorView(), R.id.textStatus).isEmpty());
        return screen;
    }

    /** Taps the status and answers the confirmation. */
    private static void switchImmo(ImmoActivity immo, int answer) {
        // answer is one of the DialogInterface button constants; idling afterwards runs the work
        // the click posted, so callers see its effect.
        immo.findViewById(R.id.linearStatus).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheStatusSwitchesItAfterYesAndTheCountdownReloadsIt() throws Exception {
        ActivityController<ImmoActivity> controller = openImmo();
        ImmoActivity immo = controller.get();
        View screen = immo.getWindow().getDecorView();
        // The vehicle starts switched off, shown both as the status and as the latest-status line.
        assertEquals("OFF", text(screen, R.id.textStatus));
        assertEquals("IMMO OFF", text(screen, R.id.textStatusTerbaru));

        // Answering No changes nothing; the refresh button then reloads, its spinner closes, and
        // the status is still OFF.
        switchImmo(immo, DialogInterface.BUTTON_NEGATIVE);
        immo.findViewById(R.id.linearRefresh).performClick();
        waitFor("the refresh", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OFF", text(screen, R.id.textStatus));

        // Answering Yes sends the command. The success toast and a visible countdown follow, but
        // the status itself stays OFF until the countdown has run out.
        switchImmo(immo, DialogInterface.BUTTON_POSITIVE);
        waitFor("the command", () -> "Success update immo".equals(lastToast()));
        assertEquals(View.VISIBLE, immo.findViewById(R.id.textSecondRegresh).getVisibility());
        assertEquals("OFF", text(screen, R.id.textStatus));
        // Ninety idle seconds are enough for the countdown to end, after which the screen reloads
        // and shows the switched state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        waitFor("the reloaded status", () -> text(screen, R.id.textStatus).equals("ON"));
        assertEquals("IMMO ON", text(screen, R.id.textStatusTerbaru));

        // A second switch goes on with one countdown, and it ends with the screen.
        int toasts = ShadowToast.shownToastCount();
        switchImmo(immo, DialogInterface.BUTTON_POSITIVE);
        waitFor("the second command", () -> ShadowToast.shownToastCount() > toasts);
        // The remaining count must fall by exactly one over this idle; that is how the test checks
        // a single countdown is ticking after the second switch.
        int left = Integer.parseInt(text(screen, R.id.textSecondRegresh).trim());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left - 1, Integer.parseInt(text(screen, R.id.textSecondRegresh).trim()));
        // Destroying the screen must remove the static ping from the static handler, otherwise it
        // would keep running with no screen left.
        controller.pause().stop().destroy();
        assertFalse(ImmoActivity.handler.hasCallbacks(ImmoActivity.ping));
    }

    @Test
    public void theProfileShowsTheUserAndChangesThePasswordOnlyWhenBothChecksPass() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        // The name, phone and email shown come from the user row stored at sign-in.
        assertEquals("Demo Fleet", text(screen, R.id.textname));
        assertEquals("0812-0000-0001", text(screen, R.id.textPhone));
        assertEquals("demo@fleet.example", text(screen, R.id.textEmail));

        // The two local checks fail first, each with its own toast: a wrong current password, then
        // a confirmation that differs from the new one. Only the third call passes both and sends
        // the change.
        changePassword(main, "wrong", "new789", "new789");
        assertEquals("Current password is not match", lastToast());
        changePassword(main, "demo123", "new789", "other");
        assertEquals("Confirm password is not match", lastToast());
        changePassword(main, "demo123", "new789", "new789");
        waitFor("the change", () -> lastToast().startsWith("Edit password success"));

        // After logout the user table is empty, and signing in with the new password succeeds, so
        // the change was accepted beyond this device.
        logout(main);
        assertEquals(0, openDatabase().getUserInfo().getCount());
        signIn("demo", "new789");
    }

    @Test
    public void aRefusedOrLostReplyClosesTheSpinnerEvenAfterTheTabIsLeft() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        // After fleet.reset() both the password change and the logout are refused. The spinner
        // still closes, a FAILED toast shows, and the main screen stays open.
        fleet.reset();

        changePassword(main, "demo123", "new789", "new789");
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Edit password FAILED ", lastToast());
        main.findViewById(R.id.linearLogout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Logout FAILED ", lastToast());
        assertFalse(main.isFinishing());

        // With fleet stopped, the change is sent and the tab is switched to home before any reply
        // arrives. The spinner must still close even though the profile fragment has been
        // replaced.
        stopFleet();
        changePassword(main, "demo123", "new789", "new789");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        // Runs the fragment swap now, so that it happens before the failure comes back.
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutAsksFirstThenClearsTheTablesStopsTheSyncAndReturnsToSignIn() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();

        // Answering No to the logout question leaves the main screen running.
        main.findViewById(R.id.linearLogout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        logout(main);
        DatabaseHelper db = openDatabase();
        // Logout empties the vehicle and dashboard tables too, and the sync service is stopped
        // with no ping left on its handler.
        assertEquals(0, db.getAllvehicle().getCount());
        assertEquals(0, db.getAllDashboard().getCount());
        assertEquals(ServiceVehicleData.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(ServiceVehicleData.handler.hasCallbacks(ServiceVehicleData.ping));
    }

    /**
     * Only fills in and submits the dialog; callers wait for the toast or the spinner themselves.
     */
    private static void changePassword(MainScreen main, String current, String fresh, String confirm) {
        main.findViewById(R.id.textChangePassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.editCurrentPass)).setText(current);
        ((android.widget.EditText) dialog.findViewById(R.id.editNewPass)).setText(fresh);
        ((android.widget.EditText) dialog.findViewById(R.id.editConfirmNewPass)).setText(confirm);
        dialog.findViewById(R.id.buttSubmit).performClick();
    }

    /**
     * Waits until the main screen finishes. CLEAR_TASK on the sign-in Intent means back cannot
     * return to the old screens.
     */
    private static void logout(MainScreen main) {
        main.findViewById(R.id.linearLogout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("sign-in", () -> main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
