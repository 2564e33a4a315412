package com.app.postermaker.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for the app's content server. Each call builds its client from baseUrl, so a
 * changed base URL takes effect with the next request.
 */
public class ApiClient {

    /**
     * Base URL of the content server; every listing and file the app fetches lies below it. Runs
     * and tests point it at another server.
     */
    public static String baseUrl = "http://content.example/app/";

    /**
     * Callbacks run on the main thread, as Retrofit does on a device, so they may touch views.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main looper once, when the class loads.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // Posting queues the callback behind any work already waiting on the main thread.
            handler.post(runnable);
        }
    };

    /**
     * Client for calls that return JSON models only.
     */
    public static Retrofit getApiClient() {
        // Gson is the only converter here, so String-returning calls would have their body parsed
        // as JSON. Those calls use getApiClientDemo.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Client for calls that return either raw text (String) or JSON models; the scalars converter
     * comes first so String bodies are not parsed as JSON.
     */
    public static Retrofit getApiClientDemo() {
        // Retrofit uses the first converter that accepts a type. Scalars accepts String and
        // primitives, and Gson accepts everything else.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
