/*
 * Shows a RecyclerView list of plan cards where at most one card is selected. onCreateViewHolder
 * inflates the card layout, and ViewHolder caches its views. onBindViewHolder calls bindData to
 * fill text, selection look, plan image and add-on cards, then attaches a click handler. A tap
 * writes the selected flag into every item of the shared list, tells the listener which plan was
 * picked and redraws all cards. The flags on the items therefore decide which card shows as
 * checked, and reset clears them all.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.kt.card.CardAvailablePlanFreebies;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOnData;
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData;
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Items are OtherAvailablePlanData and each row is one card; the adapter keeps no selection index
 * of its own, only the flags on the items.
 */
public final class OtherAvailablePlansAdapter extends RecyclerView.Adapter<OtherAvailablePlansAdapter.ViewHolder> {
    private final Context context;

    private final String module;

    /**
     * The constructor stores this reference as is, so flags set here are visible to whoever holds
     * the same list.
     */
    private final List<OtherAvailablePlanData> others;

    /**
     * Receives the newly selected plan after each tap on a card that still has a position.
     */
    private final Function1<OtherAvailablePlanData, Unit> onItemClickListener;
    private int prevCardIndex;
    private String mModule;

    public OtherAvailablePlansAdapter(Context context, String module, List<OtherAvailablePlanData> others, Function1<? super OtherAvailablePlanData, Unit> onItemClickListener) {
        super();
        this.context = context;
        this.module = module;
        this.others = others;
        // The cast narrows the wildcard type; this adapter only ever passes OtherAvailablePlanData
        // to it.
        this.onItemClickListener = (Function1<OtherAvailablePlanData, Unit>) onItemClickListener;
        this.prevCardIndex = -1;
        this.mModule = ServiceModule.TOL.name();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.others.size();
    }

    public final String getModule() {
        return this.module;
    }

