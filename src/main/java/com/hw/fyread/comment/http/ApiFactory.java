/*
 * Builds a Retrofit service for the book server, reading its base URL from the system property on
 * every call. Callbacks of enqueued calls are posted to the main looper. Calls run with execute
 * stay on the calling thread.
 */
package com.hw.fyread.comment.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the book server. Its base URL is the one setting
 * "fyread.server" (a system property), read on each create.
 */
public class ApiFactory {
  public static final String SERVER_SETTING = "fyread.server";

  public static <T> T create(Class<T> service) {
    final Handler main = new Handler(Looper.getMainLooper());
    // When the property is unset, the default given here is used.
    return new Retrofit.Builder()
        .baseUrl(System.getProperty(SERVER_SETTING, "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(new Executor() {
          @Override
          public void execute(Runnable command) {
            main.post(command);
          }
        })
        .build().create(service);
  }
}
