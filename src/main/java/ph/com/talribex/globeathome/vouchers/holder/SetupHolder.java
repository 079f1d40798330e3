/*
 * Binds voucher data into the row holders and sets up their click behaviour. Each public setupView
 * overload fills a holder's ticket image and header. The code and data rows also get a long-press
 * copy, a linkout tap or a claim button. Click handlers switch the row to an inactive look before
 * they notify the OnVoucherCodeClickListener carried by the VoucherCodeData. The reset methods
 * restore the active look, or drop listeners when a row is reused. The setupView overloads read
 * the holder's context and data fields, so those must be set before calling them.
 */
package ph.com.talribex.globeathome.vouchers.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.listener.OnThrottleClickListener;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.VoucherCodeData;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;

public class SetupHolder {

    private static final String TAG = SetupHolder.class.getSimpleName();

    private static SetupHolder setupHolder = null;

    /**
     * Creates one shared instance on first use. The class keeps no per-row fields, so all rows can
     * share the same instance.
     */
    public static SetupHolder createInstance() {
        if (setupHolder == null) {
            setupHolder = new SetupHolder();
        }

        return setupHolder;
    }

    /**
     * Full bind for a copyable code row: ticket image, code and expiry text, a long press that
     * copies the code and reports use, and the copied-on label taken from the data's usedAt.
     */
    public void setupView(VoucherCodeHolder holder) {
        setupTicket(holder.context, holder.ivTicket, holder.data, holder.ticket);
        setupHeader(holder.context,holder.headerHolder, holder.data);
        setupCopyCode(holder.flUpperTicket, holder.data, holder, false);

        setUpCopied(holder,holder.data.getUsedAt());
    }

