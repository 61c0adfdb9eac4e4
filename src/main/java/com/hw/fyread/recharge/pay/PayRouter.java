/*
 * Turns an order's type and status into a payment path. A WAP status starts a web activity at once
 * and yields no handler, while any other status yields an in-app handler for the caller to pass
 * the order to.
 */
package com.hw.fyread.recharge.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hw.fyread.lib.utils.ToastUtils;
import com.hw.fyread.recharge.activity.AlipayWebActivity;
import com.hw.fyread.recharge.activity.PaymentHandler;
import com.hw.fyread.recharge.activity.RechargeWebViewActivity;
import com.hw.fyread.recharge.entity.RechargeTypeInfo;
import com.hw.fyread.recharge.payment.AlipayPayment;
import com.hw.fyread.recharge.payment.WxPayment;

public class PayRouter extends PayRouterBase {

    public PaymentHandler createPayHandler(Context context, String type, String status, String pay_url) {
        PaymentHandler paymentHandler = null;
        // Comparing with WAP.equals(status) keeps a null status from throwing.
        if (RechargeTypeInfo.WAP.equals(status)) { // wap.
            // Types other than "29" and "28" match nothing in either branch; type must not be
            // null.
            if (type.equals("29")) {
                Intent intent = new Intent(context, AlipayWebActivity.class);
                Bundle b = new Bundle();
                // AlipayWebActivity reads the URL from a Bundle under "url", while
                // RechargeWebViewActivity below reads "linkurl".
                b.putString("url", pay_url);
                intent.putExtras(b);
                context.startActivity(intent);
            } else if (type.equals("28")) {
                Intent webIntent = new Intent(context, RechargeWebViewActivity.class);
                webIntent.putExtra("linkurl", pay_url);
                context.startActivity(webIntent);

                ToastUtils.show("正在启动微信支付...");
            }
        } else { // app.
            if (type.equals("29"))
                paymentHandler = new AlipayPayment(context);
            else if (type.equals("28"))
                paymentHandler = new WxPayment(context);
        }

        // Null whenever an activity was started or the type matched nothing, so callers must check
        // for null before calling onResult.
        return paymentHandler;
    }
}
