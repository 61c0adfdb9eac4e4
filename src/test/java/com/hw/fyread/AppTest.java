/*
 * Base for the Robolectric tests and the Host runner. Before each test it starts a stub BookServer
 * from the data file named by stub.data, publishes its address under ApiFactory.SERVER_SETTING and
 * clears UserSession. After each test it stops the server. The helpers let tests sign in a stub
 * user, start screens, and wait for network answers by idling the main looper.
 */
package com.hw.fyread;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.chapterdownload.manager.ChapterDownloadManager;
import com.hw.fyread.comment.http.ApiFactory;
import com.hw.fyread.lib.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.BookServer;

/**
 * Each test runs against a fresh stub book server on loopback, with nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /**
   * Tests change this server's user records directly, such as money, shelf and bought, to set up
   * or check outcomes.
   */
  protected BookServer server;

  @Before
  public void startServer() throws Exception {
    server = new BookServer(System.getProperty("stub.data", "stubs/server/data.json"));
    System.setProperty(ApiFactory.SERVER_SETTING, server.url());
    UserSession.setUserInfo(null);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  protected void signIn(String userId) {
    Gson gson = new Gson();
    // The server's user is written to JSON and read back as UserSession.User, so fields carry over
    // by matching JSON names.
    UserSession.setUserInfo(gson.fromJson(gson.toJson(server.user(userId)), UserSession.User.class));
  }

  /**
   * Runs the main looper, letting network answers arrive, until the condition holds (10 s at most).
   */
  protected void settle(BooleanSupplier done) {
    // The condition is checked before each idle. Between rounds the thread sleeps 20 ms so
    // callbacks from network threads can be posted to the main looper.
    long end = System.currentTimeMillis() + 10000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    // Checks once more after the loop, so a timeout fails the test instead of returning quietly.
    assertTrue("timed out", done.getAsBoolean());
  }

  protected void pause(long ms) {
    long end = System.currentTimeMillis() + ms;
    // Uses settle with a time condition, so the looper keeps running for the whole pause.
    settle(() -> System.currentTimeMillis() > end);
  }

  protected <T extends Activity> T start(Class<T> type, Intent intent) {
    // setup runs the activity through create, start, resume and visible.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  protected BookDetailActivity open(String bookId) {
    BookDetailActivity activity = start(BookDetailActivity.class, new Intent().putExtra("bookid", bookId));
    // Waits until the book name is filled and the reward view exists, which shows that the detail
    // answer has been applied.
    settle(() -> text(activity, R.id.tv_bookname).length() > 0 && activity.findViewById(R.id.tv_reward) != null);
    return activity;
  }

  protected static String text(Object window, int id) {
    // window must be an Activity or a Dialog, and the view a TextView, or the casts throw.
    View view = window instanceof Activity ? ((Activity) window).findViewById(id) : ((Dialog) window).findViewById(id);
    return ((TextView) view).getText().toString();
  }

  protected static boolean saved(String bookId, int chapterId) {
    // init comes before readChapter, as in BookReading.
    ChapterDownloadManager.getInstance().init(RuntimeEnvironment.getApplication());
    return ChapterDownloadManager.getInstance().readChapter(bookId, chapterId) != null;
  }
}
