/*
 * Shows a server list as a plain vertical RecyclerView of one-line rows. Subclasses supply the
 * request, each row's text and the tap action. onCreateView sends the request, and a reply whose
 * flag is set gets an adapter that binds the rows and forwards taps. Until that reply arrives, or
 * on any other outcome, the list stays empty.
 */
package com.hw.fyread.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.comment.http.HttpResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseListFragment<T> extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final RecyclerView recyclerView = new RecyclerView(getActivity());
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Each newly created view sends a fresh request; results are not kept between views.
    requestList().enqueue(new Callback<HttpResult<List<T>>>() {
      @Override
      public void onResponse(Call<HttpResult<List<T>>> call, Response<HttpResult<List<T>>> response) {
        // body() is null for a non-success HTTP reply, so it is tested before isFlag.
        if (response.body() != null && response.body().isFlag()) {
          final List<T> items = response.body().getContent();
          recyclerView.setAdapter(new BaseListAdapter<T>(items) {
            @Override
            protected int getLayoutId() {
              // This layout's root is a lone TextView, which the cast in bind depends on.
              return android.R.layout.simple_list_item_1;
            }

            // The position given to textOf is items.indexOf(item), the first index holding an
            // equal item.
            @Override
            protected void bind(View view, final T item) {
              ((TextView) view).setText(textOf(items.indexOf(item), item));
              view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  onItemClick(item);
                }
              });
            }
          });
        }
      }

      @Override
      public void onFailure(Call<HttpResult<List<T>>> call, Throwable t) {
      }
    });
    return recyclerView;
  }

  protected abstract Call<HttpResult<List<T>>> requestList();

  protected abstract String textOf(int position, T item);

  protected abstract void onItemClick(T item);
}
