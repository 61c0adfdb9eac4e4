/*
 * RecyclerView adapter that inflates one row layout per item and can put an optional header view
 * at position 0. Subclasses give the layout id and bind each item. The header shifts every item
 * index by one.
 */
package com.hw.fyread.comment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_HEADER = 1;
  protected List<T> list;
  private View headerView;

  public BaseListAdapter(List<T> list) {
    this.list = list;
  }

  public void setHeaderView(View headerView) {
    this.headerView = headerView;
  }

  protected abstract int getLayoutId();

  protected abstract void bind(View view, T item);

  @Override
  public int getItemCount() {
    // For example, a header and 3 items give a count of 4.
    return list.size() + (headerView == null ? 0 : 1);
  }

  @Override
  public int getItemViewType(int position) {
    return headerView != null && position == 0 ? TYPE_HEADER : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The single header view is reused as the holder's view, so only one header position can
    // exist.
    View view = viewType == TYPE_HEADER ? headerView
        : LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) != TYPE_HEADER) {
      // For example, with a header, position 2 binds list index 1.
      bind(holder.itemView, list.get(position - (headerView == null ? 0 : 1)));
    }
  }
}
