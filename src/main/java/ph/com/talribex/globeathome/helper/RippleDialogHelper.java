package ph.com.talribex.globeathome.helper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.custom.view.dialogs.RippleSimpleDialog;

public class RippleDialogHelper {

    private final AppCompatActivity mContext;
    private RippleSimpleDialog mProgressDialog;

    /**
     * The constructor rejects any context that is not an AppCompatActivity, rethrowing with a clearer message.
     */
    public RippleDialogHelper(Context context) {
        try {
            mContext = (AppCompatActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("context must be AppCompatActivity!!!");
        }
    }

    /**
     * Public so callers can configure the same instance that show() displays.
     */
    public RippleSimpleDialog getProgressDialog() {
        if (mProgressDialog == null) mProgressDialog = new RippleSimpleDialog();
        return mProgressDialog;
    }

    /**
     * The dialog is released only while the activity is finishing; otherwise it is kept for reuse.
     */
    public void onDestroy() {
        if (mContext.isFinishing()) {
            hide();
            mProgressDialog = null;
        }
    }

    public void show() {
        // Show is skipped when the dialog is already visible or when the manager's state is
        // already saved.
        if (!getProgressDialog().isVisible() && !mContext.getSupportFragmentManager().isStateSaved()) {
            getProgressDialog().show(mContext.getSupportFragmentManager());
        }
    }

    public void hide() {
        if (getProgressDialog().isShowing()) {
            getProgressDialog().dismissAllowingStateLoss();
        }
    }

    public boolean isVisible() {
        return getProgressDialog().isShowing();
    }
}
