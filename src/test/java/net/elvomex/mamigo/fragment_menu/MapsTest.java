/*
 * Drives the map tab of MainScreen after sign-in: three vehicle markers, the popup that a tapped
 * marker fills, the refresh button and the map-type dialog. The second test refuses location
 * first, then builds the tab's view again.
 */
package net.elvomex.mamigo.fragment_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.elvomex.mamigo.AppTest;
import net.elvomex.mamigo.MainScreen;
import net.elvomex.mamigo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Every vehicle on the map tab, the popup of a tapped one, refresh and map type. */
public class MapsTest extends AppTest {

    @Test
    public void theMapTabShowsEachVehicleAndATapFillsThePopupFromTheDatabase() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_maps);
        // Runs the queued main-looper work, so the fragment swap started by the tab selection has
        // happened before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMapsAll maps = (FragmentMapsAll) main.getSupportFragmentManager().findFragmentById(R.id.containPage);
        // Markers live on the child fragment in R.id.map, not on FragmentMapsAll itself.
        Fragment map = maps.getChildFragmentManager().findFragmentById(R.id.map);
        waitFor("a marker a vehicle", () -> markers(map).size() == 3);
        assertNotNull(marker(map, "D 4321 AB"));

        // The popup is a view in MainScreen's own layout; a marker tap shows it and the close icon
        // hides it.
        marker(map, "B 1234 XY").performClick();
        View popup = main.findViewById(R.id.lienearPopUp);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("B 1234 XY", text(popup, R.id.textTitle));
        assertEquals("2026-12-01 09:15:00", text(popup, R.id.textPopWaktu));
        assertEquals("42 Km/h", text(popup, R.id.textPopKecepatan));
        assertEquals("-6.2088,106.8227", text(popup, R.id.textPopPosisi));
        assertEquals("Engine ON", text(popup, R.id.textPopStatus));
        assertEquals("12345 km", text(popup, R.id.textPopJarak));
        assertEquals("12.60 Volt", text(popup, R.id.textPopVolta));
        main.findViewById(R.id.imageCLose).performClick();
        assertEquals(View.GONE, popup.getVisibility());

        main.findViewById(R.id.linearRefresh).performClick();
        // The count must come back to three, so a refresh that added markers over the old ones
        // would not pass.
        waitFor("the markers again", () -> markers(map).size() == 3);

        main.findViewById(R.id.linearChangeMaps).performClick();
        // Option ids and map types differ by name here: the satellite option is expected to give
        // the hybrid type, and the hybrid option the terrain type.
        ShadowDialog.getLatestDialog().findViewById(R.id.linearSatelite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, maps.mMap.getMapType());
        main.findViewById(R.id.linearChangeMaps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearHybrid).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, maps.mMap.getMapType());
    }

    @Test
    public void withoutLocationEachVehicleHasItsMarkerAndANewViewKeepsTheButtons() throws Exception {
        MainScreen main = signIn("demo", "demo123");
        // Location is refused after sign-in but before the tab opens, so the markers must appear
        // without a device position.
        denyLocation();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_maps);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMapsAll maps = (FragmentMapsAll) main.getSupportFragmentManager().findFragmentById(R.id.containPage);
        Fragment map = maps.getChildFragmentManager().findFragmentById(R.id.map);
        waitFor("a marker a vehicle", () -> markers(map).size() == 3);

        // After the view is built again, the new buttons must still have listeners and the dialog
        // must still change the same mMap.
        recreateView(maps);
        assertTrue(main.findViewById(R.id.linearRefresh).hasOnClickListeners());
        main.findViewById(R.id.linearChangeMaps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linearSatelite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, maps.mMap.getMapType());
    }
}
