package app.core;

import ph.com.talribex.globeathome.R;

/**
 * The view ids of the SDK's layouts.
 */
public final class Ids {
    public static final int medallia_banner_root_view = R.id.medallia_banner_root_view;
    public static final int medallia_banner_title_text_view = R.id.medallia_banner_title_text_view;
    public static final int medallia_banner_message_text_view = R.id.medallia_banner_message_text_view;
}
