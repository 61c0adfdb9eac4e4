/*
 * Works on the ReadingManager that was already opened. initData applies its display config, builds
 * a text menu from its items and asks its book reader to load the chapter, with this activity as
 * the listener. onChapter stores the delivered chapter in the shared ReadInfo, shows it and saves
 * it to the reading history; onRefused shows the message in place of the text.
 */
package com.hw.fyread.reading.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.fyread.R;
import com.hw.fyread.chapterdownload.data.ChapterInfo;
import com.hw.fyread.comment.activity.BaseActivity;
import com.hw.fyread.reading.data.entity.ReadInfo;
import com.hw.fyread.reading.db.TextHistoryDao;
import com.hw.fyread.reading.listener.IReadMenuItem;
import com.hw.fyread.reading.manager.BookReading;
import com.hw.fyread.reading.manager.ReadingManager;

/**
 * The reader: shows the chapter's name and text with the menu above, and keeps the chapter it
 * shows as the book's last read chapter.
 */
public class ReadingActivity extends BaseActivity implements BookReading.OnChapterListener {
  private ReadingManager manager;
  private TextView chapterNameView;
  private TextView contentView;

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_reading);
    chapterNameView = findViewById(R.id.tv_chapter_name);
    contentView = findViewById(R.id.tv_content);
  }

  @Override
  protected void initData() {
    // initContentView must have run first, because the views it finds are used here.
    manager = ReadingManager.getOpened();
    manager.getConfig().apply(findViewById(R.id.ly_reading), contentView);
    chapterNameView.setText(manager.getReadInfo().getChapter_name());
    LinearLayout menu = findViewById(R.id.ly_menu);
    for (final IReadMenuItem item : manager.getMenuItems()) {
      TextView entry = new TextView(this);
      entry.setText(item.getTitle());
      entry.setPadding(30, 0, 30, 0);
      entry.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // ReadInfo is read at tap time, so menu items see the chapter set by the latest
          // onChapter.
          item.onClick(ReadingActivity.this, manager.getReadInfo());
        }
      });
      menu.addView(entry);
    }
    manager.getiBookReading().loadChapter(this, manager.getReadInfo(), this);
  }

  @Override
  public void onChapter(ChapterInfo chapter) {
    ReadInfo info = manager.getReadInfo();
    // ReadInfo is updated before the history write, so later menu taps and the saved row agree on
    // the chapter.
    info.setChapter_id(chapter.getChapter_id());
    info.setChapter_name(chapter.getChapter_name());
    chapterNameView.setText(chapter.getChapter_name());
    contentView.setText(chapter.getContent());
    new TextHistoryDao(this).saveReadChapter(info.getBook_id(), chapter.getChapter_id(), chapter.getChapter_name());
  }

  @Override
  public void onRefused(String msg) {
    contentView.setText(msg);
  }
}
