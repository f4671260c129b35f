package com.garverix.android.ywmj.client;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.garverix.android.ywmj.client.utils.net.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApp extends Application {
    private static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                // callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }
}
