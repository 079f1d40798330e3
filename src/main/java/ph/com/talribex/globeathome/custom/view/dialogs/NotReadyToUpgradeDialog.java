/*
 * Shows a non-cancellable message dialog with a single OK control. ButterKnife binds the message
 * text and OK frame in onCreateView, and onDestroyView releases those bindings. Tapping OK calls
 * the dismiss listener and then closes the dialog. The listener is passed through newInstance.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.HtmlCompat;

public class NotReadyToUpgradeDialog extends DialogFragment {
    @BindView(R.id.btn_ok)
    public FrameLayout btnOK;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    /**
     * Starts as a no-op; newInstance overwrites it with whatever value the caller passes.
     */
    private OnDismissDialogListener onDismissDialogListener = new OnDismissDialogListener() {
        @Override
        public void onDismissDialog() {

        }
    };

    private Unbinder unbinder;

    public static NotReadyToUpgradeDialog newInstance(OnDismissDialogListener onDismissDialogListener) {
        NotReadyToUpgradeDialog instance = new NotReadyToUpgradeDialog();
        instance.setOnDismissDialogListener(onDismissDialogListener);

        return instance;
    }

    /**
     * Notifies the listener before dismissing, so the listener runs while the dialog is still
     * attached.
     */
    @OnClick(R.id.btn_ok)
    public void onBtnOkClickListener(){
        onDismissDialogListener.onDismissDialog();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_not_ready_to_upgrade, container, false);

        // The returned unbinder is kept so onDestroyView can clear the bound fields and the OK
        // click listener.
        unbinder = ButterKnife.bind(this, view);

        // Sets a 50 percent dim behind the window; getDialog() is expected to be non-null because
        // the fragment is shown as a dialog.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.5f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCancelable(false);

        // The string resource holds HTML markup, converted by HtmlCompat so the markup is rendered
        // rather than shown literally.
        tvMessage.setText(HtmlCompat.fromHtml(getString(R.string.if_you_wish_to_upgrade_your_plan_later_just_access_the_account_services_page_from_the_drawer_menu)));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the bindings made in onCreateView; unbind throws if called twice on the same
        // binder.
        unbinder.unbind();
    }

    public void setOnDismissDialogListener(OnDismissDialogListener onDismissDialogListener) {
        this.onDismissDialogListener = onDismissDialogListener;
    }

    public interface OnDismissDialogListener{
        void onDismissDialog();
    }
}
