/*
 * Robolectric tests of BookDetailActivity against the stub server. They cover the texts shown for
 * a book, the shelf button, rewards signed in and out, sharing, the collapsing header and back,
 * and links from the introduction. Expected texts and numbers come from the stub data; user 1
 * starts with a balance of 5000, as DownloadDialogTest's balance check shows.
 */
package com.hw.fyread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import com.hw.fyread.activity.BookDetailActivity;
import com.hw.fyread.activity.BookRewardDetailActivity;
import com.hw.fyread.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookDetailTest extends AppTest {

  @Test
  public void detailShowsTheServersBook() {
    BookDetailActivity activity = open("1");
    // Each field shows stub data for book 1 as formatted by the activity, for example author and
    // category joined by a middle dot.
    assertEquals("山海行记", text(activity, R.id.tv_bookname));
    assertEquals("周远 · 玄幻", text(activity, R.id.tv_bookauthor));
    assertEquals("64字", text(activity, R.id.tv_bookwordcount));
    assertEquals("8842人在读", text(activity, R.id.tv_bookreadnum));
    assertEquals("已完结", text(activity, R.id.tv_bookfinishstatus));
    assertEquals("少年离乡，走遍山海。", text(activity, R.id.tv_description));
    assertTrue(text(activity, R.id.tv_fans).contains("书友乙  500创币"));
    // Tab 1 is labelled with book 1's chapter count of 4.
    assertEquals("目录(4章)", ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tab_layout))
        .getTabAt(1).getText());
    // The blurred cover arrives later. The test waits for the background to become a
    // TransitionDrawable, then checks that its second layer holds a bitmap with real width.
    settle(() -> activity.findViewById(R.id.blurimage).getBackground() instanceof TransitionDrawable);
    TransitionDrawable blur = (TransitionDrawable) activity.findViewById(R.id.blurimage).getBackground();
    assertTrue(((BitmapDrawable) blur.getDrawable(1)).getBitmap().getWidth() > 0);
  }

  @Test
  public void statusLabelReadCountFallbackAndShelfButton() {
    signIn("1");
    // Book 2 is put on user 1's shelf on the server before opening. The detail then shows the
    // in-shelf label and disables the button.
    server.user("1").shelf.add("2");
    BookDetailActivity activity = open("2");
    assertEquals("连载中", text(activity, R.id.tv_bookfinishstatus));
    assertEquals("1523人在读", text(activity, R.id.tv_bookreadnum));
    assertEquals("已在书架", text(activity, R.id.rb_addbookshelf));
    assertFalse(activity.findViewById(R.id.rb_addbookshelf).isEnabled());
  }

  @Test
  public void rewardIsSentAndAnsweredWhenSignedIn() {
    signIn("1");
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.tv_reward).performClick();
    // The reward dialog is taken as the latest dialog shown.
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_amount2).performClick();
    TextView result = (TextView) dialog.findViewById(R.id.tv_result);
    settle(() -> result.getText().length() > 0);
    // 5000 minus the second amount leaves 4500, and the server's message reporting that balance
    // lands in the result view.
    assertEquals("打赏成功，余额4500创币", result.getText().toString());
    assertEquals(4500, server.user("1").money);

    // Signing in as user 2 while the same dialog stays open makes the next reward go out as user
    // 2, because RewardDialog reads the session at each click. User 2's refusal message then
    // replaces the text.
    signIn("2");
    dialog.findViewById(R.id.tv_amount1).performClick();
    settle(() -> result.getText().toString().equals("余额不足，请充值"));
  }

  @Test
  public void rewardWithoutSignInOpensLogin() {
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.tv_reward).performClick();
    // Without a user, the reward button starts LoginActivity and toasts a sign-in prompt.
    assertEquals(LoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("请先登录再打赏", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheBooksTitleTextAndLink() {
    // Share is pressed on a detail for book 9 before anything has loaded; the test only requires
    // that this does not throw.
    start(BookDetailActivity.class, new Intent().putExtra("bookid", "9")).findViewById(R.id.iv_share).performClick();
    BookDetailActivity activity = open("1");
    activity.findViewById(R.id.iv_share).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The chooser wraps the send intent in EXTRA_INTENT. Its subject is the title in book-name
    // brackets, and its text is the content, a space and the book link.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("《山海行记》", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("我正在读《山海行记》(书号1)，一起来读吧 http://m.site.example/book/1",
        send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void collapsingBarAndBack() {
    BookDetailActivity activity = open("1");
    AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.app_bar);
    // Offset -10000 collapses the bar fully: the title appears and the head bar turns opaque
    // white. Offset 0 clears the title and makes the bar fully transparent.
    activity.onOffsetChanged(appBar, -10000);
    assertEquals("山海行记", text(activity, R.id.tv_title));
    assertEquals(0xffffffff, ((ColorDrawable) activity.findViewById(R.id.head_bar)
        .getBackground()).getColor());
    activity.onOffsetChanged(appBar, 0);
    assertEquals("", text(activity, R.id.tv_title));
    assertEquals(0, ((ColorDrawable) activity.findViewById(R.id.head_bar)
        .getBackground()).getColor());
    activity.findViewById(R.id.iv_back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void introductionLinksToSimilarBooksAndRewardList() {
    BookDetailActivity activity = open("1");
    android.view.ViewGroup similar = (android.view.ViewGroup) activity.findViewById(R.id.ly_similar);
    // The first similar book opens a detail for book 2, and the fans line opens the reward list.
    similar.getChildAt(0).performClick();
    assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("bookid"));
    activity.findViewById(R.id.tv_fans).performClick();
    assertEquals(BookRewardDetailActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
