/*
 * Implementations give a menu label and act on the open reader and its ReadInfo when chosen.
 */
package com.hw.fyread.reading.listener;

import android.app.Activity;

import com.hw.fyread.reading.data.entity.ReadInfo;

/**
 * An entry of the reader's menu.
 */
public interface IReadMenuItem {
  String getTitle();

  void onClick(Activity reader, ReadInfo info);
}
