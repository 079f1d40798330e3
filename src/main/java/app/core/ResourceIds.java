package app.core;

import ph.com.talribex.globeathome.R;

/**
 * The SDK's animation resources (res/anim/medallia_*).
 */
public final class ResourceIds {
    public static final int medallia_background_alpha = R.anim.medallia_background_alpha;
    public static final int medallia_from_fade_in = R.anim.medallia_from_fade_in;
    public static final int medallia_from_fade_out = R.anim.medallia_from_fade_out;
    public static final int medallia_to_fade_in = R.anim.medallia_to_fade_in;
    public static final int medallia_to_fade_out = R.anim.medallia_to_fade_out;
    public static final int medallia_slide_from_left = R.anim.medallia_slide_from_left;
    public static final int medallia_slide_from_right = R.anim.medallia_slide_from_right;
    public static final int medallia_slide_to_left = R.anim.medallia_slide_to_left;
    public static final int medallia_slide_to_right = R.anim.medallia_slide_to_right;
    public static final int medallia_slide_from_down = R.anim.medallia_slide_from_down;
    public static final int medallia_slide_from_up = R.anim.medallia_slide_from_up;
    public static final int medallia_slide_to_down = R.anim.medallia_slide_to_down;
    public static final int medallia_slide_up_down = R.anim.medallia_slide_up_down;
}
