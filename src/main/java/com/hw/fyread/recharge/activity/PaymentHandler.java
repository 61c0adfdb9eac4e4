package com.hw.fyread.recharge.activity;

import com.hw.fyread.comment.http.HttpResult;

/**
 * Takes the server's answer to a pay order and carries out the payment.
 */
public abstract class PaymentHandler {
    public abstract void onResult(HttpResult<Object> response);
}
