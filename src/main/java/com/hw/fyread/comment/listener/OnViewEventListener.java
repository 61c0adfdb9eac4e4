/*
 * Callback for a view event carrying an arbitrary object.
 */
package com.hw.fyread.comment.listener;

import android.view.View;

public interface OnViewEventListener {
  void onViewEvent(View view, Object obj);
}
