/*
 * Both methods load an image URL into the view through Glide, tied to the view's context.
 */
package com.hw.fyread.lib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

  public static void load(String url, ImageView view) {
    Glide.with(view.getContext()).load(url).into(view);
  }

  public static void display(String url, ImageView view) {
    load(url, view);
  }
}
