/*
 * Empty abstract base for PayRouter; it declares no members.
 */
package com.hw.fyread.recharge.pay;

public abstract class PayRouterBase {
}
