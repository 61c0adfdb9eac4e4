// Stand-in for the Alipay SDK (billing, not served): it pays nothing and always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

  public PayTask(Activity activity) {
  }

  /**
   * Both arguments are ignored, unlike the SDK, which runs the payment.
   */
  public String pay(String payInfo, boolean showLoading) {
    return "resultStatus={6001};memo={支付服务未接入};result={}";
  }
}
