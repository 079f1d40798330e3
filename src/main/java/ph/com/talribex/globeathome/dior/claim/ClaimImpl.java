/*
 * Turns a tagged voucher response into list rows for the claim screen and collects the distinct
 * voucher names for its promo text. buildDiorVouchers maps each voucher to a DiorVoucher and
 * reformats its expiry date. loadDiorVouchers runs that mapping on an IO thread and hands each
 * result to the adapter on the main thread, one item at a time.
 */
package ph.com.talribex.globeathome.dior.claim;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIImpl;
import ph.com.talribex.globeathome.dior.model.DiorVoucher;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.http.model.voucher.Voucher;

public class ClaimImpl extends AbstractDIImpl<IClaim.View> implements IClaim.Presenter {
    private final IClaim.Adapter adapter;
    /**
     * The quoted 'Z' is matched as literal text, not read as a zone. So the input format is set to
     * the UTC time zone.
     */
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    {
        // Without this the parser would use the device zone. displayFormat keeps the default zone,
        // so the day shown can differ from the UTC date in the input.
        this.inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private List<DiorVoucher> buildDiorVouchers(TagVoucherResponse tagVoucherResponse) throws Exception {
        List<DiorVoucher> diorVoucherList = new ArrayList<>();
        // A null response, a null voucher list and an empty list all give an empty result rather
        // than an error.
        if (!(tagVoucherResponse == null || tagVoucherResponse.getVouchers() == null || tagVoucherResponse.getVouchers().size() == 0)) {
            for (Voucher voucher : tagVoucherResponse.getVouchers()) {
                String voucherExpiration = "";
                if (voucher.getExpirationDate() != null) {
                    try {
                        // If parsing fails, the raw string is logged and shown as is; a null
                        // expiry leaves an empty string.
                        voucherExpiration = this.displayFormat.format(this.inputFormat.parse(voucher.getExpirationDate()));
                    } catch (Exception e) {
                        Log.e("Parse Error", voucher.getExpirationDate());
                        voucherExpiration = voucher.getExpirationDate();
                    }
                }
                DiorVoucher diorVoucher = new DiorVoucher();
                if (voucher.getName() != null) {
                    diorVoucher.setSponsor(voucher.getName());
                }
                if (voucher.getContent() != null) {
                    diorVoucher.setTitle(voucher.getContent().getLongDescription());
                    // Title and logo are set only when content exists. The logo URL is baseURL
                    // plus icon, or empty if either part is null.
                    if (voucher.getContent().getBaseURL() == null || voucher.getContent().getIcon() == null) {
                        diorVoucher.setSponsorLogo("");
                    } else {
                        diorVoucher.setSponsorLogo(voucher.getContent().getBaseURL() + voucher.getContent().getIcon());
                    }
                }
                diorVoucher.setValidity(voucherExpiration);
                // The updated date later serves as the image cache signature, so it falls back to
                // an empty string when there is no content.
                diorVoucher.setUpdatedDate(voucher.getContent() != null ? voucher.getContent().getUpdatedDate() : "");
                diorVoucherList.add(diorVoucher);
            }
        }
        return diorVoucherList;
    }

    public ClaimImpl(IClaim.View view, ClaimAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    // Lets the list be emitted item by item.
    public static Iterable<DiorVoucher> toIterable(List<DiorVoucher> list) throws Exception {
        return list;
    }

    @Override // ph.com.talribex.globeathome.dior.claim.IClaim.Presenter
    public Set<String> getVoucherName(TagVoucherResponse tagVoucherResponse) {
        // A set, so duplicate names appear once and null names are skipped; for example, names A,
        // A, B give {A, B}.
        HashSet<String> tagVoucherResponseSet = new HashSet<>();
        if (!(tagVoucherResponse == null || tagVoucherResponse.getVouchers() == null || tagVoucherResponse.getVouchers().size() == 0)) {
            for (Voucher voucher : tagVoucherResponse.getVouchers()) {
                if (voucher.getName() != null) {
                    tagVoucherResponseSet.add(voucher.getName());
                }
            }
        }
        return tagVoucherResponseSet;
    }

    @Override // ph.com.talribex.globeathome.dior.claim.IClaim.Presenter
    public Disposable loadDiorVouchers(TagVoucherResponse tagVoucherResponse) {
        // After observeOn, emissions run on the main thread, so each notifyNewItem updates the
        // adapter there. The returned Disposable lets the caller cancel the load.
        return Observable.fromCallable(() -> {
            return buildDiorVouchers(tagVoucherResponse);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMapIterable(ClaimImpl::toIterable).doOnNext(this.adapter::notifyNewItem).subscribe();
    }
}
