/*
 * Holds one notification-report row as nine strings, passed to the constructor in the order TIME,
 * PLATE, LONGITUDE, LATITUDE, ALTITUDE, ADDRESS, SPEED, ENGINE, NOTIF and read back through
 * getters. Coordinates, altitude and speed are kept as text, so any numeric use needs parsing
 * first.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

public class ItemListReportNotification {
    String TIME,PLATE,LONGITUDE,LATITUDE,ALTITUDE,ADDRESS,SPEED,ENGINE,NOTIF;

    /**
     * All nine parameters are Strings, so swapping two, such as LATITUDE and LONGITUDE, still
     * compiles; callers must keep this order.
     */
    public ItemListReportNotification(String TIME, String PLATE, String LONGITUDE, String LATITUDE, String ALTITUDE, String ADDRESS, String SPEED, String ENGINE, String NOTIF){
        this.TIME = TIME;
        this.PLATE = PLATE;
        this.LONGITUDE = LONGITUDE;
        this.LATITUDE = LATITUDE;
        this.ALTITUDE = ALTITUDE;
        this.ADDRESS = ADDRESS;
        this.SPEED = SPEED;
        this.ENGINE = ENGINE;
        this.NOTIF = NOTIF;


    }

    public String getTIME() {
        return TIME;
    }

    public String getPLATE() {
        return PLATE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getALTITUDE() {
        return ALTITUDE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getSPEED() {
        return SPEED;
    }

    public String getENGINE() {
        return ENGINE;
    }

    public String getNOTIF() {
        return NOTIF;
    }
}
