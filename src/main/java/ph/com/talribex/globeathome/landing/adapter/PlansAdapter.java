/*
 * Shows the available plans as selectable cards in a RecyclerView and reports the selected plan to
 * a PlanListener. Selection is stored on the PlanData items. Tapping a card's radio button marks
 * that position selected and all others unselected, then redraws the whole list. During binding, a
 * selected item's card gets a check mark and is stored as selectedPlan, and each onBindViewHolder
 * reports selectedPlan to the listener.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.util.PlanListener;
import ph.com.talribex.globeathome.custom.view.kt.card.CardAvailablePlanFreebies;
import ph.com.talribex.globeathome.http.model.PlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.ViewHolder>{

    private List<PlanData> values;
    private Context context;
    private PlanListener plansListener;
    private int lastClickIndex = -1;
    /**
     * Set whenever a selected item is bound and never reset to null afterwards, so it holds the
     * most recently bound selected plan.
     */
    private PlanData selectedPlan = null;

    public PlansAdapter(Context context, List<PlanData> values, PlanListener plansListener) {
        this.context = context;
        this.values = values;
        this.plansListener = plansListener;
    }

    /**
     * Uses the holder's current adapter position, so the tap selects whatever item the card shows
     * now; the view argument is not read. For example, tapping the third card marks index 2
     * selected and every other index unselected. If the holder has no position (-1), every item
     * ends up unselected. notifyDataSetChanged then rebinds the cards so checks and backgrounds
     * follow.
     */
    private void selectPlanAt(ViewHolder holder, View v) {
        for (int i = 0; i < values.size(); i++) {
            if (i == holder.getAdapterPosition()) {
                values.get(i).setSelected(true);
            } else {
                values.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return values != null ? values.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_speed_desc)
        public TextView tvSpeedDesc;
        @BindView(R.id.tv_price_desc)
        public TextView tvPriceDesc;
        @BindView(R.id.tv_speed)
        public TextView tvSpeed;
        @BindView(R.id.tv_uom)
        public TextView tvUom;
        @BindView(R.id.tv_price_datalloc)
        public TextView tvPriceDataAlloc;
        @BindView(R.id.iv_house_plan)
        public ImageView ivHousePlan;
        @BindView(R.id.iv_hot_icon)
        public ImageView ivDevice;
        @BindView(R.id.iv_content)
        public ImageView ivContent;
        @BindView(R.id.ll_plan_house_details)
        public LinearLayout llHousePlanContent;
        @BindView(R.id.ll_addOns)
        public LinearLayout llDetails;
        @BindView(R.id.rb_bg_others)
        public RadioButton rbCard;
        @BindView(R.id.iv_selection)
        public ImageView ivSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * True when ValidationUtils.isEmpty reports either the unit or the bandwidth as empty;
         * showNonBolt uses this to choose llHousePlanContent's visibility.
         */
        private boolean hasNoBandwidthOrUOM(PlanData planData) {
            return ValidationUtils.isEmpty(planData.getUom()) || ValidationUtils.isEmpty(planData.getBandwidth());
        }

        private boolean hasNoSpeedOrUOM(PlanData planData) {
            return ValidationUtils.isEmpty(planData.getUom()) || ValidationUtils.isEmpty(planData.getSpeed());
        }

        private void showPlanDetails(PlanData planData) {

            tvTitle.setText(isEmpty(planData.getPlanTitle()));
            tvName.setText(isEmpty(planData.getPlanName()));
            tvSpeedDesc.setText(isEmpty(planData.getSpeedDescription()));
            tvPriceDesc.setText(isEmpty(planData.getMrf()));
            tvSpeed.setText(isEmpty(planData.getSpeed()));
            tvUom.setText(isEmpty(planData.getUom()));
            // The price line comes from the x_mos_x string resource with price and data allocation
            // filled in, then is parsed as HTML so markup in the resource is rendered.
            String context_string = context.getResources().getString(R.string.x_mos_x,
                isEmpty(planData.getPrice()), isEmpty(planData.getDataAllocation()));
            tvPriceDataAlloc.setText(HtmlCompat.fromHtml(isEmpty(context_string), 0));

            // With a plan image, the image is loaded from baseUrl plus the image path and
            // llHousePlanContent is removed from layout; without one, the text block is shown.
            if (!ValidationUtils.isEmpty(planData.getPlanImage())) {
                String planImageUrl = planData.getBaseUrl() + planData.getPlanImage();
                // Hourly signature so the cached image refreshes once per hour
                String dateTime = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date());

                // With the disk cache off, only the in-memory copy can be reused, and the key
                // changes when the hour changes; for example, its last two digits go from 14 to
                // 15, which forces a new load.
                Glide.with(context)
                    .load(planImageUrl)
                    .signature(new ObjectKey(dateTime))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivHousePlan);

                llHousePlanContent.setVisibility(View.GONE);
            } else {
                llHousePlanContent.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds the freebie area from scratch on each bind. It empties llDetails and hides both
         * badge images, then adds one CardAvailablePlanFreebies per add-on with a non-empty title,
         * each with a 16 px top margin (setMargins takes pixels). Each added add-on's tag may show
         * the content or device badge, using imageUrl plus its asset path. Add-ons with an empty
         * title are skipped entirely, tag included.
         */
        private void showFreebies(List<AddOn> addOnList, String imageUrl) {
            llDetails.removeAllViews();
            ivDevice.setVisibility(View.GONE);
            ivContent.setVisibility(View.GONE);

            LinearLayout.LayoutParams lp;
            CardAvailablePlanFreebies cardAPFreebies;
            if (addOnList != null && !addOnList.isEmpty()) {
                for (AddOn addOns : addOnList) {
                    if (!TextUtils.isEmpty(addOns.getTitle())) {
                        cardAPFreebies = new CardAvailablePlanFreebies(context, null);
                        cardAPFreebies.setAddOns(addOns);
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 16, 0, 0);
                        llDetails.addView(cardAPFreebies, lp);
                        checkTag(addOns.getTag(), imageUrl + addOns.getAsset());
                    }
                }
            }
        }

        /**
         * Alternative way to fill a card: the title comes from the plan type, the price line reads
         * "Monthly Recurring Fee: PhP " plus the price, speed comes from bandwidth, and the
         * allowance is parsed as HTML. llHousePlanContent becomes INVISIBLE rather than GONE when
         * bandwidth or unit is missing, so its space is kept.
         */
        private void showNonBolt(PlanData planData) {
            tvTitle.setText(isEmpty(planData.getPlanType()));
            tvName.setText(isEmpty(planData.getPlanName()));
            tvSpeedDesc.setText(isEmpty(planData.getSpeedDescription()));
            tvPriceDesc.setText("Monthly Recurring Fee: PhP " + isEmpty(planData.getPrice()));
            tvSpeed.setText(isEmpty(planData.getBandwidth()));
            tvUom.setText(isEmpty(planData.getUom()));
            tvPriceDataAlloc.setText(HtmlCompat.fromHtml(isEmpty(planData.getAllowance()), 0));

            if (hasNoBandwidthOrUOM(planData)) {
                llHousePlanContent.setVisibility(View.INVISIBLE);
            } else {
                llHousePlanContent.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Loads bannerUrl into iv with the same hourly key and no disk cache as the plan image,
         * then shows iv; a null or empty URL hides iv instead.
         */
        private void showImage(ImageView iv, String bannerUrl) {
            if (!TextUtils.isEmpty(bannerUrl)) {
                String dateTime = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault()).format(new Date());
                Glide.with(context)
                    .load(bannerUrl)
                    .signature(new ObjectKey(dateTime))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(iv);

                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }

        /**
         * Only the tags "content" and "device" pick a badge; any other tag shows nothing.
         */
        private void checkTag(String tag, String assetUrl) {
            switch (tag) {
                case "content":
                    showImage(ivContent, assetUrl);
                    break;
                case "device":
                    showImage(ivDevice, assetUrl);
            }
        }
        /**
         * Returns value, or an empty string when value is null or empty, so every setText call
         * gets non-null text.
         */
        public String isEmpty(String value) {
            return !TextUtils.isEmpty(value) ? value : "";
        }

        /**
         * Fills the texts the same way as showPlanDetails, but skips the image. It sets
         * llHousePlanContent INVISIBLE when speed or unit is missing, which keeps its space in the
         * layout.
         */
        private void showBolt(PlanData planData) {
            tvTitle.setText(isEmpty(planData.getPlanTitle()));
            tvName.setText(isEmpty(planData.getPlanName()));
            tvSpeedDesc.setText(isEmpty(planData.getSpeedDescription()));
            tvPriceDesc.setText(isEmpty(planData.getMrf()));
            tvSpeed.setText(isEmpty(planData.getSpeed()));
            tvUom.setText(isEmpty(planData.getUom()));
            String context_string = context.getResources().getString(R.string.x_mos_x,
                isEmpty(planData.getPrice()), isEmpty(planData.getDataAllocation()));
            tvPriceDataAlloc.setText(HtmlCompat.fromHtml(isEmpty(context_string), 0));

            if(hasNoSpeedOrUOM(planData)) {
                llHousePlanContent.setVisibility(View.INVISIBLE);
            } else {
                llHousePlanContent.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Draws one card in a fixed order: texts and plan image, then radio state, then freebies,
         * then the selection look. A selected item gets the corner check image and the transparent
         * background and becomes selectedPlan. An unselected item gets a load of resource id 0
         * into ivSelection, which replaces any earlier check-image request, and the gray
         * background.
         */
        public void bindData(PlanData planData) {
            showPlanDetails(planData);

            boolean isSelected = planData.isSelected();
            rbCard.setChecked(isSelected);

            showFreebies(planData.getAddOnData(), planData.getBaseUrl());

            if (isSelected) {
                Glide.with(context)
                    .load(R.drawable.ic_img_tol_corner_check)
                    .into(ivSelection);
                rbCard.setBackgroundResource(R.drawable.card_available_plan_other_transparent);
                selectedPlan = planData;
            }
            else {
                Glide.with(context)
                    .load(0)
                    .into(ivSelection);
                rbCard.setBackgroundResource(R.drawable.card_available_plan_other_gray_transparent);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlanData planData = values.get(position);

        // Each holder is marked non-recyclable, so RecyclerView makes fresh holders instead of
        // reusing these ones for other positions.
        holder.setIsRecyclable(false);
        holder.bindData(planData);

        // The lambda passes the holder itself, so selectPlanAt reads the position at tap time, not
        // at bind time.
        holder.rbCard.setOnClickListener(v -> {
            selectPlanAt(holder, v);
        });

        // Reports selectedPlan on every bind, so the listener is called once per bound card and
        // receives null until a selected item has been bound.
        plansListener.onPlanSelected(selectedPlan);
    }
}
