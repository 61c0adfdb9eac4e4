/*
 * Lists a book's chapters by name, fetched with the book id from the arguments, and hands a tapped
 * chapter to the listener set through setDirectoryListener.
 */
package com.hw.fyread.fragment;

import android.os.Bundle;

import com.hw.fyread.api.BookApi;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;

import java.util.List;

import retrofit2.Call;

public class BookDirectoryFragment extends BaseListFragment<ChapterInfo> {

  public interface OnChapterClickListener {
    void onChapterClick(ChapterInfo info);
  }

  /**
   * Must be set before a chapter is tapped, because onItemClick calls it without a null check.
   */
  private OnChapterClickListener directoryListener;

  /**
   * Build the fragment with this factory, because requestList reads the bookid argument it stores.
   */
  public static BookDirectoryFragment newInstance(String chapterCount, String bookId) {
    BookDirectoryFragment fragment = new BookDirectoryFragment();
    Bundle args = new Bundle();
    args.putString("chaptercount", chapterCount);
    args.putString("bookid", bookId);
    fragment.setArguments(args);
    return fragment;
  }

  public void setDirectoryListener(OnChapterClickListener listener) {
    directoryListener = listener;
  }

  @Override
  protected Call<HttpResult<List<ChapterInfo>>> requestList() {
    // getArguments() is null unless the fragment was built by newInstance.
    return ApiFactory.create(BookApi.class).getChapterList(getArguments().getString("bookid"));
  }

  @Override
  protected String textOf(int position, ChapterInfo item) {
    return item.getChapter_name();
  }

  @Override
  protected void onItemClick(ChapterInfo item) {
    directoryListener.onChapterClick(item);
  }
}
