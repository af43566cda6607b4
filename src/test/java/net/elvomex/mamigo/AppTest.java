package net.elvomex.mamigo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.elvomex.mamigo.service.MyServiceLocation;
import net.elvomex.mamigo.service.ServiceVehicleData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.fleet.FleetServer;

/**
 * Runs the app as a device would, against the fleet stand-in started once from the sample data
 * and reset before each test: the base URL points at it, the permissions are granted, the
 * providers exist and the app's and Dexter's statics start as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static FleetServer fleet;
    private static boolean otherData;

    @Before
    public void startFresh() throws Exception {
        if (fleet == null) {
            fleet = FleetServer.sample(0);
            System.setProperty("mamigo.baseUrl", fleet.url());
        } else if (otherData) {
            restart(sample().toString());
            otherData = false;
        }
        fleet.reset();
        for (Field field : new Field[]{DatabaseHelper.class.getDeclaredField("myContext"),
                com.karumi.dexter.Dexter.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        ServiceVehicleData.resultGetVehicle = false;
        MyServiceLocation.latitudeSend = "0.0";
        MyServiceLocation.longitudeSend = "0.0";
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static JsonObject sample() throws IOException {
        try (Reader reader = new InputStreamReader(FleetServer.class.getResourceAsStream("sample.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static void restart(String data) throws IOException {
        int port = URI.create(fleet.url()).getPort();
        fleet.stop();
        fleet = new FleetServer(data, port);
    }

    /** Restarts the stand-in with the sample's route of this vehicle moved into the last hour. */
    protected static void serveRecentHistory(String imei) throws IOException {
        JsonObject data = sample();
        JsonObject history = data.getAsJsonObject("history").getAsJsonObject(imei);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray points = history.getAsJsonArray("DATA");
        for (int i = 0; i < points.size(); i++) {
            long at = System.currentTimeMillis() - (points.size() - i) * 60000L;
            points.get(i).getAsJsonObject().addProperty("TIME", format.format(new Date(at)));
        }
        history.getAsJsonArray("DATA_PARK").get(0).getAsJsonObject()
                .addProperty("START", format.format(new Date(System.currentTimeMillis() - 180000)));
        restart(data.toString());
        otherData = true;
    }

    /** Stops the stand-in, as a lost connection does; the next test starts it again. */
    protected static void stopFleet() {
        fleet.stop();
        otherData = true;
    }

    /** Runs only the worker half of a list's filter, as its thread does before the result is shown. */
    protected static void filterInTheBackground(Filter filter, String text) throws Exception {
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        perform.invoke(filter, text);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Takes back the location permissions, as the user can in the settings. */
    protected static void denyLocation() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Destroys and creates again a fragment's view, as a return from the back stack does. */
    protected static void recreateView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** The splash with the permissions granted: it copies the bundled database and opens sign-in. */
    protected static SplashActivity startSplash() {
        grantPermissions();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Runs the main looper, where the stand-in's replies arrive, until the condition holds; its
     * clock moves with the real one, so delayed tasks run as on a device.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the device would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + intent, intent != null
                && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs each service the app started since the last call, as the device would. */
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(ServiceVehicleData.class.getName())) {
                Robolectric.buildService(ServiceVehicleData.class, intent).create().startCommand(0, 1);
            } else {
                Robolectric.buildService(MyServiceLocation.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Types the credentials into the sign-in screen and taps Login, then waits for MainScreen. */
    protected static MainScreen signIn(String username, String password) throws IOException {
        LoginActivity login = next(startSplash(), LoginActivity.class);
        type(login, R.id.editUsername, username);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.buttLogin).performClick();
        waitFor("the user row", () -> shadowOf(app()).peekNextStartedService() != null);
        runStartedServices();
        waitFor("MainScreen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainScreen.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a date, then a time, in the pickers that the view with this id opens. */
    protected static void pickDateTime(Activity activity, int id, int year, int month, int day, int hour, int minute) {
        activity.findViewById(id).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list laid out on a tall screen, so that each of its rows has a view. */
    protected static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The views of the markers that a map fragment shows, with their Marker as the tag. */
    protected static List<View> markers(Fragment map) {
        List<View> markers = new ArrayList<>();
        ViewGroup area = (ViewGroup) map.getView();
        for (int i = 0; i < area.getChildCount(); i++) {
            if (area.getChildAt(i).getId() == View.NO_ID) {
                markers.add(area.getChildAt(i));
            }
        }
        return markers;
    }

    protected static View marker(Fragment map, String title) {
        for (View marker : markers(map)) {
            if (title.equals(((Marker) marker.getTag()).getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** The open info window of a map fragment, or null. */
    protected static View infoWindow(Fragment map) {
        ViewGroup area = (ViewGroup) map.getView();
        View last = area.getChildCount() == 0 ? null : area.getChildAt(area.getChildCount() - 1);
        return last != null && last.getId() != View.NO_ID ? last : null;
    }

    protected static DatabaseHelper openDatabase() {
        DatabaseHelper db = new DatabaseHelper(app());
        db.openDataBase();
        return db;
    }
}
