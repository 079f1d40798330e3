/*
 * Feeds a RecyclerView with the apps-and-features content of a
 * DynamicDeviceHubModel.AppsFeatureModel. Unless the list is a quick link, row 0 is a header
 * showing the model's icon, label and description. Every other row shows one FeatureModel from
 * getData(). getItemCount, getItemViewType and onBindViewHolder all apply the same one-row shift
 * for the header, so they must stay in step. Each how-to row fills its text from HTML, hides any
 * section whose string is empty and rebuilds a column of display-only checkboxes, one per setup
 * step.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.WrappedDrawable;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.utils.DimenUtils;

public class AppsAndFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view-type values only need to differ; any type other than HEADER_CONTENT is treated
     * as a how-to row.
     */
    private static final int HEADER_CONTENT = 1;
    private static final int HOW_TO_CONTENT = 2;
    /**
     * When true, there is no header and adapter positions map straight to data indexes.
     */
    private boolean isQuickLink;
    private DynamicDeviceHubModel.AppsFeatureModel appsFeatureModel;


    public AppsAndFeatureAdapter(boolean quickLink, DynamicDeviceHubModel.AppsFeatureModel appsAndFeatureModel) {
        isQuickLink = quickLink;
        appsFeatureModel = appsAndFeatureModel;
    }

    @Override
    public int getItemViewType(int position) {
        // With isQuickLink false, position 0 is the header and positions 1 and up are features.
        // With it true, every position is a feature.
        if (position == 0 && !isQuickLink) {
            return HEADER_CONTENT;
        } else {
            return HOW_TO_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: not a quick link, with 3 features, gives 4 rows. Position 2 reads data index 1,
        // and position 3 reads index 2.
        if (holder.getItemViewType() != HEADER_CONTENT) {
            // The header takes position 0 unless this is a quick link list
            position = !isQuickLink ? position - 1 : position;
            DynamicDeviceHubModel.FeatureModel model = appsFeatureModel.getData().get(position);
            ((HowToViewHolder) holder).initializeView(model);
        } else {
            ((HeaderViewHolder) holder).initializeHeader(appsFeatureModel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HEADER_CONTENT inflates the content layout.
        if (viewType == HEADER_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_header_apps_feature, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_content_apps_feature, parent, false);
            return new HowToViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 features gives 3 rows as a quick link and 4 rows otherwise, the extra row
        // being the header.
        return isQuickLink ? appsFeatureModel.getData().size() : appsFeatureModel.getData().size() + 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLblTitle)
        public AppCompatTextView mLblTitle;
        @BindView(R.id.mLblDecs)
        public AppCompatTextView mLblDecs;
        @BindView(R.id.mIcon)
        public AppCompatImageView mIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are usable once the constructor
            // returns.
            ButterKnife.bind(this, itemView);
        }

        private void initializeHeader(DynamicDeviceHubModel.AppsFeatureModel model) {
            // The icon is looked up by drawable name in the app's own package, so model.getImage()
            // must hold a resource name, not a path.
            int resID = itemView.getResources().getIdentifier(model.getImage(), "drawable", itemView.getContext().getPackageName());
            mIcon.setImageResource(resID);
            mLblTitle.setText(model.getLabel());
            mLblDecs.setText(model.getDesc());
        }
    }

    public class HowToViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImg)
        public AppCompatImageView mImg;
        @BindView(R.id.mLblSubDecs)
        public AppCompatTextView mLblSubDecs;
        @BindView(R.id.mLblHowTo)
        public AppCompatTextView mLblHowTo;
        @BindView(R.id.mllSteps)
        public LinearLayout mllSteps;
        @BindView(R.id.mLblTips)
        public AppCompatTextView mLblTips;
        @BindView(R.id.mTxtTips)
        public AppCompatTextView mTxtTips;

        public HowToViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the steps column from scratch for each bind. Each step becomes a checkbox with
         * black 14dp text, a 10dp bottom margin and, if the step has an image, a 32dp icon in
         * place of the check mark.
         */
        private void initHowTo(List<DynamicDeviceHubModel.SetupDeviceModel> itemSteps) {
            // Holders are recycled, so without this the steps of earlier rows would pile up under
            // the new ones.
            mllSteps.removeAllViews();
            for (int i = 0; i < itemSteps.size(); i++) {
                DynamicDeviceHubModel.SetupDeviceModel model = itemSteps.get(i);
                AppCompatCheckBox label = new AppCompatCheckBox(itemView.getContext());
                label.setTextColor(Color.BLACK);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                label.setText(model.getDescription());
                // Not clickable, so the checkbox only displays the step and cannot be toggled.
                label.setClickable(false);
                // The line count is known only after layout, so gravity is chosen just before the
                // first draw. The listener removes itself so it runs once.
                label.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        label.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Long steps align to the top, short ones are centered
                        label.setGravity(label.getLineCount() >= 3 ? Gravity.TOP : Gravity.CENTER_VERTICAL);
                        return true;
                    }
                });
                Drawable drawable = null;
                // model.getImage() must be non-null, since equals is called on it. An empty string
                // means there is no icon.
                if (!model.getImage().equals("")) {
                    label.setPadding(DimenUtils.dpFromPx(8, itemView.getContext()), 0, 0, 0);
                    drawable = setTextViewImageDrawable(itemView, model.getImage());
                }
                // With no image, null is passed, which removes the checkbox button so only the
                // text shows.
                label.setButtonDrawable(drawable);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(0, 0, 0, DimenUtils.dpFromPx(10, itemView.getContext()));
                label.setLayoutParams(params);
                mllSteps.addView(label);
            }
        }

        /**
         * Strips only trailing newline characters. For example, "Open app\n\n" becomes "Open app",
         * and an empty or all-newline text becomes empty.
         */
        private CharSequence noTrailingwhiteLines(CharSequence text) {
            while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
                text = text.subSequence(0, text.length() - 1);
            }
            return text;
        }

        /**
         * Resolves the named drawable in the app package, wraps it in WrappedDrawable and bounds
         * it to a square of DimenUtils.dpFromPx(32) on each side.
         */
        private Drawable setTextViewImageDrawable(View view, String resourceName) {
            int resId = view.getResources().getIdentifier(resourceName, "drawable", view.getContext().getPackageName());
            WrappedDrawable wrappedDrawable = new WrappedDrawable(ContextCompat.getDrawable(view.getContext(), resId));
            wrappedDrawable.setBounds(0, 0, DimenUtils.dpFromPx(32, view.getContext()), DimenUtils.dpFromPx(32, view.getContext()));
            return wrappedDrawable;
        }

        /**
         * Every optional part is shown or hidden on each bind, so a recycled holder never keeps a
         * previous row's visibility. All strings read here must be non-null.
         */
        private void initializeView(DynamicDeviceHubModel.FeatureModel model) {
            mLblSubDecs.setText(HtmlCompat.fromHtml(model.getSub_desc(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            if (!model.getImage().equals("")) {
                int resID = itemView.getResources().getIdentifier(model.getImage(), "drawable", itemView.getContext().getPackageName());
                mImg.setImageResource(resID);
                mImg.setVisibility(View.VISIBLE);
            } else {
                mImg.setVisibility(View.GONE);
            }

            // The sub-description text is set above even when empty, and this hides the view in
            // that case.
            mLblSubDecs.setVisibility(model.getSub_desc().equals("") ? View.GONE : View.VISIBLE);

            mLblHowTo.setVisibility(model.getLabel().equals("") ? View.GONE : View.VISIBLE);

            mLblTips.setVisibility(model.getTips().equals("") ? View.GONE : View.VISIBLE);
            // The tips label and tips text share one condition, so they appear and disappear
            // together.
            mTxtTips.setVisibility(model.getTips().equals("") ? View.GONE : View.VISIBLE);

            mTxtTips.setText(model.getTips());

            // When the label is empty, its old text is left in place, but the view is already
            // GONE.
            if (!model.getLabel().equals("")) {
                mLblHowTo.setText(noTrailingwhiteLines(HtmlCompat.fromHtml(model.getLabel(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)));
            }
            // Steps are rebuilt last and always, even when the list is empty, in which case the
            // column is simply cleared.
            initHowTo(model.getSteps());
        }
    }
}
