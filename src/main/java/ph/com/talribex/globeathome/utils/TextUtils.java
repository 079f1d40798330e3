/*
 * Static helpers for the app's text work: reading bundled asset files into strings, attaching
 * clickable, bold or un-underlined spans to text shown in a TextView, converting HTML to Spanned,
 * and formatting amounts, data sizes and identifiers (account, landline, work-order and mobile
 * numbers) with fixed space or dash breaks. The class holds only constants, so each method runs on
 * its arguments alone. getFormattedIdentifier asks AccountDao for the account type to choose
 * between mobile and account grouping, and getMaskedNumber builds on getFormattedMobileNumber.
 * Many methods catch exceptions and fall back to returning the input unchanged, or null.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ph.com.talribex.globeathome.dao.AccountDao;

@SuppressWarnings("ALL")
public final class TextUtils {
    /**
     * In getMaskedEmail, '@' must sit at index 3 or later for masking to happen, and the last
     * MIN_EMAIL_LENGTH - 1 (two) characters before it stay visible.
     */
    private static final int MIN_EMAIL_LENGTH = 3;
    /**
     * Zero-based indexes after which a space is inserted, so "1234567890" becomes "123 456 7890".
     */
    private static final int ACCTNO_FIRST_INDEX_BREAK = 2;
    private static final int ACCTNO_SECOND_INDEX_BREAK = 5;
    /**
     * Used together with index 1 in getFormattedLandlineNum, giving breaks after the 2nd and 5th
     * characters.
     */
    private static final int LANDLINE_INDEX_BREAK = 4;
    /**
     * Landline strings of exactly this length are grouped like account numbers instead.
     */
    private static final int LANDLINE_NO_MAX = 10;
    private static final int WORKORDER_FIRST_INDEX_BREAK = 2;
    private static final int WORKORDER_SECOND_INDEX_BREAK = 5;
    /**
     * Breaks after indexes 3 and 6 turn "09171234567" into "0917 123 4567".
     */
    private static final int MOBILE_FIRST_INDEX_BREAK = 3;
    private static final int MOBILE_SECOND_INDEX_BREAK = 6;
    /**
     * Only trimmed mobile strings of these two lengths are reformatted; any other length is
     * returned as given.
     */
    private static final int MOBILE_LENGTH_INC = 10;
    private static final int MOBILE_LENGTH_COMP = 11;

    private TextUtils() {
    }

    /**
     * Reads a whole asset into one buffer and decodes it as UTF-8, returning null if opening or
     * reading throws an IOException.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read call, so the result
            // holds the bytes that one call delivers.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new
                    String(buffer, "UTF-8");

        } catch (IOException ex) {
            Log.e("BBAPP", ex.toString());
            return null;
        } finally {
            // Closing again here covers the path where read or decoding throws before the early
            // close runs.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.e("BBAPP", ex.toString());
                }
            }
        }
        return json;

    }

    /**
     * Joins the asset's lines with '\n', decoded with the platform default charset; any exception
     * is logged and gives null.
     */
    public static String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String line;
            boolean isFirst = true;
            while ((line = in.readLine()) != null) {
                // Putting the separator before every line except the first means no trailing
                // newline: "a\nb\n" comes back as "a\nb".
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(line);
            }
            return buf.toString();
        } catch (Exception e) {
            Log.e("BBAPP", "Error opening asset " + name);
            return null;
        } finally {
            // in stays null when open() fails, so there is nothing to close then.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("BBAPP", "Error closing asset " + name);
                }
            }
        }
    }

    public static void applyLinkOnText(String text, String link, ClickableSpan cs, TextView textview, int linkTextColor) {
        try {
            SpannableString spannableString = new SpannableString(text);
            // Only the first occurrence of link is spanned; if it is absent, indexOf gives -1,
            // setSpan throws, the catch logs it and the TextView is left as it was.
            int startLink = text.indexOf(link);
            spannableString.setSpan(cs, startLink, startLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(spannableString);
            textview.setLinkTextColor(linkTextColor);
            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            textview.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

    }

    /**
     * Runs the same steps as applyLinkOnText and sets no StyleSpan.
     */
    public static void applyLinkOnTextAndMakeItBold(String text, String link, ClickableSpan cs, TextView textview, int linkTextColor) {
        try {
            SpannableString spannableString = new SpannableString(text);
            int startLink = text.indexOf(link);
            spannableString.setSpan(cs, startLink, startLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(spannableString);
            textview.setLinkTextColor(linkTextColor);
            textview.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    public static SpannableStringBuilder makeSectionOfTextBold(String textToFormat, String textToBold) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // Both strings are lowercased with Locale.US so the match ignores case, while the bold
        // span is applied to the original-cased text: "Pay NOW" with "now" bolds indexes 4 to 7.
        String textToFormatLower = textToFormat.toLowerCase(Locale.US);
        String textToBoldLower = textToBold.toLowerCase(Locale.US);

        int boldStart = textToFormatLower.indexOf(textToBoldLower);
        int boldEnd = boldStart + textToBoldLower.length();
        // Only boldStart can decide this, since boldEnd is negative only when boldStart is; a
        // missing match returns the text unstyled.
        if ((boldStart < 0) || (boldEnd < 0)) {
            // substring not found.. do no formatting.
            ssb.append(textToFormat);
        } else {
            if ((boldStart >= 0) && (boldEnd >= 0)) {
                ssb.append(textToFormat);
                ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), boldStart, boldEnd, 0);
            }
        }
        return ssb;
    }

    /**
     * Keeps URLSpan's link colour and click handling but draws the text without an underline.
     */
    public static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the underline first, so turning it off must come after the call.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Gets the html span from text
     */
    public static Spanned getHtmlSpannedText(String htmlText) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Raw newlines collapse to spaces when parsed as HTML, so they become explicit line breaks
        // first.
        htmlText = htmlText.replace("\n", "<br />");
        // API 24 and up need the flags overload; FROM_HTML_MODE_LEGACY matches what the older
        // single-argument call produces.
        if (currentapiVersion >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlText);
        }
    }

    /**
     * Swaps every URLSpan in s for a URLSpanNoUnderline over the same range, keeping the URL; the
     * new spans are set with flags 0.
     */
    public static void stripUnderlines(Spannable s) {
        // getSpans returns an array, so removing and adding spans inside the loop does not change
        // what is iterated.
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
    }


    /**
     * This returns the first match. If there are matches nested inside of each other, it will only return the outer one.
     *
     * @param regex Regular expression
     * @param haystack Input string to search
     * @param group Index of the group to be returned
     */
    public static String getSubstringBetweenRegex(String regex, String haystack, int group) {
        // DOTALL lets '.' match line breaks, so a match can span several lines.
        final Pattern pattern = Pattern.compile(regex, Pattern.DOTALL); // Pattern to match.
        Matcher matcher = pattern.matcher(haystack); // Get a matcher for the pattern.

        String result;
        if (matcher.find()) { // Find the first occurrence. Without this, it won't work.
            // A group that did not take part in the match gives null; a group index beyond the
            // pattern's groups throws.
            result = matcher.group(group);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Groups thousands with commas and always shows two decimals using the default locale's
     * symbols, for example 1234.5 with content "Total" gives "Total 1,234.50"; a null content
     * drops the prefix and space.
     */
    public static String formatAsCurrency(double amount, String content) {
        String currency = "###,##0.00";
        DecimalFormat currencyStyle = new DecimalFormat(currency);
        if (content == null) {
            return currencyStyle.format(amount);
        } else {
            return content + " " + currencyStyle.format(amount);
        }

    }

    public static String formatAsCurrency(BigDecimal amount, String content) {
        String currency = "#,##0.00";
        DecimalFormat currencyStyle = new DecimalFormat(currency);
        // A null amount is formatted as zero, giving "0.00".
        if (amount == null) {
            amount = new BigDecimal(0);
        }
        if (content == null) {
            return currencyStyle.format(amount);
        } else {
            return content + " " + currencyStyle.format(amount);
        }

    }

    /**
     * Appends the unit with no space, so 5 and "GB" give "5GB"; BigDecimal.toString can yield
     * exponent form, as for 1E+3.
     */
    public static String formatAsDataSize(BigDecimal dataAllocation, String allocationType) {
        String allocationlabel = dataAllocation.toString();
        allocationlabel += allocationType;
        return allocationlabel;
    }

    /**
     * @param amount Given value
     * @return A {@code String} representation of the given value
     */
    public static String  formatAsNumberNoDecimal(BigDecimal amount) {
        // No fraction digits and no grouping; DecimalFormat's default HALF_EVEN rounding makes 2.5
        // give "2" and 3.5 give "4".
        String currency = "###";
        DecimalFormat currencyStyle = new DecimalFormat(currency);
        return currencyStyle.format(amount);
    }

    /**
     * Masks all characters of an email address before the '@' except the last two,
     * e.g. foo@example.com to *oo@example.com
     *
     * @param emailStr String of Email Address
     * @return Masked String
     */
    public static String getMaskedEmail(String emailStr) {
        StringBuilder maskedEmail = new StringBuilder();
        if (!ValidationUtils.isEmpty(emailStr)) {
            // With no '@' (index -1), an '@' before index 3 or empty input, the string is returned
            // unmasked.
            int atIndex = emailStr.indexOf('@');
            if (atIndex >= MIN_EMAIL_LENGTH) {
                for (int i = 0; i < emailStr.substring(0, atIndex - MIN_EMAIL_LENGTH + 1).toCharArray().length; i++) {
                    maskedEmail.append("*");
                }
                emailStr = emailStr.substring(atIndex - MIN_EMAIL_LENGTH + 1);
            }
        }
        maskedEmail.append(emailStr);
        return maskedEmail.toString();
    }

    /**
     * Exactly two decimals with locale grouping and HALF_EVEN rounding, so 2.345 gives "2.34" and
     * 1234 gives "1,234.00"; a null makes format throw and the fallback returns "null".
     */
    public static String getNumberWithTwoDecimal(BigDecimal number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setMinimumFractionDigits(2);
            return decimalFormat.format(number);
        } catch (Exception ex) {
            return String.valueOf(number);
        }
    }

    /**
     * Same rules for a double, whose binary value can tip a halfway case either way.
     */
    public static String getNumberWithTwoDecimal(double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            decimalFormat.setMaximumFractionDigits(2);
            decimalFormat.setMinimumFractionDigits(2);
            return decimalFormat.format(number);
        } catch (Exception ex) {
            return String.valueOf(number);
        }
    }

    /**
     * "#.##" keeps at most two decimals, drops trailing zeros and adds no grouping: 3.10 gives
     * "3.1", 5.0 gives "5", 1234.567 gives "1234.57".
     */
    public static String getNewNumberWithTwoDecimal(double number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(number);
        } catch (Exception ex) {
            return String.valueOf(number);
        }
    }

    /**
     * Same pattern applied to a BigDecimal.
     */
    public static String getNewNumberWithTwoDecimal(BigDecimal number) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return decimalFormat.format(number);
        } catch (Exception ex) {
            return String.valueOf(number);
        }
    }

    public static String getFormattedIdentifier(String identifier) {
        // Depends on AccountDao returning a user for this identifier; nothing here catches a
        // failure. "PREPAID" selects mobile grouping, every other type account grouping.
        if (AccountDao.getUserById(identifier).getAccountType().equals("PREPAID")) {
            return getFormattedMobileNumber(identifier);
        } else {
            return getFormattedAcctNumber(identifier);
        }
    }

    /**
     * Breaks after indexes 2 and 5 whatever the length: "12345" gives "123 45". A null input
     * throws inside the try and is returned as is.
     */
    public static String getFormattedAcctNumber(String acctNoStr) {
        StringBuilder formattedAcctNoStdBrkDwn = new StringBuilder();
        String resultNum;
        try {
            for (int i = 0; i < acctNoStr.length(); i++) {
                formattedAcctNoStdBrkDwn.append(acctNoStr.charAt(i));
                if (i == ACCTNO_FIRST_INDEX_BREAK || i == ACCTNO_SECOND_INDEX_BREAK) {
                    formattedAcctNoStdBrkDwn.append(" "); //space between each 3 digit
                }
            }
            resultNum = formattedAcctNoStdBrkDwn.toString();
        } catch (Exception ex) {
            return acctNoStr;
        }
        return resultNum;
    }

    public static String getFormattedLandlineNum(String landLineNoStr) {
        // Ten-character landlines use account grouping, so "0281234567" gives "028 123 4567";
        // others break after indexes 1 and 4, so "81234567" gives "81 234 567".
        if (landLineNoStr.length() == LANDLINE_NO_MAX) {
            return getFormattedAcctNumber(landLineNoStr);
        }
        StringBuilder formattedLandlineNoStdBrkDwn = new StringBuilder();
        String resultNum;
        try {
            for (int i = 0; i < landLineNoStr.length(); i++) {
                formattedLandlineNoStdBrkDwn.append(landLineNoStr.charAt(i));
                if (i == 1 || i == LANDLINE_INDEX_BREAK) {
                    formattedLandlineNoStdBrkDwn.append(" "); //space after the 2nd and 5th digit
                }
            }
            resultNum = formattedLandlineNoStdBrkDwn.toString();
        } catch (Exception ex) {
            return landLineNoStr;
        }
        return resultNum;
    }

    /**
     * Same grouping as account numbers: "ABC123456" gives "ABC 123 456".
     */
    public static String getFormattedWorkOrderNum(String workOrderNum) {
        StringBuilder formattedWorkOrderStdBrkDwn = new StringBuilder();
        String resultNum;
        try {
            for (int i = 0; i < workOrderNum.length(); i++) {
                formattedWorkOrderStdBrkDwn.append(workOrderNum.charAt(i));
                if (i == WORKORDER_FIRST_INDEX_BREAK || i == WORKORDER_SECOND_INDEX_BREAK) {
                    formattedWorkOrderStdBrkDwn.append(" "); //space between each 3 digit
                }
            }
            resultNum = formattedWorkOrderStdBrkDwn.toString();
        } catch (Exception ex) {
            return workOrderNum;
        }
        return resultNum;
    }

    public static String getFormattedMobileNumber(String mobileNoStr) {
        StringBuilder formattedMobileNoStdBrkDwn = new StringBuilder();
        String resultNum;
        try {
            // Length is checked on the trimmed string, but the untrimmed string is what gets
            // prefixed and grouped.
            if (mobileNoStr.trim().length() == MOBILE_LENGTH_INC || mobileNoStr.trim().length() == MOBILE_LENGTH_COMP) {
                // A string not starting with '0' gets one prepended: "9171234567" becomes
                // "09171234567", then "0917 123 4567".
                if (mobileNoStr.charAt(0) != '0') {
                    mobileNoStr = "0" + mobileNoStr;
                }
                for (int i = 0; i < mobileNoStr.length(); i++) {
                    formattedMobileNoStdBrkDwn.append(mobileNoStr.charAt(i));
                    if (i == MOBILE_FIRST_INDEX_BREAK || i == MOBILE_SECOND_INDEX_BREAK) {
                        formattedMobileNoStdBrkDwn.append(" "); //space after the 4th and 7th digit
                    }
                }
                resultNum = formattedMobileNoStdBrkDwn.toString();
            } else {
                return mobileNoStr;
            }
        } catch (Exception ex) {
            return mobileNoStr;
        }
        return resultNum;
    }

    /**
     * Same steps as getFormattedMobileNumber, with dashes: "09171234567" gives "0917-123-4567".
     */
    public static String getFormattedMobileNumberWithDash(String mobileNoStr) {
        StringBuilder formattedMobileNoStdBrkDwn = new StringBuilder();
        String resultNum;
        try {
            if (mobileNoStr.trim().length() == MOBILE_LENGTH_INC || mobileNoStr.trim().length() == MOBILE_LENGTH_COMP) {
                if (mobileNoStr.charAt(0) != '0') {
                    mobileNoStr = "0" + mobileNoStr;
                }
                for (int i = 0; i < mobileNoStr.length(); i++) {
                    formattedMobileNoStdBrkDwn.append(mobileNoStr.charAt(i));
                    if (i == MOBILE_FIRST_INDEX_BREAK || i == MOBILE_SECOND_INDEX_BREAK) {
                        formattedMobileNoStdBrkDwn.append("-"); //dash after the 4th and 7th digit
                    }
                }
                resultNum = formattedMobileNoStdBrkDwn.toString();
            } else {
                return mobileNoStr;
            }
        } catch (Exception ex) {
            return mobileNoStr;
        }
        return resultNum;
    }

    public static String getMaskedNumber(String mobileNoStr) {
        if (ValidationUtils.isEmpty(mobileNoStr)) {
            return "";
        }

        // Strings shorter than three characters come back unchanged.
        if (mobileNoStr.length() < MOBILE_FIRST_INDEX_BREAK) {
            return mobileNoStr;
        }
        String fullMobileNum = TextUtils.getFormattedMobileNumber(mobileNoStr);
        // Keeps the last two characters of the formatted number and masks only digits before them,
        // so spaces survive: "09171234567" becomes "0917 123 4567", then "**** *** **67".
        String firstHalf = fullMobileNum.substring(0, fullMobileNum.length() - 2);
        String nonFirstHalf = fullMobileNum.substring(firstHalf.length());
        firstHalf = firstHalf.replaceAll("[0-9]", "*");
        return firstHalf + nonFirstHalf;
    }

    /**
     * Strips leading whitespace, capitalises the first character after each whitespace run and
     * lowercases the rest: "  hELLO   wORLD" gives "Hello   World". A null input throws here,
     * uncaught.
     */
    public static String toTitleCase(String str) {
        str = str.replaceAll("^\\s+", "");
        StringBuilder sb = new StringBuilder(str);
        int wordLength = sb.length();
        boolean nextCharIsCapital = true;
        for (int i = 0; i < wordLength; i++) {
            char currentChar = sb.charAt(i);
            boolean currentCharIsWhitespace = Character.isWhitespace(currentChar);
            if (nextCharIsCapital) {
                // Whitespace met while a capital is pending is skipped, so a run of spaces does
                // not use up the flag.
                if (currentCharIsWhitespace) {
                    continue;
                }
                currentChar = Character.toTitleCase(currentChar);
                sb.setCharAt(i, currentChar);
                nextCharIsCapital = false;
            } else {
                if (currentCharIsWhitespace) {
                    nextCharIsCapital = true;
                } else {
                    currentChar = Character.toLowerCase(currentChar);
                    sb.setCharAt(i, currentChar);
                }
            }
        }
        return sb.toString();
    }
}
