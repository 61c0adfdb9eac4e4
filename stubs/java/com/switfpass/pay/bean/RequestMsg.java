// Stand-in for the SwiftPass SDK (billing, not served): a pay request.
package com.switfpass.pay.bean;

public class RequestMsg {
  private String tokenId;

  public String getTokenId() {
    return tokenId;
  }

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  /**
   * Unlike the SDK bean, trade type and app id are dropped.
   */
  public void setTradeType(String tradeType) {
  }

  public void setAppId(String appId) {
  }
}
