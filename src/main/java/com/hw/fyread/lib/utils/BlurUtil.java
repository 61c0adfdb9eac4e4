/*
 * blur shrinks the bitmap, copies its pixels into an array and runs boxBlur across and then down,
 * twice, before writing the result into the small bitmap it returns; boxBlur serves both
 * directions through step and next.
 */
package com.hw.fyread.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java: it is scaled down by eight, then box blurred twice across and down with
 * the given radius (in pixels of the small bitmap). A view not yet laid out has no drawing cache:
 * for that null there is no blur (null).
 */
public class BlurUtil {

  public static Bitmap blur(Context context, Bitmap source, float radius) {
    if (source == null) {
      return null;
    }
    // Each side becomes an eighth but stays at least 1: 100x50 gives 12x6.
    int w = Math.max(1, source.getWidth() / 8);
    int h = Math.max(1, source.getHeight() / 8);
    // The copy is mutable, which setPixels needs.
    Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
    int[] pixels = new int[w * h];
    small.getPixels(pixels, 0, w, 0, 0, w, h);
    int r = Math.max(1, Math.round(radius));
    for (int pass = 0; pass < 2; pass++) {
      pixels = boxBlur(pixels, w, h, r, 1, w);
      pixels = boxBlur(pixels, h, w, r, w, 1);
    }
    small.setPixels(pixels, 0, w, 0, 0, w, h);
    return small;
  }

  /**
   * Across uses step 1 and next w; down uses step w and next 1.
   */
  private static int[] boxBlur(int[] in, int length, int lines, int r, int step, int next) {
    int[] out = new int[in.length];
    for (int line = 0; line < lines; line++) {
      int base = line * next;
      for (int i = 0; i < length; i++) {
        int a = 0, red = 0, green = 0, blue = 0, n = 0;
        // The window is clipped at the edges and n counts its pixels: with r 2, i 0 averages 3
        // pixels.
        for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
          int c = in[base + k * step];
          a += c >>> 24;
          red += (c >> 16) & 0xff;
          green += (c >> 8) & 0xff;
          blue += c & 0xff;
        }
        out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
      }
    }
    return out;
  }
}
