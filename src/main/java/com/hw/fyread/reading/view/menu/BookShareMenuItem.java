/*
 * Reader menu entry that builds a ShareInfo from the ReadInfo and hands it to ShareDialog.
 */
package com.hw.fyread.reading.view.menu;

import android.app.Activity;

import com.hw.fyread.R;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.listener.IReadMenuItem;
import com.hw.fyread.share.ShareDialog;
import com.hw.fyread.share.ShareInfo;

/**
 * Shares the book being read.
 */
public class BookShareMenuItem implements IReadMenuItem {

  @Override
  public String getTitle() {
    return "分享";
  }

  @Override
  public void onClick(Activity reader, ReadInfo info) {
    ShareInfo shareInfo = new ShareInfo();
    // Body, title and link come from string resources formatted with the book's name and id.
    // ShareDialog sends the title as subject and the body followed by the link as text.
    shareInfo.setContent(reader.getString(R.string.share_bookinfo, info.getBook_name(), info.getBook_id()));
    shareInfo.setImageUrl(info.getCover_url());
    shareInfo.setTitle(reader.getString(R.string.share_bookname, info.getBook_name()));
    shareInfo.setTitleUrl(reader.getString(R.string.share_bookurl, info.getBook_id()));
    new ShareDialog(reader, shareInfo).show();
  }
}
