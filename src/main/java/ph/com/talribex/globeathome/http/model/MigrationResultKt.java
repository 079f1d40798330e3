/*
 * Four distinct int codes, 0 to 3, which callers compare by constant name.
 */
package ph.com.talribex.globeathome.http.model;

public final class MigrationResultKt {
    public static final int IS_NOT_WHITELISTED = 0;

    public static final int IS_WHITELISTED = 1;

    public static final int HAS_BOOKING = 2;

    public static final int IS_MIGRATED_AND_WHITELISTED = 3;
}
