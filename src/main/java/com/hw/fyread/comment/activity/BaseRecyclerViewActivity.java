/*
 * Keeps a server list that loads in pages. initData wires pull-to-refresh and end-of-list
 * scrolling, then asks for page 1. Subclasses turn requestPage into a call passed to requestList,
 * and hand the page they receive to onListLoaded. createAdapter must wrap the current dataList,
 * because later pages are appended to it in place.
 */
package com.hw.fyread.comment.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hw.fyread.R;
import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.comment.entity.BaseListEntity;
import com.hw.fyread.comment.widgets.ui.HeaderRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list from the server. Tag -1 loads page 1, -4 is a pull to refresh from page 1, and
 * -2 loads the next page when the list's end is reached.
 */
public abstract class BaseRecyclerViewActivity extends BaseNetActivity {
  public static final int TAG_FIRST = -1;
  public static final int TAG_MORE = -2;
  public static final int TAG_REFRESH = -4;

  /**
   * Page to request next; refresh resets it to 1 and reaching the end increments it before
   * requesting.
   */
  protected int page = 1;
  protected List dataList = new ArrayList();
  protected HeaderRecyclerView recyclerView;
  protected SwipeRefreshLayout refreshLayout;
  protected BaseListAdapter adapter;
  private boolean hasMore;
  /**
   * True while a request is out, so repeated scroll events don't fire more page loads.
   */
  private boolean loading;

  @Override
  protected void initData() {
    initRecyclerView();
    requestPage(TAG_FIRST, false);
  }

  protected void initRecyclerView() {
    recyclerView = findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    refreshLayout = findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        page = 1;
        requestPage(TAG_REFRESH, true);
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        // Loads more only at the bottom (canScrollVertically(1) is false), when more pages exist
        // and no request is pending.
        if (hasMore && !loading && !view.canScrollVertically(1)) {
          page++;
          requestPage(TAG_MORE, false);
        }
      }
    });
  }

  public abstract void requestPage(int tag, boolean isPull);

  public abstract BaseListAdapter createAdapter();

  protected void requestList(int tag, retrofit2.Call call, boolean isPull) {
    loading = true;
    // The spinner shows only for pulls; other loads switch it off.
    refreshLayout.setRefreshing(isPull);
    request(tag, call);
  }

  /**
   * Page 1 replaces the list and builds a new adapter on it; a next page is appended.
   */
  @SuppressWarnings("unchecked")
  public void onListLoaded(int tag, BaseListEntity data) {
    loading = false;
    refreshLayout.setRefreshing(false);
    // For example, page 2 of 3 leaves more to load; page 3 of 3 stops paging.
    hasMore = page < data.getTotal_page();
    if (tag == TAG_MORE) {
      dataList.addAll(data.getData());
      adapter.notifyDataSetChanged();
    } else {
      // Page 1 replaces dataList, so the new adapter must be built on it.
      dataList = data.getData();
      adapter = createAdapter();
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  protected void onApiFailure(int tag, String msg) {
    super.onApiFailure(tag, msg);
    loading = false;
    refreshLayout.setRefreshing(false);
  }
}
