package com.peldevan.common.requestresponse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldevan.sunbeds.utility.Utility;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access to the restaurant API at Const.Base_URL. Screens call getInstance first only to
 * learn whether the device is online; the repositories then use getApiService.
 */
public class ApiAdapter {

    private static ApiAdapter apiAdapter;
    private static ApiService apiService;

    /**
     * Throws NoInternetException when the device has no connected network.
     */
    public static synchronized ApiAdapter getInstance(Context context) throws NoInternetException {
        if (!Utility.isConnected(context)) {
            throw new NoInternetException("No internet connection");
        }
        if (apiAdapter == null) {
            apiAdapter = new ApiAdapter();
        }
        return apiAdapter;
    }

    /**
     * Callbacks run on the main thread, where the repositories set their LiveData. Retrofit picks
     * the main thread by itself only on a Dalvik VM, so it is named here.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(Const.Base_URL)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public static class NoInternetException extends Exception {
        public NoInternetException(String message) {
            super(message);
        }
    }
}
