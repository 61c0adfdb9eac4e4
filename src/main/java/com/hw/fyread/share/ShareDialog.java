/*
 * show builds an ACTION_SEND intent of type text/plain and starts it in a system chooser titled
 * with the share title.
 */
package com.hw.fyread.share;

import android.content.Context;
import android.content.Intent;

/**
 * The share sheet: Android's send intent in a chooser, with the title as subject and the text
 * followed by the link.
 */
public class ShareDialog {
  private final Context context;
  private final ShareInfo info;

  public ShareDialog(Context context, ShareInfo info) {
    this.context = context;
    this.info = info;
  }

  public void show() {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
    // Content and link are joined with one space, and a null value appears as the text null. No
    // new-task flag is set, so the context should be an Activity.
    send.putExtra(Intent.EXTRA_TEXT, info.getContent() + " " + info.getTitleUrl());
    context.startActivity(Intent.createChooser(send, info.getTitle()));
  }
}
