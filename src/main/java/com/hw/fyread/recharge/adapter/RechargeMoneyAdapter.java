/*
 * List adapter whose rows are TextViews, each showing one RechargeExchangInfo: the amount paid, a
 * line break, then the bonus.
 */
package com.hw.fyread.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.recharge.R;
import com.hw.fyread.recharge.entity.RechargeExchangInfo;

import java.util.List;

public class RechargeMoneyAdapter extends BaseListAdapter<RechargeExchangInfo> {

  public RechargeMoneyAdapter(Context context, List<RechargeExchangInfo> list) {
    super(list);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_recharge;
  }

  @Override
  protected void bind(View view, RechargeExchangInfo item) {
    ((TextView) view).setText(item.getPay_money() + "元\n送" + item.getGive_money() + "创币");
  }
}
