/*
 * Declares the Retrofit call that posts a property id and a date as form fields and receives the
 * property map as a ProperyItemsModel.
 */
package com.peldevan.sunbeds.retrofit;

import com.peldevan.sunbeds.webservice.model.ProperyItemsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    //region Post Request
    @FormUrlEncoded
    @POST("peldevanMap/getPeldevanPropertyMap.json")
    Call<ProperyItemsModel> getPropertyMap(@Field("property_id") String propertyId, @Field("date") String date);
    //endregion
}
