/*
 * Unrelated static helpers for device checks, the clipboard, view position, unit conversion, the
 * mobile prefix lookup and opening links. The clipboard and link helpers log failures instead of
 * throwing.
 */
package ph.com.talribex.globeathome.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static boolean canSendSms(Context context) {
        PackageManager pm = context.getPackageManager();
        // Tests only whether the device has telephony hardware; SIM state and SMS permission are
        // not checked.
        return (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ||
                (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)));
    }

    public static void copyTextToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
            Log.e("BBAPP", "Cannot copy text");
        }
    }

    public static Point getLocationOnScreen(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new Point(loc[0], loc[1]);
    }

    public static int getPixelFromDp(Context context, int dp) {
        // The float result is truncated: 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getPixelFromSp(Context context, int sp) {
        // Truncates the same way, but sp also scales with the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isValidGlobeOrTMNumber(final String mobileNumber) {
        final String allMobilePrefixes = "0905|0906|0915|0916|0917|" +
                "0926|0927|0935|0936|0937|" +
                "0945|0953|0954|0955|0956|" +
                "0965|0966|0967|0975|0977|0978|0979|" +
                "0995|0996|0997|09173|09175|09176|09178|" +
                "09253|09255|09256|09257|09258";

        // Substring search over the joined text: a bare prefix such as "0917" or "09173" returns
        // true, while a full number such as "09171234567" returns false because it does not occur
        // in the list.
        return allMobilePrefixes.contains(mobileNumber);
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the browser. If nothing handles the Uri,
            // ActivityNotFoundException is thrown and the catch logs it.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }
}
