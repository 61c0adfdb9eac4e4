package com.hw.fyread.comment.http;

/**
 * Every server answer: a flag, a message and the content.
 */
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
