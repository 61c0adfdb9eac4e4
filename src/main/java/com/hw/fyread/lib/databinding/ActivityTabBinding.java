/*
 * Holds the head bar, pager and tab views of the activity_tab layout. Each is looked up once by id
 * in the constructor, and an id missing from root leaves its field null.
 */
package com.hw.fyread.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.LayoutBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hw.fyread.R;
import com.hw.fyread.comment.widgets.ui.HeadBar;

/**
 * Binding of layout activity_tab.
 */
public class ActivityTabBinding extends LayoutBinding {
  public final HeadBar headBar;
  public final ViewPager viewPager;
  public final TabLayout tabLayout;

  public ActivityTabBinding(DataBindingComponent component, View root) {
    super(component, root);
    headBar = root.findViewById(R.id.head_bar);
    viewPager = root.findViewById(R.id.view_pager);
    tabLayout = root.findViewById(R.id.tab_layout);
  }
}
