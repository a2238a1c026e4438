/*
 * Declares the REST calls the admin app makes, as a Retrofit interface in which each method maps
 * to one HTTP verb and a path relative to the client's base URL. Every call returns an RxJava
 * Observable of a raw Gson JsonObject, so callers read response fields themselves and pick threads
 * with subscribeOn and observeOn. No request is sent until the Observable is subscribed.
 * Placeholders in a path are filled from @Path arguments, @Query values are appended to the URL,
 * and @Field values form a url-encoded body on the methods marked @FormUrlEncoded.
 */
package vn.evnoro.admin.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import vn.evnoro.admin.models.FactoryQuotation;
import vn.evnoro.admin.models.request.UserRequest;

public interface TLMServices {

    /**
     * Each map entry becomes one query parameter, so the caller controls filtering and paging
     * through the keys it puts in the map.
     */
    @GET("products")
    Observable<JsonObject> getCatalogue(@QueryMap Map<String, String> option);

    /**
     * Phone and password travel as a form body, not in the URL; the login dialog reads the user
     * and token from data.entries in the reply.
     */
    @POST("users/login")
    @FormUrlEncoded
    Observable<JsonObject> login(@Field("phone") String phone,
                                 @Field("password") String password
    );

    /**
     * The token goes in the query string; the splash screen treats a non-empty data.entries in the
     * reply as a valid session.
     */
    @GET("users/info")
    Observable<JsonObject> checkUser(@Query("token") String token);

    @POST("users/logout")
    Observable<JsonObject> logout();

    @POST("users/create")
    Observable<JsonObject> createUserWithPermission(@Body UserRequest request);

    @PUT("users/role/{id}")
    Observable<JsonObject> updateUserPermission(@Path("id") String id,
                                                @Body UserRequest request);

    @DELETE("users/{id}")
    Observable<JsonObject> deleteUser(@Path("id") String id);

    @GET("users")
    Observable<JsonObject> getListUser(@Query("role") String role);

    @GET("categories")
    Observable<JsonObject> getCate(@Query("cat_id") String cate_id);

    /**
     * Adds a fixed token header to this one request.
     */
    @GET("products/{id}")
    @Headers({"token: abc"})
    Observable<JsonObject> getProductDetail(@Path("id") String id, @Query("order") String order);

    /**
     * All five filters are strings, and Retrofit leaves out a query parameter whose argument is
     * null, so a caller can pass null to skip a filter.
     */
    @GET("order-services")
    Observable<JsonObject> getOrders(@Query("status") String status,
                                           @Query("limit") String limit,
                                           @Query("offset") String offset,
                                           @Query("userId") String userId,
                                           @Query("orderCode") String orderCode
    );

    @PUT("order-services/update-status/{id}")
    Observable<JsonObject> updateOrderStatus(@Path("id") String id,
                                             @Query("token") String token,
                                             @Body JsonObject jsonObject
    );

    /**
     * Same path as getCatalogue but with named filters; type is a primitive int, so it is sent on
     * every call.
     */
    @GET("products")
    Observable<JsonObject> getWaitingQuotation(@Query("type") int type,
                                               @Query("limit") String limit,
                                               @Query("offset") String offset,
                                               @Query("status") String status
    );

    @GET("products/{id}")
    Observable<JsonObject> getBiddingDetail(@Path("id") String id);

    /**
     * Same PUT as acceptCatalogue, except that this one also sends the token as a query parameter.
     */
    @PUT("products/status/{id}")
    @FormUrlEncoded
    Observable<JsonObject> rejectCatalogue(@Path("id") String id,
                                           @Query("token") String token,
                                           @Field("status") String status
    );

    @PUT("products/status/{id}")
    @FormUrlEncoded
    Observable<JsonObject> acceptCatalogue(@Path("id") String id,
                                           @Field("status") String status
    );

    /**
     * Same endpoint as getDistrictList; the two calls differ only in whether areaCode is sent.
     */
    @GET("globals/get-location-info")
    Observable<JsonObject> getCityList();

    @GET("globals/get-location-info")
    Observable<JsonObject> getDistrictList(@Query("areaCode") String areaCode);

    /**
     * Same verb, path and body type as sendQuotationToUser, so any difference between the two
     * requests lies in the FactoryQuotation the caller builds.
     */
    @PUT("products/status/{id}")
    Observable<JsonObject> requestFactoryQuotation(@Path("id") String id,
                                                   @Body FactoryQuotation object
    );

    /**
     * The int and boolean filters are primitives and so are always sent, the boolean as true or
     * false; factoryCode is sent under the key name.
     */
    @GET("factories")
    Observable<JsonObject> getFactoryList(@Query("status") int status,
                                          @Query("limit") int limit,
                                          @Query("offset") int offset,
                                          @Query("default") boolean isDefault,
                                          @Query("name") String factoryCode
    );

    @PUT("products/status/{id}")
    Observable<JsonObject> sendQuotationToUser(@Path("id") String id,
                                               @Body FactoryQuotation object
    );

    @POST("products/price-estimating")
    Observable<JsonObject> estimatePriceOfProduct(@Body JsonObject object);

    @GET("factories/{factoryId}")
    Observable<JsonObject> getFactoryDetail(@Path("factoryId") String factoryId);

    /**
     * The int status is sent as its decimal text in the form body.
     */
    @PUT("factories/{id}")
    @FormUrlEncoded
    Observable<JsonObject> acceptFactory(@Path("id") String id,
                                         @Field("status") int status
    );

}
