/*
 * Shows an alert-style dialog with an optional title, subtitle, icon and up to two buttons.
 * Callers obtain it with newInstance(FragmentManager) and then call a showDialog, showStaticDialog
 * or showCompoolDialog method. Each of these stores its texts, listeners, layout and image in
 * fields and then calls super.show with the tag "error". The public show override does nothing, so
 * only those methods display the dialog. onCreateDialog builds the view from the stored fields or
 * from saved state, and onSaveInstanceState keeps texts and resource ids but not listeners. A tap
 * on either button runs its listener and then dismisses the dialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CustomErrorDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Found by R.id.btn_cancel but it carries the positive text and positiveListener; mSyncBtn
     * (R.id.btn_sync) carries the negative text and negativeListener.
     */
    private Button mCancelBtn;
    private Button mSyncBtn;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private ImageView imgIcon;


    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;

    private String mTitle;
    private String mSubtitle;
    private String positiveText;
    private String negativeText;
    private String imgUrl;

    /**
     * The dialog_custom_error layout is the default, and every show method overwrites it with its
     * own layout.
     */
    private int layoutRes = R.layout.dialog_custom_error;
    /**
     * A value of 0 means no image resource was given, so onCreateDialog falls back to dialogIcon
     * when there is no imgUrl.
     */
    private int imageRes = 0;
    private int dialogIcon;

    /**
     * Only matters when positiveText is empty: true makes the positive button GONE, false makes it
     * INVISIBLE.
     */
    private boolean hidePositiveButton = false;

    /**
     * Set only through newInstance(FragmentManager); the no-argument factory leaves it null.
     */
    private FragmentManager mFragmentManager;

    private static CustomErrorDialog newInstance() {
        Bundle bundle = new Bundle();
        CustomErrorDialog dialog = new CustomErrorDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CustomErrorDialog newInstance(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        CustomErrorDialog dialog = new CustomErrorDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setFragmentManager(FragmentManager fm) {
        this.mFragmentManager = fm;
    }

    /**
     * Sets both buttons. imgUrl, dialogIcon and hidePositiveButton keep whatever an earlier call
     * stored.
     */
    public void showDialog(String mTitle, String mSubtitle, String positiveText,
                           String negativeText, DialogOnClickListener positiveListener, DialogOnClickListener negativeListener,
                           int layoutRes , int imageRes) {
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.layoutRes = layoutRes;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.imageRes = imageRes;
        // Any exception thrown while showing is logged under "BBAPP" and swallowed, so the call
        // returns with no dialog shown.
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Single-button form: positive text and listener are cleared, so onCreateDialog hides the
     * positive button, as GONE or INVISIBLE depending on hidePositiveButton.
     */
    public void showDialog(String mTitle, String mSubtitle, String negativeText,
                           DialogOnClickListener negativeListener, int layoutRes, int imageRes, boolean hidePositiveButton) {
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.layoutRes = layoutRes;
        this.positiveListener = null;
        this.negativeListener = negativeListener;
        this.positiveText = null;
        this.negativeText = negativeText;
        this.imageRes = imageRes;
        this.hidePositiveButton = hidePositiveButton;
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Title, subtitle and image URL come from the response's error custom message. A null anywhere
     * in that chain throws before the try block, so it is not caught. imageRes is not reset here.
     */
    private void showDialog(CustomErrorDialog.CustomErrorDialogDetails details, int layoutRes) {
        mTitle = details.getBaseResponse().getError().getCustomMessage().getHeading();
        mSubtitle = details.getBaseResponse().getError().getCustomMessage().getDescription();
        this.layoutRes = layoutRes;
        this.positiveListener = details.getPositiveListener();
        this.negativeListener = details.getNegativeListener();
        this.positiveText = details.getPositiveText();
        this.negativeText = details.getNegativeText();
        this.imgUrl = details.getBaseResponse().getError().getCustomMessage().getImage();
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    public void showDialog(CustomErrorDialog.CustomErrorDialogDetails details) {
        showDialog(details, R.layout.dialog_custom_error);
    }

    /**
     * Same as showStaticDialog except for the layout, which is dialog_custom_compool.
     */
    public void showCompoolDialog(String mTitle, String mSubtitle, String positiveText,
                                  DialogOnClickListener positiveListener,
                                  String negativeText, DialogOnClickListener negativeListener, int dialogIcon) {
        showDialogStatic(mTitle, mSubtitle,
                positiveText, positiveListener,
                negativeText, negativeListener,
                dialogIcon, R.layout.dialog_custom_compool);
    }

    public void showStaticDialog(String mTitle, String mSubtitle, String positiveText,
                           DialogOnClickListener positiveListener,
                           String negativeText, DialogOnClickListener negativeListener, int dialogIcon) {
        showDialogStatic(mTitle, mSubtitle,
                positiveText, positiveListener,
                negativeText, negativeListener,
                dialogIcon, R.layout.dialog_custom_error);
    }

    /**
     * dialogIcon is only drawn when imgUrl is empty and imageRes is 0, and this method changes
     * neither of those values.
     */
    private void showDialogStatic(String mTitle, String mSubtitle, String positiveText,
                                  DialogOnClickListener positiveListener,
                                  String negativeText, DialogOnClickListener negativeListener, int dialogIcon,
                                  int layoutRes) {
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.layoutRes = layoutRes;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.dialogIcon = dialogIcon;
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Empty, so outside calls to show(manager, tag) display nothing; the show methods go around it
     * through super.show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        //override standard show method, showing is handled by the showDialog methods
    }

    /**
     * cancelListener becomes the positive listener, which runs for btn_cancel; syncListener runs
     * for btn_sync.
     */
    public void initDialog(final DialogOnClickListener cancelListener, final DialogOnClickListener syncListener) {
        this.positiveListener = cancelListener;
        this.negativeListener = syncListener;
    }

    @Override
    public void onClick(View view) {
        // Any view other than mCancelBtn counts as the negative button. The dialog is dismissed
        // after either tap, even when the matching listener is null.
        if (view == mCancelBtn) {
            if (positiveListener != null) {
                positiveListener.onClick();
            }
        } else {
            if (negativeListener != null) {
                negativeListener.onClick();
            }
        }
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the values written by onSaveInstanceState; each getInt falls back to the
        // current field. Listeners are not in the bundle, so in a recreated dialog the buttons
        // only dismiss.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mSubtitle = savedInstanceState.getString("subtitle");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
            imgUrl = savedInstanceState.getString("imgUrl");
            layoutRes = savedInstanceState.getInt("layoutRes", layoutRes);
            imageRes = savedInstanceState.getInt("imageRes", imageRes);
            dialogIcon = savedInstanceState.getInt("dialogIcon", dialogIcon);
            hidePositiveButton = savedInstanceState.getBoolean("hidePositiveButton", hidePositiveButton);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies one through setView; this is
        // what the InflateParams suppression covers.
        View dialogView = inflater.inflate(layoutRes, null);
        mCancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel);
        mSyncBtn = (Button) dialogView.findViewById(R.id.btn_sync);


        mCancelBtn.setOnClickListener(this);
        mSyncBtn.setOnClickListener(this);

        imgIcon = (ImageView) dialogView.findViewById(R.id.img_icon);
        // Image order: a non-empty imgUrl loads through Glide; otherwise imageRes 0 uses
        // dialogIcon directly; otherwise Glide loads imageRes. For example, imgUrl null, imageRes
        // 0 and a dialogIcon id makes setImageResource(dialogIcon) run.
        if (!ValidationUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(imgIcon);
        } else {
            if (imageRes == 0) {
                // An exception from an invalid dialogIcon id is printed and not rethrown, so the
                // dialog still opens.
                try {
                    imgIcon.setImageResource(dialogIcon);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Glide.with(this).load(imageRes).into(imgIcon);
            }
        }

        tvTitle = (TextView) dialogView.findViewById(R.id.tv_error_title);
        tvTitle.setVisibility(View.VISIBLE);
        if (!ValidationUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvSubtitle = (TextView) dialogView.findViewById(R.id.tv_subtitle);
        tvSubtitle.setVisibility(View.VISIBLE);
        if (!ValidationUtils.isEmpty(mSubtitle)) {
            tvSubtitle.setText(mSubtitle);
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        // The positive button shows positiveText if there is any. Otherwise it becomes GONE when
        // hidePositiveButton is set, or INVISIBLE, which keeps its space in the layout.
        if (!ValidationUtils.isEmpty(positiveText)) {
            mCancelBtn.setText(positiveText);
        } else if (hidePositiveButton) {
            mCancelBtn.setVisibility(View.GONE);
        } else {
            mCancelBtn.setVisibility(View.INVISIBLE);
        }
        // The negative button has no hidden-but-spaced option; an empty negativeText always makes
        // it GONE.
        if (!ValidationUtils.isEmpty(negativeText)) {
            mSyncBtn.setText(negativeText);
        } else {
            mSyncBtn.setVisibility(View.GONE);
        }
        builder.setView(dialogView);
        // Both the builder and the fragment are made non-cancelable, so back presses and outside
        // taps do not close it; only the buttons do.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        try {
            // A transparent window background shows only the inflated layout. A null window's
            // NullPointerException is logged instead of thrown.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }
        setCancelable(false);
        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("subtitle", mSubtitle);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
        outState.putString("imgUrl", imgUrl);
        outState.putInt("layoutRes", layoutRes);
        outState.putInt("imageRes", imageRes);
        outState.putInt("dialogIcon", dialogIcon);
        outState.putBoolean("hidePositiveButton", hidePositiveButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, setting the dim behind it to 0.8 and the flag that turns
        // dimming on.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    /**
     * Carries button texts and listeners together with a BaseResponse whose error custom message
     * supplies the title, subtitle and image URL.
     */
    public static class CustomErrorDialogDetails {
        private String positiveText;
        private String negativeText;

        private DialogOnClickListener positiveListener;
        private DialogOnClickListener negativeListener;

        private BaseResponse baseResponse;

        public CustomErrorDialogDetails(String positiveText, String negativeText, DialogOnClickListener positiveListener, DialogOnClickListener negativeListener, BaseResponse baseResponse) {
            this.positiveText = positiveText;
            this.negativeText = negativeText;

            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;

            this.baseResponse = baseResponse;
        }

        public BaseResponse getBaseResponse() {
            return baseResponse;
        }

        public DialogOnClickListener getNegativeListener() {
            return negativeListener;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public DialogOnClickListener getPositiveListener() {
            return positiveListener;
        }

        public String getPositiveText() {
            return positiveText;
        }


        public void setBaseResponse(BaseResponse baseResponse) {
            this.baseResponse = baseResponse;
        }

        public void setNegativeListener(DialogOnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }

        public void setNegativeText(String negativeText) {
            this.negativeText = negativeText;
        }

        public void setPositiveListener(DialogOnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setPositiveText(String positiveText) {
            this.positiveText = positiveText;
        }
    }
}
