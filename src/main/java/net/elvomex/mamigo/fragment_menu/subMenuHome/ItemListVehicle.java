/*
 * Holds one vehicle row. AdapterListVehicle shows its plat, time, alamat, state and icon, filters
 * on plat, and sends imei and plat as extras. All six strings are set once, by the constructor.
 */
package net.elvomex.mamigo.fragment_menu.subMenuHome;

public class ItemListVehicle {

    String plat, time, alamat,imei, icon, state;

    public String getState() {
        return state;
    }

    public String getIcon() {
        return icon;
    }

    public String getImei() {
        return imei;
    }

    public String getPlat() {
        return plat;
    }

    public String getTime() {
        return time;
    }

    public String getAlamat() {
        return alamat;
    }

    /**
     * Takes its arguments in the order plat, time, alamat, imei, icon, state; all are Strings, so
     * the order is not checked.
     */
    public ItemListVehicle(String plat, String time, String alamat, String imei, String icon, String state) {
        this.plat = plat;
        this.time = time;
        this.alamat = alamat;
        this.imei = imei;
        this.icon = icon;
        this.state = state;
    }


}
