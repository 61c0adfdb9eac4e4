/*
 * Title bar inflated from view_head_bar, with back and share views and a title. Clicks on both
 * views come to onClick. Setting a listener reveals share and routes back and share to the
 * listener. With no listener, back finishes the hosting Activity.
 */
package com.hw.fyread.comment.widgets.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.fyread.R;

/**
 * Title bar with back, title and share. Without a listener, back finishes the screen and share
 * stays hidden.
 */
public class HeadBar extends LinearLayout implements View.OnClickListener {

  public interface HeadBarListener {
    void onBack();

    void onShare();
  }

  private final TextView backView;
  private final TextView titleView;
  private final TextView shareView;
  private HeadBarListener listener;

  public HeadBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_head_bar, this);
    backView = findViewById(R.id.iv_back);
    titleView = findViewById(R.id.tv_title);
    shareView = findViewById(R.id.iv_share);
    backView.setOnClickListener(this);
    shareView.setOnClickListener(this);
  }

  public void setHeadBarListener(HeadBarListener listener) {
    this.listener = listener;
    // Share is made visible only here, so it can be clicked only once a listener exists.
    shareView.setVisibility(VISIBLE);
  }

  public void setBackground(int color) {
    setBackgroundColor(color);
  }

  /**
   * Colours only the back view, not the whole bar.
   */
  public void setivBackBg(int color) {
    backView.setBackgroundColor(color);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * Share goes to onShare; back goes to onBack, or finishes the screen when no listener is set,
   * which needs the context to be an Activity.
   */
  @Override
  public void onClick(View v) {
    if (v == shareView) {
      listener.onShare();
    } else if (listener != null) {
      listener.onBack();
    } else {
      ((Activity) getContext()).finish();
    }
  }
}
