/*
 * Supplies the reader with one chapter. A copy kept by ChapterDownloadManager wins; otherwise the
 * chapter is fetched from BookApi with the signed-in user's id and token. Either way the
 * OnChapterListener gets exactly one call: onChapter with the chapter, or onRefused with a
 * message. For a fetch, that call comes later from Retrofit's callback.
 */
package com.hw.fyread.reading.manager;

import android.content.Context;

import com.hw.fyread.api.BookApi;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.chapterdownload.manager.ChapterDownloadManager;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.reading.data.entity.ReadInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookReading {

  /**
   * Receives the outcome of loadChapter; onRefused carries a text meant to be shown to the user.
   */
  public interface OnChapterListener {
    void onChapter(ChapterInfo chapter);

    void onRefused(String msg);
  }

  public void loadChapter(Context context, ReadInfo info, final OnChapterListener listener) {
    // init runs on every load so the store is ready before readChapter, even on the first call.
    ChapterDownloadManager.getInstance().init(context);
    ChapterInfo saved = ChapterDownloadManager.getInstance().readChapter(info.getBook_id(), info.getChapter_id());
    // A kept copy is answered synchronously and no request is sent.
    if (saved != null) {
      listener.onChapter(saved);
      return;
    }
    ApiFactory.create(BookApi.class).getChapter(UserSession.getUserId(), UserSession.getToken(),
        info.getBook_id(), info.getChapter_id()).enqueue(new Callback<HttpResult<ChapterInfo>>() {
      @Override
      public void onResponse(Call<HttpResult<ChapterInfo>> call, Response<HttpResult<ChapterInfo>> response) {
        HttpResult<ChapterInfo> result = response.body();
        // A null body, from an error status or an unreadable answer, gets the fixed failure text.
        // A body whose flag is false passes on the server's own message.
        if (result != null && result.isFlag()) {
          listener.onChapter(result.getContent());
        } else {
          listener.onRefused(result == null ? "加载失败" : result.getMsg());
        }
      }

      @Override
      public void onFailure(Call<HttpResult<ChapterInfo>> call, Throwable t) {
        // Transport failures such as no connection end in the fixed network message; the throwable
        // is dropped.
        listener.onRefused("网络异常");
      }
    });
  }
}
