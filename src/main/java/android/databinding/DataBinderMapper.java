/*
 * Picks the binding class for an inflated layout by its layout resource id. Only the view-by-id
 * form knows any layouts, and it covers three. The multi-view lookup, the tag lookup and the
 * id-to-name lookup have nothing to map, so they return null, 0 and null.
 */
package android.databinding;

import com.hw.fyread.R;
import com.hw.fyread.customdialog.databinding.SubscribeDialogBinding;
import com.hw.fyread.customdialog.databinding.WholeChapterDialogBinding;
import com.hw.fyread.lib.databinding.ActivityTabBinding;

/**
 * Written as the data-binding compiler writes it: the binding class of each bound layout.
 */
class DataBinderMapper {
  static final int TARGET_MIN_SDK = 16;

  /**
   * Any layout id other than the three listed returns null, so the caller gets no binding for it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    switch (layoutId) {
      case R.layout.activity_tab:
        return new ActivityTabBinding(component, view);
      case R.layout.layout_whole_chapter_dialog:
        return new WholeChapterDialogBinding(component, view);
      case R.layout.layout_subscribe_dialog:
        return new SubscribeDialogBinding(component, view);
      default:
        return null;
    }
  }

  /**
   * Always null: no layout here is bound from several root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  int getLayoutId(String tag) {
    return 0;
  }

  String convertBrIdToString(int id) {
    return null;
  }
}
