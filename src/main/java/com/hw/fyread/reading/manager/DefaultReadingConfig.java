/*
 * Holds the reader's default text size, text color and page color, and paints them onto a page
 * view and its text view in apply.
 */
package com.hw.fyread.reading.manager;

import android.view.View;
import android.widget.TextView;

public class DefaultReadingConfig {
  private float textSize = 18;
  private int textColor = 0xff333333;
  private int pageColor = 0xfff5efdc;

  public void apply(View page, TextView text) {
    page.setBackgroundColor(pageColor);
    text.setTextSize(textSize);
    text.setTextColor(textColor);
  }
}
