/*
 * Builds styled, clickable text. findRange locates a regex match as a start and an exclusive end,
 * and newSpannable wraps a string as a Spannable. setClickableText runs findRange on the
 * spannable's own text and makes that part bold, colored and clickable. underline adds the
 * underline paint flag to a TextView.
 */
package ph.com.talribex.globeathome.utils.kt.extension;

import android.graphics.Paint;
import android.graphics.Typeface;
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
     * The pattern is a regex, not literal text, so characters like "." or "(" match specially.
     * Returns the first match's range with an exclusive end, as setSpan takes it, or
     * null when nothing matches.
     */
    public static final StringRange findRange(String pattern, String text) {
        Intrinsics.checkParameterIsNotNull(pattern, "$this$findRange");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Regex regex = new Regex(pattern);
        MatchResult match = regex.find(text, 0);
        IntRange matchRange = match != null ? match.getRange() : null;
        // For "Tap" in "Please Tap here" the match covers 7..9 inclusive, which gives
        // StringRange(7, 10).
        return matchRange != null ? new StringRange(matchRange.getFirst(), matchRange.getLast() + 1) : null;
    }

    public static final Spannable newSpannable(String text) {
        Intrinsics.checkParameterIsNotNull(text, "$this$newSpannable");
        Spannable.Factory factory = Spannable.Factory.getInstance();
        return factory.newSpannable(text);
    }

    public static final Spannable setClickableText(final Spannable spannable, String text, final int color, final Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(spannable, "$this$setClickableText");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        // The text argument is treated as a regex, and only its first occurrence is styled.
        StringRange range = findRange(text, spannable.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkParameterIsNotNull(widget, "widget");
                // Runs the Kotlin lambda and ignores which view was tapped.
                onClick.invoke();
            }

            // Super is not called, so the default link color and underline are left out; the
            // ForegroundColorSpan below supplies the color instead.
            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkParameterIsNotNull(ds, "ds");
                ds.setUnderlineText(false);
            }
        };
        // When the text does not occur, this throws a NullPointerException, so callers must pass
        // text that appears in the spannable.
        if (range == null) {
            Intrinsics.throwNpe();
        }

        int start = range.getStart();
        int end = range.getEnd();
        // Exclusive at both ends, so text inserted at either edge stays unstyled.
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same spannable is changed in place and returned, so calls can be chained.
        return spannable;
    }

    public static final void underline(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$underline");
        // The underline flag is added to the existing flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setPaintFlags(textView.getPaintFlags());
    }
}
