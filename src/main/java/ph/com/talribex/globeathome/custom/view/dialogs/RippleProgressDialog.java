/*
 * Shows a loading dialog with an animated GIF, a message and an optional cancel button. The
 * fragment is retained across configuration changes. An isShowing flag, set in show and cleared by
 * dismiss, onDestroyView and hiding, keeps repeated show calls from adding it twice. The views are
 * wired in init, which runs from onViewCreated, so setters that touch views depend on that order.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;

public class RippleProgressDialog extends DialogFragment implements View.OnClickListener{

    private Context context;
    /**
     * Tag used by show(FragmentManager).
     */
    private final String TAG_PROGRESS = "progress_tag";
    private String mMessage = null;
    private LinearLayout llBackground;
    private TextView textView;
    private ImageView imgLoader;
    private Button cancelBtn;
    private CancelListener mCancelListener;
    private boolean isShowing = false;

    public RippleProgressDialog() {}

    private void init() {
        // Retaining the instance keeps mMessage and mCancelListener across a configuration change.
        setRetainInstance(true);
        setCancelable(false);

        // If setMessage was not called before the view existed, the loading string is shown.
        if (mMessage == null)
            mMessage = getString(R.string.loading);

        View v = getView();
        llBackground = (LinearLayout) v.findViewById(R.id.ll_dialog_background);
        textView = (TextView) v.findViewById(R.id.message);
        textView.setText(mMessage);

        imgLoader = (ImageView) v.findViewById(R.id.img_loader);

        cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);

        (Glide.with(getActivity())
                .asGif()
                .load(R.drawable.loader))
                .into(imgLoader);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The flag is cleared first, and any exception from super.dismiss is swallowed, so isShowing
     * is false even if dismissing throws.
     */
    @Override
    public void dismiss() {
        isShowing = false;
        try {
            super.dismiss();
        }catch (Exception e){}
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Only notifies the listener. Closing the dialog is left to the listener.
     */
    @Override
    public void onClick(View v) {
        if (mCancelListener != null)
            mCancelListener.onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.progress_dialog_layout, container);
        // The title feature must be requested before the dialog gets its content, which the
        // fragment library sets as soon as onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the view teardown from
        // reporting a dismissal back to the fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        isShowing = false;
        try {
            super.onDestroyView();
        }catch (Exception e){}
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isShowing = !hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * cancelBtn is assigned only in init, so this needs the view to exist already. It also makes
     * the button visible.
     */
    public void setCancelListener(CancelListener cancelListener) {
        cancelBtn.setVisibility(View.VISIBLE);
        this.mCancelListener = cancelListener;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * The message is stored for init and applied at once if the view already exists.
     */
    public void setMessage(String m) {
        mMessage = m;
        if (textView != null)
            textView.setText(m);
    }

    public void show(FragmentManager fm) {
        show(fm, TAG_PROGRESS);
    }

    /**
     * Does nothing while isShowing is true. The flag is set only after super.show and
     * manager.beginTransaction().commitAllowingStateLoss() return.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing)
            return;
        super.show(manager, tag);
        manager.beginTransaction().commitAllowingStateLoss();
        isShowing = true;
    }

    public interface CancelListener {
        public void onCancel();
    }

}
