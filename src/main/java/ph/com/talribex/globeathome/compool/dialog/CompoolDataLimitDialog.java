/*
 * Shows a fixed-size, non-cancelable dialog fragment whose inputs are passed as fragment
 * arguments. Companion.newInstance packs five strings into the argument bundle. The parent number
 * is read back through a lazy delegate on first access. onStart sizes the window to a fraction of
 * the screen. onViewCreated removes the title, makes the window background transparent and wires
 * both text buttons to dismiss the dialog.
 */
package ph.com.talribex.globeathome.compool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.R;

public final class CompoolDataLimitDialog extends DialogFragment {

    private static final String EXTRA_DATA_USAGE = "DATA_USAGE";
    private static final String EXTRA_EXPIRY = "EXTRA_EXPIRY";
    private static final String EXTRA_LIMIT = "EXTRA_LIMIT";
    private static final String EXTRA_PARENT_NUMBER = "EXTRA_PARENT_NUMBER";
    private static final String EXTRA_PROMO = "EXTRA_PROMO";
    public static final String TAG = "CompoolDataLimitDialog";
    public static final Companion Companion;
    /**
     * Computes the parent number once, on first getValue, and returns the cached string
     * afterwards.
     */
    private final Lazy parentNumberDelegate;

    private final String getParentNumber() {
        Lazy lazy = parentNumberDelegate;
        return (String) lazy.getValue();
    }

    public static final CompoolDataLimitDialog newInstance(String parentNumber, String promo, String limit, String dataUsage, String expiry) {
        return Companion.newInstance(parentNumber, promo, limit, dataUsage, expiry);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return layoutInflater.inflate(R.layout.dialog_compool_data_limit_view, viewGroup, false);
    }

    static {
        Companion = new Companion();
    }

    public CompoolDataLimitDialog() {
        // Lazily reads the parent number from the fragment arguments
        final class ParentNumberLazy extends Lambda<String> implements Function0<String> {
            ParentNumberLazy() {
                super(0);
            }

            public final String invoke() {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    // Thrown when the fragment was created without arguments, as happens if
                    // newInstance was bypassed.
                    throw new NullPointerException();
                }
                String parentNumber = arguments.getString(EXTRA_PARENT_NUMBER);
                if (parentNumber == null) {
                    // A missing or null parent number also fails here, on first access rather than
                    // at creation.
                    throw new NullPointerException();
                }
                return parentNumber;
            }
        }

        parentNumberDelegate = LazyKt.lazy(new ParentNumberLazy());
    }

    /**
     * Runs each time the dialog becomes visible, so the size is reapplied after the window is
     * recreated.
     */
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Size the dialog relative to the screen
        double screenWidth = (double) displayMetrics.widthPixels;
        // On a 1080 by 1920 pixel screen this gives 864 pixels wide and, below, 1152 pixels high.
        double dialogWidth = screenWidth * 0.8d;
        double screenHeight = (double) displayMetrics.heightPixels;
        double dialogHeight = screenHeight * 0.6d;
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // The casts truncate fractional pixels; the layout is skipped if the dialog or its
                // window is absent.
                window.setLayout((int) dialogWidth, (int) dialogHeight);
            }
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        Dialog dialog2 = getDialog();
        if(dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if(window2 != null) {
                // A fully transparent window, so only the inflated layout's own background is
                // visible.
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Back presses and outside touches no longer close the dialog, so the two text views below
        // are the only way to dismiss it.
        setCancelable(false);
        // getView() returns the view passed to this method, so both lookups search the inflated
        // layout.
        TextView tvBack = (TextView) getView().findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            
            public final void onClick(View view1) {
                dismiss();
            }
        });
        TextView tvLeaveGroupData = (TextView) getView().findViewById(R.id.tvLeaveGroupData);
        // Both actions only dismiss the dialog and report nothing back to the host.
        tvLeaveGroupData.setOnClickListener(new View.OnClickListener() {
           
            public final void onClick(View view1) {
                dismiss();
            }
        });
    }

    public static final class Companion  {
        private Companion() {
        }

        public final CompoolDataLimitDialog newInstance(String parentNumber, String promo, String limit, String dataUsage, String expiry) {
            CompoolDataLimitDialog compoolDataLimitDialog = new CompoolDataLimitDialog();
            Bundle bundle = new Bundle();
            // The values are stored as fragment arguments, which the framework keeps when it
            // recreates the fragment, so they are not lost on rotation.
            bundle.putString(CompoolDataLimitDialog.EXTRA_PARENT_NUMBER, parentNumber);
            bundle.putString(CompoolDataLimitDialog.EXTRA_PROMO, promo);
            bundle.putString(CompoolDataLimitDialog.EXTRA_LIMIT, limit);
            bundle.putString(CompoolDataLimitDialog.EXTRA_DATA_USAGE, dataUsage);
            bundle.putString(CompoolDataLimitDialog.EXTRA_EXPIRY, expiry);
            compoolDataLimitDialog.setArguments(bundle);
            return compoolDataLimitDialog;
        }
    }
}
