/*
 * Shows reward records in a list, one item_reward row per RewardInfo, through BaseListAdapter's
 * inflate-and-bind path.
 */
package com.hw.fyread.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hw.fyread.R;
import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.entity.RewardInfo;

import java.util.List;

public class RewardAdapter extends BaseListAdapter<RewardInfo> {

  public RewardAdapter(Context context, List<RewardInfo> list) {
    super(list);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_reward;
  }

  /**
   * Fills the user name, the amount followed by a unit suffix, and the time; each id must exist in
   * item_reward or findViewById returns null and setText throws.
   */
  @Override
  protected void bind(View view, RewardInfo item) {
    ((TextView) view.findViewById(R.id.tv_user_name)).setText(item.getUser_name());
    ((TextView) view.findViewById(R.id.tv_reward_money)).setText(item.getReward_money() + "创币");
    ((TextView) view.findViewById(R.id.tv_reward_time)).setText(item.getReward_time());
  }
}
