package com.hw.fyread.recharge.pay;

/**
 * Pay type listener.<p/>
 * 支付类型事件监听接口.
 */
public interface PayTypeListener {
    /**
     * RechargeDialog calls this only when its context implements the interface, and does so before
     * it opens the amount dialog.
     */
    void onPayTypeSelected(String payType);
}
