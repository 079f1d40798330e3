/*
 * Renders one list of device-hub models as RecyclerView rows, with an optional header row before
 * them and an optional footer row after them. Every model row gets the single view type passed to
 * the constructor, so one adapter instance shows only one kind of item. getItemViewType and
 * getItemCount add the header and footer slots, and onBindViewHolder subtracts the header slot to
 * find the model index. Rows for hub, apps, troubleshooting, quick-link and action types share one
 * clickable holder that reports taps through OnItemClickListener. Setup and box-inclusion rows
 * show rounded images and formatted step text, and take no clicks.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.CustomView;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.utils.DimenUtils;

public class DynamicDeviceHubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until initItems is called, and getItemCount reports zero rows while it is null.
     */
    private List<? extends DynamicDeviceHubModel> dynamicModel;

    /**
     * The public constants double as view types, so the constructor argument should be one of
     * them.
     */
    public static final int DEVICE_HUB = 0;
    public static final int SET_UP_DEVICE = 1;
    public static final int BOX_INCLUSION = 2;
    public static final int APPS_AND_FEATURE = 3;
    public static final int DEVICE_TROUBLESHOOTING = 4;
    public static final int QUICK_LINKS = 5;
    public static final int DEVICE_ACTION = 9;

    /**
     * These are negative so they never collide with the public item types.
     */
    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    /**
     * Returned as the view type for every row that is neither header nor footer.
     */
    private int type;

    private OnItemClickListener onItemClickListener;

    /**
     * A non-null value adds a row at position 0, and a non-null footer adds one at the last
     * position.
     */
    private CustomView.Header header = null;
    private CustomView.Footer footer = null;

    public DynamicDeviceHubAdapter(int type) {
        this.type = type;
    }

    /**
     * Binds by view type. A model's index is its position minus one when a header row takes the
     * first slot; for example, position 1 then reads item 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int index = header != null ? position - 1 : position;

        switch (holder.getItemViewType()) {

            case DEVICE_HUB: {

                // The cast relies on the list actually holding the model class that matches the
                // adapter's type.
                DynamicDeviceHubModel.DeviceDataModel model = (DynamicDeviceHubModel.DeviceDataModel)dynamicModel.get(index);

                AppsAndFeatureViewHolder mHolder = (AppsAndFeatureViewHolder) holder;

                mHolder.initializeModel(model);
                // Uses the model's image name, so an empty name hides the icon.
                mHolder.initializeView(model.getImg(), model.getLabel());

                break;
            }

            case SET_UP_DEVICE: {
                SetupMyDeviceViewHolder mHolder = (SetupMyDeviceViewHolder)holder;

                DynamicDeviceHubModel.SetupDeviceModel model = (DynamicDeviceHubModel.SetupDeviceModel)dynamicModel.get(index);

                // Passes the model index so the step number shown starts at 1 for the first model.
                mHolder.initializeView(index, model);
                break;
            }

            case BOX_INCLUSION: {
                BoxInclusionViewHolder mHolder = (BoxInclusionViewHolder)holder;

                DynamicDeviceHubModel.BoxInclusionModel model = (DynamicDeviceHubModel.BoxInclusionModel)dynamicModel.get(index);

                mHolder.initializeView(index, model);
                break;
            }

            case APPS_AND_FEATURE: {
                AppsAndFeatureViewHolder mHolder = (AppsAndFeatureViewHolder) holder;

                DynamicDeviceHubModel.AppsFeatureModel model = (DynamicDeviceHubModel.AppsFeatureModel) dynamicModel.get(index);

                mHolder.initializeModel(model);
                // Apps-and-feature rows show the label, while quick-link rows below reuse the same
                // model class and show getDesc instead.
                mHolder.initializeView(model.getImage(), model.getLabel());
                break;
            }

            case DEVICE_TROUBLESHOOTING: {
                AppsAndFeatureViewHolder mHolder = (AppsAndFeatureViewHolder) holder;

                DynamicDeviceHubModel.DeviceHubActionModel model = (DynamicDeviceHubModel.DeviceHubActionModel) dynamicModel.get(index);

                mHolder.initializeModel(model);
                // Passing an empty drawable name hides the icon, leaving a text-only row.
                mHolder.initializeView("", model.getLabel());
                break;
            }

            case QUICK_LINKS: {
                AppsAndFeatureViewHolder mHolder = (AppsAndFeatureViewHolder) holder;

                DynamicDeviceHubModel.AppsFeatureModel model = (DynamicDeviceHubModel.AppsFeatureModel) dynamicModel.get(index);

                mHolder.initializeModel(model);
                mHolder.initializeView(model.getImage(), model.getDesc());
                break;
            }

            case DEVICE_ACTION: {
                AppsAndFeatureViewHolder mHolder = (AppsAndFeatureViewHolder) holder;

                DynamicDeviceHubModel.DeviceHubActionModel model = (DynamicDeviceHubModel.DeviceHubActionModel) dynamicModel.get(index);

                mHolder.initializeModel(model);
                mHolder.initializeView("", model.getLabel());
                break;
            }

            // Reached only at position 0 when a header is set, so header is non-null here.
            case HEADER: {
                ((HeaderViewHolder) holder).initializeHeader(header);
                break;
            }

            // Only FOOTER reaches this branch, because every other value getItemViewType returns
            // has its own case.
            default: {
                ((FooterViewHolder) holder).initializeFooter(footer);
                break;
            }


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // The five clickable types share one layout and holder class, and differ only in how they
        // are bound and clicked.
        switch (viewType) {
            case DEVICE_HUB: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_and_feature, parent, false);
                // The listener is captured now, so setOnItemClickListener must be called before
                // rows are created, or these holders keep a null listener.
                return new AppsAndFeatureViewHolder(view, onItemClickListener);
            }

            case SET_UP_DEVICE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_setup_device, parent, false);
                return new SetupMyDeviceViewHolder(view);
            }

            case BOX_INCLUSION: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_box_inclusion, parent, false);
                return new BoxInclusionViewHolder(view);
            }

            case APPS_AND_FEATURE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_and_feature, parent, false);
                return new AppsAndFeatureViewHolder(view, onItemClickListener);
            }

            case DEVICE_TROUBLESHOOTING: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_and_feature, parent, false);
                return new AppsAndFeatureViewHolder(view, onItemClickListener);
            }

            case QUICK_LINKS: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_and_feature, parent, false);
                return new AppsAndFeatureViewHolder(view, onItemClickListener);
            }

            case DEVICE_ACTION: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_and_feature, parent, false);
                return new AppsAndFeatureViewHolder(view, onItemClickListener);
            }

            case HEADER: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_header, parent, false);
                return new HeaderViewHolder(view);
            }

            default: {
                // The footer row reuses this layout, and FooterViewHolder needs it to contain
                // tv_text.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_list_header, parent, false);
                return new FooterViewHolder(view);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {

        // With three models, a header and a footer, the count is 5: position 0 is HEADER, 4 is
        // FOOTER, and 1 to 3 return type.
        if (header != null && position == 0) {
            return HEADER;
        }
        else if (footer != null && position == getItemCount()-1) {
            return FOOTER;
        }
        else {
            return type;
        }
    }

    @Override
    public int getItemCount() {

        // A null list hides the header and footer too, since no rows are counted at all.
        if (dynamicModel == null) return 0;

        int count = dynamicModel.size();

        // Each optional row adds one slot, so two models with both extras give a count of 4.
        count = header != null ? count+1 : count;
        count = footer != null ? count+1 : count;

        return count;
    }

    /**
     * Keeps the given list itself, and only this method triggers a refresh, so call addHeader and
     * addFooter before it or the extra rows may not appear.
     */
    public void initItems(List<? extends DynamicDeviceHubModel> dynamicModel) {
        this.dynamicModel = dynamicModel;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void addHeader(CustomView.Header header) {
        this.header = header;
    }

    /**
     * Does not refresh the list, and a null argument removes the footer slot on the next count.
     */
    public void addFooter(CustomView.Footer footer) {
        this.footer = footer;
    }

    /**
     * A ViewHolder for an app, feature, link or action item view.
     */
    public class AppsAndFeatureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        public AppCompatImageView imgIcon;

        @BindView(R.id.mLblTitle)
        public AppCompatTextView mLblTitle;
        /**
         * Elapsed time of the last accepted click, starting at 0 so the first click always passes
         * once the device has been up for over a second.
         */
        private long mLastClickTime = 0;

        /**
         * Stored by initializeModel during binding and cast back to the row's model class on
         * click.
         */
        private Object model;
        private OnItemClickListener onItemClickListener;

        public AppsAndFeatureViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.onItemClickListener = onItemClickListener;
        }

        private <L extends DynamicDeviceHubModel> void initializeModel(L model) {
            this.model = model;
        }

        private void initializeView(String draw, String text) {
            // A null name would throw here, so callers pass an empty string for icon-less rows.
            if(!draw.equals("")) {
                // Resolves the name to a drawable id in this app's package at bind time.
                int drawable = itemView.getResources().getIdentifier(draw, "drawable", itemView.getContext().getPackageName());
                imgIcon.setImageResource(drawable);
                imgIcon.setVisibility(View.VISIBLE);
            } else {
                imgIcon.setVisibility(View.GONE);
            }

            mLblTitle.setText(text);
        }

        @OnClick(R.id.mContainer)
        public void onItemClick() {
            // Preventing multiple clicks, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return;
            }
            // The timestamp is taken only when a click gets through, so repeated rapid taps do not
            // extend the blocked window.
            mLastClickTime = SystemClock.elapsedRealtime();

            // Without a listener the click is still debounced but has no effect.
            if(onItemClickListener != null) {
                // getAdapterPosition counts the header slot, so with a header the first model is
                // reported as position 1, not 0.
                switch (getItemViewType()) {
                    case DEVICE_HUB: {
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.DeviceDataModel)model);
                        break;
                    }
                    case APPS_AND_FEATURE: {
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.AppsFeatureModel)model);
                        break;
                    }

                    case DEVICE_TROUBLESHOOTING: {
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.DeviceHubActionModel)model);
                        break;
                    }

                    case QUICK_LINKS: {
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.AppsFeatureModel)model);
                        break;
                    }

                    case DEVICE_ACTION: {
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.DeviceHubActionModel)model);
                        break;
                    }

                    default:
                        // Any other type is handled like DEVICE_HUB and cast to DeviceDataModel.
                        onItemClickListener.onItemClick(getAdapterPosition(), (DynamicDeviceHubModel.DeviceDataModel)model);
                        break;
                }


            }
        }

    }

    public class SetupMyDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgSetup)
        public AppCompatImageView imgSetup;

        @BindView(R.id.mLblDesc)
        public AppCompatTextView mLblDesc;

        public SetupMyDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initializeView(int index, DynamicDeviceHubModel.SetupDeviceModel model) {
            // The model's image name is resolved to a drawable id, then decoded to a bitmap so its
            // corners can be rounded.
            int drawable = itemView.getResources().getIdentifier(model.getImage(), "drawable", itemView.getContext().getPackageName());
            Bitmap originalBitmap = BitmapFactory.decodeResource(itemView.getResources(), drawable);
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(itemView.getResources(), originalBitmap);
            // The radius is in the bitmap's pixels, so how round it looks depends on the image
            // size.
            rounded.setCornerRadius(64f);
            imgSetup.setImageDrawable(rounded);
            // The resource format receives the 1-based step number and the description, and the
            // result is parsed as HTML; for index 0 the step number is 1.
            mLblDesc.setText(Html.fromHtml(itemView.getResources().getString(R.string.steps_format, (index + 1), model.getDescription())));
        }

    }

    public class BoxInclusionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBox)
        public AppCompatImageView imgBox;

        @BindView(R.id.mLblSteps)
        public AppCompatTextView mLblSteps;

        public BoxInclusionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initializeView(int index, DynamicDeviceHubModel.BoxInclusionModel model) {

            int drawable = itemView.getResources().getIdentifier(model.getImage(), "drawable", itemView.getContext().getPackageName());
            Bitmap originalBitmap = BitmapFactory.decodeResource(itemView.getResources(), drawable);
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(itemView.getResources(), originalBitmap);
            rounded.setCornerRadius(64f);
            imgBox.setImageDrawable(rounded);

            // Builds one numbered line per inclusion, such as "1. A\n2. B\n" for two entries A and
            // B.
            SpannableStringBuilder spanString = new SpannableStringBuilder();

            for(int i = 0; i < model.getDevice_inclusion().size(); i++) {

                String inclusion = model.getDevice_inclusion().get(i);

                // The span starts where this entry starts, so each numbered line gets its own
                // margin.
                int startIndex = spanString.length();

                spanString.append((i + 1) + ". ")
                        .append(inclusion)
                        .append("\n");
                int endIndex = spanString.length();
                // The first line of an entry has no indent, and any wrapped lines are indented by
                // 66 pixels.
                spanString.setSpan(new LeadingMarginSpan.Standard(0, 66),startIndex, endIndex,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

            mLblSteps.setText(spanString);
        }

    }

    /**
     * A header ViewHolder for the list.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mContainer)
        public ConstraintLayout mContainer;

        @BindView(R.id.mLblTitle)
        public AppCompatTextView mLblTitle;

        @BindView(R.id.mLblDesc)
        public AppCompatTextView mLblDesc;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initializeHeader(CustomView.Header header) {
            mLblTitle.setText(header.getTitle());
            mLblDesc.setText(header.getDesc());

            // The description is hidden when it is null or empty, so the title stands alone.
            if(header.getDesc() == null || header.getDesc().equals(""))
                mLblDesc.setVisibility(View.GONE);

            if(header.getCustomStyle() != null) {
                // These are raw pixels, applied only when a custom style is set.
                mContainer.setPadding(16, 48, 16, 48);

                mContainer.setBackgroundColor(header.getCustomStyle().getBgColor());

                mLblTitle.setTextColor(header.getCustomStyle().getTextColor());
                mLblTitle.setTextAlignment(header.getCustomStyle().getTextAlign());
                // The style's text size is read as dip.
                mLblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, header.getCustomStyle().getTextSize());
            }
        }

    }

    /**
     * A footer ViewHolder for the list.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        public AppCompatTextView tv_text;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initializeFooter(CustomView.Footer footer) {

            // Without a custom style, the layout's own color and size stay.
            if(footer.getCustomStyle() != null) {

                tv_text.setTextColor(footer.getCustomStyle().getTextColor());
                // Keeps the current typeface and adds italic to it.
                tv_text.setTypeface(tv_text.getTypeface(), Typeface.ITALIC);
                tv_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footer.getCustomStyle().getTextSize());

            }

            // Replaces the text view's layout params, so the parent in the footer layout is
            // expected to be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Left, right and bottom margins come from DimenUtils.dpFromPx for 24, and the top
            // margin is zero.
            params.setMargins(DimenUtils.dpFromPx(24, itemView.getContext()),
                    0,
                    DimenUtils.dpFromPx(24, itemView.getContext()),
                    DimenUtils.dpFromPx(24, itemView.getContext())
            );

            tv_text.setLayoutParams(params);

            // The footer description is parsed as HTML, so tags in it are rendered as formatting.
            tv_text.setText(Html.fromHtml(footer.getDesc()));

        }

    }

    /**
     * An interface which will be use as callback whenever an item view of the RecyclerView
     * is clicked.
     */
    public interface OnItemClickListener{

        <T extends DynamicDeviceHubModel> void onItemClick(int position, T model);
    }
}