    public final Function1<OtherAvailablePlanData, Unit> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final List<OtherAvailablePlanData> getOthers() {
        return this.others;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The radio state comes from the item's flag, so a recycled view shows its new item's
        // state, not the old one.
        holder.bindData(this.others.get(position), this.module);
        // Each bind sets a fresh listener, replacing the one left from the holder's previous item.
        holder.getRbCard().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read when the tap happens, not taken from the bind, because
                // items may have moved since; NO_POSITION means the holder no longer maps to an
                // item, so the tap is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Iterator<OtherAvailablePlanData> iterator = OtherAvailablePlansAdapter.this.getOthers().iterator();

                // Example: with three plans and a tap on position 1, the loop sets the flags to
                // false, true, false and leaves position at 1.
                int position = -1;
                for(int index = 0; iterator.hasNext(); ++index) {
                    OtherAvailablePlanData plan = iterator.next();
                    if (index == holder.getAdapterPosition()) {
                        plan.setSelected(true);
                        position = index;
                    } else {
                        plan.setSelected(false);
                    }
                }

                // The listener runs after the flags are updated, so the plan it receives already
                // reports isSelected true.
                OtherAvailablePlansAdapter.this.getOnItemClickListener().invoke(OtherAvailablePlansAdapter.this.getOthers().get(position));
                // A full refresh is used because the card that was selected before can be anywhere
                // in the list and must redraw unchecked.
                OtherAvailablePlansAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public OtherAvailablePlansAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_availble_plan_others, parent, false);
        // The holder uses the adapter's context, not the parent's, for Glide loads and for
        // building add-on cards.
        Context adapterContext = this.context;
        return new OtherAvailablePlansAdapter.ViewHolder(adapterContext, itemView);
    }

    /**
     * Clears every selection flag and redraws, so no card is checked; the click listener is not
     * called.
     */
    public final void reset() {
        Iterator<OtherAvailablePlanData> iterator = this.others.iterator();

        while(iterator.hasNext()) {
            OtherAvailablePlanData it = iterator.next();
            it.setSelected(false);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once in its constructor, so binding never searches the layout
     * again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final RadioButton rbCard;

        private final TextView tvName;

        public final TextView getTvName() {
            return this.tvName;
        }

        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        public final Context getContext() {
            return this.context;
        }

        private final TextView tvTitle;
        private final TextView tvSpeedDesc;
        private final TextView tvPriceDesc;
        private final TextView tvSpeed;
        private final TextView tvUom;
        private final TextView tvPriceDataAlloc;
        private final ImageView ivHousePlan;
        private final ImageView ivDevice;
        private final ImageView ivContent;
        private final LinearLayout llPlanHouseDetails;
        private final ImageView ivSelection;
        private final LinearLayout llDetails;

        public final RadioButton getRbCard() {
            return this.rbCard;
        }

        /**
         * Binds the plan data of other to the card views.
         * @param other
         * @param module
         */
        public final void bindData(OtherAvailablePlanData other, String module) {
            this.rbCard.setChecked(other.isSelected());
            this.tvTitle.setText(other.getPlanTitle());
            this.tvName.setText(other.getPlanName());
            this.tvSpeedDesc.setText(other.getPlanSpeedDesc());
            TextView priceDescView = this.tvPriceDesc;
            UpgradePlanData planData = other.getPlanData();

            // A non-empty MRF on the plan data wins; otherwise the item's own price description is
            // shown. Example: if getMrf returns an empty string, the card shows getPlanPriceDesc
            // instead.
            String priceDesc = !ValidationUtils.isEmpty(planData.getMrf()) ? other.getPlanData().getMrf()
                    : other.getPlanPriceDesc();

            priceDescView.setText(priceDesc);
            this.tvSpeed.setText(other.getPlanSpeed());
            this.tvUom.setText(other.getPlanUom());
            // planDataAllocPrice is parsed as HTML in the legacy parsing mode.
            this.tvPriceDataAlloc.setText(HtmlCompat.fromHtml(other.getPlanDataAllocPrice(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Both are hidden on every bind; checkTag makes each visible again only for an add-on
            // tagged "device" or "content".
            this.ivDevice.setVisibility(View.GONE);
            this.ivContent.setVisibility(View.GONE);
            // Both branches set the check image and the background, because a recycled view would
            // otherwise keep the previous item's look.
            if (other.isSelected()) {
                Glide.with(this.context).load(R.drawable.ic_img_tol_corner_check).into(this.ivSelection);
                this.rbCard.setBackgroundResource(R.drawable.card_available_plan_other_transparent);
            } else {
                Glide.with(this.context).load(0).into(this.ivSelection);
                this.rbCard.setBackgroundResource(R.drawable.card_available_plan_other_gray_transparent);
            }

            // With an image path, the image is loaded from baseUrl joined directly to that path
            // and the text details are hidden. Without one, the bundled house drawable is shown
            // with the details visible.
            if (!TextUtils.isEmpty(other.getPlanData().getPlanImage())) {
                RequestManager requestManager = Glide.with(this.context);
                String baseUrl = other.getPlanData().getBaseUrl();
                String imgUrl = baseUrl + other.getPlanData().getPlanImage();
                // The yyyyMMddHH pattern gives ten digits that change only when the hour changes,
                // so all loads within one hour share a signature and can reuse the cache.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
                // The signature changes every hour so the cached image is refreshed hourly.
                String cacheKey = simpleDateFormat.format(new Date());
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                requestManager.load(imgUrl).signature(new ObjectKey(cacheKey)).into(this.ivHousePlan);
                this.llPlanHouseDetails.setVisibility(View.GONE);
            } else {
                this.ivHousePlan.setImageResource(R.drawable.img_plan_house_v2);
                this.llPlanHouseDetails.setVisibility(View.VISIBLE);
            }



            // A null add-on list empties the container so a recycled card drops the previous
            // item's freebies; an empty list goes to showFreebies, which also empties it.
            if (other.getAddOn() != null) {
                List<AddOnData> addOnDataList = other.getAddOn();

                List<AddOn> addOns = this.getAddOn(addOnDataList);
                String baseUrl = other.getPlanData().getBaseUrl();
                this.showFreebies(addOns, baseUrl);
            } else {
                this.llDetails.removeAllViews();
            }

        }

        /**
         * Copies the title, label, asset, FAQ label, FAQ link and tag of each AddOnData into an
         * AddOn, keeping the order; an empty input gives an empty list.
         */
        private final List<AddOn> getAddOn(List<AddOnData> addOnDataList) {
            List<AddOn> addOns = new ArrayList<>();
            Iterator<AddOnData> iterator = addOnDataList.iterator();

            while(iterator.hasNext()) {
                AddOnData it = iterator.next();
                addOns.add(new AddOn(it.getTitle(), it.getLabel(), it.getAsset(), it.getFaqLabel(),
                        it.getFaqLink(), it.getTag()));
            }

            return addOns;
        }

         /**
          * Rebuilds the add-on cards from scratch each time. Add-ons with an empty title get
          * neither a card nor a tag icon.
          */
         private final void showFreebies(List<AddOn> addOns, String baseUrl) {
            // Emptying first keeps repeated binds from stacking duplicate cards.
            this.llDetails.removeAllViews();
            // XOR with true negates, so this is true only for a non-null, non-empty list.
            boolean hasAddOns = (addOns == null || addOns.isEmpty()) ^ true;
            if (hasAddOns) {
                Iterator<AddOn> iterator = addOns.iterator();

                while(iterator.hasNext()) {
                    AddOn addOn = iterator.next();
                    CharSequence title = addOn.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        CardAvailablePlanFreebies cardAvailablePlanFreebies = new CardAvailablePlanFreebies(this.context, null);
                        // Each card gets its own layout params; the 16 px top margin spaces the
                        // stacked cards.
                        cardAvailablePlanFreebies.setAddOns(addOn);
                        // The 16 top margin is in pixels, not dp.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 16, 0, 0);
                        this.llDetails.addView(cardAvailablePlanFreebies, params);
                        String tag = addOn.getTag();
                        // The asset URL is built like the plan image URL, by joining it directly
                        // to the plan's base URL.
                        String image = baseUrl + addOn.getAsset();
                        // If two add-ons share a tag, the later one's image ends up in the icon
                        // view.
                        this.checkTag(tag, image);
                    }
                }
            }

        }

        /**
         * Chooses the icon view for a tag. The hash chooses a case and equals confirms the exact
         * string, so only "device" or "content" maps to a view. Any other tag, or null, reaches
         * showImage(null, null), which does nothing, so that icon stays hidden.
         */
        private final void checkTag(String tag, String image) {
            ImageView imageView;
            if (tag != null) {
                int hashCode = tag.hashCode();
                switch(hashCode) {
                    case -1335157162:
                        if (tag.equals("device")) {
                            imageView = this.ivDevice;
                            this.showImage(imageView, image);
                            return;
                        }
                        break;
                    case 951530617:
                        if (tag.equals("content")) {
                            imageView = this.ivContent;
                            this.showImage(imageView, image);
                            return;
                        }
                }
            }

            this.showImage(null, null);
        }

        /**
         * Loads the image into the view with the same hourly signature as the plan image and makes
         * the view visible. An empty URL hides the view, and a null view is ignored.
         */
        private final void showImage(ImageView view, String image) {
            int visibility;
            if (view != null) {
                if (!TextUtils.isEmpty(image)) {
                    RequestManager requestManager = Glide.with(this.context);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
                    String cacheKey = dateFormat.format(new Date());
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestManager.load(image).signature(new ObjectKey(cacheKey)).into(view);
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                view.setVisibility(visibility);
            }

        }

        /**
         * Each findViewById result is cast to its widget type, so the inflated layout must hold
         * every id here with that type or the cast throws.
         */
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            View view = itemView.findViewById(R.id.rb_bg_others);
            this.rbCard = (RadioButton)view;
            view = itemView.findViewById(R.id.tv_title);
            this.tvTitle = (TextView)view;
            view = itemView.findViewById(R.id.tv_name);
            this.tvName = (TextView)view;
            view = itemView.findViewById(R.id.tv_speed_desc);
            this.tvSpeedDesc = (TextView)view;
            view = itemView.findViewById(R.id.tv_price_desc);
            this.tvPriceDesc = (TextView)view;
            view = itemView.findViewById(R.id.tv_speed);
            this.tvSpeed = (TextView)view;
            view = itemView.findViewById(R.id.tv_uom);
            this.tvUom = (TextView)view;
            view = itemView.findViewById(R.id.tv_price_data_alloc);
            this.tvPriceDataAlloc = (TextView)view;
            view = itemView.findViewById(R.id.iv_house_plan);
            this.ivHousePlan = (ImageView)view;
            view = itemView.findViewById(R.id.iv_device);
            this.ivDevice = (ImageView)view;
            view = itemView.findViewById(R.id.iv_content);
            this.ivContent = (ImageView)view;
            view = itemView.findViewById(R.id.ll_plan_house_details);
            this.llPlanHouseDetails = (LinearLayout)view;
            view = itemView.findViewById(R.id.iv_selection);
            this.ivSelection = (ImageView)view;
            view = itemView.findViewById(R.id.ll_addOns);
            this.llDetails = (LinearLayout)view;
        }
    }
}
