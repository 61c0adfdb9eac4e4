/*
 * Envelope of every server answer: flag marks success, msg explains a refusal, content is the
 * payload.
 */
package com.hw.fyread.comment.http;

public class HttpResult<T> {
  private boolean flag;
  private String msg;
  private T content;

  public boolean isFlag() {
    return flag;
  }

  public String getMsg() {
    return msg;
  }

  public T getContent() {
    return content;
  }
}
