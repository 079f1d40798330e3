/*
 * Shows an info dialog with a tappable FAQ link in its text and a cross icon that closes it; the
 * back key and outside taps cannot close it. newInstance prepares a ClickableUrl around a
 * BrowserIntent for the help page, and that span dismisses the dialog after its own click
 * handling. onCreateView builds an equivalent span if none was set, then applies it to the text
 * with TextUtils.applyLinkOnText in the card link colour.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.ClickableUrl;
import ph.com.talribex.globeathome.utils.TextUtils;

public class HomeSurf15LearnMoreDialog extends DialogFragment {
    /**
     * Span applied to linkReadFaqs; newInstance sets it, and onCreateView fills in a default when
     * it is still null.
     */
    private ClickableSpan clickableUrl;
    @BindView(R.id.link_read_faqs)
    public TextView linkReadFaqs;

    /**
     * The span's onClick runs the parent behaviour first, then dismisses this dialog instance.
     */
    public static HomeSurf15LearnMoreDialog newInstance(Context context, ClickableUrl readFAQListener) {
        HomeSurf15LearnMoreDialog learnMoreDialog = new HomeSurf15LearnMoreDialog();
        ClickableUrl mBroadbandLink = new ClickableUrl(context,
                new BrowserIntent("http://www.provider.example/help/home-gowatch-and-play"), true, false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                learnMoreDialog.dismiss();
            }
        };
        learnMoreDialog.setReadFAQsListener(mBroadbandLink);
        return learnMoreDialog;

    }

    private void setReadFAQsListener(ClickableUrl clickableSpan) {
        this.clickableUrl = clickableSpan;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hs15_learn_more, container, false);
        // Removes the dialog's title bar before DialogFragment installs the returned view as its
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);

        ButterKnife.bind(this, view);

        String preText = getResources().getString(R.string.read_frequently_asked_questions_faq);
        String clickText = getResources().getString(R.string.read_frequently_asked_questions_faq);
        // Default for instances created without newInstance; it behaves the same as the factory's
        // span, but dismisses through this fragment directly.
        if (clickableUrl == null) {
            clickableUrl = new ClickableUrl(getContext(),
                    new BrowserIntent("http://www.provider.example/help/home-gowatch-and-play"), true, false) {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    dismiss();
                }
            };
        }
        // Makes clickText inside preText tappable through clickableUrl and tints it with
        // card_clickable_text_color.
        TextUtils.applyLinkOnText(preText, clickText, clickableUrl, linkReadFaqs,
                ResourcesCompat.getColor(getContext().getResources(), R.color.card_clickable_text_color, null));

        return view;

    }

    /**
     * Wired to the cross icon by the view binding.
     */
    @OnClick(R.id.dismiss_cross)
    public void dismissDialog() {
        this.dismiss();
    }
}
