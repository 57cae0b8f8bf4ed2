package com.peldevan.sunbeds.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peldevan.sunbeds.constants.WebConstants;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * This client used for passing the retrofit url with GSON converter
 */
public class RetrofitClientWS {
    private static Retrofit retrofit;
    static OkHttpClient.Builder client = new OkHttpClient.Builder();

    /**
     * Returns one shared Retrofit, built on the first call and reused on every later call with the
     * same base URL and client.
     */
    public static Retrofit getRetrofitClientInstance() {

        /*
        This interceptor is kept, but it does not log request or response contents
         */

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE level keeps headers and bodies out of the device log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Lenient Gson for the converter
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // this condition check if retrofit  = null then assign retrofit url
        if(retrofit == null){
            client.addInterceptor(interceptor);
            // The base URL is read only once, so later changes to HOST_URL do not reach the cached
            // instance.
            String baseUrl = WebConstants.HOST_URL;
            Log.e("act_RetrofitClient::", "\nbaseUrl_: " + baseUrl);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    // replies on the main thread, as Retrofit gives them on Android
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
