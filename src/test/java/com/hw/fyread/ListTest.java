/*
 * Drives the ranking and reward-list screens against the test server and checks what they show.
 * The rank test reads the top row of two tabs and follows a click into the next activity. The
 * reward test pages through a list to its end, then adds a reward through the API and refreshes to
 * see it on top.
 */
package com.hw.fyread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hw.fyread.activity.BookRankDetailActivity;
import com.hw.fyread.activity.BookRewardDetailActivity;
import com.hw.fyread.lib.adapter.TabFragmentAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class ListTest extends AppTest {

  @Test
  public void rankTabsListTheChannelsBooksByPeriod() {
    BookRankDetailActivity activity = start(BookRankDetailActivity.class, new Intent()
        .putExtra("bookranktypename", "人气榜").putExtra("bookrankid", "1").putExtra("bookranktypechannel", "1"));
    assertEquals("人气榜", text(activity, R.id.tv_title));
    TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
    assertEquals("日榜周榜月榜", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
    TabFragmentAdapter pages = (TabFragmentAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
    RecyclerView day = (RecyclerView) pages.getItem(0).getView();
    RecyclerView week = (RecyclerView) pages.getItem(1).getView();
    // The server filters books by channel and sorts them by ranks[rank_id][type - 1], highest
    // first, so the day and week tabs can each put a different book on top.
    settle(() -> day.getChildCount() == 2 && week.getChildCount() == 2);
    assertEquals("1. 剑起长风  白石", ((TextView) day.getChildAt(0)).getText().toString());
    assertEquals("1. 山海行记  周远", ((TextView) week.getChildAt(0)).getText().toString());
    week.getChildAt(0).performClick();
    assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("bookid"));
  }

  @Test
  public void rewardListPagesToTheLastPageAndRefreshReplaces() throws Exception {
    for (int i = 0; i < 11; i++) {
      server.data.books.get(0).rewards.add(Map.of("user_name", "读者" + i, "reward_money", 10, "reward_time", "-"));
    }
    BookRewardDetailActivity activity = start(BookRewardDetailActivity.class, new Intent().putExtra("bookid", "1"));
    assertEquals("打赏详情", text(activity, R.id.tv_title));
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
    settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
    // Scrolling far past the end asks for the next page; the server serves rewards PAGE_SIZE (10)
    // at a time and reports total_page as the count divided by 10, rounded up.
    list.scrollBy(0, 100000);
    settle(() -> list.getAdapter().getItemCount() == 14);
    // This scroll comes after the last page has loaded, so half a second later the count must not
    // have grown.
    list.scrollBy(0, 100000);
    pause(500);
    assertEquals(14, list.getAdapter().getItemCount());

    // The server takes the reward from the signed-in user's balance and inserts it at index 0 of
    // the book's rewards, so after the refresh the first row names that user.
    signIn("1");
    com.hw.fyread.comment.http.ApiFactory.create(com.hw.fyread.api.BookApi.class)
        .reward("1", com.hw.fyread.lib.UserSession.getToken(), "1", "100").execute();
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.findViewById(R.id.refresh_layout),
        "mListener")).onRefresh();
    // The refresh listener is read from SwipeRefreshLayout's private mListener field and called
    // directly, in place of a swipe gesture; the count dropping back to one page's worth shows the
    // list was replaced, not appended to.
    settle(() -> list.getAdapter().getItemCount() == 11);
    list.scrollToPosition(0);
    // Idling the main looper lets the list bind its top row after the jump, before that row's name
    // is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("林读者", text(activity, R.id.tv_user_name));
  }
}
