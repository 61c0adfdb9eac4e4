/*
 * Pays an order through the Alipay SDK's PayTask. onResult pulls the order string and signature
 * from the server reply. pay() joins them and runs the blocking PayTask call on a new thread.
 * PayResultHandler then gets the result string on the thread that built this object and shows a
 * toast for success, pending or failure.
 */
package com.hw.fyread.recharge.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.internal.LinkedTreeMap;
import com.hw.fyread.comment.http.HttpResult;
import com.hw.fyread.recharge.activity.PaymentHandler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 支付宝支付.
 */
public class AlipayPayment extends PaymentHandler {

    private Context context;
    private String payString;
    private Handler handler;
    private String sign;

    public AlipayPayment(Context context) {
        this.context = context;
        // Handler() binds to the looper of the constructing thread, so this object must be built
        // on a thread with a Looper, such as the main thread.
        handler = new PayResultHandler(context);
    }

    @Override
    public void onResult(HttpResult<Object> response) {
        LinkedTreeMap content = (LinkedTreeMap) response.getContent();
        LinkedTreeMap payinfo = (LinkedTreeMap) content.get("data");
        // Expects content.data to be a map holding string entries "str" and "sign".
        payString = (String) payinfo.get("str");
        sign = (String) payinfo.get("sign");

        pay();
    }

    public void pay() {

        try {
            // The signature is URL-encoded before being quoted into payInfo: payString "a=1" with
            // sign "x+y" gives a=1&sign="x%2By"&sign_type="RSA".
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = payString + "&sign=\"" + sign + "\"" + "&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {

            // The cast below requires the constructor's context to be an Activity; otherwise
            // ClassCastException is thrown on the worker thread.
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                // Code 1 is the only one handleMessage acts on; the raw result string travels in
                // obj.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class PayResultHandler extends Handler {

        WeakReference<Context> contextRef;
        Context context;

        public PayResultHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
            this.context = contextRef.get();
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果确认中
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
