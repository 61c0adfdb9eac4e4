/*
 * List adapter showing each RechargeTypeInfo as its name and tips separated by two spaces. Row
 * clicks go, with the row's item, to the Instances callback.
 */
package com.hw.fyread.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import com.hw.fyread.comment.adapter.BaseListAdapter;
import com.hw.fyread.comment.entity.Instances;
import com.hw.fyread.recharge.R;
import com.hw.fyread.recharge.entity.RechargeTypeInfo;

import java.util.List;

public class RechargeTypeAdapter extends BaseListAdapter<RechargeTypeInfo> {
  /**
   * Must be set through setInstances before any row is clicked, because the click handler calls it
   * without a null check.
   */
  private Instances<RechargeTypeInfo> instances;

  public RechargeTypeAdapter(List<RechargeTypeInfo> list) {
    super(list);
  }

  public void setInstances(Instances<RechargeTypeInfo> instances) {
    this.instances = instances;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_recharge;
  }

  @Override
  protected void bind(View view, final RechargeTypeInfo item) {
    ((TextView) view).setText(item.getPay_name() + "  " + item.getPay_tips());
    // A fresh listener is set on every bind, so a reused row reports the item it now shows.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        instances.getOnclick().onViewEvent(v, item);
      }
    });
  }
}
