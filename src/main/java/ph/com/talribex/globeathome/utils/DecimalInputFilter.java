/*
 * Android input filter that accepts an edit only when the resulting text is digits with at most
 * one dot and up to two decimals, and is no longer than SECURITY_BILL_MAX_LENGTH characters.
 */
package ph.com.talribex.globeathome.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

	public final int SECURITY_BILL_MAX_LENGTH = 10;

	@Override
	public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {

		Pattern mPattern = Pattern.compile("[0-9]*\\.?[0-9]?[0-9]?");

		// When dest is empty the edit is not checked, so the first insertion, even pasted text,
		// passes as is; returning "" rejects an edit and returning s keeps it.
		if (dest.length() > 0) {
			final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(dest);
			final SpannableStringBuilder spannableStringBuilder = stringBuilder.replace(dstart, dend, s);
			Matcher matcher = mPattern.matcher(spannableStringBuilder);
			if (!matcher.matches()) {
				return "";
			} else if (spannableStringBuilder.length() > SECURITY_BILL_MAX_LENGTH) {
				return "";
			}
		}
		return s;
	}
}
