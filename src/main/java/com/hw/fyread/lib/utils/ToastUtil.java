/*
 * Shows a short toast through the application instance, so callers need no Context.
 */
package com.hw.fyread.lib.utils;

import android.widget.Toast;

import com.hw.fyread.whole.CBApplication;

public class ToastUtil {

  public static void show(String msg) {
    Toast.makeText(CBApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
  }
}
