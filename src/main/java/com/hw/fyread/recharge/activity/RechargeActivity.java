/*
 * A signed-out user is sent to LoginActivity and the activity ends at once. Otherwise
 * RechargeApi.getRechargeTypes is called with the user id and sign. On a good answer, a
 * RechargeDialog is built on a copy of the type list and shown. Every path ends in finish: a
 * refused or failed request finishes right away, and a shown dialog finishes the activity when it
 * is dismissed.
 */
package com.hw.fyread.recharge.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hw.fyread.activity.LoginActivity;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.lib.UserSession;
import com.hw.fyread.recharge.R;
import com.hw.fyread.recharge.api.RechargeApi;
import com.hw.fyread.recharge.entity.RechargeTypeInfo;
import com.hw.fyread.recharge.pay.PayTypeListener;
import com.hw.fyread.recharge.widgets.RechargeDialog;
import com.hw.fyread.whole.CBApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the recharge action: loads the pay types and shows RechargeDialog over itself. It
 * closes with the dialog.
 */
public class RechargeActivity extends AppCompatActivity implements PayTypeListener {
  private String payType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!CBApplication.isLogin()) {
      LoginActivity.start(this);
      // finish and return together keep a signed-out user from sending the request below.
      finish();
      return;
    }
    ApiFactory.create(RechargeApi.class).getRechargeTypes(UserSession.getUserId(), UserSession.getUserSign())
        .enqueue(new Callback<HttpResult<List<RechargeTypeInfo>>>() {
          @Override
          public void onResponse(Call<HttpResult<List<RechargeTypeInfo>>> call,
                      Response<HttpResult<List<RechargeTypeInfo>>> response) {
            // A missing body or a false flag is handled as a failure by calling onFailure with a
            // null throwable, so onFailure must not touch t.
            if (response.body() == null || !response.body().isFlag()) {
              onFailure(call, null);
              return;
            }
            // The dialog gets its own ArrayList copied from the answer's content.
            RechargeDialog dialog = new RechargeDialog(RechargeActivity.this, R.style.ThirdShareDialog,
                new ArrayList<>(response.body().getContent()));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface d) {
                // Closing the dialog in any way also closes this otherwise empty activity.
                finish();
              }
            });
            dialog.show();
          }

          @Override
          public void onFailure(Call<HttpResult<List<RechargeTypeInfo>>> call, Throwable t) {
            finish();
          }
        });
  }

  @Override
  public void onPayTypeSelected(String payType) {
    // Keeps the latest pay type reported through PayTypeListener; each call overwrites the
    // previous one.
    this.payType = payType;
  }
}
