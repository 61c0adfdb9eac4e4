/*
 * Turns single taps on a RecyclerView into item clicks. Every touch event goes through a
 * GestureDetector, and a completed tap reports the child view under the finger together with its
 * adapter position.
 */
package com.hw.fyread.lib.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

  public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }

  private final GestureDetector detector;

  public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView,
                   final OnItemClickListener listener) {
    detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
          // The position can be RecyclerView.NO_POSITION while the adapter is changing.
          listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return true;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
    detector.onTouchEvent(e);
    // Returning false lets the RecyclerView keep handling the touch, so scrolling still works.
    return false;
  }
}
