/*
 * Turns a layout resource id and an inflated view into the matching ViewDataBinding for three
 * layouts, and answers the reverse lookups the data binding runtime asks for. getDataBinder first
 * maps the resource id to a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag string to choose a binding class. getLayoutId does the opposite, from tag
 * string to resource id, using InnerLayoutIdLookup. The tag strings in both places must agree, or
 * a view inflated from one of these layouts cannot be bound.
 */
package ph.com.talribex.globeathome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ph.com.talribex.globeathome.databinding.ActivityAddCompoolMemberBindingImpl;
import ph.com.talribex.globeathome.databinding.ActivityCompoolMemberDetailsBindingImpl;
import ph.com.talribex.globeathome.databinding.ViewProjectgvGenericCardBindingImpl;
import ph.com.talribex.globeathome.databinding.ViewProjectgvGenericCardBindingNormalImpl;
import ph.com.talribex.globeathome.databinding.ViewProjectgvGenericCardBindingSmallImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYADDCOMPOOLMEMBER = 1;

  private static final int LAYOUT_ACTIVITYCOMPOOLMEMBERDETAILS = 2;

  private static final int LAYOUT_VIEWPROJECTGVGENERICCARD = 3;

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an unknown id, which getDataBinder
   * reads as not one of these layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_compool_member, LAYOUT_ACTIVITYADDCOMPOOLMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compool_member_details, LAYOUT_ACTIVITYCOMPOOLMEMBERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_projectgv_generic_card, LAYOUT_VIEWPROJECTGVGENERICCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip this block and return null at the end rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCOMPOOLMEMBER: {
          if ("layout/activity_add_compool_member_0".equals(tag)) {
            return new ActivityAddCompoolMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_compool_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPOOLMEMBERDETAILS: {
          if ("layout/activity_compool_member_details_0".equals(tag)) {
            return new ActivityCompoolMemberDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compool_member_details is invalid. Received: " + tag);
        }
        // This layout has three variants, told apart by the resource folder in the tag. The
        // layout-small, layout-normal and default folders each get their own binding class.
        case  LAYOUT_VIEWPROJECTGVGENERICCARD: {
          if ("layout-small/view_projectgv_generic_card_0".equals(tag)) {
            return new ViewProjectgvGenericCardBindingSmallImpl(component, view);
          }
          if ("layout-normal/view_projectgv_generic_card_0".equals(tag)) {
            return new ViewProjectgvGenericCardBindingNormalImpl(component, view);
          }
          if ("layout/view_projectgv_generic_card_0".equals(tag)) {
            return new ViewProjectgvGenericCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_projectgv_generic_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the three known layouts this overload throws on a missing tag and otherwise returns
    // null, since the switch below lists no case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag also gives 0, the same as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, named _all, is known, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the data binding library's base adapters mapper as the only dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Three of the five tags point to the same layout id, one per resource folder of the card
     * layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_add_compool_member_0", R.layout.activity_add_compool_member);
      sKeys.put("layout/activity_compool_member_details_0", R.layout.activity_compool_member_details);
      sKeys.put("layout-small/view_projectgv_generic_card_0", R.layout.view_projectgv_generic_card);
      sKeys.put("layout-normal/view_projectgv_generic_card_0", R.layout.view_projectgv_generic_card);
      sKeys.put("layout/view_projectgv_generic_card_0", R.layout.view_projectgv_generic_card);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
