/*
 * Runs Retrofit calls asynchronously and splits each answer by its HttpResult flag. Subclasses
 * pass a tag with each call and receive either the content through onApiSuccess or a message
 * through onApiFailure. Because ApiFactory posts callbacks to the main looper, both handlers run
 * on the UI thread.
 */
package com.hw.fyread.comment.activity;

import com.hw.fyread.api.BookApi;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen that talks to the book server. request hands the content of a flagged answer to
 * onApiSuccess under the request's tag; any other answer goes to onApiFailure.
 */
public abstract class BaseNetActivity extends BaseActivity {

  /**
   * The app's Retrofit service, an api.BookApi.
   */
  protected Object apiService = ApiFactory.create(BookApi.class);

  /**
   * The Call is raw, so any HttpResult answer is accepted and its content is passed on uncast.
   */
  @SuppressWarnings("unchecked")
  protected void request(final int tag, Call call) {
    call.enqueue(new Callback<HttpResult<Object>>() {
      @Override
      public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
        HttpResult<Object> result = response.body();
        if (result != null && result.isFlag()) {
          onApiSuccess(tag, result.getContent());
        } else {
          // A missing body, such as a non-2xx answer, passes a null msg, which shows no toast.
          onApiFailure(tag, result == null ? null : result.getMsg());
        }
      }

      @Override
      public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
        // Transport errors always pass a fixed network message.
        onApiFailure(tag, "网络异常");
      }
    });
  }

  public abstract void onApiSuccess(int tag, Object content);

  /**
   * Default shows the message as a toast only when there is one; overriders should call super to
   * keep it.
   */
  protected void onApiFailure(int tag, String msg) {
    if (msg != null) {
      ToastUtil.show(msg);
    }
  }
}
