package ph.com.talribex.globeathome.migration;

/**
 * Applies a {@link Mask} to the text of a field while the user types.
 */
public final class MaskUtil {

    private MaskUtil() {
    }

    /**
     * True when text is a start of the mask: no longer than the format, a literal at every literal
     * position and an accepted character at every placeholder.
     */
    public static boolean isInputMasked(String text, Mask mask) {
        String format = mask.getFormat();
        if (text.length() > format.length()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char f = format.charAt(i);
            char c = text.charAt(i);
            if (f == mask.getPlaceholder() ? !mask.accepts(c) : c != f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds newText from its accepted characters, writing the literals in between. Deleting
     * only a literal (the accepted characters are the same as in the previous masked text) also
     * deletes the character before it. The selection is put at the end of the result.
     */
    public static TextSelectionWrapper reMaskSubsequentInput(String previousMasked, String newText, Mask mask) {
        String raw = unmask(newText, mask);
        String previous = previousMasked == null ? "" : previousMasked;
        if (newText.length() < previous.length() && raw.equals(unmask(previous, mask)) && raw.length() > 0) {
            int at = 0;
            while (at < newText.length() && newText.charAt(at) == previous.charAt(at)) {
                at++;
            }
            int before = unmask(previous.substring(0, at), mask).length();
            raw = raw.substring(0, Math.max(0, before - 1)) + raw.substring(before);
        }

        String format = mask.getFormat();
        StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length() && next < raw.length(); i++) {
            char f = format.charAt(i);
            if (f == mask.getPlaceholder()) {
                masked.append(raw.charAt(next++));
            } else {
                masked.append(f);
            }
        }
        return new TextSelectionWrapper(masked.toString(), masked.length());
    }

    private static String unmask(String text, Mask mask) {
        StringBuilder raw = new StringBuilder();
        String format = mask.getFormat();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean literalHere = i < format.length() && format.charAt(i) != mask.getPlaceholder() && format.charAt(i) == c;
            if (!literalHere && mask.accepts(c)) {
                raw.append(c);
            }
        }
        return raw.toString();
    }
}
