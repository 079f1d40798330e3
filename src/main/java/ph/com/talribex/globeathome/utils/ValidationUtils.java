package ph.com.talribex.globeathome.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Input checks shared by the screens and models. Every check treats null as failing (or as empty).
 */
public final class ValidationUtils {
    /**
     * "#RRGGBB" or "#AARRGGBB", the forms Color.parseColor takes.
     */
    private static final Pattern HEX_COLOR = Pattern.compile("^#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$");
    /**
     * A mobile number in local form: "09" and nine more digits, e.g. "09171234567".
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^09\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    private ValidationUtils() {
    }

    /**
     * Blank text counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Unlike isEmpty, text of only spaces is not empty.
     */
    public static boolean isEmptyNoTrim(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isValidHexColor(String color) {
        return color != null && HEX_COLOR.matcher(color).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobileNumber(String mobileNumber) {
        return mobileNumber != null && MOBILE_NUMBER.matcher(mobileNumber).matches();
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isValidNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }
}
