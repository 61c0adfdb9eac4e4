// Stand-in for the Alipay SDK (billing, not served): it pays nothing and answers unpaid
// (resultStatus 6001). Only a test's own call to setPaidForTest makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
  private static boolean paid;

  public PayTask(Activity activity) {
  }

  public static void setPaidForTest(boolean answerPaid) {
    paid = answerPaid;
  }

  public String pay(String payInfo, boolean showLoading) {
    return paid ? "resultStatus={9000};memo={};result={" + payInfo + "}"
        : "resultStatus={6001};memo={支付服务未接入};result={}";
  }
}
