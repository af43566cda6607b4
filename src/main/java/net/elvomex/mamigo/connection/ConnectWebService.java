/*
 * Describes, as a Retrofit interface, the HTTP calls the app makes to its vehicle-tracking server:
 * login and logout, vehicle lists and details, alarms, points of interest, engine and immobilizer
 * commands, dashboard counts and trip reports. A caller passes the shared retrofit client's create
 * method this interface to get an implementation, then sends each returned Call with execute or
 * enqueue. Gson maps each JSON reply onto the declared response class. Most calls carry an
 * Authorization token and a Key header, while form fields or path segments name the vehicle, which
 * is identified by its IMEI.
 */
package net.elvomex.mamigo.connection;

import net.elvomex.mamigo.object_response.AddPoiResponse;
import net.elvomex.mamigo.object_response.BannerResponse;
import net.elvomex.mamigo.object_response.CuttOffCommandResponse;
import net.elvomex.mamigo.object_response.DashboardResponse;
import net.elvomex.mamigo.object_response.DashbordYesterdayResponse;
import net.elvomex.mamigo.object_response.DetailMovingResponse;
import net.elvomex.mamigo.object_response.GetAlarmVehicle;
import net.elvomex.mamigo.object_response.GetAllAlarmVehicle;
import net.elvomex.mamigo.object_response.GetDashboardCost;
import net.elvomex.mamigo.object_response.GetDetailAlarm;
import net.elvomex.mamigo.object_response.GetHistoryResponse;
import net.elvomex.mamigo.object_response.GetImmoStatusResponse;
import net.elvomex.mamigo.object_response.GetPoiResponse;
import net.elvomex.mamigo.object_response.GetVehicleResponse;
import net.elvomex.mamigo.object_response.LoginResponse;
import net.elvomex.mamigo.object_response.LogoutResponse;
import net.elvomex.mamigo.object_response.NotificationResponse;
import net.elvomex.mamigo.object_response.ReportTripResponse;
import net.elvomex.mamigo.object_response.ReportUtilisasiResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit implements these abstract methods at runtime from the annotations alone, so the paths,
 * field names and header names here must match the server exactly. A Call can be sent only once;
 * clone it to retry.
 */
public interface ConnectWebService {
    /**
     * Interface fields are implicitly static and final, so this one client is shared by every
     * caller. The base URL must end in a slash, which Retrofit checks when building the client.
     * The relative paths below are resolved against it. Gson turns each JSON body into the
     * declared response type. The system property mamigo.baseUrl, when set before this interface
     * is first used, points the client at another server.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("mamigo.baseUrl", "https://fleet-api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    /**
     * Sends the data string as a query parameter of a GET, so it ends up URL-encoded in the
     * request line. Retrofit drops a null query value instead of sending it.
     */
    @GET("api_v2/vehicle/tracking")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<LogoutResponse> setLocationLogin(@Query("data") String data);

    /**
     * This and setLocationLogin are the only methods that send no Authorization header. A null
     * username or password is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/login")
    Call<LoginResponse> login(
            @Field("username") String username,
            @Field("password") String password

    );

    /**
     * Sends only the IMEI, with no on or off flag, so which command runs is decided by the server.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/vehicle/command")
    Call<CuttOffCommandResponse> CommandEngine(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei
    );

    /**
     * Form field names are old and new, not the Java parameter names. Parameter order decides
     * which value goes to which field.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/login/change_password")
    Call<LogoutResponse> changePassword(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("old") String oldpass,
            @Field("new") String newpass
    );

    /**
     * The radius and coordinates go as strings, so any number formatting, such as the decimal
     * separator, is up to the caller.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/poi/add")
    Call<AddPoiResponse> addPoi(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("POIName") String POIname,
            @Field("radius") String radius,
            @Field("lat") String lat,
            @Field("lon") String lon

    );

    /**
     * Takes the same fields as addPoi plus the id of the POI to change.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/poi/edit")
    Call<AddPoiResponse> editPoi(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("POIName") String POIname,
            @Field("radius") String radius,
            @Field("lat") String lat,
            @Field("lon") String lon,
            @Field("id") String id
    );


     /**
      * The IMEI is placed in the URL path. Retrofit throws IllegalArgumentException on a null path
      * value rather than building the request.
      */
     @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api_v1/vehicle/alarm_vehicle/{imei}")
    Call<GetAlarmVehicle> getAlarmVehicle(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Path("imei") String imei
    );

