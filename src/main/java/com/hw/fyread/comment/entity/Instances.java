package com.hw.fyread.comment.entity;

import android.content.Context;

import com.hw.fyread.comment.listener.OnViewEventListener;

/**
 * What an adapter needs from its host: the context and the listener its item views report to.
 */
public class Instances<T> {
    private final Context context;
    private OnViewEventListener onclick;

    public Instances(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public OnViewEventListener getOnclick() {
        return onclick;
    }

    public void setOnclick(OnViewEventListener onclick) {
        this.onclick = onclick;
    }
}
