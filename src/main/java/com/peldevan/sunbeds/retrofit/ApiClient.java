package com.peldevan.sunbeds.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.peldevan.sunbeds.constants.WebConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on the main host, with a Gson converter, for ApiInterface.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * Builds the Retrofit on first use and returns the same instance afterwards.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebConstants.HOST_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
