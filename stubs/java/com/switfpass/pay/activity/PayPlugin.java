// Stand-in for the SwiftPass SDK (billing, not served): it pays nothing and says so in a toast.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

  public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    Toast.makeText(activity, "微信支付未接入：" + msg.getTokenId(), Toast.LENGTH_SHORT).show();
  }
}
