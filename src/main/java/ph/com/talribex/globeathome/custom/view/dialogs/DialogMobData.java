/*
 * Non-cancelable dialog with three buttons: try again, maybe later and call hotline, each
 * reporting to an optional listener set through its setter. Clicks arrive through
 * DialogMobData_ViewBinding, which ButterKnife attaches in onCreateView. Try again and call
 * hotline always close the dialog after their listener runs. Maybe later closes it only when no
 * listener is set. Listeners live only in fields, so they must be set on each instance before the
 * buttons are pressed.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

public class DialogMobData extends DialogFragment {

    public interface OnClickBtnTryAgainListener {
        void onClickBtnTryAgain();
    }

    public interface OnClickBtnMaybeLaterListener {
        void onClickBtnMaybeLater();
    }

    public interface OnClickBtnCallHotlineListener {
        void onClickBtnCallHotline();
    }

    private OnClickBtnTryAgainListener onClickBtnTryAgainListener;
    private OnClickBtnMaybeLaterListener onClickBtnMaybeLaterListener;
    private OnClickBtnCallHotlineListener onClickBtnCallHotlineListener;

    public DialogMobData() {
        // Required constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mob_data, container, false);
        ButterKnife.bind(this, view);

        // Runs before the view is returned, so the window has no title bar and a transparent
        // background; back presses and outside taps cannot close it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        return view;
    }

    @OnClick(R.id.btn_maybe_later)
    public void onMaybeLaterListener() {
        // A set listener replaces the dismiss, so the dialog stays open unless that listener
        // closes it.
        if (onClickBtnMaybeLaterListener != null) {
            onClickBtnMaybeLaterListener.onClickBtnMaybeLater();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.btn_try_again)
    public void onTryAgainListener() {
        if (onClickBtnTryAgainListener != null) {
            onClickBtnTryAgainListener.onClickBtnTryAgain();
        }
        // Runs after the listener returns, whether or not a listener is set.
        dismiss();
    }

    @OnClick(R.id.content_btn_call)
    public void onCallHotlineListener() {
        if (onClickBtnCallHotlineListener != null) {
            onClickBtnCallHotlineListener.onClickBtnCallHotline();
        }
        dismiss();
    }

    public void setOnClickBtnCallHotlineListener(OnClickBtnCallHotlineListener onClickBtnCallHotlineListener) {
        this.onClickBtnCallHotlineListener = onClickBtnCallHotlineListener;
    }

    public void setOnClickBtnMaybeLaterListener(OnClickBtnMaybeLaterListener onClickBtnMaybeLaterListener) {
        this.onClickBtnMaybeLaterListener = onClickBtnMaybeLaterListener;
    }

    public void setOnClickBtnTryAgainListener(OnClickBtnTryAgainListener onClickBtnTryAgainListener) {
        this.onClickBtnTryAgainListener = onClickBtnTryAgainListener;
    }
}
