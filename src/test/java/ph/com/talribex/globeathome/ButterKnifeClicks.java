package ph.com.talribex.globeathome;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click gate is one static flag, closed by each click and reopened by a main-looper
 * post; a test that ends right after a click leaves that post undone and the gate closed for the
 * tests after it. Tests that click open it first.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void open() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
