/*
 * Declares the HTTP endpoints the app calls through Retrofit: account creation, login and update,
 * catalog and settings lookups, order placement and listing, and gift registration. Each method
 * only builds a Call, and nothing is sent until a caller runs execute or enqueue on it. Relative
 * paths resolve against the base URL the Retrofit builder was given. Some paths carry a v1 prefix
 * and others do not, so both kinds resolve under that same base. Form-encoded methods send their
 * fields as an application/x-www-form-urlencoded body.
 */
package app.water.api;

import app.water.models.BaseResponse;
import app.water.models.about.About;
import app.water.models.account.AppAccountResponse;
import app.water.models.basics.BasicsResponse;
import app.water.models.categories.SubCategoriesResponse;
import app.water.models.cities.CitiesResponse;
import app.water.models.foods.Food;
import app.water.models.notifications.NotificationsResponse;
import app.water.models.products.ProductDetailsResponse;
import app.water.models.water.categories.Category;
import app.water.models.water.categories.subcategories.SubCategoriesProducts;
import app.water.models.water.governorates.GovernorateResponse;
import app.water.models.water.orders.Order;
import app.water.models.water.settings.Setting;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService
{
    /**
     * Every map entry becomes one form field, so the caller decides which keys the server
     * receives.
     */
    @FormUrlEncoded
    @POST("v1/user/create")
    Call<AppAccountResponse> registrations(@FieldMap Map<String, String> fields);


    @FormUrlEncoded
    @POST("v1/login")
    Call<AppAccountResponse> login(@Field("username") String username, @Field("password") String password);


    @FormUrlEncoded
    @POST("v1/user/update")
    Call<AppAccountResponse> updateAccount(@FieldMap Map<String, String> fileds);


    @GET("v1/settings")
    Call<List<Setting>> settings();


    @GET("v1/categories")
    Call<List<Category>> categories();


    /**
     * The id is substituted into the {id} path segment, so the returned list depends only on that
     * path value.
     */
    @GET("v1/products/{id}")
    Call<List<SubCategoriesProducts>> subCategories(@Path("id") String id);


    /**
     * Links the language code to the per-install id rather than to a logged-in account.
     */
    @FormUrlEncoded
    @POST("v1/registrations/language/update")
    Call<BaseResponse> updateLanguage(@Field("instance_uuid") String instance_uuid, @Field("lang") String lang);


    @GET("v1/offers")
    Call<List<SubCategoriesProducts>> offers();


    @GET("v1/basics")
    Call<BasicsResponse> basic();


    @GET("about-us")
    Call<About> about();


    @GET("v1/addresses")
    Call<List<GovernorateResponse>> governorate();



    @GET("cities")
    Call<CitiesResponse> cites();


    /**
     * Same path as the list call below, told apart only by HTTP method: POST places an order from
     * the given form fields.
     */
    @FormUrlEncoded
    @POST("v1/orders")
    Call<BaseResponse> orders(@FieldMap Map<String, String> fields);


    /**
     * Without a query or body, the GET form returns the order list as the server decides.
     */
    @GET("v1/orders")
    Call<List<Order>> orders();


    @GET("v1/food-items")
    Call<Food> foods(@Query("category_id") String category_id);


    /**
     * The auth_key is sent as a query parameter, and each map entry is appended as an extra query
     * pair.
     */
    @GET("notifications")
    Call<NotificationsResponse> notifications(@Query("auth_key") String auth_key, @QueryMap Map<String, String> fields);


    @GET("product-view")
    Call<ProductDetailsResponse> products(@Query("id") String id);


    @GET("view-category")
    Call<SubCategoriesResponse> categories(@Query("id") String id);


    /**
     * All four values are sent as separate form fields.
     */
    @FormUrlEncoded
    @POST("v1/gifts")
    Call<BaseResponse> gifts(@Field("name") String name, @Field("mobile") String mobile, @Field("serial_number") String serial_number, @Field("instance_uuid") String instance_uuid);


    /**
     * The auth_key travels in the query string while the map goes in the form body of the same
     * POST.
     */
    @FormUrlEncoded
    @POST("order-delete")
    Call<BaseResponse> ordersDelete(@Query("auth_key") String auth_key, @FieldMap Map<String, String> fields);
}
