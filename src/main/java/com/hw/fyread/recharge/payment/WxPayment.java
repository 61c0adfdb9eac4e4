/*
 * Starts an in-app payment through the PayPlugin library. onResult reads a token from the server's
 * order reply and hands it to PayPlugin, or shows a failure toast.
 */
package com.hw.fyread.recharge.payment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.recharge.activity.PaymentHandler;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

public class WxPayment extends PaymentHandler {

    Context context;

    public WxPayment(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(HttpResult<Object> response) {
        LinkedTreeMap content = (LinkedTreeMap) response.getContent();
        LinkedTreeMap data = (LinkedTreeMap) content.get("data");
        LinkedTreeMap payinfo = (LinkedTreeMap) data.get("payinfo");
        String tokenId = (String) payinfo.get("token_id");
        Object status = payinfo.get("status");
        // status is compared as an Object, so only a String equal to "200" passes; a number or a
        // missing status shows the failure toast.
        if ("200".equals(status)) {
            // unifiedAppPay below casts the context to Activity, so the constructor must receive
            // one.
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(tokenId);
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            //威富通平台的appid
            msg.setAppId("YOUR_WX_APP_ID");

            //威富通服务器请求支付
            PayPlugin.unifiedAppPay((Activity) context, msg);
        } else {
            Toast.makeText(context, "获取订单失败", Toast.LENGTH_SHORT).show();
        }
    }
}
