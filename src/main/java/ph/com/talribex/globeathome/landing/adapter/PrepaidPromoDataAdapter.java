/*
 * Feeds an expandable list in which each group is a promo category and each child is a PromoData
 * offer, both read from a list of PrepaidPromoAdapterDataSet pairs. getGroupView and getChildView
 * inflate or reuse row views, keep a view holder in each view's tag, and have the holder fill the
 * row; empty groups hide their header parts. Clicking a child's button reads the PromoData from
 * the button tag, hands it to the PromoListener, marks the offer type and records an analytics
 * event. Every flagged category shares one PromoHeader, which refreshHeader replaces before it
 * rebinds the rows.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.views.PostAnalyticsButton;
import ph.com.talribex.globeathome.custom.view.EnhanceHS15DetailsView;
import ph.com.talribex.globeathome.custom.view.ParallelogramTextView;
import ph.com.talribex.globeathome.dao.model.FreebieModel;
import ph.com.talribex.globeathome.dao.model.PromoCategory;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dao.model.PromoHeader;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.dior.learnmore.LearnMoreActivity;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.landing.util.PromoListener;
import ph.com.talribex.globeathome.migration.appbrowser.AppBrowserActivity;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Group position indexes dataSetList; child position indexes that entry's promo list.
 */
public class PrepaidPromoDataAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, so changes made by the caller show up after the next
     * notifyDataSetChanged.
     */
    private List<PrepaidPromoAdapterDataSet> dataSetList;
    private Context context;
    private PromoListener promoListener;
    /**
     * Shared by every category whose isHasPromoHeader is true; must be non-null when such a
     * category is shown.
     */
    private PromoHeader promoHeader;
    private boolean isSurf4AllEnabled;
    private boolean enableHomeSurf15;
    private static final String HOMESURF15 = "HOMESURF15";


    public PrepaidPromoDataAdapter(Context context, List<PrepaidPromoAdapterDataSet> dataSetList,
                                   PromoHeader promoHeader, boolean enableHomeSurf15, PromoListener promoListener) {
        this.context = context;
        this.dataSetList = dataSetList;
        this.promoHeader = promoHeader;
        this.enableHomeSurf15 = enableHomeSurf15;
        this.promoListener = promoListener;
    }


    /**
     * The PromoData comes from the button tag set in getChildView, so a click reports the promo
     * bound at that moment, even on a recycled row. The listener is told first, then the offer
     * type is set and the analytics event uses the opt-in keyword as its package name.
     */
    private void onPromoShareClicked(View v) {
        PromoData promoData = (PromoData) v.getTag();
        promoListener.onPromoSelected(promoData);
        MyOffersManager.INSTANCE.setOfferType(OfferType.REGULAR_PROMO);
        addAnalytic("getmoredata_button_subscribe", promoData.getOptinKeyword());
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Out-of-range positions throw from List.get; no bounds check is made here.
        return dataSetList.get(groupPosition).getPromoDataList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view gets a fresh holder stored in its tag; a recycled view hands back the holder
        // it already carries.
        ChildViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prepaid_data, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        PromoData promoData = (PromoData) getChild(groupPosition,childPosition);

        // The FREE part is added only when both the free unit and free amount are present.
        // Example: alloc 5, unit GB, free 1 GB, prefix X gives "X 5GB + FREE 1GB"; without the
        // free data it is "X 5GB". getAlloc must be non-null.
        String sizeText;
        if (!ValidationUtils.isEmpty(promoData.getFreeAllocUom()) && promoData.getFreeAlloc() != null) {
            sizeText = promoData.getAlloc().toString() + promoData.getAllocUom() + " + " + "FREE " + promoData.getFreeAlloc() + promoData.getFreeAllocUom();
            if (!ValidationUtils.isEmpty(promoData.getAlloc_prefix()))
                sizeText = promoData.getAlloc_prefix() + " " + sizeText;
        } else {
            sizeText = promoData.getAlloc().toString() + promoData.getAllocUom();
            if (!ValidationUtils.isEmpty(promoData.getAlloc_prefix()))
                sizeText = promoData.getAlloc_prefix() + " " + sizeText;
        }

        // Order matters: checkIfDior may show the gift icon, and checkIfGoyard may then hide it
        // again.
        holder.checkIfDior(promoData);
        holder.checkIfGoyard(promoData);
        holder.displayPrice(promoData);

        holder.tvSize.setText(sizeText);

        // A validity of 0 hides the line; otherwise validity 30 with unit days reads "Valid for 30
        // days", with the add-on text appended for add-ons.
        if(promoData.getValidity() == 0){
            holder.tvValidity.setVisibility(View.GONE);
        } else {
            String validityText = "Valid for " + promoData.getValidity() + " " + promoData.getValidityUom();
            if (promoData.isAddon()) {
                validityText += ", " + context.getString(R.string.add_on_for_gs50);
            }

            // Visibility is reset on both branches because a recycled row may still carry the
            // other state.
            holder.tvValidity.setVisibility(View.VISIBLE);
            holder.tvValidity.setText(validityText);
        }

        holder.tvDesc.setText(promoData.getName());

        String addOnDescription = promoData.getAddOnDescription();
        // The note shows only for a non-empty add-on description and is hidden otherwise, again
        // for recycled rows.
        if (!ValidationUtils.isEmpty(addOnDescription)) {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(addOnDescription);
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }

        // The tag is refreshed on every bind, while the listener is attached only once per button;
        // the listener reads the tag at click time.
        holder.btnShareAPromo.setTag(promoData);
        if (!holder.btnShareAPromo.hasOnClickListeners()) {
            holder.btnShareAPromo.setOnClickListener((v) -> {
               onPromoShareClicked(v);
            });
        }

        // Status badge and partner icons are both reset on every bind.
        holder.displayStatus(promoData);
        holder.displayPartnerContent(context,promoData);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the entry's promo list is null, so each data set needs a list.
        return dataSetList.get(groupPosition).getPromoDataList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns only the category; the promo list is reached through getChild.
        return dataSetList.get(groupPosition).getPromoCategory();
    }

    @Override
    public int getGroupCount() {
        return dataSetList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder = null;

        // Same reuse scheme as getChildView, with ParentViewHolder kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prepaid_category, parent, false);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        PrepaidPromoAdapterDataSet dataSet = dataSetList.get(groupPosition);

        // An empty group still gets a row but shows nothing; the Surf4All title is hidden apart
        // because setVisibility does not touch it.
        if (dataSet.getPromoDataList().isEmpty()){
            holder.setVisibility(View.GONE);
            holder.tvSurf4AllCategoryTitle.setVisibility(View.GONE);
        } else {
            holder.setVisibility(View.VISIBLE);
            // setVisibility runs first, and setLayout then overrides the banner and title
            // visibility for this category.
            holder.setLayout(context, dataSet.getPromoCategory(), promoHeader);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an item when the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * notifyDataSetChanged rebinds the group rows, so flagged headers pick up the new text and
     * link.
     */
    public void refreshHeader(PromoHeader promoHeader) {
        this.promoHeader = promoHeader;
        notifyDataSetChanged();
    }

    /**
     * Every event goes under the availment category as a button click; the 'Z' in the timestamp
     * pattern is a literal character.
     */
    private void addAnalytic(String eventAction, String packageName) {
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(packageName,
                        EventCategory.AVAILMENT.getCategory(),
                        eventAction,
                        ActionEvent.BTN_CLICK.getAction(),
                        DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                        null),
                context);
    }

    /**
     * Holds one child row's views, filled by ButterKnife in the constructor and refilled by the
     * adapter on every bind.
     */
    public static class ChildViewHolder {
        @BindView(R.id.sptxt_prepaid_data_price)
        public TextView tvPrice;

        @BindView(R.id.sptxt_prepaid_data_price2)
        public TextView tvPrice2;

        @BindView(R.id.sptxt_prepaid_data_size)
        public TextView tvSize;

        @BindView(R.id.sptxt_prepaid_data_validity)
        public TextView tvValidity;

        @BindView(R.id.sptxt_prepaid_data_desc)
        public TextView tvDesc;

        @BindView(R.id.sptxt_prepaid_data_note)
        public TextView tvNote;

        @BindView(R.id.parallelogram_status)
        public ParallelogramTextView parallelogramTextView;

        @BindView(R.id.iv_gift)
        public AppCompatImageView ivGift;

        @BindView(R.id.iv_youtube_top)
        public AppCompatImageView ivYoutubeTop;

        @BindView(R.id.iv_rewards_points)
        public AppCompatImageView ivRewardsPoints;

        @BindView(R.id.tv_status)
        public TextView tvStatus;

        @BindView(R.id.btn_prepaid_data)
        public Button btnShareAPromo;

        @BindView(R.id.container)
        public LinearLayout container;

        @BindView(R.id.rv_partners_icon)
        public RecyclerView rvPartnersIcon;

        /**
         * Read from the container's tag once, when the holder is built.
         */
        public String element_id;
        public EnhanceHS15DetailsView enhanceHS15DetailsView;
        /**
         * Replaced with a new PartnersIconAdapter each time a row with partners is bound.
         */
        public PartnersIconAdapter adapter;

        /**
         * ButterKnife.bind must run before container is read on the next line.
         */
        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The container in item_prepaid_data must carry a tag, or toString fails here.
            element_id = container.getTag().toString();
        }

        /**
         * Arrays.asList is backed by the promo's array, so sorting it reorders that array in
         * place. The grid has 7 columns, so an eighth icon wraps to a second row. A null partner
         * array hides the list.
         */
        private void displayPartnerContent(Context context,PromoData promoData){
            if(promoData.getFreebie_partners() !=null){
                List<FreebieModel> freebieModelList= sortContent(Arrays.asList(promoData.getFreebie_partners()));
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
                adapter = new PartnersIconAdapter(context,freebieModelList);
                rvPartnersIcon.setVisibility(View.VISIBLE);
                rvPartnersIcon.setAdapter( adapter);
                rvPartnersIcon.setLayoutManager(new GridLayoutManager(context, 7));
            }else{
                rvPartnersIcon.setVisibility(View.GONE);
            }
        }

        private List<FreebieModel> sortContent(List<FreebieModel> freebieModelList){
            // Ascending by position; the sort is stable, so equal positions keep their array
            // order, and Integer.compare avoids overflow from subtraction.
            Collections.sort(freebieModelList,( fm1,  fm2) -> Integer.compare(fm1.getPosition(), fm2.getPosition()));
            return freebieModelList;

        }

        /**
         * Only the second price view is used. The price is rounded to 2 places with HALF_EVEN, so
         * 49.125 becomes 49.12 and 49.135 becomes 49.14.
         */
        private void displayPrice(PromoData promoData){
            tvPrice.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvPrice2.setText(TextUtils.formatAsCurrency(promoData.getPrice().setScale(2, RoundingMode.HALF_EVEN), "for PhP"));
        }

        private void displayStatus(PromoData promoData){
            // Matches ignore case, and a null status reaches the final else because
            // equalsIgnoreCase(null) is false. FREE-type and NEW-type statuses keep their own
            // text, while UPDATED always shows in upper case; each group has its own color, and
            // the width is resized after the text is set.
            if("FREE".equalsIgnoreCase(promoData.getDisplayStatus())
                    || "+FREE".equalsIgnoreCase(promoData.getDisplayStatus())){
                parallelogramTextView.setText(promoData.getDisplayStatus());
                parallelogramTextView.changeColor("#e7272c");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else if("NEW".equalsIgnoreCase(promoData.getDisplayStatus())
                    || "NEW!".equalsIgnoreCase(promoData.getDisplayStatus())){
                parallelogramTextView.setText(promoData.getDisplayStatus());
                parallelogramTextView.changeColor("#193159");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else if ("UPDATED".equalsIgnoreCase(promoData.getDisplayStatus())) {
                parallelogramTextView.setText("UPDATED");
                parallelogramTextView.changeColor("#CC6600");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else parallelogramTextView.setVisibility(View.GONE);
        }

        /**
         * The gift icon shows only when all three DiorUtil checks pass, and is hidden otherwise.
         */
        public void checkIfDior(PromoData promoData) {
            if (DiorUtil.INSTANCE.isValid() &&
                    DiorUtil.INSTANCE.isPromoValid(promoData) &&
                    !DiorUtil.INSTANCE.isExistingFreyaPromo(promoData)) {
                ivGift.setVisibility(View.VISIBLE);
            } else {
                ivGift.setVisibility(View.GONE);
            }
        }

        /**
         * Can only hide the gift icon, never show it, so it must run after checkIfDior; the
         * YouTube icon is hidden on every bind.
         */
        public void checkIfGoyard(PromoData promoData) {
            if (GoyardManager.INSTANCE.isGoyard() &&
                    GoyardManager.INSTANCE.isPromoValid(promoData)) {
                ivGift.setVisibility(View.GONE);
            }

            ivYoutubeTop.setVisibility(View.GONE);
        }

    }

    /**
     * Holds one category header row's views, bound by ButterKnife in the constructor.
     */
    public static class ParentViewHolder {
        @BindView(R.id.tv_categoryTitle)
        public AppCompatTextView tvCategoryTitle;

        @BindView(R.id.iv_bannerHeader)
        public AppCompatImageView ivBannerHeader;

        @BindView(R.id.ll_category)
        public LinearLayout llHeader;

        @BindView(R.id.tv_headerTitle)
        public AppCompatTextView tvHeaderTitle;

        @BindView(R.id.tv_headerDescription)
        public AppCompatTextView tvHeaderDescription;

        @BindView(R.id.btn_learnMore)
        public PostAnalyticsButton btnLearnMore;

        @BindView(R.id.tv_surf4all_categoryTitle)
        public AppCompatTextView tvSurf4AllCategoryTitle;

        @BindView(R.id.mDivider)
        public View mDivider;

        /**
         * Private, yet the enclosing adapter can still call it because this class is nested in it.
         */
        private ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setLayout(Context context, PromoCategory promoCategory, PromoHeader promoHeader) {
            // Image categories load a drawable whose resource name is the category's display name,
            // and they hide both title views.
            if (promoCategory.isImage()) {
                tvCategoryTitle.setVisibility(View.GONE);
                tvSurf4AllCategoryTitle.setVisibility(View.GONE);
                ivBannerHeader.setVisibility(View.VISIBLE);

                // Clears texts left from an earlier category on a recycled row.
                tvCategoryTitle.setText("");
                tvHeaderDescription.setText("");

                Glide.with(context).load(Utilities.getDrawableResourceByString(context, promoCategory.getDisplayName()))
                        .into(ivBannerHeader);

            } else {
                // Dropping the drawable keeps a recycled row from showing an old banner.
                ivBannerHeader.setVisibility(View.GONE);
                ivBannerHeader.setImageDrawable(null);

                // Bottom-group categories use the Surf4All title in place of the normal one, and
                // exactly one of the two is shown.
                if (promoCategory.isBottomGroupName()) {
                    tvSurf4AllCategoryTitle.setVisibility(View.VISIBLE);
                    tvSurf4AllCategoryTitle.setText(promoCategory.getDisplayName());
                    tvCategoryTitle.setVisibility(View.GONE);
                } else {
                    tvCategoryTitle.setVisibility(View.VISIBLE);
                    tvCategoryTitle.setText(promoCategory.getDisplayName());
                    tvSurf4AllCategoryTitle.setVisibility(View.GONE);
                }
            }

            // Only flagged categories show the header, and all flagged ones share the same
            // PromoHeader.
            if (promoCategory.isHasPromoHeader()) {
                // The link is set before the empty check, and it is overwritten with a blank if
                // the header is empty.
                btnLearnMore.setTag(promoHeader.getHeaderLink());

                //set header elements and visibility
                if (!promoHeader.isEmpty()) {
                    llHeader.setVisibility(View.VISIBLE);

                    tvHeaderTitle.setText(promoHeader.getHeaderText());
                    tvHeaderDescription.setText(promoHeader.getHeaderDescription());

                    // Attached once per button; the URL is read from the tag at click time, so
                    // later header changes still apply.
                    if (!btnLearnMore.hasOnClickListeners()) {
                        btnLearnMore.setOnClickListener((v) -> {
                            onLearnMoreClicked(v);
                        });
                    }

                } else {
                    // Each hidden-header path blanks the tag and texts, so a reused row keeps no
                    // old header data.
                    btnLearnMore.setTag("");
                    llHeader.setVisibility(View.GONE);

                    tvHeaderTitle.setText("");
                    tvHeaderDescription.setText("");
                }


            } else {
                btnLearnMore.setTag("");
                llHeader.setVisibility(View.GONE);

                tvHeaderTitle.setText("");
                tvHeaderDescription.setText("");
            }
        }

        private void onLearnMoreClicked(View v) {
            // The tag must be a String, as set in setLayout.
            String url = (String) v.getTag();
            proceedToLearnMoreLink(v.getContext(), url);
        }

        private void proceedToLearnMoreLink(Context context, String url) {
            // Order of checks: Goyard opens the link inside the app browser with a title, Dior
            // opens LearnMoreActivity without the URL, and any other case hands the URL to
            // MiscUtils.openUrl.
            if (GoyardManager.INSTANCE.isGoyard()) {
                Intent intent = new Intent(context, AppBrowserActivity.class);
                intent.putExtra(AppBrowserActivity.Companion.getEXTRA_TITLE(),
                        context.getResources().getString(R.string.learn_more_u));
                intent.putExtra(AppBrowserActivity.Companion.getEXTRA_URL(), url);
                context.startActivity(intent);
            } else if (DiorUtil.INSTANCE.isValid()) {
                context.startActivity(new Intent(context, LearnMoreActivity.class));
            } else {
                MiscUtils.openUrl(context, url);
            }
        }

        /**
         * Leaves the Surf4All title untouched, so callers that hide the row must hide it
         * separately.
         */
        private void setVisibility(int visibility) {
            llHeader.setVisibility(visibility);
            mDivider.setVisibility(visibility);
            ivBannerHeader.setVisibility(visibility);
            tvCategoryTitle.setVisibility(visibility);
        }
    }

    /**
     * Pairs one category with its promos and backs a single group of the adapter.
     */
    public static class PrepaidPromoAdapterDataSet {
        private PromoCategory promoCategory;
        private List<PromoData> promoDataList;

        /**
         * Leaves both fields null; the promo list must be set before the adapter reads it.
         */
        public PrepaidPromoAdapterDataSet() {

        }

        public PrepaidPromoAdapterDataSet(PromoCategory promoCategory, List<PromoData> promoDataList) {
            this.promoCategory = promoCategory;
            this.promoDataList = promoDataList;
        }

        @Override
        public boolean equals(Object o) {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass())
                return false;
            PrepaidPromoAdapterDataSet that = (PrepaidPromoAdapterDataSet) o;
            // API 19 and up uses Objects.equals; the older branch spells out the same null-safe
            // comparison of both fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Objects.equals(promoCategory, that.promoCategory) &&
                        Objects.equals(promoDataList, that.promoDataList);
            } else {

                boolean isTheSamePromoCategory = (promoCategory == null &&
                        that.promoCategory == null)
                        || (promoCategory != null &&
                        promoCategory.equals(that.promoCategory));


                boolean isTheSamePromoList = (promoDataList == null &&
                        that.promoDataList == null)
                        || (promoDataList != null &&
                        promoDataList.equals(that.promoDataList));

                return isTheSamePromoCategory && isTheSamePromoList;


            }
        }

        public PromoCategory getPromoCategory() {
            return promoCategory;
        }

        public List<PromoData> getPromoDataList() {
            return promoDataList;
        }

        @Override
        public int hashCode() {
            // Below API 19 every instance hashes to 0, which still agrees with equals but puts all
            // of them in one bucket.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return Arrays.hashCode(new Object[]{promoCategory, promoDataList});
            } else {
                return 0;
            }

        }

        public void setPromoCategory(PromoCategory promoCategory) {
            this.promoCategory = promoCategory;
        }

        public void setPromoDataList(List<PromoData> promoDataList) {
            this.promoDataList = promoDataList;
        }

        @Override
        public String toString() {
            // Uses the toString of the category and of the list.
            return "PrepaidPromoAdapterDataSet{" +
                    "promoCategory=" + promoCategory +
                    ", promoDataList=" + promoDataList +
                    '}';
        }
    }
}
