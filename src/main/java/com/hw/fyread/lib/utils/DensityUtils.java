/*
 * dpToPx takes whole dp and gives the same result as dp2px.
 */
package com.hw.fyread.lib.utils;

import android.content.Context;

/**
 * DensityUtil under its other name.
 */
public class DensityUtils extends DensityUtil {

  public static int dpToPx(Context context, int dp) {
    return dp2px(context, dp);
  }
}
