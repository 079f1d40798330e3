package ph.com.talribex.globeathome.migration;

/**
 * An input mask such as "#### ### ####": each placeholder character takes one typed character,
 * every other character of the format is a literal that the mask writes itself. With digitsOnly,
 * placeholders take digits only.
 */
public final class Mask {
    private final String format;
    private final char placeholder;
    private final boolean digitsOnly;

    public Mask(String format, char placeholder, boolean digitsOnly) {
        this.format = format;
        this.placeholder = placeholder;
        this.digitsOnly = digitsOnly;
    }

    public final String getFormat() {
        return format;
    }

    public final char getPlaceholder() {
        return placeholder;
    }

    public final boolean isDigitsOnly() {
        return digitsOnly;
    }

    public final boolean accepts(char c) {
        return digitsOnly ? Character.isDigit(c) : !Character.isWhitespace(c);
    }
}
