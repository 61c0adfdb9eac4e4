/*
 * Runs a download on a fresh thread: fetch the chapter list, let select choose chapters by type,
 * then fetch and save each one. Progress reaches the caller through tell, which posts to the main
 * thread. Saved chapters are JSON files under the app's files folder, read back by readChapter.
 * init must run before any download or read, because file needs the context.
 */
package com.hw.fyread.chapterdownload.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hw.fyread.api.BookApi;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.chapterdownload.listener.DownloadCallback;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.entity.BookInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a book's chapters in the background and keeps each on the device. Type 1 takes the
 * free chapters, type 3 the whole book, and any other type that many chapters from the book's
 * chapter_id on.
 */
public class ChapterDownloadManager {
  /**
   * The two fixed modes; any other type is read by select as a count of chapters.
   */
  public static final int TYPE_FREE = 1;
  public static final int TYPE_WHOLE = 3;
  private static final ChapterDownloadManager INSTANCE = new ChapterDownloadManager();
  /**
   * Main-looper handler, so callbacks run on the UI thread though the work runs on a background
   * thread.
   */
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Gson gson = new Gson();
  private Context context;

  public static ChapterDownloadManager getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
    // Keeps the application context, so the shared instance never holds a screen.
    this.context = context.getApplicationContext();
  }

  public void downloadBook(final BookInfo book, final int type, final DownloadCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        tell(callback, 0, "开始下载《" + book.getBook_name() + "》");
        BookApi api = ApiFactory.create(BookApi.class);
        try {
          // A missing body makes the next line throw, which ends below as a failure.
          HttpResult<List<ChapterInfo>> list = api.getChapterList(book.getBook_id()).execute().body();
          int saved = 0;
          // Replaced by each refused chapter's msg, so the last refusal is reported when nothing
          // was saved.
          String refused = "没有可下载的章节";
          for (ChapterInfo chapter : select(list.getContent(), type, book.getChapter_id())) {
            HttpResult<ChapterInfo> text = api.getChapter(UserSession.getUserId(), UserSession.getToken(),
                book.getBook_id(), chapter.getChapter_id()).execute().body();
            if (text != null && text.isFlag()) {
              save(text.getContent());
              saved++;
            } else if (text != null) {
              refused = text.getMsg();
            }
          }
          // For example, 3 chapters saved gives success with a count of 3; none saved gives the
          // error code with the refusal text.
          tell(callback, saved > 0 ? 3 : 1, saved > 0 ? "下载完成，共" + saved + "章" : refused);
        } catch (IOException | RuntimeException e) {
          tell(callback, 2, "下载失败，请检查网络");
        }
      }
    }).start();
  }

  /**
   * Chooses chapters by list position. Example: ids 5,6,7,8,9, fromChapterId 7 and type 2 give
   * from index 2, so chapters 7 and 8.
   */
  static List<ChapterInfo> select(List<ChapterInfo> chapters, int type, int fromChapterId) {
    List<ChapterInfo> selected = new ArrayList<>();
    int from = 0;
    // If the id occurs more than once, the last match wins; with no match the batch starts at
    // index 0.
    for (int i = 0; i < chapters.size(); i++) {
      if (chapters.get(i).getChapter_id() == fromChapterId) {
        from = i;
      }
    }
    for (int i = 0; i < chapters.size(); i++) {
      ChapterInfo chapter = chapters.get(i);
      // Type 0 or less makes the window empty, so nothing is selected.
      if (type == TYPE_WHOLE || (type == TYPE_FREE ? chapter.getIs_free() == 1 : i >= from && i < from + type)) {
        selected.add(chapter);
      }
    }
    return selected;
  }

  /**
   * Returns null when the chapter was never saved or the file can't be read.
   */
  public ChapterInfo readChapter(String bookId, int chapterId) {
    File file = file(bookId, chapterId);
    if (!file.exists()) {
      return null;
    }
    try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
      return gson.fromJson(reader, ChapterInfo.class);
    } catch (IOException e) {
      return null;
    }
  }

  private void save(ChapterInfo chapter) throws IOException {
    File file = file(chapter.getBook_id(), chapter.getChapter_id());
    // Creates books/<book_id> on the first save; an existing folder is kept.
    file.getParentFile().mkdirs();
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
      gson.toJson(chapter, writer);
    }
  }

  private File file(String bookId, int chapterId) {
    // For example, book 42, chapter 7 maps to files/books/42/7.json.
    return new File(context.getFilesDir(), "books/" + bookId + "/" + chapterId + ".json");
  }

  /**
   * Codes: 0 start, 1 error, 2 failure, anything else success; a null callback gets nothing.
   */
  private void tell(final DownloadCallback callback, final int what, final String msg) {
    if (callback == null) {
      return;
    }
    main.post(new Runnable() {
      @Override
      public void run() {
        if (what == 0) {
          callback.onStart(msg);
        } else if (what == 1) {
          callback.onError(msg);
        } else if (what == 2) {
          callback.onFailure(msg);
        } else {
          callback.onSuccess(msg);
        }
      }
    });
  }
}
