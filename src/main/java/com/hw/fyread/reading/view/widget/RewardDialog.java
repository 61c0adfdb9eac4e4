/*
 * Dialog offering three reward amounts for one book. Each amount view carries its amount as its
 * tag. A click sends BookApi.reward with the user id and token read at click time and the book's
 * id. Whatever comes back is written into the result view.
 */
package com.hw.fyread.reading.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.hw.fyread.R;
import com.hw.fyread.api.BookApi;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.lib.entity.BookInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardDialog extends AppCompatDialog implements View.OnClickListener {
  private final BookInfo bookInfo;
  private TextView resultView;

  public RewardDialog(Context context, BookInfo bookInfo) {
    super(context, R.style.dialog_tran);
    this.bookInfo = bookInfo;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_reward);
    // resultView is found here, so amount clicks only work once show has created the dialog.
    resultView = findViewById(R.id.tv_result);
    findViewById(R.id.tv_amount1).setOnClickListener(this);
    findViewById(R.id.tv_amount2).setOnClickListener(this);
    findViewById(R.id.tv_amount3).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The tag is cast to String, so each amount view's tag must be a String. Clicks are not
    // blocked while a request runs, and each click sends its own request.
    ApiFactory.create(BookApi.class).reward(UserSession.getUserId(), UserSession.getToken(),
        bookInfo.getBook_id(), (String) v.getTag()).enqueue(new Callback<HttpResult<Object>>() {
      @Override
      public void onResponse(Call<HttpResult<Object>> call, Response<HttpResult<Object>> response) {
        // The server's message is shown whether or not it granted the reward; only a null body
        // gets the fixed failure text.
        resultView.setText(response.body() == null ? "打赏失败" : response.body().getMsg());
      }

      @Override
      public void onFailure(Call<HttpResult<Object>> call, Throwable t) {
        resultView.setText("网络异常");
      }
    });
  }
}
