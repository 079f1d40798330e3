/*
 * Builds styled text lazily. setRawText fills the buffer, setFontSize and setFontStyle queue span
 * actions, and build runs the queue in order and returns the same buffer. Each action searches for
 * its target text only when build runs, so it sees the text as it is at that moment.
 */
package ph.com.talribex.globeathome.helper;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static ph.com.talribex.globeathome.utils.ValidationUtils.isEmpty;

public class AttributedStringBuilder {

    private SpannableStringBuilder spannableStringBuilder;

    /**
     * Actions are never removed, so calling build again applies every span a second time.
     */
    private List<OnSetSpanListener> onSetSpanListeners;

    /**
     * Keys are "italic", "bold" and "bold-italic"; any other style name is silently ignored.
     */
    private Map<String, OnSetStyleSpanListener> onSetStyleSpanListenerMap;

    public static AttributedStringBuilder createInstance() {
        return new AttributedStringBuilder(new SpannableStringBuilder());
    }

    public AttributedStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
        this.onSetSpanListeners = new ArrayList<>();
        this.onSetStyleSpanListenerMap = new HashMap<>();
        onSetStyleSpanListenerMap.put("italic",
                (start, end) -> spannableStringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        onSetStyleSpanListenerMap.put("bold",
                (start, end) -> spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        onSetStyleSpanListenerMap.put("bold-italic",
                (start, end) -> spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
    }

    private void applyFontSize(@NonNull String targetString, @IntRange(from = 1) int size) {
        // Only the first match gets the span. For the text "Pay 100 now" and the target "100",
        // start is 4 and end is 4 + 3 = 7.
        int start = spannableStringBuilder.toString().indexOf(targetString);
        if (start < 0) {
            return;
        }
        int end = start + targetString.length();
        // The true flag makes the size count in density-independent pixels.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyFontStyle(@NonNull String targetString, @NonNull String fontStyle) {
        int start = spannableStringBuilder.toString().indexOf(targetString);
        if (start < 0) {
            return;
        }
        int end = start + targetString.length();
        if (onSetStyleSpanListenerMap.get(fontStyle) != null) {
            onSetStyleSpanListenerMap.get(fontStyle).OnSetStyleSpan(start, end);
        }
    }

    public CharSequence build() {
        for (OnSetSpanListener onSetSpanListener : onSetSpanListeners) {
            onSetSpanListener.setSpan();
        }
        return spannableStringBuilder;
    }

    public AttributedStringBuilder setFontSize(
            @IntRange(from = 1) int size,
            @NonNull String targetString) {

        // A request is queued only if the buffer already holds text, so setRawText must come first
        // or the request is dropped.
        if (spannableStringBuilder != null && !isEmpty(spannableStringBuilder.toString())) {
            onSetSpanListeners.add(() -> applyFontSize(targetString, size));
        }
        return this;
    }

    public AttributedStringBuilder setFontStyle(
            @NonNull String fontStyle,
            @NonNull String targetString) {

        // Same rule as setFontSize: call setRawText first.
        if (spannableStringBuilder != null && !isEmpty(spannableStringBuilder.toString())) {
            onSetSpanListeners.add(() -> applyFontStyle(targetString, fontStyle));
        }
        return this;
    }

    public AttributedStringBuilder setRawText(@NonNull CharSequence text) {
        // Replaces the whole text; queued actions stay and will search the new text.
        spannableStringBuilder.clear();
        spannableStringBuilder.append(text);
        return this;
    }

    public interface OnSetSpanListener {
        void setSpan();
    }

    public interface OnSetStyleSpanListener {
        void OnSetStyleSpan(int start, int end);
    }
}