    // Update TextView "Copied on xx"
    private void setUpCopied(VoucherCodeHolder holder, String usedAt) {
        // A null or empty usedAt means the code was never copied, so the label is hidden.
        // Otherwise the stored timestamp is parsed with the ISO-style pattern and shown as a
        // month-name date.
        if((holder.data.getUsedAt()==null) || holder.data.getUsedAt().isEmpty()) {
            holder.headerHolder.tvItemVoucherCopied.setVisibility(View.GONE);
        }else {
            holder.headerHolder.tvItemVoucherCopied.setVisibility(View.VISIBLE);
            holder.headerHolder.tvItemVoucherCopied.setText(holder.context.getString(R.string.copied_on_x, DateUtils.formatStringDate(usedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMMM dd, yyyy")));
        }
    }

    /**
     * Linkout rows get the URL styling, the tap handler and the expiry text. The ticket image and
     * the copied label are not touched here.
     */
    public void setupLinkoutView(VoucherCodeHolder holder) {
        setupLinkoutHeader(holder.context, holder, holder.data);
    }

    /**
     * This overload and the expired one below only display the ticket, code and expiry; they
     * attach no listeners.
     */
    public void setupView(VoucherCodeUsedHolder holder) {
        setupTicket(holder.context, holder.ivTicket, holder.data, holder.ticket);
        setupHeader(holder.context, holder.headerHolder, holder.data);
    }

    public void setupView(VoucherCodeExpiredHolder holder) {
        setupTicket(holder.context, holder.ivTicket, holder.data, holder.ticket);
        setupHeader(holder.context, holder.headerHolder, holder.data);
    }

    /**
     * Data rows show the ticket and code but no expiry, then get the claim button in its active
     * state.
     */
    public void setupView(VoucherCodeDataHolder holder) {
        setupTicket(holder.context, holder.ivTicket, holder.data, holder.ticket);
        setupHeader(holder.headerHolder, holder.data);

        setupClaimCode(holder, true);
    }

    /**
     * Claimed rows show only the ticket and code; no listeners are attached here.
     */
    public void setupView(VoucherCodeClaimedHolder holder) {
        setupTicket(holder.context, holder.ivTicket, holder.data, holder.ticket);
        setupHeader(holder.headerHolder, holder.data);
    }

    /**
     * Returns a data row to its claimable state: blue action button shown, black code text, status
     * container hidden, claim listener set up again. This undoes each step that onClaimCodeClick
     * applies.
     */
    public void resetClaimCode(VoucherCodeDataHolder holder) {
        setupAction(holder.actionHolder, true);
        setupHeader(holder.headerHolder, true);
        setupStatus(holder.statusHolder, true);

        setupClaimCode(holder, true);
    }

    /**
     * Restores black code text and a visible expiry. It then hides the copied label and stores a
     * fresh use listener in holder.listener.
     */
    public void resetUseCode(VoucherCodeHolder holder) {
        setupHeader(holder.headerHolder, true);

        setupUseCode(holder, true);
    }

    /**
     * Detaches the button listeners and the stored listener, so a recycled row holds none tied to
     * the voucher it showed before.
     */
    public void resetView(VoucherCodeHolder holder) {
        holder.btnHowToUserVoucher.setOnClickListener(null);
        holder.btnAppLinkVoucher.setOnClickListener(null);

        holder.listener = null;
    }

    public void resetView(VoucherCodeDataHolder holder) {
        holder.actionHolder.btnAction.setOnClickListener(null);

        holder.listener = null;
    }

    private void setupTicket(Context context, ImageView ivTicket, VoucherCodeData data, Drawable ticket) {
        // With no ticket URL the view is emptied, so a recycled row shows no earlier voucher's ticket.
        if (ValidationUtils.isEmpty(data.getTicket())) {
            Glide.with(context).clear(ivTicket);
            ivTicket.setImageDrawable(null);
            return;
        }

        try {
            // SETUP DEFAULT OPTIONS
            RequestManager requestManager = Glide.with(context);
            // The signature ties the cached image to updatedAt, so a voucher whose updatedAt
            // changes is fetched again rather than served from cache. DATA caches the downloaded
            // source, and the ticket drawable serves as both placeholder and error image.
            RequestOptions options = new RequestOptions().signature(
                    new ObjectKey(data.getUpdatedAt())
            ).diskCacheStrategy(
                    DiskCacheStrategy.DATA
            ).placeholder(
                    ticket
            ).error(
                    ticket
            );
            // These become the request manager's default options. The load below inherits them and
            // adds fitCenter.
            requestManager.applyDefaultRequestOptions(
                    options
            );

            // SETUP REQUEST BUILDER
            requestManager.load(
                    data.getTicket()
            ).apply(
                    RequestOptions.fitCenterTransform()
            ).into(
                    ivTicket
            );
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Sets the code text and the expiry line. The StubHeaderDataHolder overload below has no
     * expiry view and sets only the code.
     */
    private void setupHeader(Context context, StubHeaderHolder holder, VoucherCodeData data) {
        setupCode(holder.tvVoucherCode, data);

        setupExpiry(context, holder.tvExpirationDate, data);
    }

    private void setupHeader(StubHeaderDataHolder holder, VoucherCodeData data) {
        setupCode(holder.tvVoucherCode, data);
    }

    /**
     * The expiration string goes into the format exactly as stored, with no date parsing, unlike
     * the copied-on label.
     */
    private void setupExpiry(Context context, TextView tvExpiry, VoucherCodeData data) {
        try {
            tvExpiry.setText(context.getString(R.string.expires_on_x, data.getExpiration()));
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Shows the decrypted code. If getVoucherCodeDecrypt fails, the error is logged and the view
     * keeps its previous text.
     */
    private void setupCode(TextView tvVoucherCode, VoucherCodeData data) {
        try {
            tvVoucherCode.setText(data.getVoucherCodeDecrypt());
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    private void setupHeader(StubHeaderDataHolder holder, boolean active) {
        holder.tvVoucherCode.setTextColor(active ? holder.colorBlack : holder.colorGray);
    }

    /**
     * Inactive makes the expiry INVISIBLE rather than GONE, so the header keeps its height when
     * the code turns grey.
     */
    private void setupHeader(StubHeaderHolder holder, boolean active) {
        holder.tvVoucherCode.setTextColor(active ? holder.colorBlack : holder.colorGray);

        holder.tvExpirationDate.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupLinkoutCode(Context context, TextView tvVoucherCode, VoucherCodeData data) {
        try {
            // ENSURE PROPER ELLIPSIZE DISPLAY
            tvVoucherCode.setMaxLines(1);
            tvVoucherCode.setSingleLine(true);
            tvVoucherCode.setEllipsize(TextUtils.TruncateAt.END);

            tvVoucherCode.setText(data.getVoucherCodeDecrypt());

            // SETUP MAX LINES TO NOT CONFLICT WITH ELLIPSIZE
            tvVoucherCode.setMaxLines(2);

            tvVoucherCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // PUSH TO BROWSER
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getVoucherCodeDecrypt()));
                    context.startActivity(intent);

                    return true;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Uses holder.data for the copy binding and the data argument for the expiry; setupLinkoutView
     * passes holder.data for both.
     */
    private void setupLinkoutHeader(Context context, VoucherCodeHolder holder, VoucherCodeData data) {
        setupCopyCode(holder.flUpperTicket, holder.data, holder, true);

        setupExpiry(context, holder.headerHolder.tvExpirationDate, data);
    }

    /**
     * isLinkOut picks between two bindings on flUpperTicket. Linkout rows show the code as a URL
     * and open it on tap; other rows copy the code on long press.
     */
    private void setupCopyCode(FrameLayout flUpperTicket, VoucherCodeData data, VoucherCodeHolder holder, boolean isLinkOut) {
        if (isLinkOut) {
            try {
                // DIFFERENTIATE URL STYLING
                holder.headerHolder.tvVoucherCode.setMaxLines(1);
                holder.headerHolder.tvVoucherCode.setSingleLine(true);
                holder.headerHolder.tvVoucherCode.setEllipsize(TextUtils.TruncateAt.END);

                holder.headerHolder.tvVoucherCode.setText(data.getVoucherCodeDecrypt());

                // ENSURE PROPER ELLIPSIZE DISPLAY
                holder.headerHolder.tvVoucherCode.setMaxLines(2);

                // Taps go through OnThrottleClickListener with 500L. The URL is checked with
                // URLUtil.isValidUrl before anything is reported or opened.
                flUpperTicket.setOnClickListener(new OnThrottleClickListener(500L) {
                    @Override
                    public void onThrottleClick(View v) {
                        try {
                            // VALIDATE IF VALID URL
                            if (URLUtil.isValidUrl(data.getVoucherCodeDecrypt())) {
                                // INDICATE CLICK CALLBACK
                                data.getOnVoucherCodeClickListener().onClickUseCode(data.getVoucherCodeData(), holder);

                                // EXECUTE LINKOUT URL
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getVoucherCodeDecrypt()));
                                // Use is reported before the browser intent starts, so the
                                // callback has already run even if starting the intent fails.
                                flUpperTicket.getContext().startActivity(intent);
                            } else {
                                // A string that fails the URL check opens no browser and only
                                // shows the invalid-URL dialog.
                                data.getOnVoucherCodeClickListener().onShowInvalidUrlDialog();
                            }
                        } catch (Exception e) {
                            // Any failure, for example no app able to handle the ACTION_VIEW
                            // intent, ends in the same invalid-URL dialog as a malformed URL.
                            data.getOnVoucherCodeClickListener().onShowInvalidUrlDialog();
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        } else {
            // LONG PRESS COPIES THE CODE
            flUpperTicket.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The code is copied first, then reported as used with the holder, so the
                    // listener can update this row.
                    data.getOnVoucherCodeClickListener().onClickCopyCode(data.getVoucherCodeDecrypt());
                    data.getOnVoucherCodeClickListener().onClickUseCode(data.getVoucherCodeData(), holder);

                    // Returning true consumes the long press, so the frame does not also receive a
                    // click.
                    return true;
                }
            });
        }
    }

    /**
     * Hides the copied label and stores a listener that runs onUseCodeClick. It only sets
     * holder.listener; whoever attaches that listener decides which view triggers it.
     */
    private void setupUseCode(VoucherCodeHolder holder, boolean active) {

        holder.headerHolder.tvItemVoucherCopied.setVisibility(View.GONE); //Hide the "copied on" label
        holder.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUseCodeClick(holder, view);
            }
        };
    }

    /**
     * The status container is shown only for an inactive row; active rows hide it with GONE.
     */
    private void setupStatus(StubStatusHolder holder, boolean active) {
        holder.containerStatus.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    private void setupClaimCode(VoucherCodeDataHolder holder, boolean active) {
        // A new listener is stored on every call, even when the row is inactive.
        holder.listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClaimCodeClick(holder, view);
            }
        };

        // Only an active row's button gets the claim listener. An inactive row gets one that just
        // logs, so a claimed row cannot fire the claim twice.
        holder.actionHolder.btnAction.setOnClickListener(active ? holder.listener : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "clicked button when not active");
            }
        });
    }

    private void setupAction(StubActionHolder holder, boolean active) {
        // Active rows get blue button text and a visible container; inactive rows get grey text
        // and the container removed with GONE.
        holder.btnAction.setTextColor(active ? holder.colorBlue : holder.colorGray);

        holder.containerAction.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void setupAction(StubActionDataHolder holder, boolean active) {
        holder.btnAction.setTextColor(active ? holder.colorBlue : holder.colorGray);

        holder.containerAction.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Greys the code, hides the expiry and the copied label, replaces the stored listener, then
     * reports the use through the data's listener.
     */
    private void onUseCodeClick(VoucherCodeHolder holder, View view) {
        Log.i(TAG, "CLICK :: " + holder.data.getVoucherCode());

        setupHeader(holder.headerHolder, false);

        setupUseCode(holder, false);

        // The listener receives the holder, so it can update the same row, for example through
        // setUpCopiedOnGMTplus8.
        holder.data.getOnVoucherCodeClickListener().onClickUseCode(holder.data.getVoucherCodeData(), holder);
    }

    private void onClaimCodeClick(VoucherCodeDataHolder holder, View view) {
        // Switch the item to its inactive state before notifying the listener
        setupAction(holder.actionHolder, false);
        setupHeader(holder.headerHolder, false);
        setupStatus(holder.statusHolder, false);
        // Called with false, this swaps the button's listener for the logging one. Further taps do
        // nothing until resetClaimCode sets up the claim listener again.
        setupClaimCode(holder, false);

        // The listener is told last, after the row already looks claimed.
        holder.data.getOnVoucherCodeClickListener().onClickClaimCode(holder.data.getVoucherCodeData(), holder);
    }

    /**
     * Sets the copied label from the response's meta date through the GMT+8 formatter. Linkout
     * rows, matched by type ignoring case, hide the label instead.
     */
    public void setUpCopiedOnGMTplus8(Context context,VoucherCodeHolder holder, CodeRequestResponse response) {
        try {
            if(holder.data.getType().equalsIgnoreCase("linkout"))
                holder.headerHolder.tvItemVoucherCopied.setVisibility(View.GONE);
            else {
                holder.headerHolder.tvItemVoucherCopied.setVisibility(View.VISIBLE);

                holder.headerHolder.tvItemVoucherCopied.setText(context.getString(R.string.copied_on_x, DateUtils.formatStringDateInGMTplus8(response.getMeta().getDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMMM dd, yyyy")));
            }
        } catch (Exception e) {
            // A null type, null response or null meta raises inside the try and is only logged.
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
