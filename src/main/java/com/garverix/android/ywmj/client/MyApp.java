/*
 * Builds the app's single Retrofit API client when the application is created and hands it out
 * through a static getter. Bodies are parsed with Gson. Callbacks are posted to the main thread,
 * so views can be touched directly. Non-2xx statuses are turned into IOExceptions, so they reach
 * onFailure instead of onResponse.
 */
package com.garverix.android.ywmj.client;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.garverix.android.ywmj.client.utils.net.ApiService;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyApp extends Application {
    /**
     * Set only in onCreate, so getApiService returns null if it is called before the Application
     * is created.
     */
    private static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on the main looper, and the executor below posts every Retrofit callback to it.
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
                // an HTTP error status has no body to read: the callbacks get it as a failure
                .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            // Closing releases the connection, because the exception replaces the
                            // response and nothing else would read it.
                            response.close();
                            // Retrofit passes this to the Callback's onFailure, so a 404 shows the
                            // network-error path and onResponse never sees a null body.
                            throw new IOException("HTTP " + response.code());
                        }
                        return response;
                    }
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }
}
