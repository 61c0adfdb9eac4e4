/*
 * RecyclerView that holds a header view and hands it to any BaseListAdapter in setAdapter.
 * setHeaderView must come before setAdapter, or the header is never passed on.
 */
package com.hw.fyread.comment.widgets.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hw.fyread.comment.adapter.BaseListAdapter;

public class HeaderRecyclerView extends RecyclerView {
  private View headerView;

  public HeaderRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setHeaderView(View headerView) {
    // Full width and wrapped height, so the header row spans the list.
    headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    this.headerView = headerView;
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // A null header clears any header the adapter had.
    if (adapter instanceof BaseListAdapter) {
      ((BaseListAdapter) adapter).setHeaderView(headerView);
    }
    super.setAdapter(adapter);
  }
}
