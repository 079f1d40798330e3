/*
 * Pages a list of ready-made views inside a ViewPager. Each page's key object is the view itself:
 * instantiateItem adds and returns the list entry, isViewFromObject matches it by equality, and
 * getItemPosition finds it again after setView replaces the list.
 */
package ph.com.talribex.globeathome.landing.myoffer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyOfferViewPager extends PagerAdapter {
  private final Context context;
  private List<View> view;

  @Override public int getCount() {
    return this.view.size();
  }

  /**
   * This match works because instantiateItem hands back the page view as its own key.
   */
  @Override public boolean isViewFromObject(View view, Object obj) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(obj, "obj");
    return Intrinsics.areEqual(view, obj);
  }

  /**
   * Nothing is inflated here; position must index the current list, or get throws.
   */
  @Override public Object instantiateItem(ViewGroup container, int position) {
    Intrinsics.checkNotNullParameter(container, "container");
    View v = view.get(position);
    container.addView(v);
    return v;
  }

  @Override public void destroyItem(ViewGroup container,
      int position,
      Object object) {
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(object, "object");
    // Removes the page object itself, since the list may have changed since instantiate.
    container.removeView((View) object);
  }

  /**
   * Compares by identity. When the list changes from [A, B, C] to [A, C], A maps to 0, C maps to 1
   * and B maps to POSITION_NONE, which makes the ViewPager drop that page.
   */
  @Override public int getItemPosition(Object object) {
    Intrinsics.checkNotNullParameter(object, "object");

    int count = getCount();
    for (int i=0; i< count; i++) {
      if ((View) object == view.get(i)) return i;
    }
    return POSITION_NONE;

  }

  public final Context getContext() {
    return this.context;
  }

  public final List<View> getView() {
    return this.view;
  }

  /**
   * The ViewPager reads the new list only after notifyDataSetChanged is called on this adapter.
   */
  public final void setView(List<View> view) {
    Intrinsics.checkNotNullParameter(view, "<set-?>");
    this.view = view;
  }

  public MyOfferViewPager(Context context, List<View> view) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(view, "view");
    this.context = context;
    this.view = view;
  }
}
