package com.belmetix.racetoraise.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static Retrofit retrofit;

    // One Retrofit for the server setting; callbacks run on the main thread, as the screens expect.
    public static Retrofit getInstance() {
        String baseUrl = Constants.serverUrl() + "api/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
