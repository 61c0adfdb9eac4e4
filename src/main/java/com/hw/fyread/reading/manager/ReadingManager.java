/*
 * Carries everything the reading screen needs and hands itself over through a static field.
 * openBookReading stores this instance in opened and only then starts ReadingActivity, which gets
 * no extras and must ask getOpened. All setters therefore have to run before openBookReading;
 * openDefault does them in that order.
 */
package com.hw.fyread.reading.manager;

import android.content.Context;
import android.content.Intent;

import com.hw.fyread.reading.activity.ReadingActivity;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.listener.IReadMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the reader for a ReadInfo with its chapter source, text settings and menu. The reader
 * takes the last one opened.
 */
public class ReadingManager {
  /**
   * Last manager that called openBookReading; it is null before any open and stays set until
   * another manager opens.
   */
  private static ReadingManager opened;
  private final Context context;
  private BookReading iBookReading;
  private ReadInfo readInfo;
  private List<IReadMenuItem> menuItems = new ArrayList<>();
  private DefaultReadingConfig config = new DefaultReadingConfig();

  public ReadingManager(Context context) {
    this.context = context;
  }

  /**
   * Shortcut that builds, fills and opens a manager; the config passed here replaces the default
   * one.
   */
  public static void openDefault(Context context, ReadInfo info, BookReading reading, DefaultReadingConfig config) {
    ReadingManager manager = new ReadingManager(context);
    manager.setiBookReading(reading);
    manager.setReadInfo(info);
    manager.config = config;
    manager.openBookReading();
  }

  public static ReadingManager getOpened() {
    return opened;
  }

  public void openBookReading() {
    opened = this;
    // No new-task flag is added, so context is expected to be an Activity.
    context.startActivity(new Intent(context, ReadingActivity.class));
  }

  public void setiBookReading(BookReading iBookReading) {
    this.iBookReading = iBookReading;
  }

  public BookReading getiBookReading() {
    return iBookReading;
  }

  public void setReadInfo(ReadInfo readInfo) {
    this.readInfo = readInfo;
  }

  public ReadInfo getReadInfo() {
    return readInfo;
  }

  /**
   * Keeps the caller's list itself, not a copy.
   */
  public void setMenuItems(List<IReadMenuItem> menuItems) {
    this.menuItems = menuItems;
  }

  public List<IReadMenuItem> getMenuItems() {
    return menuItems;
  }

  public DefaultReadingConfig getConfig() {
    return config;
  }
}
