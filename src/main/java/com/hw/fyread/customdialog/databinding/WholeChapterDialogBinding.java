/*
 * View references of layout_whole_chapter_dialog, found once in the constructor. Its two ViewStubs
 * are wrapped as proxies tied to this binding. An id missing from the layout leaves its field
 * null, and for the stubs it makes the cast throw.
 */
package com.hw.fyread.customdialog.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.LayoutBinding;
import android.databinding.ViewStubProxy;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hw.fyread.customdialog.R;

/**
 * Binding of layout layout_whole_chapter_dialog.
 */
public class WholeChapterDialogBinding extends LayoutBinding {
  public final View backgroundView;
  public final TextView titleText;
  public final TextView priceText;
  public final TextView balanceText;
  public final Button buyButton;
  public final ViewStubProxy confirmHolder;
  public final ViewStubProxy wholeHolder;

  public WholeChapterDialogBinding(DataBindingComponent component, View root) {
    super(component, root);
    backgroundView = root.findViewById(R.id.background_view);
    titleText = root.findViewById(R.id.tv_title);
    priceText = root.findViewById(R.id.tv_price);
    balanceText = root.findViewById(R.id.tv_balance);
    buyButton = root.findViewById(R.id.bt_buy);
    confirmHolder = stub(R.id.confirm_holder);
    wholeHolder = stub(R.id.whole_holder);
  }
}
