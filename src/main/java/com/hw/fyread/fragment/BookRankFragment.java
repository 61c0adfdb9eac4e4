/*
 * Shows a ranking list chosen by the type, rank id and channel in the arguments, numbers its rows
 * from 1, and opens a book's details on tap.
 */
package com.hw.fyread.fragment;

import android.os.Bundle;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.api.BookApi;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.entity.BookInfo;

import java.util.List;

import retrofit2.Call;

public class BookRankFragment extends BaseListFragment<BookInfo> {

  /**
   * requestList reads all three values back from these arguments, so the fragment must be built
   * here.
   */
  public static BookRankFragment newInstance(String type, String rankId, String channel) {
    BookRankFragment fragment = new BookRankFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    args.putString("rankid", rankId);
    args.putString("channel", channel);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Call<HttpResult<List<BookInfo>>> requestList() {
    return ApiFactory.create(BookApi.class).getRankList(getArguments().getString("type"),
        getArguments().getString("rankid"), getArguments().getString("channel"));
  }

  @Override
  protected String textOf(int position, BookInfo item) {
    // position is 0-based: the first row reads "1. " followed by the book name, two spaces and the
    // author.
    return (position + 1) + ". " + item.getBook_name() + "  " + item.getAuthor_name();
  }

  @Override
  protected void onItemClick(BookInfo item) {
    BookDetailActivity.start(getActivity(), item.getBook_id());
  }
}
