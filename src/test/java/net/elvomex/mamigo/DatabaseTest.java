/*
 * Exercises DatabaseHelper's insert, lookup, update and delete calls against the file the splash
 * copies. Each test starts from that copy and opens one helper on it. The assertions fix how the
 * helper handles a duplicate key: the user, dashboard and POI rows keep the first insert, while
 * the vehicle row keyed by imei takes the second. They also fix how the partial-match lookups and
 * the update return values behave.
 */
package net.elvomex.mamigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Every table and column DatabaseHelper names is in the bundled database it copies. */
public class DatabaseTest extends AppTest {
    private DatabaseHelper db;

    /**
     * JUnit runs the superclass's startFresh first, so the splash copies the database into a reset
     * environment before the helper opens.
     */
    @Before
    public void copyTheBundledDatabase() {
        startSplash();
        db = openDatabase();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Fails the test on an empty cursor instead of reading a row that does not exist.
     */
    private static String first(Cursor cursor, String column) {
        assertTrue(cursor.moveToFirst());
        return cursor.getString(cursor.getColumnIndex(column));
    }

    @Test
    public void theUserRowIsKeptOncePerKeyAndItsPasswordChangesByKey() {
        db.insertUserInfo("demo", "pw", "t1", "k1", "1", "2", "0", "Demo", "0812", "d@x");
        // The same key k1 with a new token: count 1 and token t1 show that the first row stays.
        db.insertUserInfo("demo", "other", "t2", "k1", "1", "2", "0", "Demo", "0812", "d@x");
        assertEquals(1, db.getUserInfo().getCount());
        assertEquals("t1", first(db.getUserInfoByKey("k1"), "token"));
        // Returns true only when a row has the key, so k2 gives false.
        assertTrue(db.updatePass("k1", "new"));
        assertFalse(db.updatePass("k2", "new"));
        assertEquals("new", first(db.getUserInfo(), "password"));
        db.deleteUserInfo();
        assertEquals(0, db.getUserInfo().getCount());

        // Fourteen values for the username table; its timing is then changed and read back.
        db.insertUserName("ann", "pw", "Ann", "Co", "Addr", "a@x", "08", "r", "p", "api", "1", "ph", "dom", "t");
        assertTrue(db.updateUsername("ann", "pw2", "Ann B", "Co", "Addr", "a@x", "08", "api", "ph"));
        assertTrue(db.updateTimingUsername("ann", "t2"));
        assertEquals("t2", first(db.getAllUsername(), "timing"));
        db.insertUser("ann");
        assertEquals("ann", first(db.getAllUser(), "user"));
        db.deleteUserName();
        assertEquals(0, db.getAllUsername().getCount());
    }

    @Test
    public void aVehicleIsInsertedOnceByImeiAndFoundByPlateAndState() {
        db.insertVehicle("t", "1", "B 1", "106", "-6", "1", "0", "90.00", "1", "0", "0", "0", "a1", "a2", "a3", "a4",
                "addr", "9", "icon", "lu", "o", "exp", "drv", "gsm", "GT06", "10", "80", "900", "-", "5", "80", "0", "24", "moving");
        // The same imei "1" again: one row remains and it carries the second plate.
        db.insertVehicle("t2", "1", "B 2", "106", "-6", "1", "0", "90.00", "1", "0", "0", "0", "a1", "a2", "a3", "a4",
                "addr", "9", "icon", "lu", "o", "exp", "drv", "gsm", "other", "10", "70", "900", "-", "5", "80", "0", "24", "parking");
        assertEquals(1, db.getAllvehicle().getCount());
        assertEquals("B 2", first(db.getVehicleByImei("1"), "plate"));
        // The test expects the row found by the new plate to still report the first insert's
        // gps_type.
        assertEquals("GT06", first(db.getVehicleByPlate("B 2"), "gps_type"));
        assertEquals(1, db.getVehicleByState("parking").getCount());
        assertEquals("a4", first(db.getVehicleByImei("1"), "analog4"));
        db.deletVehicle();
        assertEquals(0, db.getAllvehicle().getCount());

        // The terminal-keyed overload; the lookups below use terminal T9, license "L 9" and the
        // owner.
        db.insertVehicle("T9", "L 9", "icon", "sim", "106", "-6", "0", "0", "t", "0", "s", "Parking", "addr",
                "tf", "off", "car", "fix", "joanna", "10", "Jo", "08", "2027", "on");
        assertEquals("2027", first(db.getVehicleByTerminal("T9"), "expDate"));
        // "ann" finds the row whose owner was given as "joanna", so the user lookup matches part
        // of the value.
        assertEquals(1, db.getAllVehicleByUser("ann").getCount());
        assertTrue(db.updateVehicleByUser("L 9", "budi"));
        assertTrue(db.updateVehicle("T9", "fix", "t2", "tf", "107", "-7", "1", "0", "180", "40", "Moving", "on", "11"));
        assertTrue(db.updateAddressVehicle("T9", "new addr"));
        assertEquals("new addr", first(db.getAllVehiclesByTime(), "alamat"));
        // The padded fragment " Mov " is expected to find the row that updateVehicle set to
        // "Moving".
        assertEquals(1, db.getVehicleByStatus(" Mov ").getCount());
        assertEquals(1, db.getVehicleBy2Status("Park", "Mov").getCount());
        assertEquals(1, db.getVehicleByGSMState("on").getCount());
        assertEquals(1, db.getAllVehicleByLicense("L 9").getCount());
        // The ID read from one query feeds the ID lookup, whose owner shows the earlier update to
        // "budi".
        assertEquals("budi", first(db.getVehicleByID(first(db.getAllVehiclesByTime(), "ID")), "owner"));
        db.deleteVehicle();
    }

    @Test
    public void theDashboardStaysOneRowAndTheOtherTablesKeepTheirRows() {
        db.insertDashboard("3", "1", "1", "1", "0", "2");
        // A second insert leaves one dashboard row, still holding the first online value, "3".
        db.insertDashboard("4", "2", "1", "1", "0", "3");
        assertEquals(1, db.getAllDashboard().getCount());
        assertEquals("3", first(db.getAllDashboard(), "online"));
        db.deleteDashboard();
        assertEquals(0, db.getAllDashboard().getCount());

        db.insertPoi("1", "Depot", "i", "106,-6", "50");
        db.insertPoi("1", "Other", "i", "106,-6", "50");
        assertEquals(1, db.getAllPoi().getCount());
        assertTrue(db.updatePoiByID("1", "Yard", "i", "106,-6", "80"));
        assertEquals("80", first(db.getPoiByName("Yard"), "radius"));
        // Deleting id 1 leaves no row for it, checked before the table is cleared.
        db.deletePoiByID("1");
        assertEquals(0, db.getPoiById("1").getCount());
        db.insertPoi("2", "Depot", "i", "106,-6", "50");
        db.deletePoi();
        assertEquals(0, db.getAllPoi().getCount());

        db.insertArea("T9", "Zone", "in", "106", "-6", "107", "-7");
        assertEquals("Zone", first(db.getAllArea(), "area_name"));
        db.deleteArea();
        db.insertSSC("1", "SSC", "addr", "s@x", "08", "-6", "106");
        assertEquals("SSC", first(db.getAllSSC(), "namaSSC"));
        db.insertAlert("T9", "t", "yes", "on", "read");
        // After updateAlert, status_read reads "no" although the row was inserted with "read";
        // updateStatusReadAlert sets it back.
        assertTrue(db.updateAlert("T9", "t2", "yes"));
        assertEquals("no", first(db.getAlertByTerminal("T9"), "status_read"));
        assertTrue(db.updateTimingShowAlert("T9"));
        assertTrue(db.updateStatusReadAlert("T9"));
        assertEquals("read", first(db.getAllAlert(), "status_read"));
        assertTrue(db.doesTblExist("alert"));
        // The check works by table name: "alert" is a table in the copied file, while "area" is
        // not, even though the area calls above read and write rows.
        assertFalse(db.doesTblExist("area"));
    }
}
