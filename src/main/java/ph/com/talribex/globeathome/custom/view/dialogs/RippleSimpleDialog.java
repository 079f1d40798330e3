/*
 * Shows a non-cancelable loading dialog with a title, an HTML message and a looping animation. The
 * views come through the binding class. A static field keeps the instance that last ran init until
 * it is destroyed, and getInstance hands it back. An isShowing flag, set in show and cleared by
 * dismiss, onDestroyView and hiding, makes repeated show calls do nothing.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class RippleSimpleDialog extends DialogFragment {

    /**
     * The last fragment that ran init and is not yet destroyed. init sets it and onDestroy clears
     * it.
     */
    public static RippleSimpleDialog instance;

    private Context context;
    private final String TAG_PROGRESS = "ripple_progress_tag";
    private String title;
    private String message;
    @BindView(R.id.dialog_title)
    public TextView tvTitle;
    @BindView(R.id.dialog_message)
    public TextView tvMessage;
    @BindView(R.id.lv_progress)
    public LottieAnimationView progress;
    
    private boolean isShowing = false;

    public RippleSimpleDialog() {}

    /**
     * Returns that fragment if there is one, else a new one on each call. The new one is not
     * stored until its view is created, so two calls before showing give two fragments.
     */
    public synchronized static RippleSimpleDialog getInstance() {
        if (instance != null)
            return instance;
        return new RippleSimpleDialog();
    }

    private void init() {
        setRetainInstance(true);
        setCancelable(false);
        instance = this;

        // A title stored before the view exists is set as plain text, while setTitle on a live
        // view renders HTML. With no title, the layout's text is read back and the view is hidden
        // when that text is empty.
        if(title != null) {
            tvTitle.setText(title);
        } else {
            title = tvTitle.getText().toString();
            if(ValidationUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            }
        }

        // An empty message leaves the layout's text in place.
        if(!ValidationUtils.isEmpty(message)) {
            if(tvMessage != null) {
                tvMessage.setText(TextUtils.getHtmlSpannedText(message));
            }
        }

        // Each time the view is created, the looping loading animation restarts from the raw
        // resource.
        progress.cancelAnimation();
        progress.setAnimation(R.raw.loading);
        progress.loop(true);
        progress.playAnimation();
    }

    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.progress_dialog_message, container);
        context = v.getContext();
        // Fills the three @BindView fields, which stay null until this runs.
        ButterKnife.bind(this, v);
        // Requested here: the fragment library sets the dialog's content as soon as onCreateView
        // returns, and a feature cannot be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        isShowing = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if no newer fragment has replaced it.
        if (instance == this)
            instance = null;
        super.onDestroy();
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

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * The message is stored for init and rendered as HTML if the view already exists.
     */
    public void setMessage(String m) {
        message = m;
        if (tvMessage != null)
            tvMessage.setText(TextUtils.getHtmlSpannedText(m));
    }

    public void setTitle(String message) {
        title = message;
        if (tvTitle != null)
            tvTitle.setText(TextUtils.getHtmlSpannedText(message));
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

}
