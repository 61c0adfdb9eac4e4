/*
 * Colours characters start to end - 1 of text; text inserted later at either edge stays
 * uncoloured, and indexes outside the text throw.
 */
package com.hw.fyread.lib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

  public static SpannableString setForegroundColor(int color, String text, int start, int end) {
    SpannableString span = new SpannableString(text);
    span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }
}
