/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit generates the
 * implementation, and each method only builds a Call that does nothing until it is executed or
 * enqueued. Each relative path is resolved against the base URL the Retrofit instance is built
 * with. Each POST taking a RequestBody also takes Content-Type and Cache-Control header values
 * supplied per call. GET methods send their inputs as query or path values instead. Each response
 * is converted into the listed model type by the converter configured on that Retrofit instance.
 */
package com.peldevan.common.requestresponse;

import com.peldevan.mvvm.restaurant.favorite.model.GetAllFavouriteRestaurantModel;
import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;
import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;
import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;
import com.peldevan.mvvm.restaurant.my_reservation.model.CancelMyBookingModel;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;
import com.peldevan.mvvm.restaurant.my_reviews.model.DeleteReviewModel;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;
import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;
import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.UpdateProfileInfoModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.MarkRestaurantAddAsFavouriteModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * No parameters, so the same request is sent every time; the filter options it returns are
     * whatever the server currently offers.
     */
    @GET("users/filter-attributes")
    Call<FilterValuesModel> getAllFilterValues();

    /**
     * Both header arguments are sent as given; Retrofit omits a header whose value is null. The
     * body is sent unchanged, so the caller must encode the filter and paging fields into it
     * beforehand.
     */
    @POST("users/restaurants")
    Call<RestaurantListingModel> getRestaurantListResult(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * Same calling pattern as the listing request: the caller builds the body, and the response
     * model reports the result of the favourite change.
     */
    @POST("users/restaurant_favorites")
    Call<MarkRestaurantAddAsFavouriteModel> markRestaurantAsFavourite(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * The favourites list is fetched by POST rather than GET, so the user and paging fields travel
     * in the body, not the URL.
     */
    @POST("users/favorite_restaurant_list")
    Call<GetAllFavouriteRestaurantModel> getAllFavouriteRestaurants(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * The details for a single restaurant are fetched by POST; the identifying fields are placed
     * in the caller-built body.
     */
    @POST("users/restaurant")
    Call<RestaurantDetailsResponseModel> getRestaurantDetails(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * Returns the bookable time slots for whatever date, party size and venue fields the caller
     * puts in the body.
     */
    @POST("users/booking_time_slots")
    Call<ReservationResponseModel> getReservationList(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * Both values are primitive ints, so both query parameters are always sent; for example, 12
     * and 4 produce ?property_id=12&party_size=4.
     */
    @GET("users/minimum-consumption-item")
    Call<ConsumptionResponseModel> getConsumptionList(@Query("property_id") int propertyId, @Query("party_size") int partySize);

    /**
     * Submits the booking itself; the reservation fields collected earlier must all be present in
     * the body.
     */
    @POST("users/booking")
    Call<ConfirmReservationResponseModel> getConfirmReservationResult(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

    /**
     * The id is sent as a query parameter; Retrofit omits the parameter entirely when userId is
     * null.
     */
    @GET("users/profile")
    Call<GetMyProfileInfoModel> getMyProfileInfo(@Query("user_id") String userId);

    //Update personal information as a multipart request
    @Multipart
    @POST("users/update-personal-information")
    Call<UpdateProfileInfoModel> updateUserInfo(
            @Part("id") RequestBody id,
            @Part("full_name") RequestBody full_name,
            @Part("email") RequestBody email,
            @Part("mobile") RequestBody mobile,
            @Part("allergies") RequestBody allergies,
            @Part("password") RequestBody password,
            @Part("confirmPassword") RequestBody confirmPassword,
            @Part MultipartBody.Part image);


    /**
     * The id is URL-encoded into the path segment. Retrofit throws IllegalArgumentException when
     * building the request if user_id is null.
     */
    @GET("users/bookings/{user_id}")
    Call<MyReservationModel> getMyReservation(@Path("user_id") String user_id);


    /**
     * Cancellation goes through POST with the booking fields in the body, unlike the other
     * per-user reads, which use GET.
     */
    @POST("users/cancel-booking")
    Call<CancelMyBookingModel> cancelMyBooking(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);


    /**
     * The path keeps its trailing slash, so the request becomes review-list-by-user-id/?user_id=…
     * rather than review-list-by-user-id?user_id=….
     */
    @GET("users/review-list-by-user-id/")
    Call<MyReviewsModel> getAllMyReviews(@Query("user_id") String userId);

    /**
     * The int id becomes the last path segment; for example, 7 gives review-list-by-property-id/7.
     */
    @GET("users/review-list-by-property-id/{property_id}")
    Call<PropertiesReviewsModel> getAllPropertyReview(@Path("property_id") int property_id);

    /**
     * Deletion is issued as a GET with the review id in the path and no body, so it carries no
     * Content-Type or Cache-Control arguments.
     */
    @GET("users/delete/{review_id}")
    Call<DeleteReviewModel> deleteUserReview(@Path("review_id") int review_id);

    /**
     * Posts a new review. The rating and comment fields must already be encoded into the body by
     * the caller.
     */
    @POST("users/add-review")
    Call<AddReviewModel> addReviewForRestaurant(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);


    //Get notification list
    @POST("users/notification")
    Call<GetAllMyNotificationModel> getAllMyNotificationList(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);


    //Restaurant list with coordinates for the map view
    @POST("users/restaurant-with-coordinate")
    Call<RestaurantListForMapModel> getRestaurantListForMapResult(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Body RequestBody params);

}
