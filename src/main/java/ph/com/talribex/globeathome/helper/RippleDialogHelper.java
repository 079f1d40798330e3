package ph.com.talribex.globeathome.helper;

import android.content.Context;

import f.b.k.d_2;

import ph.com.talribex.globeathome.custom.view.dialogs.RippleSimpleDialog;

public class RippleDialogHelper {

    private final d_2 mContext;
    private RippleSimpleDialog mProgressDialog;

    /**
     * The constructor rejects any context that is not a d_2, rethrowing with a clearer message.
     */
    public RippleDialogHelper(Context context) {
        try {
            mContext = (d_2) context;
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
        // Show is skipped when the dialog is already visible or when the manager's k() check is
        // true.
        if (!getProgressDialog().isVisible() && !mContext.getSupportFragmentManager().k()) {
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
