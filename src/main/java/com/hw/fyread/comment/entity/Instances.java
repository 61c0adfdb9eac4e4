/*
 * Carries a context and an optional click listener; the type parameter is never used.
 */
package com.hw.fyread.comment.entity;

import android.content.Context;

import com.hw.fyread.comment.listener.OnViewEventListener;

public class Instances<T> {
  private final Context context;
  private OnViewEventListener onclick;

  public Instances(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public OnViewEventListener getOnclick() {
    return onclick;
  }

  public void setOnclick(OnViewEventListener onclick) {
    this.onclick = onclick;
  }
}
