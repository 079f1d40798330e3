package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Text in which one phrase is a link. Set the text, the phrase (clickableString) and its address
 * (clickableUrl), then call reInit. With shouldShowNonZeroRated on, a tap first shows the
 * non-zero-rated notice and the page opens from its proceed button; otherwise it opens at once.
 */
public class ClickableUrlTextView extends AppCompatTextView {

    private String clickableString;
    private String clickableUrl;
    private boolean shouldShowNonZeroRated;

    public ClickableUrlTextView(Context context) {
        super(context);
    }

    public ClickableUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickableString(String clickableString) {
        this.clickableString = clickableString;
    }

    public void setClickableUrl(String clickableUrl) {
        this.clickableUrl = clickableUrl;
    }

    public void setShouldShowNonZeroRated(boolean shouldShowNonZeroRated) {
        this.shouldShowNonZeroRated = shouldShowNonZeroRated;
    }

    /**
     * Links the first occurrence of clickableString in the current text. Text without the phrase,
     * or an empty phrase or address, is left as plain text.
     */
    public void reInit() {
        String text = getText().toString();
        if (ValidationUtils.isEmpty(clickableString) || ValidationUtils.isEmpty(clickableUrl)) {
            return;
        }
        int start = text.indexOf(clickableString);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openClickableUrl();
            }
        }, start, start + clickableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openClickableUrl() {
        if (shouldShowNonZeroRated) {
            DialogUtils.showNonZeroRatedDialog(getContext(), simpleBtn -> MiscUtils.openUrl(getContext(), clickableUrl));
        } else {
            MiscUtils.openUrl(getContext(), clickableUrl);
        }
    }
}
