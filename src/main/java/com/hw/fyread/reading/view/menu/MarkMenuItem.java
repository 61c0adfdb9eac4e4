/*
 * Reader menu entry that writes the current book id, chapter id and chapter name through
 * TextHistoryDao, then confirms with a toast naming the chapter.
 */
package com.hw.fyread.reading.view.menu;

import android.app.Activity;

import com.hw.fyread.lib.utils.ToastUtil;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.db.TextHistoryDao;
import com.hw.fyread.reading.listener.IReadMenuItem;

/**
 * Keeps the chapter being read as the book's reading position.
 */
public class MarkMenuItem implements IReadMenuItem {

  @Override
  public String getTitle() {
    return "书签";
  }

  @Override
  public void onClick(Activity reader, ReadInfo info) {
    // A new DAO is made per click, and each save records the chapter that is current at that
    // moment.
    new TextHistoryDao(reader).saveReadChapter(info.getBook_id(), info.getChapter_id(), info.getChapter_name());
    ToastUtil.show("已添加书签：" + info.getChapter_name());
  }
}