    /**
     * The deletion is a GET with the id in the path. Reply parsing is shared with addPoi and
     * editPoi through AddPoiResponse.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api_v1/poi/delete/{id}")
    Call<AddPoiResponse> delPoi(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Path("id") String id

    );
     /**
      * Has no filter field: the server works out which vehicles' alarms to return from the token
      * and key alone.
      */
     @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api_v1/vehicle/all_alarm")
    Call<GetAllAlarmVehicle> getAllAlarmvehicle(
            @Header("Authorization") String token,
            @Header("Key") String key
    );
     /**
      * Parses into GetVehicleResponse, the same class getVehicle uses, so a change to that class
      * affects both the list call and this detail call.
      */
     @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api_v1/vehicle/detail/{imei}")
    Call<GetVehicleResponse> getDetailvehicle(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Path("imei") String imei
    );

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api_v1/vehicle/alarm_detail/{ID}")
    Call<GetDetailAlarm> getDetailAlarm(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Path("ID") String ID
        );

    /**
     * A POST with no form fields, so the request body is empty and only the two headers identify
     * the caller.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("api_v1/banner")
    Call<BannerResponse> getBanner(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * The start and end values are sent as strings, so the date format is whatever the server
     * expects. The fields go in the order imei, start, end.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("api_v2/vehicle/history")
    Call<GetHistoryResponse> getHistory(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei,
            @Field("start") String start,
            @Field("end") String end
    );


    /**
     * Like the other dashboard calls below, this posts only the token and key and relies on the
     * server to scope the counts to that account.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("api_v1/dashboard/count_vehicle")
    Call<DashboardResponse> getCountDashboard(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Shares the two-header pattern of the dashboard group but has its own response class.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/cost")
    Call<GetDashboardCost> getDashboardCost(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * getYesterday, getWeek and getMonth differ only in path and parse into one shared class, so
     * that class must suit all three replies.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/yesterday")
    Call<DashbordYesterdayResponse> getYesterday(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Same request shape as getYesterday, with only the endpoint path changed.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/week")
    Call<DashbordYesterdayResponse> getWeek(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * The third caller of DashbordYesterdayResponse, for the monthly totals.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/month")
    Call<DashbordYesterdayResponse> getMonth(
            @Header("Authorization") String token,
            @Header("Key") String key
    );


    /**
     * Six detail endpoints, this one and those through getDetailOffline, all parse into
     * DetailMovingResponse, so editing that class changes how every one of them is read.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_total")
    Call<DetailMovingResponse> getDetailTotal(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Identical to getDetailTotal apart from the path.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_parking")
    Call<DetailMovingResponse> getDetailParking(
            @Header("Authorization") String token,
            @Header("Key") String key
    );


    /**
     * Same request shape as the other detail calls.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_idling")
    Call<DetailMovingResponse> getDetailIdling(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * The endpoint the shared DetailMovingResponse class is named after.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_moving")
    Call<DetailMovingResponse> getDetailMoving(
            @Header("Authorization") String token,
            @Header("Key") String key
    );
    /**
     * Same headers, no body fields.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_online")
    Call<DetailMovingResponse> getDetailOnline(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Last of the six detail calls sharing one response type.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/dashboard/detail_offline")
    Call<DetailMovingResponse> getDetailOffline(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * A v2 endpoint, unlike the v1 getDetailvehicle, yet both parse into GetVehicleResponse.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/vehicle")
    Call<GetVehicleResponse> getVehicle(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Takes only the token. This is the one authenticated call without a Key header, and it reuses
     * LogoutResponse, as changePassword and setLocationLogin do.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v1/login/out")
    Call<LogoutResponse> logout(@Header("Authorization") String token
    );

    /**
     * A GET with no body. The POIs it returns are the ones addPoi, editPoi and delPoi change.
     */
    @GET("api_v1/poi")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<GetPoiResponse> getPoi(
            @Header("Authorization") String token,
            @Header("Key") String key
    );

    /**
     * Same field order as getHistory and getUtilisasi, that is imei, start, end.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/report/trip")
    Call<ReportTripResponse> getTrip(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei,
            @Field("start") String start,
            @Field("end") String end
    );

    /**
     * Reads the immobilizer state. setImmoON and setImmoOFF return the same class, so the reply to
     * a switch can be read like a status check.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/vehicle/immo_status")
    Call<GetImmoStatusResponse> getImmoStatus(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei
    );

    /**
     * Sends the IMEI as a form field, unlike getAlarmVehicle, which puts it in the path.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/vehicle/immo_on")
    Call<GetImmoStatusResponse> setImmoON(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei
    );

    /**
     * Mirror of setImmoON, differing only in the endpoint path.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/vehicle/immo_off")
    Call<GetImmoStatusResponse> setImmoOFF(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei
    );

    /**
     * Takes start, end, imei in that order, not the imei-first order of getTrip and getUtilisasi,
     * so callers must pass arguments in this method's own order.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/report/notification")
    Call<NotificationResponse> getNotification(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("start") String start,
            @Field("end") String end,
            @Field("imei") String imei
    );

    /**
     * Same form fields and order as getTrip, parsed into its own report class.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("api_v2/report/utilisasi")
    Call<ReportUtilisasiResponse> getUtilisasi(
            @Header("Authorization") String token,
            @Header("Key") String key,
            @Field("imei") String imei,
            @Field("start") String start,
            @Field("end") String end
    );
}
