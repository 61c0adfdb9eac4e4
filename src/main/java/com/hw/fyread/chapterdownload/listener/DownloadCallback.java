/*
 * Download progress, delivered by ChapterDownloadManager on the main thread.
 */
package com.hw.fyread.chapterdownload.listener;

public interface DownloadCallback {
  void onStart(String start);

  void onError(String error);

  void onFailure(String fail);

  void onSuccess(String success);
}
