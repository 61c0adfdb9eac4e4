/*
 * Splits the raw string on semicolons and keeps the text inside the braces of the resultStatus
 * part.
 */
package com.hw.fyread.recharge.payment;

/**
 * A payment's result string, as resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
  private final String raw;
  private String resultStatus;

  public PayResult(String raw) {
    this.raw = raw;
  }

  /**
   * Example: resultStatus={A};memo={} yields A. getResultStatus stays null before parse or when no
   * part matches.
   */
  public void parse() {
    for (String part : raw.split(";")) {
      if (part.startsWith("resultStatus={") && part.endsWith("}")) {
        resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
      }
    }
  }

  public String getResultStatus() {
    return resultStatus;
  }
}
