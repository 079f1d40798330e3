package ph.com.talribex.globeathome.utils.kt.extension;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class ExtensionTextKt {
    /**
     * The receiver is a regex pattern, not literal text, so characters like "." or "(" match
     * specially. Returns the first match's range with an exclusive end, as setSpan takes it, or
     * null when nothing matches.
     */
    public static final StringRange findRange(String $this$findRange, String text) {
        Intrinsics.checkParameterIsNotNull($this$findRange, "$this$findRange");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Regex regex = new Regex($this$findRange);
        MatchResult match = regex.find(text, 0);
        IntRange matchRange = match != null ? match.getRange() : null;
        return matchRange != null ? new StringRange(matchRange.getFirst(), matchRange.getLast() + 1) : null;
    }

    public static final Spannable newSpannable(String $this$newSpannable) {
        Intrinsics.checkParameterIsNotNull($this$newSpannable, "$this$newSpannable");
        Spannable.Factory factory = Spannable.Factory.getInstance();
        return factory.newSpannable($this$newSpannable);
    }

    /**
     * Makes the first match of text, read as a regex, clickable, bold and colored. Throws if text
     * does not occur in the spannable.
     */
    public static final Spannable setClickableText(final Spannable $this$setClickableText, String text, final int color, final Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull($this$setClickableText, "$this$setClickableText");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        StringRange range = findRange(text, $this$setClickableText.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkParameterIsNotNull(widget, "widget");
                onClick.invoke();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkParameterIsNotNull(ds, "ds");
                // Skipping the default draw state leaves out the link underline and link color;
                // color comes from the separate foreground span.
                ds.setUnderlineText(false);
            }
        };
        if (range == null) {
            Intrinsics.throwNpe();
        }

        int start = range.getStart();
        int end = range.getEnd();
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays unstyled.
        $this$setClickableText.setSpan(clickableSpan, start, end, 33);
        // Style 1 is Typeface.BOLD.
        $this$setClickableText.setSpan(new StyleSpan(1), range.getStart(), range.getEnd(), 33);
        $this$setClickableText.setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), 33);
        return $this$setClickableText;
    }

    public static final void underline(TextView $this$underline) {
        Intrinsics.checkParameterIsNotNull($this$underline, "$this$underline");
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, added to the existing flags.
        $this$underline.setPaintFlags($this$underline.getPaintFlags() | 8);
        $this$underline.setPaintFlags($this$underline.getPaintFlags());
    }
}
