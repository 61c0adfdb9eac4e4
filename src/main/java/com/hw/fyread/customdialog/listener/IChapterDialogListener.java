/*
 * Serializable callback that receives the ChapterInfo a dialog acted on, as after a whole-book
 * purchase.
 */
package com.hw.fyread.customdialog.listener;

import com.hw.fyread.chapterdownload.data.ChapterInfo;

import java.io.Serializable;

public interface IChapterDialogListener extends Serializable {
    void onCallBack(ChapterInfo chapterInfo);
}
