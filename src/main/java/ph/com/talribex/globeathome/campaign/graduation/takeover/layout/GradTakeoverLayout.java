/*
 * Shared full-screen takeover view that inflates its own child layout. It fills an icon, title,
 * description, optional learn-more link and up to two buttons from a GradTakeoverLayoutData, and
 * relays button taps to a single registered listener. Callers inflate it from XML, which runs
 * init, and then call updateView and setGradTakeoverLayoutListener. Button clicks arrive through
 * the generated binding and are dropped while no listener is set.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover.layout;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.LinkingUtil;

public class GradTakeoverLayout extends ConstraintLayout {

    @BindView(R.id.iv_takeover_icon)
    public ImageView ivTakeoverIcon;
    @BindView(R.id.tv_takeover_title)
    public TextView tvTakeoverTitle;
    @BindView(R.id.tv_takeover_desc)
    public TextView tvTakeoverDesc;
    @BindView(R.id.tv_takeover_learn_more)
    public TextView tvTakeoverLearnMore;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.btn_dismiss)
    public Button btnDismiss;

    /**
     * Holds a single listener: setting a new one replaces the old one, and null stops forwarding.
     */
    private GradTakeoverLayoutOnClickListener mGradTakeoverLayoutListener;

    public GradTakeoverLayout(Context context) {
        super(context);
    }

    public GradTakeoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context, attrs );
    }

    public GradTakeoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init( context, attrs );
    }

    /**
     * Turns the learn-more string resource into one clickable span that opens a web page through
     * LinkingUtil.
     */
    private void createSpannableLearnMoreLink() {
        String learnMore = getResources().getString(R.string.campaign_welcome_learn_more);
        SpannableString spannable = new SpannableString(learnMore);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkingUtil.openActionView( getContext(), "https://www.telco.example/broadband/mothers-day.html" );
            }
        };
        // A string's indexOf itself is always 0, so for a ten-character text the span runs from 0
        // to 10 and the whole text is clickable.
        int more1 = learnMore.indexOf(learnMore);
        spannable.setSpan(span1, more1, more1 + learnMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTakeoverLearnMore.setText(spannable);
        tvTakeoverLearnMore.setLinkTextColor(ContextCompat.getColor( getContext(), R.color.bb_alternate_blue));
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan; without it the
        // text is coloured like a link but does not respond.
        tvTakeoverLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void init( Context context, AttributeSet attrs ) {
        // Inflating with this as root attaches the children directly. Binding must follow so the
        // child view fields are set before updateView runs.
        inflate( context, R.layout.view_campaign_grad_takeover, this );
        ButterKnife.bind( this );
    }

    @OnClick(R.id.btn_continue)
    public void onClickContinue() {
        if (mGradTakeoverLayoutListener != null) {
            mGradTakeoverLayoutListener.onClickContinue();
        }
    }

    @OnClick(R.id.btn_dismiss)
    public void onClickDismiss() {
        if (mGradTakeoverLayoutListener != null) {
            mGradTakeoverLayoutListener.onClickDismiss();
        }
    }

    public void setGradTakeoverLayoutListener(GradTakeoverLayoutOnClickListener gradTakeoverLayoutListener) {
        mGradTakeoverLayoutListener = gradTakeoverLayoutListener;
    }

    /**
     * Each call overwrites the icon, title and description.
     */
    public void updateView(GradTakeoverLayoutData data) {
        ivTakeoverIcon.setImageResource(data.getLogoId());
        tvTakeoverTitle.setText(data.getTitle());
        tvTakeoverDesc.setText(data.getDescription());
        // Only whether learnMore is null matters; the text shown comes from the string resource,
        // not from the data value.
        if (data.getLearnMore() != null) {
            createSpannableLearnMoreLink();
        }

        // A null title hides the button with GONE so it takes no space; a non-null title only sets
        // the text and leaves visibility as it is.
        if (data.getContinueButtonTitle() == null) {
            btnContinue.setVisibility(GONE);
        } else {
            btnContinue.setText(data.getContinueButtonTitle());
        }
        if (data.getDismissButtonTitle() == null) {
            btnDismiss.setVisibility(GONE);
        } else {
            btnDismiss.setText(data.getDismissButtonTitle());
        }
    }
}
