import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import net.elvomex.mamigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.fleet.FleetServer;

/**
 * Starts the app as Android does, under Robolectric, against the fleet stand-in: the launcher
 * activity of the manifest, the permissions it asks for accepted, its providers created, and each
 * activity and service it starts run in turn. With mamigo.user and mamigo.password it signs in
 * through the form as a person types. It prints the last screen's texts and saves it as a PNG.
 * Not part of the test run (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("mamigo.data", "");
        FleetServer fleet = data.isEmpty() ? FleetServer.sample(0)
                : new FleetServer(new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8), 0);
        System.setProperty("mamigo.baseUrl", fleet.url());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
        }

        Activity screen = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String user = System.getProperty("mamigo.user", "");
        if (!user.isEmpty()) {
            ((EditText) screen.findViewById(R.id.editUsername)).setText(user);
            ((EditText) screen.findViewById(R.id.editPassword)).setText(System.getProperty("mamigo.password", ""));
            screen.findViewById(R.id.buttLogin).performClick();
            screen = follow(screen);
        }

        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts);
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("mamigo.png", "target/screen.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
        fleet.stop();
    }

    private static Activity run(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        return follow(activity);
    }

    /** Lets time pass as on a device, running what the app starts, until it stays on one screen. */
    private static Activity follow(Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis(), end = quietSince + 60000;
        while (System.currentTimeMillis() - quietSince < 3000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                        service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return run(next);
            }
        }
        return activity;
    }

    /** The shown texts, top to bottom as the views stand in the tree. */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence shown = text.length() > 0 ? text : ((TextView) view).getHint();
            if (shown != null && shown.length() > 0) {
                texts.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
