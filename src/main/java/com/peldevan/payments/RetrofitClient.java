/*
 * Holds one lazily built Retrofit instance for the payment endpoints, with request logging,
 * lenient Gson conversion and callbacks delivered on the Android main thread.
 */
package com.peldevan.payments;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Null until the first call builds it; every later call returns this same instance.
     */
    private static Retrofit retrofit = null;


    /**
     * Shared builder. The logging interceptor is added only in the branch that builds the
     * instance, so it is added once.
     */
    static OkHttpClient.Builder client = new OkHttpClient.Builder();


    public static Retrofit getRetrofitClientInstance() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request line and the response status, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the
        // conversion.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        String payments_base_url = "https://www.payments.example/v1/payment/";
        if (retrofit == null) {
            client.addInterceptor(interceptor);
            Log.e("act_RetrofitClient::","baseUrl_: "+payments_base_url);
            retrofit = new Retrofit.Builder()
                    .baseUrl(payments_base_url)
                    .client(client.build())
                    // replies on the main thread, as Retrofit gives them on Android
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

}
