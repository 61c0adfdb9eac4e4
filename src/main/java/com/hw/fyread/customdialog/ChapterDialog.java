/*
 * Dialog whose body and click handling come from an IBookDialog. onCreate asks the IBookDialog for
 * its view, passing this dialog as both the click listener and the Dialog to close. Every click
 * then returns to the IBookDialog through onClick. The body is built only when the dialog is first
 * created, not in the constructor.
 */
package com.hw.fyread.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.customdialog.listener.IBookDialog;
import com.hw.fyread.customdialog.listener.IChapterDialogListener;

/**
 * A dialog around an IBookDialog: it shows the body the IBookDialog makes and hands every click
 * back to it.
 */
public class ChapterDialog extends AppCompatDialog implements View.OnClickListener {
  private final Activity activity;
  private final ChapterInfo chapterInfo;
  private final IBookDialog bookDialog;
  private final IChapterDialogListener listener;

  public ChapterDialog(Activity activity, ChapterInfo chapterInfo, IBookDialog bookDialog,
             IChapterDialogListener listener, int theme) {
    super(activity, theme);
    this.activity = activity;
    this.chapterInfo = chapterInfo;
    this.bookDialog = bookDialog;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(bookDialog.getView(activity, chapterInfo, this, listener, this));
    // Set after the content so the dialog spans the screen width and wraps its height.
    getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onClick(View v) {
    bookDialog.onClick(v);
  }
}
