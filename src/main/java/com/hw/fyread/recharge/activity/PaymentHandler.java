/*
 * Callback base whose subclasses handle, in onResult, an HttpResult with untyped content.
 */
package com.hw.fyread.recharge.activity;

import com.hw.fyread.comment.http.HttpResult;

public abstract class PaymentHandler {
  public abstract void onResult(HttpResult<Object> response);
}
