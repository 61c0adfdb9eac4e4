/*
 * Reading history reachable under this package; the context is passed on unchanged.
 */
package com.hw.fyread.customdialog.db;

import android.content.Context;

/**
 * The reading history under its other name.
 */
public class TextHistoryDao extends com.hw.fyread.reading.db.TextHistoryDao {

  public TextHistoryDao(Context context) {
    super(context);
  }
}
