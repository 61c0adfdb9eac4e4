/*
 * View references of layout_subscribe_dialog, found once when the binding is built. The two
 * ViewStubs are wrapped as ViewStubProxy objects tied to this binding. confirmHolder is the
 * TextView that SubscribeBookDialog.setConfirmText writes. Each id must exist in the layout, or
 * its field stays null.
 */
package com.hw.fyread.customdialog.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.LayoutBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.widget.TextView;

import com.hw.fyread.customdialog.R;

/**
 * Binding of layout layout_subscribe_dialog.
 */
public class SubscribeDialogBinding extends LayoutBinding {
  public final TextView titleView;
  public final View contentLayout;
  public final ViewStubProxy batchHolder;
  public final TextView priceText;
  public final TextView balanceView;
  public final TextView confirmHolder;
  public final View ruleLayout;
  public final ViewStubProxy ruleHolder;

  public SubscribeDialogBinding(DataBindingComponent component, View root) {
    super(component, root);
    titleView = root.findViewById(R.id.tv_title);
    contentLayout = root.findViewById(R.id.ly_content);
    batchHolder = stub(R.id.batch_holder);
    priceText = root.findViewById(R.id.tv_price);
    balanceView = root.findViewById(R.id.tv_balance);
    confirmHolder = root.findViewById(R.id.tv_confirm);
    ruleLayout = root.findViewById(R.id.ly_rule);
    ruleHolder = stub(R.id.rule_holder);
  }
}
