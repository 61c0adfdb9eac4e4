package com.hw.fyread.recharge.activity;

/**
 * The pay page under the name the Alipay web flow starts.
 */
public class AlipayWebActivity extends RechargeWebViewActivity {
}
