/*
 * Handles profile requests: listing a user's reviews, reading profile info, deleting a review, and
 * updating the profile with an optional picture. Every method creates its own LiveData, enqueues
 * one Retrofit call and returns the holder at once. The callback sets the parsed model when a body
 * arrives, sets null on a network failure, and leaves the holder untouched for a reply without a
 * body. The update is sent as multipart: each text field becomes a text/plain part, and the
 * picture becomes a part named image that is present even when no picture is chosen.
 */
package com.peldevan.mvvm.service;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.utility.FileUtil;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.my_reviews.model.DeleteReviewModel;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.UpdateProfileInfoModel;
import com.peldevan.sunbeds.PeldeVan;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository {

    public static ProfileRepository profileRepository = new ProfileRepository();

    public LiveData<MyReviewsModel> getAllMyReviews(String userId) {
        final MutableLiveData<MyReviewsModel> data = new MutableLiveData<>();

        // The user id is passed straight to the service method; no request body is built.
        Call<MyReviewsModel> getResultNew = ApiAdapter.getApiService().getAllMyReviews(userId);
        getResultNew.enqueue(new Callback<MyReviewsModel>() {
            @Override
            public void onResponse(Call<MyReviewsModel> call, Response<MyReviewsModel> response) {
                try {
                    MyReviewsModel model = response.body();
                    // A missing body, as for an error status, is skipped, so observers then get no
                    // value. The same rule holds in every other callback in this class.
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MyReviewsModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<GetMyProfileInfoModel> getMyProfileInfo(String userId) {
        final MutableLiveData<GetMyProfileInfoModel> data = new MutableLiveData<>();

        Call<GetMyProfileInfoModel> getResultNew = ApiAdapter.getApiService().getMyProfileInfo(userId);
        getResultNew.enqueue(new Callback<GetMyProfileInfoModel>() {
            @Override
            public void onResponse(Call<GetMyProfileInfoModel> call, Response<GetMyProfileInfoModel> response) {
                try {
                    GetMyProfileInfoModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<GetMyProfileInfoModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<DeleteReviewModel> deleteReview(int reviewId) {
        final MutableLiveData<DeleteReviewModel> data = new MutableLiveData<>();

        // The review is identified only by its numeric id.
        Call<DeleteReviewModel> getResultNew = ApiAdapter.getApiService().deleteUserReview(reviewId);
        getResultNew.enqueue(new Callback<DeleteReviewModel>() {
            @Override
            public void onResponse(Call<DeleteReviewModel> call, Response<DeleteReviewModel> response) {
                try {
                    DeleteReviewModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<DeleteReviewModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Takes the profile fields and an optional picture path; a null or empty path means an empty
     * image part is sent instead of a file.
     */
    public LiveData<UpdateProfileInfoModel> callUpdateProfileApi(String name,
                                                                 String email,
                                                                 String phoneNumber,
                                                                 String gender,
                                                                 String birthDate,
                                                                 String imagePath,
                                                                 String address,
                                                                 String city) {

        final MutableLiveData<UpdateProfileInfoModel> data = new MutableLiveData<>();

        // Set on each branch below, so the update call always carries an image part.
        MultipartBody.Part Image;

        // A null path is logged as the text null because of the string concatenation.
        Log.e("filepath", imagePath + "");
        // imagePath is parsed as a Uri string, and FileUtil.from turns it into a File using the
        // application context from PeldeVan.
        if (!Utils.isEmptyOrNull(imagePath)) {
            File file = null;
            try {
                File const_file = FileUtil.from(PeldeVan.getContext(), Uri.parse(imagePath));
                file = const_file;
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                Image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            } else {
                // The picked image could not be read, so no image is sent
                Image = MultipartBody.Part.createFormData("image", "",
                        RequestBody.create(MediaType.parse("image/*"), ""));
            }
        } else {
            // No path was given, so an image part with an empty filename and empty content is sent
            // in its place.
            Image = MultipartBody.Part.createFormData("image", "",
                    RequestBody.create(MediaType.parse("image/*"), ""));
        }

        // Each field is wrapped as a text/plain part exactly as given; none is checked for null or
        // emptiness here.
        RequestBody REQ_Name = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody REQ_email = RequestBody.create(MediaType.parse("text/plain"), email);
        RequestBody REQ_phoneNumber = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
        RequestBody REQ_gender = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody REQ_birthDate = RequestBody.create(MediaType.parse("text/plain"), birthDate);
        RequestBody REQ_address = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody REQ_city = RequestBody.create(MediaType.parse("text/plain"), city);

        // Arguments are positional, so this order must match the parameters of updateUserInfo; the
        // image part goes last.
        Call<UpdateProfileInfoModel> updateProfileApi = ApiAdapter.getApiService().updateUserInfo(REQ_Name, REQ_email, REQ_phoneNumber, REQ_gender,
                REQ_birthDate, REQ_address, REQ_city, Image);
        updateProfileApi.enqueue(new Callback<UpdateProfileInfoModel>() {
            @Override
            public void onResponse(Call<UpdateProfileInfoModel> call, Response<UpdateProfileInfoModel> response) {
                try {
                    UpdateProfileInfoModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileInfoModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

}
