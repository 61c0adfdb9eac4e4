/*
 * Turns dialog download requests into ChapterDownloadManager downloads. It first calls init with
 * the given context and then starts the download. A ChapterInfo is first made into a BookInfo by
 * bookOf. The batch entry follows the same path as the others.
 */
package com.hw.fyread.customdialog.download;

import android.content.Context;

import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.chapterdownload.listener.DownloadCallback;
import com.hw.fyread.chapterdownload.manager.ChapterDownloadManager;
import com.hw.fyread.lib.entity.BookInfo;

/**
 * Hands the dialogs' downloads on to ChapterDownloadManager: type 1 the free chapters, 3 the whole
 * book, a batch type that many chapters from the book's chapter_id on.
 */
public class DownloadHelper {

  public static void startDownload(Context context, ChapterInfo chapterInfo, int type, DownloadCallback callback) {
    startDownload(context, bookOf(chapterInfo), type, callback);
  }

  public static void startDownload(Context context, BookInfo bookInfo, int type, DownloadCallback callback) {
    // Calling init on every download ensures file paths work even if nothing else initialized the
    // manager.
    ChapterDownloadManager.getInstance().init(context);
    ChapterDownloadManager.getInstance().downloadBook(bookInfo, type, callback);
  }

  public static void startBatchDownload(Context context, BookInfo bookInfo, int type, DownloadCallback callback) {
    startDownload(context, bookInfo, type, callback);
  }

  /**
   * Copies id, name, cover and sortid only. chapter_id is left as BookInfo holds it, so a batch
   * from this book starts at the first chapter unless an id matches.
   */
  public static BookInfo bookOf(ChapterInfo chapterInfo) {
    BookInfo book = new BookInfo();
    book.setBook_id(chapterInfo.getBook_id());
    book.setBook_name(chapterInfo.getBook_name());
    book.setCover_url(chapterInfo.getBook_cover());
    book.setSortid(chapterInfo.getSortid());
    return book;
  }
}
