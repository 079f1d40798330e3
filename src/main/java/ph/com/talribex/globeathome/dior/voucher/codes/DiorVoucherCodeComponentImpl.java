/*
 * Implements the view side of the voucher code screen on top of the component's public fields.
 * setHeaderContent writes the description and title, then branches on three case-insensitive
 * titles. Each branch shows, styles or hides the note under the header and loads the matching
 * header image with Glide. The activity and presenter call the copy and error methods: copying
 * puts the code on the clipboard and shows a toast, and errors open a network or request dialog
 * through DialogUtils with the fragment manager passed in.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DiorVoucherCodeComponentImpl extends AbstractDIComponentImpl<DiorVoucherCodeComponent>
        implements IDiorVoucherCode.ViewMethod {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final AppCompatActivity activity;

    public DiorVoucherCodeComponentImpl(DiorVoucherCodeComponent component,
                                        Context context, FragmentManager fragmentManager,
                                        AppCompatActivity activity) {
        super(component);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    /**
     * Starts the intent through the stored activity, since this class is not a Context itself.
     */
    private void openTermsLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.grab.com/ph/terms/"));
        activity.startActivity(intent);
    }

    @Override
    public void setHeaderContent(String title, String description) {
        // Empty values leave whatever text the layout already shows.
        if (!ValidationUtils.isEmpty(description)) {
            getComponent().tvHeader.setText(description);
        }

        if (!ValidationUtils.isEmpty(title)) {
            getComponent().tvTitle.setText(title);
        }

        RequestBuilder<Drawable> requestBuilder;
        BaseRequestOptions<RequestOptions> requestOptions;

        // A title matching none of the three branches leaves the note and the header image
        // untouched.
        if (title.equalsIgnoreCase("GRAB EXPRESS")) {
            getComponent().tvDescription.setVisibility(View.VISIBLE);

            Spannable sb = new SpannableString("Terms and conditions apply: https://www.grab.com/ph/terms/");
            // The offsets come from the strings themselves: the prefix is 28 characters and the
            // full text 58, so only the address is styled, and the offsets follow any edit to the
            // wording.
            sb.setSpan(new UnderlineSpan(), "Terms and conditions apply: ".length(), "Terms and conditions apply: https://www.grab.com/ph/terms/".length(), 0);
            sb.setSpan(new ForegroundColorSpan(Color.BLUE),
                    "Terms and conditions apply: ".length(),
                    "Terms and conditions apply: https://www.grab.com/ph/terms/".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            getComponent().tvDescription.setText(sb, TextView.BufferType.SPANNABLE);
            // The listener is on the whole view, so any tap on the note opens the terms page.
            getComponent().tvDescription.setOnClickListener(this::openTermsLink);

            requestBuilder = Glide.with(context).load(R.drawable.img_dior_voucher_grab);
            requestOptions = new RequestOptions();
            // dontAnimate turns off Glide's animation for this load, so the image appears
            // directly.
            requestBuilder.apply(requestOptions.dontAnimate()).into(getComponent().imgVoucherHeader);

        } else if (title.equalsIgnoreCase("SHAW ACADEMY")) {
            getComponent().tvDescription.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the first sentence in bold and leaves the second plain.
            getComponent().tvDescription.setText(Html.fromHtml("<b>Only one voucher code can be used per email address when registering for Shaw Academy.</b> " +
                    "You can share your other Shaw Academy vouchers to friends and family."));

            requestBuilder = Glide.with(context).load(R.drawable.img_dior_voucher_shawacademy);
            requestOptions = new RequestOptions();
            requestBuilder.apply(requestOptions.dontAnimate()).into(getComponent().imgVoucherHeader);
        } else if (title.equalsIgnoreCase("SHOPEE")) {
            // GONE hides the note and also removes the space it takes up.
            getComponent().tvDescription.setVisibility(View.GONE);
            requestBuilder = Glide.with(context).load(R.drawable.img_dior_voucher_shopee);
            requestOptions = new RequestOptions();
            requestBuilder.apply(requestOptions.dontAnimate()).into(getComponent().imgVoucherHeader);
        }
    }

    @Override
    public void showCopyToClipboard(VoucherCode voucherCode) {
        // Only the code string is copied, not the expiry or status.
        MiscUtils.copyTextToClipboard(context, voucherCode.getCode());
        Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorDialog(Throwable error) {
        // Show global error dialog
        if (ResponseUtil.isNetworkError(error)) {
            DialogUtils.showNetworkError(context, fragmentManager);
        } else {
            DialogUtils.showRequestError(context, fragmentManager);
        }
    }
}
