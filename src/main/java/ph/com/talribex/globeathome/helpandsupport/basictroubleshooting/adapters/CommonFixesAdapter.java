/*
 * Feeds an ExpandableListView with troubleshooting groups and their steps. parentData.get(i) is
 * the header of group i and childData.get(i) holds that group's children, so both lists must stay
 * index-aligned. Each row reuses an inflated layout through a holder kept in the view's tag. It
 * then shows text, an image, or an icon with text according to the model's display type, resolving
 * drawable names through Utilities. Rows are disabled and not selectable; the only interaction is
 * tapping a child image, which opens ExamineImageDialog for that drawable.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs.ExamineImageDialog;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesChildModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.CommonFixesParentModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;

public class CommonFixesAdapter extends BaseExpandableListAdapter {

  private List<CommonFixesParentModel> parentData;
  /**
   * Holds one list of children per group. getChildrenCount and getChild index it by group
   * position, so it needs at least as many entries as parentData.
   */
  private List<List<CommonFixesChildModel>> childData;
  private Context context;

  public CommonFixesAdapter(Context context, List<CommonFixesParentModel> parentData, List<List<CommonFixesChildModel>> childData) {
    this.context = context;
    this.parentData = parentData;
    this.childData = childData;
  }

  @Override
  public CommonFixesChildModel getChild(int groupPosition, int childPosition) {
    return childData.get(groupPosition).get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Ids are positional only, matching hasStableIds() returning false.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
    ChildViewHolder viewHolder;

    // A null view means no row is available to recycle, so the layout is inflated and its holder
    // stored as the tag; otherwise the holder is read back from the tag.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_common_fixes_child, viewGroup, false);
      viewHolder = new ChildViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ChildViewHolder) view.getTag();
    }

    CommonFixesChildModel model = childData.get(groupPosition).get(childPosition);
    String displayType = model.getDisplayType();

    // A displayType matching no case leaves the recycled row's visibility and content as its
    // previous bind set them; a null displayType throws NullPointerException in the switch.
    switch (displayType) {
      case "image":
        int imgResId = Utilities.getDrawableResourceByString(context, model.getDisplayName());
        // The resolved id is stored on the image so the shared click listener can read which
        // drawable this row currently shows.
        viewHolder.iv_image.setTag(imgResId);
        viewHolder.ll_instructions.setVisibility(View.GONE);
        viewHolder.iv_image.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setImageResource(imgResId);
        // The listener is attached once per recycled view; because it reads the tag at click time,
        // it follows whatever image the row was last bound to.
        if (!viewHolder.iv_image.hasOnClickListeners()) {
          viewHolder.iv_image.setOnClickListener(view1 -> {
            onImageViewClick(view1);
          });
        }
        break;
      case "text":
        viewHolder.ll_instructions.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setVisibility(View.GONE);
        viewHolder.iv_icon.setVisibility(View.GONE);
        viewHolder.tv_text.setText(Utilities.convertHTMLToSpannedString(model.getDisplayName()));
        break;
      case "iconText":
        viewHolder.ll_instructions.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setVisibility(View.GONE);
        viewHolder.iv_icon.setVisibility(View.VISIBLE);
        viewHolder.tv_text.setText(Utilities.convertHTMLToSpannedString(model.getDisplayName()));

        if (!model.getDisplayIcon().isEmpty()) {
          com.bumptech.glide.Glide.with(context).load(Utilities.getDrawableResourceByString(context, model.getDisplayIcon()))
                  .into(viewHolder.iv_icon);
        }
        break;
    }

    // This runs for every display type, so a non-empty displayIcon is loaded into iv_icon even in
    // the text and image cases, and twice for iconText.
    if (!model.getDisplayIcon().isEmpty()) {
      com.bumptech.glide.Glide.with(context).load(Utilities.getDrawableResourceByString(context, model.getDisplayIcon()))
              .into(viewHolder.iv_icon);
    }

    view.setEnabled(false);

    return view;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return childData.get(groupPosition).size();
  }

  @Override
  public CommonFixesParentModel getGroup(int groupPosition) {
    return parentData.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return parentData.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
    ParentViewHolder viewHolder;

    //check the view if its null or not, it should be null when its created for the first time
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_common_fixes_parent, viewGroup, false);
      viewHolder = new ParentViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ParentViewHolder) view.getTag();
    }

    CommonFixesParentModel model = parentData.get(groupPosition);
    String displayType = model.getDisplayType();

    // As with children, an unmatched type leaves the reused row unchanged.
    switch (displayType) {
      case "text":
        viewHolder.iv_image.setVisibility(View.GONE);
        viewHolder.tv_text.setVisibility(View.VISIBLE);
        viewHolder.tv_text.setText(model.getDisplayName());
        // The typeface is set on every text bind so a reused row does not keep bold from an
        // earlier group.
        viewHolder.tv_text.setTypeface(
            model.isBoldText() ?
                Typeface.DEFAULT_BOLD :
                Typeface.DEFAULT
        );
        break;
      case "image":
        viewHolder.tv_text.setVisibility(View.GONE);
        viewHolder.iv_image.setVisibility(View.VISIBLE);
        com.bumptech.glide.Glide.with(context).load(Utilities.getDrawableResourceByString(context, model.getDisplayName()))
            .into(viewHolder.iv_image);
        break;
    }

    view.setEnabled(false);

    return view;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  public static class ParentViewHolder {

    @BindView(R.id.tv_text)
    public AppCompatTextView tv_text;

    @BindView(R.id.iv_image)
    public AppCompatImageView iv_image;

    public ParentViewHolder(View v) {
      ButterKnife.bind(this, v);
    }
  }

  public static class ChildViewHolder {

    @BindView(R.id.ll_instructions)
    public LinearLayout ll_instructions;

    @BindView(R.id.iv_icon)
    public AppCompatImageView iv_icon;

    @BindView(R.id.tv_text)
    public AppCompatTextView tv_text;

    @BindView(R.id.iv_image)
    public AppCompatImageView iv_image;

    public ChildViewHolder(View v) {
      ButterKnife.bind(this, v);
    }
  }

  /**
   * Expects the tag set in the image case of getChildView to be an Integer resource id; a view
   * without that tag throws on unboxing.
   */
  private void onImageViewClick(View view) {
    showExamineImageDialog((int) view.getTag());
  }

  private void showExamineImageDialog(int resId) {
    new ExamineImageDialog(context, resId).show();
  }

}
