package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span that starts the given intent (a BrowserIntent, or a screen of the app) when tapped.
 * The link is drawn in the text view's link colour, underlined and/or bold as asked.
 */
public class ClickableUrl extends ClickableSpan {

    private final Context context;
    private final Intent intent;
    private final boolean underlined;
    private final boolean bold;

    public ClickableUrl(Context context, Intent intent, boolean underlined, boolean bold) {
        this.context = context;
        this.intent = intent;
        this.underlined = underlined;
        this.bold = bold;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(underlined);
        textPaint.setFakeBoldText(bold);
    }
}
