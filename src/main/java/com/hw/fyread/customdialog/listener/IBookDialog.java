/*
 * Serializable contract for a pluggable book dialog: getView builds its content from a chapter and
 * the supplied handlers, and onClick receives the clicks it wired.
 */
package com.hw.fyread.customdialog.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.hw.fyread.chapterdownload.data.ChapterInfo;

import java.io.Serializable;

public interface IBookDialog extends Serializable {
    View getView(Context context, ChapterInfo chapterInfo, View.OnClickListener clickListener,
                 IChapterDialogListener listener, Dialog dialog);

    void onClick(View v);
}
