/*
 * Shows a list of prepaid data promos in a RecyclerView, one item_prepaid_data row per PromoData.
 * onBindViewHolder builds the allocation and validity text itself and hands price, gift and
 * YouTube icons, status badge and partner icons to methods of the inner ViewHolder. The subscribe
 * button passes the row's promo to the PromoListener, sets the offer type to a regular promo and
 * records a button-click analytics event. setPromos swaps the backing list but leaves refreshing
 * to the caller.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.EnhanceHS15DetailsView;
import ph.com.talribex.globeathome.custom.view.ParallelogramTextView;
import ph.com.talribex.globeathome.dao.model.FreebieModel;
import ph.com.talribex.globeathome.dao.model.PromoCategory;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.landing.util.PromoListener;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PrepaidDataAdapter extends RecyclerView.Adapter<PrepaidDataAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list read directly by getItemCount, onBindViewHolder and subscribePromo; replaced
     * wholesale by setPromos.
     */
    private List<PromoData> values;
    private LinearLayout currentContainer;
    private PromoData currentPromoData;
    private PromoListener promoListener;
    private static final String HOMESURF15 = "HOMESURF15";
    private boolean enableHomeSurf15;
    private List<PromoCategory> categories;

    public PrepaidDataAdapter(Context context, List<PromoData> values,
                              PromoListener promoListener, boolean enableHomeSurf15) {
        this.enableHomeSurf15 = enableHomeSurf15;
        this.context = context;
        this.values = values;
        this.promoListener = promoListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prepaid_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PromoData promoData = values.get(position);
        // Concatenate size and UOM for allocation
        String size;
        // The FREE form needs both a non-empty free unit and a non-null free amount. Example:
        // alloc 10, unit GB, free 5, free unit GB gives "10GB + FREE 5GB", and a prefix "X" makes
        // it "X 10GB + FREE 5GB". getAlloc must be non-null in either branch.
        if (!ValidationUtils.isEmpty(promoData.getFreeAllocUom()) && promoData.getFreeAlloc() != null) {
            size = promoData.getAlloc().toString() + promoData.getAllocUom() + " + FREE " + promoData.getFreeAlloc() + promoData.getFreeAllocUom();
            // Prepend prefix for allocation
            if (!ValidationUtils.isEmpty(promoData.getAlloc_prefix())) {
                size = promoData.getAlloc_prefix() + " " + size;
            }
        } else {
            size = promoData.getAlloc().toString() + promoData.getAllocUom();
            // Prepend prefix for allocation
            if (!ValidationUtils.isEmpty(promoData.getAlloc_prefix())) {
                size = promoData.getAlloc_prefix() + " " + size;
            }
        }

        // Check if dior promo
        holder.checkIfDior(promoData);
        // Runs after checkIfDior because it can only hide the gift icon that the Dior check may
        // have shown; swapping the two would let the Dior check show it again.
        holder.checkIfGoyard(promoData);

        // Set prepaid data price
        holder.displayPrice(promoData);

        // Set prepaid data size
        holder.tvSize.setText(size);

        // Hide validity when it is zero
        if (promoData.getValidity() == 0) {
            // Example: validity 30 with unit days gives "Valid for 30 days", and an add-on adds ",
            // " plus the add-on string.
            holder.tvValidity.setVisibility(View.GONE);
        } else {
            // Concatenate validity & validity UOM
            String validityText = "Valid for " + Integer.toString(promoData.getValidity()) + " " + promoData.getValidityUom();

            // If add-on, append the add-on note
            if (promoData.isAddon()) {
                validityText += ", " + context.getString(R.string.add_on_for_gs50);
            }

            // Set visible explicitly because a recycled holder may have had this view hidden by an
            // earlier zero-validity row; the note view below is reset the same way.
            holder.tvValidity.setVisibility(View.VISIBLE);
            holder.tvValidity.setText(validityText);
        }

        // Set prepaid data description
        holder.tvDesc.setText(promoData.getName());

        String addOnDescription = promoData.getAddOnDescription();
        if (!ValidationUtils.isEmpty(addOnDescription)) {
            holder.tvNote.setVisibility(View.VISIBLE);
            holder.tvNote.setText(addOnDescription);
        } else {
            holder.tvNote.setVisibility(View.GONE);
        }

        // Subscribe
        holder.btnShareAPromo.setOnClickListener(v -> subscribePromo(position, promoData, v));

        // Show status label and partner icons
        holder.displayStatus(promoData);
        holder.displayPartnerContent(promoData);
    }

    private void subscribePromo(int position, PromoData promoData, View v) {
        // The listener gets the item at the saved position from the current list, while the
        // analytics below use the promo captured at bind time.
        promoListener.onPromoSelected(values.get(position));
        MyOffersManager.INSTANCE.setOfferType(OfferType.REGULAR_PROMO);
        // The promo's opt-in keyword is sent as the analytics subcategory.
        addAnalytic("getmoredata_button_subscribe", promoData.getOptinKeyword());
    }

    private void addAnalytic(String action, String subCategory) {
        // Records an availment-category button click with the given action and subcategory,
        // stamped with the current time in the pattern shown; the last field is passed as null.
        PostAnalyticsManager.INSTANCE.saveAnalytics(new Analytics(
                        subCategory,
                        EventCategory.AVAILMENT.getCategory(),
                        action,
                        ActionEvent.BTN_CLICK.getAction(),
                        DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                        null),
                context);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Plain delegation, so every row has the default view type and uses the one layout.
        return super.getItemViewType(position);
    }


    /**
     * Non-static, so its methods can use the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.btn_prepaid_data)
        public Button btnShareAPromo;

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

        @BindView(R.id.rv_partners_icon)
        public RecyclerView rvPartnersIcon;

        @BindView(R.id.container)
        public LinearLayout container;

        /**
         * Replaced with a new PartnersIconAdapter on each bind that has partners.
         */
        public PartnersIconAdapter adapter;

        public EnhanceHS15DetailsView enhanceHS15DetailsView;

        public String element_id;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);

            // The container in the layout must carry a tag; a missing tag makes getTag return null
            // and this line throw.
            element_id = container.getTag().toString();
        }

        public void checkIfDior(PromoData promo) {
            // Both branches set visibility so a recycled row never keeps the icon from a promo
            // shown before; the gift shows only when all three Dior checks agree.
            if (DiorUtil.INSTANCE.isValid() && DiorUtil.INSTANCE.isPromoValid(promo) && !DiorUtil.INSTANCE.isExistingFreyaPromo(promo)) {
                this.ivGift.setVisibility(View.VISIBLE);
            } else {
                this.ivGift.setVisibility(View.GONE);
            }
        }

        public void checkIfGoyard(PromoData promo) {
            // The Goyard check can only hide the gift icon, never show it; the YouTube icon is
            // hidden for every row.
            if (GoyardManager.INSTANCE.isGoyard() && GoyardManager.INSTANCE.isPromoValid(promo)) {
                this.ivGift.setVisibility(View.GONE);
            }
            this.ivYoutubeTop.setVisibility(View.GONE);
        }

        private void displayPrice(PromoData promoData) {
            // Only the second price view is used. The price is rounded to two places half-even:
            // 49.995 becomes 50.00 but 49.985 becomes 49.98. getPrice must be non-null.
            tvPrice.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvPrice2.setText(TextUtils.formatAsCurrency(promoData.getPrice().setScale(2, BigDecimal.ROUND_HALF_EVEN),
                    "for PhP"));
        }

        private void displayStatus(PromoData promo) {
            // Matching ignores case. FREE and +FREE, NEW and NEW!, and UPDATED each get their own
            // colour; the first two cases show the raw status (so "new" stays lower case), while
            // UPDATED always shows upper case. Any other status, null included, hides the badge.
            if ("FREE".equalsIgnoreCase(promo.getDisplayStatus()) || "+FREE".equalsIgnoreCase(promo.getDisplayStatus())) {
                parallelogramTextView.setText(promo.getDisplayStatus());
                parallelogramTextView.changeColor("#e7272c");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else if ("NEW".equalsIgnoreCase(promo.getDisplayStatus()) || "NEW!".equalsIgnoreCase(promo.getDisplayStatus())) {
                parallelogramTextView.setText(promo.getDisplayStatus());
                parallelogramTextView.changeColor("#193159");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else if ("UPDATED".equalsIgnoreCase(promo.getDisplayStatus())) {
                parallelogramTextView.setText("UPDATED");
                parallelogramTextView.changeColor("#CC6600");
                parallelogramTextView.resizeParrallelogramWidth();
                parallelogramTextView.setVisibility(View.VISIBLE);
            } else {
                parallelogramTextView.setVisibility(View.GONE);
            }
        }

        private void displayPartnerContent(PromoData promo) {
            if (promo.getFreebie_partners() != null) {
                // Arrays.asList wraps the promo's own array, so sorting below reorders that array
                // in place.
                List<FreebieModel> freebieModels = Arrays.asList(promo.getFreebie_partners());
                sortContent(freebieModels);
                GridLayoutManager gridLayoutManager;
                // Icons sit in a seven-column grid, so an eighth partner starts a second row.
                gridLayoutManager = new GridLayoutManager(context, 7);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                adapter = new PartnersIconAdapter(context, freebieModels);
                rvPartnersIcon.setVisibility(View.VISIBLE);
                rvPartnersIcon.setAdapter(adapter);
                rvPartnersIcon.setLayoutManager(gridLayoutManager);
            } else {
                // Hidden when the promo has no partner array, so recycled rows drop stale icons.
                rvPartnersIcon.setVisibility(View.GONE);
            }
        }

        private List<FreebieModel> sortContent(List<FreebieModel> freebies) {
            // Sorts ascending by position, for example 3, 1, 2 becomes 1, 2, 3. Integer.compare
            // avoids the overflow a subtraction could cause, and equal positions keep their order
            // since the sort is stable.
            Collections.sort(freebies, (FreebieModel freebieModel, FreebieModel t1) -> Integer.compare(freebieModel.getPosition(), t1.getPosition()));
            return freebies;
        }
    }

    /**
     * No notify call is made here, so the caller must refresh the RecyclerView after replacing the
     * list.
     */
    public void setPromos(List<PromoData> promos) {
        this.values = promos;
    }

}
