/*
 * Reader menu entry that, when chosen, opens BookDetailActivity for the book id in the ReadInfo,
 * on top of the reader.
 */
package com.hw.fyread.reading.view.menu;

import android.app.Activity;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.listener.IReadMenuItem;

/**
 * Opens the book's detail screen, whose introduction shows its comments.
 */
public class BookCommentMenuItem implements IReadMenuItem {

  @Override
  public String getTitle() {
    return "评论";
  }

  @Override
  public void onClick(Activity reader, ReadInfo info) {
    BookDetailActivity.start(reader, info.getBook_id());
  }
}
