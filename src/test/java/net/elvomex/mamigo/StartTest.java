/*
 * Tests SplashActivity and the bundled database. With permissions granted, the splash shows its
 * version text, copies the bundled database and opens LoginActivity. createDataBase works even
 * where its folder does not exist yet. With a permission missing, the splash stays open without
 * starting sign-in. In both copy tests the new database holds no user rows.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash, its permissions and the copy of the bundled database. */
public class StartTest extends AppTest {

    @Test
    public void splashWithPermissionsCopiesTheDatabaseAndOpensSignIn() {
        SplashActivity splash = startSplash();

        assertEquals("Mamigo version 1.7", text(splash.getWindow().getDecorView(), R.id.textVersion));
        assertNotNull(next(splash, LoginActivity.class));
        DatabaseHelper db = openDatabase();
        Cursor users = db.getUserInfo();
        // A fresh copy has no signed-in user.
        assertEquals(0, users.getCount());
        db.close();
    }

    @Test
    public void theBundledDatabaseIsCopiedWhereItsFolderIsNotThereYet() throws Exception {
        // createDataBase has to run before openDataBase, which opens the copy it made.
        DatabaseHelper db = new DatabaseHelper(app());
        db.createDataBase("Mamigo-V1.0.7");
        db.openDataBase();
        assertEquals(0, db.getUserInfo().getCount());
        db.close();
    }

    @Test
    public void aDeniedPermissionLeavesTheSplash() {
        // Only these three are granted, so any other permission the splash requests stays denied.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Dexter asks for the missing permission; sign-in does not open.
        Intent started = shadowOf(splash).getNextStartedActivity();
        // Either nothing was started or something other than sign-in, such as the permission
        // request.
        assertTrue(started == null || !started.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertTrue(!splash.isFinishing());
    }
}
