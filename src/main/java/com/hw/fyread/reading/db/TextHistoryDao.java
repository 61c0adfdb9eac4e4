/*
 * Keeps one row per book in a SQLite table, with book_id as the primary key and the BookData
 * object stored as Gson JSON. addBookListInfo inserts only books that are missing,
 * getTextHistoryInfo reads one back, and saveReadChapter reads a record and then rewrites it;
 * every write goes through write. Every public call closes the helper when done, so each call
 * reopens the database.
 */
package com.hw.fyread.reading.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.hw.fyread.reading.data.entity.BookData;

import java.util.List;

/**
 * The reading history on the device: one row a book, the record kept as JSON.
 */
public class TextHistoryDao extends SQLiteOpenHelper {
  private static final String TABLE = "text_history";
  private final Gson gson = new Gson();

  public TextHistoryDao(Context context) {
    super(context, "history.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (book_id TEXT PRIMARY KEY, data TEXT NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Adds the books not yet in the history; a book already there keeps its reading position.
   */
  public void addBookListInfo(List<? extends BookData> books) {
    for (BookData book : books) {
      // CONFLICT_IGNORE skips a book whose id is already stored, which keeps its saved chapter.
      write(book, SQLiteDatabase.CONFLICT_IGNORE);
    }
  }

  /**
   * The book's history record, or null.
   */
  public BookData getTextHistoryInfo(String bookId) {
    Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, "book_id = ?",
        new String[]{bookId}, null, null, null);
    try {
      // book_id is the primary key, so there is at most one row.
      return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), BookData.class) : null;
    } finally {
      // The cursor is closed before the helper closes the database.
      cursor.close();
      close();
    }
  }

  /**
   * Keeps the chapter as the book's reading position, adding the book when it is not there.
   */
  public void saveReadChapter(String bookId, int chapterId, String chapterName) {
    BookData book = getTextHistoryInfo(bookId);
    if (book == null) {
      book = new BookData();
      book.setBook_id(bookId);
    }
    book.setLast_read_chapter_id(chapterId);
    book.setLast_read_chapter_name(chapterName);
    // getTextHistoryInfo has closed the database; write reopens it, and CONFLICT_REPLACE
    // overwrites the whole row.
    write(book, SQLiteDatabase.CONFLICT_REPLACE);
  }

  private void write(BookData book, int conflict) {
    ContentValues values = new ContentValues();
    values.put("book_id", book.getBook_id());
    values.put("data", gson.toJson(book, BookData.class));
    getWritableDatabase().insertWithOnConflict(TABLE, null, values, conflict);
    close();
  }
}
