/*
 * Shows content partner offers as RecyclerView rows, each filled by
 * PostpaidPartnerViewHolder.bind, which looks up every view by id on each call. bind loads the
 * partner logo with Glide and reveals the thumbnail only once it has loaded, and it also preloads
 * the banner image. It then sets the name, add-on note, description and separators, and chooses
 * whether the call-to-action shows and with which label. Clicks on "know more" and on the CTA are
 * passed to the PostpaidPartnerListener together with the row's partner. All adapter fields are
 * final and set by the constructor.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentSpiels;

public final class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.PostpaidPartnerViewHolder> {

    /**
     * Used to inflate rows in onCreateViewHolder.
     */
    private final Context context;

    /**
     * Stored as given by the constructor; its size and order decide the rows and which row counts
     * as last.
     */
    private final List<ContentPartner> contentPartners;

    /**
     * Handed to every holder on bind, so all rows report clicks to this one listener.
     */
    private final PostpaidPartnerListener postpaidPartnerListener;

    /**
     * Compared with "PREPAID" in bind, so it must be non-null.
     */
    private final String accountType;

    /**
     * Holds no view fields, so bind must look up each view by id every time a row is bound.
     */
    public static final class PostpaidPartnerViewHolder extends RecyclerView.ViewHolder {
        public PostpaidPartnerViewHolder(View parent) {
            super(parent);
        }

        /**
         * isLastItem only controls the bottom separator. The partner must have non-null spiels and
         * status, because bind calls methods on both.
         */
        public final void bind(boolean isLastItem, final ContentPartner contentPartner, final PostpaidPartnerListener postpaidPartnerListener,
                               String accountType) {

            ImageView iv_partner_thumbnail = itemView.findViewById(R.id.iv_partner_thumbnail);
            // Hidden first, so the thumbnail stays hidden until the listener below reports a
            // loaded logo; a recycled row does not show the old logo in the meantime.
            iv_partner_thumbnail.setVisibility(View.GONE);

            // the thumbnail is only shown once the partner logo has loaded
            RequestBuilder<Drawable> logoRequest = Glide.with(itemView.getContext())
                    .load(contentPartner.getPartnerLogoImage());
            // Both callbacks return false, so Glide still applies its own handling and sets a
            // loaded drawable into the target; the listener only toggles visibility.
            logoRequest.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {

                            ImageView thumbnail = itemView.findViewById(R.id.iv_partner_thumbnail);
                            thumbnail.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {

                            ImageView thumbnail = itemView.findViewById(R.id.iv_partner_thumbnail);
                            thumbnail.setVisibility(View.VISIBLE);

                            return false;
                        }
                    });
            // Starting the request here means the listener has to be attached before this call to
            // see the result.
            logoRequest.into((ImageView) itemView.findViewById(R.id.iv_partner_thumbnail));

            // Only warms Glide's cache with the banner; nothing is displayed from it in this row.
            Glide.with(itemView.getContext())
                    .load(contentPartner.getBannerUrl())
                    .preload();

            TextView tvPartnerName = itemView.findViewById(R.id.tv_partner_name);
            tvPartnerName.setText(contentPartner.getPartnerName());

            // Both branches set visibility, so a recycled row never keeps the previous partner's
            // state. Add-ons hide the pre-activated note, and every other partner shows it.
            if(contentPartner.isAddon()) {
                TextView tv_pre_activated_note = itemView.findViewById(R.id.tv_pre_activated_note);
                tv_pre_activated_note.setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.tv_pre_activated_note).setVisibility(View.VISIBLE);
            }

            TextView tvValidity = itemView.findViewById(R.id.tv_validity);
            ContentSpiels spiels = contentPartner.getSpiels();
            tvValidity.setText(spiels.getDashboardDescription());

            ((TextView) itemView.findViewById(R.id.tv_know_more)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Passes the partner captured in this bind call, so a recycled row reports its
                    // current partner.
                    postpaidPartnerListener.onClickKnowMore(contentPartner);
                }
            });

            // the CTA is hidden when the spiels ask for it or for prepaid accounts
            ctaSetup:
            {
                // A break out of hideCta jumps to the hiding code after this block, and falling
                // out of it normally does the same. Only the non-prepaid path leaves through break
                // ctaSetup and skips the hiding.
                hideCta:
                {
                    // Example: status "registered" with hideRedeem true hides the CTA for every
                    // account type. Status "active" with hideUnsubscribe true does the same.
                    if(contentPartner.getStatus().equals("registered")) {
                        ContentSpiels registeredSpiels = contentPartner.getSpiels();
                        if(registeredSpiels.isHideRedeem()) {
                            break hideCta;
                        }
                    }

                    if(contentPartner.getStatus().equals("active")) {
                        ContentSpiels activeSpiels = contentPartner.getSpiels();
                        if(activeSpiels.isHideUnsubscribe()) {
                            break hideCta;
                        }
                    }

                    // Only non-prepaid accounts reach the visible CTA. For example, a postpaid
                    // "active" partner whose spiels do not hide unsubscribe gets a visible
                    // "Unsubscribe" button.
                    if(!accountType.equals("PREPAID")) {
                        TextView tvSeparator = itemView.findViewById(R.id.tv_separator);
                        tvSeparator.setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.tv_postpaid_content_cta).setVisibility(View.VISIBLE);
                        if(contentPartner.getStatus().equals("active")) {
                            TextView tvCta = itemView.findViewById(R.id.tv_postpaid_content_cta);
                            tvCta.setText("Unsubscribe");
                        } else if(contentPartner.getStatus().equals("resubscribe")) {
                            TextView tvCta = itemView.findViewById(R.id.tv_postpaid_content_cta);
                            tvCta.setText("Resubscribe");
                        } else if(contentPartner.getStatus().equals("registered") && contentPartner.isAddon()) {
                            TextView tvCta = itemView.findViewById(R.id.tv_postpaid_content_cta);
                            tvCta.setText("Continue Subscription");
                        } else if(contentPartner.getStatus().equals("registered") && !contentPartner.isAddon()) {
                            TextView tvCta = itemView.findViewById(R.id.tv_postpaid_content_cta);
                            tvCta.setText("Redeem now");
                        }

                        ((TextView) itemView.findViewById(R.id.tv_postpaid_content_cta)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                postpaidPartnerListener.onClickCta(contentPartner);
                            }
                        });
                        // Leaves both blocks so the hiding code below does not undo the visible
                        // CTA.
                        break ctaSetup;
                    }
                }

                // Reached either by a break out of hideCta or by a prepaid account falling out of
                // it, and hides both the CTA and its separator.
                TextView tv_postpaid_content_cta = itemView.findViewById(R.id.tv_postpaid_content_cta);
                tv_postpaid_content_cta.setVisibility(View.GONE);
                TextView tv_separator = itemView.findViewById(R.id.tv_separator);
                tv_separator.setVisibility(View.GONE);
            }

            // The last row hides its bottom separator and every other row shows it, so recycled
            // rows are always reset.
            if(isLastItem) {
                View separator = itemView.findViewById(R.id.separator);
                separator.setVisibility(View.GONE);
            } else {
                itemView.findViewById(R.id.separator).setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return this.contentPartners.size();
    }

    @Override
    public void onBindViewHolder(PostpaidPartnerViewHolder holder, int position) {

        ContentPartner contentPartner = this.contentPartners.get(position);

        // The last row is the one at size - 1; with three partners, position 2 gets isLastItem
        // true.
        holder.bind(position == this.contentPartners.size() - 1, contentPartner, this.postpaidPartnerListener, this.accountType);
    }

    @Override
    public PostpaidPartnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's, and leaves attaching
        // to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_postpaid_content, parent, false);

        return new PostpaidPartnerViewHolder(view);
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns the stored list itself, so any change through it affects the rows shown.
     */
    public final List<ContentPartner> getContentPartners() {
        return this.contentPartners;
    }

    public final PostpaidPartnerListener getPostpaidPartnerListener() {
        return this.postpaidPartnerListener;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    /**
     * Fills in a default list: when bit 0 of mask is set (mask = 1), a new empty ArrayList
     * replaces contentPartners. With mask = 0 the given list is used; the marker argument is not
     * read here.
     */
    public ContentAdapter(List contentPartners, PostpaidPartnerListener postpaidPartnerListener, String accountType, Context context, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : contentPartners, postpaidPartnerListener, accountType, context);
    }

    public ContentAdapter(List<? extends ContentPartner> contentPartners, PostpaidPartnerListener postpaidPartnerListener,
                          String accountType, Context context) {
        super();
        this.context = context;
        // Stored by reference, so the adapter reads whatever the caller's list holds at bind time.
        this.contentPartners = (List<ContentPartner>) contentPartners;
        this.postpaidPartnerListener = postpaidPartnerListener;
        this.accountType = accountType;
    }
}
