/*
 * Holds device identity strings passed in by the caller and checks network connectivity. imei,
 * cellId and networkOperator are static, so each new instance overwrites them for every user of
 * the class, and the static getters read them without an instance. The static internet flag keeps
 * the last result of getInternet.
 */
package net.elvomex.mamigo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StateDevice {

    Context context;
    String manufacturer,brand,model,device,type,user;
    static String imei;
    static String cellId;
    static String networkOperator;

    static boolean internet;


    public StateDevice(Context applicationContext, String manufacturer, String brand, String model, String build, String deviceType, String user, String imei, String cellId, String networkOperator) {

        this.context=applicationContext;
        this.manufacturer=manufacturer;
        this.brand=brand;
        this.model=model;
        // The build argument is stored as device and returned by getDevice.
        this.device=build;
        this.type=deviceType;
        this.user=user;
        StateDevice.imei=imei;
        StateDevice.cellId=cellId;
        StateDevice.networkOperator=networkOperator;
    }

    public static String getImei() {
        return imei;
    }

    public static String getCellId() {
        return cellId;
    }

    public static String getNetworkOperator() {
        return networkOperator;
    }

    public String getManufacturer() {
        return manufacturer;
    }
    public String getBrand() {
        return brand;
    }
    public String getModel() {
        return model;
    }
    public String getDevice() {
        return device;
    }
    public String getType() {
        return type;
    }
    public String getUser() {
        return user;
    }



    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * active network, as with no connection, gives false, and any exception, for example from a
     * null ConnectivityManager, is logged and also gives false.
     */
    public static boolean getInternet(Context applicationContext){

        try{

            ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            internet = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }catch (Exception er){
            System.out.println("Errorrrrr get INternet "+er.getMessage());
            internet=false;
        }

        return internet;

    }


}
