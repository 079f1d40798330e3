package ph.com.talribex.globeathome.utils.kt.extension;

/**
 * Where a piece of text sits in a longer one: start and end as Spannable.setSpan takes them.
 */
public final class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }
}
