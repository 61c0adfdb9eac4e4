/*
 * Shows one ranking as three tabs, day, week and month, each a BookRankFragment built from the
 * ranking id and channel in the launch intent, with the ranking name as the title.
 */
package com.hw.fyread.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.hw.fyread.R;
import com.hw.fyread.comment.activity.BaseActivity;
import com.hw.fyread.fragment.BookRankFragment;
import com.hw.fyread.lib.adapter.TabFragmentAdapter;
import com.hw.fyread.lib.databinding.ActivityTabBinding;

import java.util.ArrayList;

public class BookRankDetailActivity extends BaseActivity {

  /**
   * The three extras set here are read back in initData under the same keys.
   */
  public static void start(Context context, String rankName, String rankid,
                           String rankchannel) {
    Intent intent = new Intent(context, BookRankDetailActivity.class);
    intent.putExtra("bookranktypename", rankName);
    intent.putExtra("bookrankid", rankid);
    intent.putExtra("bookranktypechannel", rankchannel);
    context.startActivity(intent);
  }

  ActivityTabBinding binding;

  private BookRankFragment dayFragment;
  private BookRankFragment weekFragment;
  private BookRankFragment monthFragment;

  private String rankName;

  @Override
  protected void initContentView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_tab);
  }

  @Override
  protected void initData() {
    String bookId = getIntent().getStringExtra("bookrankid");
    String channel = getIntent().getStringExtra("bookranktypechannel");
    rankName = getIntent().getStringExtra("bookranktypename");
    // The first argument picks the period. "1", "2" and "3" are listed in the same order as the
    // day, week and month tab titles below, so page positions and titles match.
    dayFragment = BookRankFragment.newInstance("1", bookId, channel);
    weekFragment = BookRankFragment.newInstance("2", bookId, channel);
    monthFragment = BookRankFragment.newInstance("3", bookId, channel);
    binding.headBar.setTitle(rankName);
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    fragmentList.add(dayFragment);
    fragmentList.add(weekFragment);
    fragmentList.add(monthFragment);
    ArrayList<String> tabNameList = new ArrayList<>();
    tabNameList.add(getString(R.string.bookrankday_text));
    tabNameList.add(getString(R.string.bookrankweek_text));
    tabNameList.add(getString(R.string.bookrankmonth_text));
    binding.viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager())
                                     .setFragments(fragmentList)
                                     .setTitles(tabNameList));
    // With three pages, a limit of 2 keeps every fragment alive, so switching between day and
    // month does not rebuild either one.
    binding.viewPager.setOffscreenPageLimit(2);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }

}
