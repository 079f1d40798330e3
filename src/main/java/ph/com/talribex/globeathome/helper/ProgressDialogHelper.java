package ph.com.talribex.globeathome.helper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;

/**
 * The constructor rejects any context that is not an AppCompatActivity, rethrowing with a clearer message.
 */
public class ProgressDialogHelper {

    private final AppCompatActivity mContext;
    private RippleProgressDialog mProgressDialog;

    public ProgressDialogHelper(Context context) {
        try {
            mContext = (AppCompatActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("context must be AppCompatActivity!!!");
        }
    }

    private RippleProgressDialog getProgressDialog() {
        if (mProgressDialog == null) mProgressDialog = new RippleProgressDialog();
        return mProgressDialog;
    }

    /**
     * The dialog is released only while the activity is finishing; otherwise the same instance is
     * kept for reuse.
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

    /**
     * Calling this creates the dialog if none exists yet.
     */
    public boolean isVisible() {
        return getProgressDialog().isShowing();
    }
}
