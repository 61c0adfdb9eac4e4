package com.hw.fyread.chapterdownload.listener;

/**
 * Told, on the main thread, how a download goes.
 */
public interface DownloadCallback {
    void onStart(String start);

    void onError(String error);

    void onFailure(String fail);

    void onSuccess(String success);
}
