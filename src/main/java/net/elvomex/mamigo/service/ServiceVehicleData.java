/*
 * Reads the stored credentials from the local user table and then keeps polling a web service for
 * dashboard counts and the vehicle list, storing each OK reply in the local database.
 * onHandleIntent reads the token and key into instance fields, and the asynchronous requests read
 * those fields later. It then replaces any earlier polling chain on the static handler with a
 * runnable that sends both requests every 30 000 ms. Each callback opens its own DatabaseHelper,
 * inserts the rows and closes it. The POI request follows the same pattern. The static flag
 * resultGetVehicle tells other code that at least one vehicle reply has been stored.
 */
package net.elvomex.mamigo.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import net.elvomex.mamigo.DatabaseHelper;
import net.elvomex.mamigo.connection.ConnectWebService;
import net.elvomex.mamigo.object_response.DashboardResponse;
import net.elvomex.mamigo.object_response.GetPoiResponse;
import net.elvomex.mamigo.object_response.GetVehicleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceVehicleData extends IntentService {



    /**
     * Filled from the user table; stays null when the table has no rows.
     */
    String token ;
    String key;

    String username;

    /**
     * Only ever set to true, after a vehicle reply is stored; nothing here resets it.
     */
    public static boolean resultGetVehicle = false;

    public ServiceVehicleData() {
        super("ServiceVehicleData");
    }


    /**
     * Static, so every instance and every start share one handler and one chain.
     */
    public static Handler handler = new Handler();
    /**
     * Static so that a later start can remove the runnable posted by an earlier one, even from
     * another service instance.
     */
    public static Runnable ping = null;


    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            System.out.println("Mulai Servicee");


            // This database handle is used only to read the credentials and is closed before any
            // request is sent.
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            db.openDataBase();


            Cursor dat = db.getUserInfo();


            System.out.println(" JUMLAH DATA USER INDO "+"User infoo"+"nya "+dat.getCount());

            // Each row overwrites the three fields, so with several rows the last row's values are
            // the ones used.
            if(dat.moveToFirst())
            {
                do
                {
                    username = dat.getString(dat.getColumnIndex("username"));
                    token = dat.getString(dat.getColumnIndex("token"));
                    key = dat.getString(dat.getColumnIndex("key"));

                    // The token and key themselves stay out of the log.
                    System.out.println(" JUMLAH DATA USER INDO"+" TOKENNNN "+(token != null));

                    System.out.println(" JUMLAH DATA USER INDO"+" KEY "+(key != null));

                }while(dat.moveToNext());
            }

            // Closing here is safe for the requests, because each callback opens its own helper.
            dat.close();
            db.close();

            // A new start replaces the polling chain of the previous one instead of adding another.
            handler.removeCallbacks(ping);
            ping = new Runnable(){
                @Override
                public void run() {

                    // The next tick is posted before the requests go out. The chain survives the
                    // end of onHandleIntent and onDestroy, and only a later start removes it.
                    handler.postDelayed(ping, 30000);


                    // getData Dashboard
                    getDashboard();


                    // getData vehicle
                    getVehicle();


                }
            };
            handler.post(ping);

            // getData Dashboard
            getDashboard();

            // getData vehicle
            getVehicle();
        }
        catch (Exception er)
        {
            // An exception while reading the database ends the start before the chain is replaced,
            // so any earlier chain keeps running.
            System.out.println("Service erroorr "+er.getMessage());
        }
    }


    /**
     * Fetches the points of interest and stores each entry from a reply whose status is "OK".
     */
    private void getPOi()
    {
        try
        {

            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<GetPoiResponse> call = webService.getPoi(token, key);
            call.enqueue(new Callback<GetPoiResponse>() {
                @Override
                public void onResponse(Call<GetPoiResponse> call, Response<GetPoiResponse> response) {

                    try
                    {
                        // A missing body or missing part of it throws here; the catch below logs
                        // it, and nothing is stored.
                        String stat =  response.body().getPOI().getSTATUS();

                        System.out.println("Status poi "+stat);
                        if(stat.equals("OK"))
                        {
                            // The loop count comes from the server's NDATA text rather than the
                            // array length. For NDATA "3", entries 0 to 2 are read. A non-numeric
                            // value throws before any insert. A count above the array length
                            // throws partway, after the earlier entries have been inserted.
                            int jumDt = Integer.valueOf(response.body().getPOI().getNDATA());


                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            db.openDataBase();


                            for(int w = 0; w < jumDt; w++)
                            {
                                String id = response.body().getPOI().getDATA()[w].getID();
                                String name = response.body().getPOI().getDATA()[w].getNAME();
                                String icon = response.body().getPOI().getDATA()[w].getICON();
                                String point = response.body().getPOI().getDATA()[w].getPOINT();
                                String radius = response.body().getPOI().getDATA()[w].getRADIUS();




                                System.out.println("Insert POI "+name);

                                // One insert per entry, in server order.
                                db.insertPoi(id, name, icon, point, radius);
                            }


                            db.close();


                        }
                    }
                    catch (Exception er)

                    {
                        System.out.println("Error getData Poi "+er.getMessage());

                    }


                }

                @Override
                public void onFailure(Call<GetPoiResponse> call, Throwable t) {
                    System.out.println("Failede getPoi "+t.getMessage());
                }
            });

        }
        catch (Exception e)
        {
            // Catches errors raised while building or queuing the request; errors in the reply are
            // caught inside the callback.
            System.out.println("masuk  POI catch "+e.getMessage());

        }
    }






    /**
     * Fetches the fleet counts and stores one dashboard row when the status is "OK".
     */
    private void getDashboard()
    {
        try
        {
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<DashboardResponse> call= webService.getCountDashboard(token, key);
            call.enqueue(new Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {



                    try
                    {

                        String stat = response.body().getDASHBOARD().getSTATUS();

                        if(stat.equals("OK"))
                        {




                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            db.openDataBase();

                            // Only the first element of DATA is read; an empty array throws here,
                            // and the catch below logs it before any insert.
                            String total_vehicle = response.body().getDASHBOARD().getDATA()[0].getTOTAL();
                            String parking = response.body().getDASHBOARD().getDATA()[0].getPARKING();
                            String offline = response.body().getDASHBOARD().getDATA()[0].getOFFLINE();
                            String moving = response.body().getDASHBOARD().getDATA()[0].getMOVING();
                            String online = response.body().getDASHBOARD().getDATA()[0].getONLINE();
                            String idling = response.body().getDASHBOARD().getDATA()[0].getIDLING();



                            db.insertDashboard(total_vehicle, parking, offline, moving, idling, online);


                            db.close();





                        }
                    }

                    catch (Exception er)
                    {
                        System.out.println("Errroorrr Dashboard "+er.getMessage());


                    }


                }

                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable t) {

                    // A failed request only logs; the next tick of the chain sends it again.
                    System.out.println("Errorrr request getDashboad "+t.getMessage());
                }
            });
        }
        catch (Exception er)
        {
            System.out.println("Error karena "+er.getMessage());
        }
    }


    /**
     * Fetches every vehicle and stores one row per vehicle; on success it sets resultGetVehicle.
     */
    private void getVehicle()
    {
        try
        {
            ConnectWebService webService = ConnectWebService.retrofit.create(ConnectWebService.class);
            Call<GetVehicleResponse> call = webService.getVehicle(token, key);

            call.enqueue(new Callback<GetVehicleResponse>() {
                @Override
                public void onResponse(Call<GetVehicleResponse> call, Response<GetVehicleResponse> response) {

                    try
                    {
                        String hasil = response.body().getVEHICLE().getSTATUS();

                        System.out.println("Response getVehicle "+hasil);

                        if(hasil.equals("OK"))
                        {
                            // The count comes from the array itself, so every returned vehicle is
                            // inserted. An empty array inserts nothing but still sets the flag.
                            int jum = response.body().getVEHICLE().getDATA().length;

                            System.out.println("Jumlah kendaraaan "+jum);

                            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                            db.openDataBase();


                            for (int w = 0; w < jum; w++)
                            {
                                String TIME=  response.body().getVEHICLE().getDATA()[w].getTIME();
                                String IMEI = response.body().getVEHICLE().getDATA()[w].getIMEI();
                                String PLATE=  response.body().getVEHICLE().getDATA()[w].getPLATE();
                                String LONGITUDE=  response.body().getVEHICLE().getDATA()[w].getLONGITUDE();
                                String LATITUDE=  response.body().getVEHICLE().getDATA()[w].getLATITUDE();
                                String ALTITUDE=  response.body().getVEHICLE().getDATA()[w].getALTITUDE();
                                String SPEED=  response.body().getVEHICLE().getDATA()[w].getSPEED();
                                String HEADING=  response.body().getVEHICLE().getDATA()[w].getHEADING();
                                String ENGINE=  response.body().getVEHICLE().getDATA()[w].getENGINE();
                                String INPUT2=  response.body().getVEHICLE().getDATA()[w].getINPUT2();
                                String INPUT3 =  response.body().getVEHICLE().getDATA()[w].getINPUT3();
                                String INPUT4=  response.body().getVEHICLE().getDATA()[w].getINPUT4();
                                String ANALOG1=  response.body().getVEHICLE().getDATA()[w].getANALOG1();
                                String ANALOG2=  response.body().getVEHICLE().getDATA()[w].getANALOG2();
                                String ANALOG3=  response.body().getVEHICLE().getDATA()[w].getANALOG3();
                                String ANALOG4=  response.body().getVEHICLE().getDATA()[w].getANALOG4();
                                String ADDRESS=  response.body().getVEHICLE().getDATA()[w].getADDRESS();
                                String SATELIT =  response.body().getVEHICLE().getDATA()[w].getSATELIT();
                                String ICON =  response.body().getVEHICLE().getDATA()[w].getICON();
                                String LAST_UPDATE =  response.body().getVEHICLE().getDATA()[w].getLAST_UPDATE();
                                String OUTPUT=  response.body().getVEHICLE().getDATA()[w].getOUTPUT();
                                String exp =  response.body().getVEHICLE().getDATA()[w].getEXP();
                                String driver=  response.body().getVEHICLE().getDATA()[w].getDRIVER();
                                String gsm =  response.body().getVEHICLE().getDATA()[w].getGSM();
                                String type_gps =  response.body().getVEHICLE().getDATA()[w].getTYPE_GPS();
                                String mileage =  response.body().getVEHICLE().getDATA()[w].getMILEAGE();
                                String gsm_signal =  response.body().getVEHICLE().getDATA()[w].getGSM_SIGNAL();
                                String rpm =  response.body().getVEHICLE().getDATA()[w].getRPM();
                                String dtc =  response.body().getVEHICLE().getDATA()[w].getDTC();
                                String throttle=  response.body().getVEHICLE().getDATA()[w].getTHROTTLE();
                                String engine_temp =  response.body().getVEHICLE().getDATA()[w].getENGINE_TEMP();
                                String sleep =  response.body().getVEHICLE().getDATA()[w].getSLEEP();
                                String cabin_temp =  response.body().getVEHICLE().getDATA()[w].getCABIN_TEMP();
                                String state =  response.body().getVEHICLE().getDATA()[w].getSTATE();

                                // Passes 34 values per vehicle in this fixed order; a new column
                                // must go in the same position here and in insertVehicle.
                                db.insertVehicle(TIME, IMEI, PLATE, LONGITUDE, LATITUDE, ALTITUDE,
                                        SPEED, HEADING, ENGINE, INPUT2, INPUT3, INPUT4,
                                        ANALOG1, ANALOG2, ANALOG3, ANALOG4, ADDRESS, SATELIT,
                                        ICON, LAST_UPDATE, OUTPUT, exp, driver, gsm,
                                        type_gps, mileage, gsm_signal, rpm,
                                        dtc, throttle, engine_temp, sleep, cabin_temp, state);



                            }


                            db.close();

                            // Reached only after every row is inserted and the helper is closed;
                            // an exception partway through the loop leaves the flag unchanged.
                            ServiceVehicleData.resultGetVehicle = true;


                        }


                        else
                        {
                            // A status other than "OK" stores nothing, and the previous flag value
                            // remains.
                            System.out.println("Errorrr egtVehicle ");

                        }
                    }
                    catch (Exception er)
                    {
                        System.out.println("Errrorr getVehicle "+er.getMessage());

                    }
                }



                @Override
                public void onFailure(Call<GetVehicleResponse> call, Throwable t) {
                    // A network failure only logs; the next 30 000 ms tick retries.
                    System.out.println("Errrorr getVehicle "+t.getMessage());

                }
            });
        }
        catch (Exception er)
        {
            System.out.println("Errorrr getVehicle "+er.getMessage());
        }
    }


    private void handleActionFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // IntentService stops itself once its queued intents are handled, so this runs soon after
        // onHandleIntent returns, while the chain posted on the static handler keeps running.
        System.out.println("DESTROY SERVICE ");
        super.onDestroy();
    }


    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
