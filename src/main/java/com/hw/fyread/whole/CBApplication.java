/*
 * Application that keeps itself in a static field on creation, so getInstance returns null until
 * onCreate has run. isLogin counts a user as signed in when UserSession has a user id.
 */
package com.hw.fyread.whole;

import android.app.Application;

import com.hw.fyread.lib.UserSession;

public class CBApplication extends Application {
  private static CBApplication instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  public static CBApplication getInstance() {
    return instance;
  }

  public static boolean isLogin() {
    return UserSession.getUserId() != null;
  }
}
