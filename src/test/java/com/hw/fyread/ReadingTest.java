/*
 * Follows a book from its detail screen into the reader and checks which chapter opens: the first,
 * the one the stored history names, one tapped in the directory, or a paid one that is refused. It
 * also checks the shelf button, that chapters kept on the device can be read with the server
 * stopped, and the reader menu's bookmark, share and comment actions.
 */
package com.hw.fyread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.reading.activity.ReadingActivity;
import com.hw.fyread.reading.db.TextHistoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReadingTest extends AppTest {

  /**
   * Robolectric only records started activities, so the reader is built from the intent the detail
   * screen just started, after checking it names ReadingActivity, and returned once its content
   * text is filled.
   */
  ReadingActivity reader(BookDetailActivity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(ReadingActivity.class.getName(), intent.getComponent().getClassName());
    ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, intent).setup().get();
    settle(() -> text(reader, R.id.tv_content).length() > 0);
    return reader;
  }

  @Test
  public void addToBookshelfStoresHistoryDownloadsFreeChaptersReadFromTheDevice() {
    signIn("1");
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.rb_addbookshelf).performClick();
    // Chapter 102 must be saved while 103, checked below, must not, so the download covers only
    // part of the book; the history meanwhile points at the first chapter, 101.
    settle(() -> !activity.findViewById(R.id.rb_addbookshelf).isEnabled() && saved("1", 102));
    assertEquals("已在书架", text(activity, R.id.rb_addbookshelf));
    assertEquals(101, new TextHistoryDao(activity).getTextHistoryInfo("1").getLast_read_chapter_id());
    assertFalse(saved("1", 103));
    // A fresh detail page reads is_collection from the server, which now holds book 1 on this
    // user's shelf.
    assertEquals("已在书架", text(open("1"), R.id.rb_addbookshelf));
    // With the server stopped, the reader can only get the first chapter's text from the copy
    // saved on the device.
    server.stop();
    activity.findViewById(R.id.rb_read).performClick();
    assertEquals("天还没亮，他背起行囊走出了村口。", text(reader(activity), R.id.tv_content));
  }

  @Test
  public void readingStartsAtTheFirstChapterThenResumesWhereHistorySays() {
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.rb_read).performClick();
    ReadingActivity reader = reader(activity);
    assertEquals("第一章 离乡", text(reader, R.id.tv_chapter_name));
    assertEquals("天还没亮，他背起行囊走出了村口。", text(reader, R.id.tv_content));
    // Opening the reader records the chapter on screen as the book's last read chapter.
    assertEquals(101, new TextHistoryDao(reader).getTextHistoryInfo("1").getLast_read_chapter_id());

    // Writing chapter 102 into the history by hand makes the next read resume there instead of at
    // the first chapter.
    new TextHistoryDao(reader).saveReadChapter("1", 102, "第二章 渡口");
    activity.findViewById(R.id.rb_read).performClick();
    assertEquals("渡口的老船夫看了他一眼，没有说话。", text(reader(activity), R.id.tv_content));
  }

  @Test
  public void directoryTapOpensThatChapterAndPaidChaptersAreRefused() {
    BookDetailActivity activity = open("1");
    ((ViewPager) activity.findViewById(R.id.tab_vp)).setCurrentItem(1);
    // The directory is the pager's second page and is taken as the pager's second child view.
    RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.tab_vp)).getChildAt(1);
    settle(() -> list.getChildCount() == 4);
    list.getChildAt(1).performClick();
    assertEquals("渡口的老船夫看了他一眼，没有说话。", text(reader(activity), R.id.tv_content));
    // Without a signed-in user the server answers a chapter that is not free with a failure
    // message, and the reader shows that message as the content.
    list.getChildAt(2).performClick();
    assertEquals("本章需要购买", text(reader(activity), R.id.tv_content));
  }

  @Test
  public void readerMenuSharesMarksAndOpensComments() {
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.rb_read).performClick();
    ReadingActivity reader = reader(activity);
    ViewGroup menu = (ViewGroup) reader.findViewById(R.id.ly_menu);
    // The history is moved to chapter 104 first, so the bookmark below can be seen to use the
    // chapter on screen, 101, and to write it back into the history.
    new TextHistoryDao(reader).saveReadChapter("1", 104, "第四章 山门");
    menu.getChildAt(2).performClick();
    assertEquals("已添加书签：第一章 离乡", ShadowToast.getTextOfLatestToast());
    assertEquals(101, new TextHistoryDao(reader).getTextHistoryInfo("1").getLast_read_chapter_id());
    // Each remaining button starts one activity: share a chooser, comments one carrying the book
    // id; the final null shows nothing else was started.
    menu.getChildAt(0).performClick();
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(reader).getNextStartedActivity().getAction());
    menu.getChildAt(1).performClick();
    assertEquals("1", shadowOf(reader).getNextStartedActivity().getStringExtra("bookid"));
    assertNull(shadowOf(reader).getNextStartedActivity());
  }
}
