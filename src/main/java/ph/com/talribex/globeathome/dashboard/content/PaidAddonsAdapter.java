/*
 * Shows one row per content partner in a RecyclerView, filling each row from the partner's data
 * and sending taps back through PostpaidPartnerListener. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder passes the partner at that position to bind, along with the
 * listener and account type shared by every row. bind loads the logo with Glide and starts a
 * banner preload. It then chooses the pricing layout by account type and wires the "know more" and
 * subscribe taps to the listener.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.ContentPartner;

public final class PaidAddonsAdapter extends RecyclerView.Adapter<PaidAddonsAdapter.PostpaidPartnerViewHolder> {
    private final List<ContentPartner> contentPartners;
    private final PostpaidPartnerListener postpaidPartnerListener;
    private final String accountType;
    private final Context context;

    public PaidAddonsAdapter(List<? extends ContentPartner> contentPartners,
                             PostpaidPartnerListener postpaidPartnerListener,
                             String accountType, Context context) {
        // The unchecked cast stores the caller's list itself, so item positions and getItemCount
        // follow any later changes the caller makes to that list.
        this.contentPartners = (List<ContentPartner>) contentPartners;
        this.postpaidPartnerListener = postpaidPartnerListener;
        this.accountType = accountType;
        this.context = context;
    }

    public final List<ContentPartner> getContentPartners() {
        return this.contentPartners;
    }

    public final PostpaidPartnerListener getPostpaidPartnerListener() {
        return this.postpaidPartnerListener;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public PostpaidPartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve against it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_paid_addons, parent, false);
        return new PostpaidPartnerViewHolder(view);
    }

    public void onBindViewHolder(PostpaidPartnerViewHolder holder, int position) {
        ContentPartner contentPartner = this.contentPartners.get(position);
        // The position must be within the list, since get throws for an index the list does not
        // have.
        holder.bind(position == this.contentPartners.size() - 1, contentPartner, this.postpaidPartnerListener, this.accountType);
    }

    public int getItemCount() {
        return this.contentPartners.size();
    }

    public static final class PostpaidPartnerViewHolder extends RecyclerView.ViewHolder {
        public PostpaidPartnerViewHolder(View parent) {
            super(parent);
        }

        public final void bind(boolean isLast, final ContentPartner contentPartner,
                               final PostpaidPartnerListener postpaidPartnerListener,
                               String accountType) {
            // The thumbnail stays hidden until the partner logo has loaded.
            ImageView partnerThumbnail = (ImageView) this.itemView.findViewById(R.id.iv_partner_thumbnail);
            // Holders are recycled, so the thumbnail is hidden first; otherwise the previous
            // partner's logo would stay on screen until the new load finishes or fails.
            partnerThumbnail.setVisibility(View.GONE);
            RequestBuilder<Drawable> logo = Glide.with(this.itemView.getContext()).load(contentPartner.getPartnerLogoImage());
            // Both callbacks return false so Glide still does its own handling, putting the
            // drawable into the ImageView on success; the listener only toggles visibility.
            logo.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ImageView partnerThumbnail = (ImageView) itemView.findViewById(R.id.iv_partner_thumbnail);
                    partnerThumbnail.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ImageView partnerThumbnail = (ImageView) itemView.findViewById(R.id.iv_partner_thumbnail);
                    partnerThumbnail.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            // into starts the logo request and ties it to this ImageView, so Glide replaces any
            // earlier request still running for the recycled view.
            logo.into((ImageView) this.itemView.findViewById(R.id.iv_partner_thumbnail));
            RequestBuilder<Drawable> banner = Glide.with(this.itemView.getContext()).load(contentPartner.getBannerUrl());

            // preload only fetches the banner into Glide's cache so a later screen can show it
            // quickly; nothing in this row displays it.
            banner.preload();
            TextView partnerName = (TextView) this.itemView.findViewById(R.id.tv_partner_name);
            partnerName.setText(contentPartner.getPartnerName());
            // The match is exact and case-sensitive, so any other value, including "postpaid",
            // takes the else branch; a null accountType throws NullPointerException here.
            if (accountType.equals("POSTPAID")) {
                TextView pricing = (TextView) this.itemView.findViewById(R.id.tv_pricing);
                pricing.setText(contentPartner.getFormattedPricingPostpaid());
                TextView validity = (TextView) this.itemView.findViewById(R.id.tv_validity);
                // Postpaid rows show the price in tv_pricing and hide the validity line, which the
                // other branch reuses for its price text.
                validity.setVisibility(View.GONE);
                TextView knowMore = (TextView) this.itemView.findViewById(R.id.tv_know_more);
                knowMore.setVisibility(View.VISIBLE);
                TextView knowMoreCta = (TextView) this.itemView.findViewById(R.id.tv_know_more);
                knowMoreCta.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View it) {
                        postpaidPartnerListener.onClickKnowMore(contentPartner);
                    }
                }));
            } else {
                TextView pricing = (TextView) this.itemView.findViewById(R.id.tv_pricing);
                pricing.setVisibility(View.GONE);
                // Given a unit of "PHP" and a price of 149, the text reads "for PHP 149"; a null
                // part is concatenated as the word "null".
                String formattedPricing = "for " + contentPartner.getSubscriptionPriceUom() + " " + contentPartner.getSubscriptionPrice() + "";
                TextView validity = (TextView) this.itemView.findViewById(R.id.tv_validity);
                validity.setText(formattedPricing);
                TextView knowMore = (TextView) this.itemView.findViewById(R.id.tv_know_more);
                // Hiding "know more" here means that, for non-postpaid rows, the click listener
                // attached below can never be triggered.
                knowMore.setVisibility(View.GONE);
            }

            TextView knowMoreCta = (TextView) this.itemView.findViewById(R.id.tv_know_more);
            // This listener is attached for every account type, replacing any listener set earlier
            // on the same view.
            knowMoreCta.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    postpaidPartnerListener.onClickKnowMore(contentPartner);
                }
            }));
            // The subscribe button reports onClickCta for every account type; what a subscription
            // does is left to the listener.
            Button btnSubscribe = (Button) this.itemView.findViewById(R.id.btn_subscribe);
            btnSubscribe.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    postpaidPartnerListener.onClickCta(contentPartner);
                }
            }));
        }
    }
}
