/*
 * Standalone string extensions that validate input and reformat dates; no state is shared between
 * them.
 */
package ph.com.talribex.globeathome.libs.helper

import android.text.TextUtils
import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/* STRING HELPER */

// Format a date string
@Throws(ParseException::class)
fun String?.formatDate(fromDateFormat: String, toDateFormat: String): String? {
    // A null receiver yields null without parsing; text not matching fromDateFormat throws
    // ParseException.
    return this?.let {
        val fromSimpleFormat = SimpleDateFormat(fromDateFormat, Locale.getDefault())
        val toSimpleFormat = SimpleDateFormat(toDateFormat, Locale.getDefault())
        toSimpleFormat.format(fromSimpleFormat.parse(this))
    }
}

/**
 * An empty string has no characters, so the loop never runs and true is returned.
 */
fun String.isDigitOnly(): Boolean {
    for (c in this.toCharArray()) {
        if (!Character.isDigit(c)) return false
    }
    return true
}

fun String.isEmail(): Boolean {
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this)
            .matches()
}

fun String.isLetterAndDigitOnly(): Boolean {
    for (c in this.toCharArray()) {
        if (!Character.isLetterOrDigit(c)) return false
    }
    return true
}

/**
 * With the defaults, "+639171234567" passes with 13 characters (2+11), "639171234567" passes with
 * 12 (2+11-1), and any 11-character string passes on length alone.
 */
fun String.isMobileNumber(prefix: String = "63", validLength: Int = 11): Boolean {
    return this.startsWith("+$prefix") && this.length == prefix.length + validLength
            || this.startsWith(prefix) && this.length == prefix.length + validLength - 1
            || this.length == validLength
}
