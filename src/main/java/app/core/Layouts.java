package app.core;

import ph.com.talribex.globeathome.R;

/**
 * The SDK's layouts.
 */
public final class Layouts {
    public static final int view_banner_v1 = R.layout.view_banner_v1;
}
