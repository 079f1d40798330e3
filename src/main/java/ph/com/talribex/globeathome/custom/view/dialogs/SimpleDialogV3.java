/*
 * Builds a dialog fragment that the user cannot cancel, with an optional icon, title and text line
 * and up to two buttons, each hidden when its text is empty. Content and listeners are stored in
 * fields, either by the newInstance overload that takes them or by a showDialog overload.
 * showDialog then shows the fragment with the FragmentManager given to newInstance. onCreateDialog
 * fills the inflated layout from those fields or from the copies onSaveInstanceState kept. onStart
 * dims the screen behind the dialog, and onClick runs the matching listener and then dismisses.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Dialog with positive button displaying message with icon, title and subtitle
 *
 */

public class SimpleDialogV3 extends DialogFragment implements View.OnClickListener {

    private final static String REQUEST_ERROR_DEFAULT = "Oh no, something went wrong!";
    private Button positiveBtn;
    private TextView tvTitle;
    private TextView tvSubtitle2;
    private Button negativeBtn;
    private ImageView imageIconIv;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;
    private String mTitle;
    private String mSubTitle2;
    private int iconRes;
    private boolean showSubtitle2;
    private ImageView imgIcon;
    private String positiveText;
    private String negativeText;

    private int noteSizeDp = 0;


    /**
     * Stays null unless a newInstance overload taking a FragmentManager set it, because the setter
     * is private; show and showDialog depend on it.
     */
    private FragmentManager mFragmentManager;

    public SimpleDialogV3(){
    }

    /**
     * Only stores content; nothing is displayed until show() or a showDialog overload runs.
     */
    private void initDialog(String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle2) {
        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle2 = showSubtitle2;
        this.mSubTitle2 = subTitle2;
    }

    /**
     * The arguments Bundle stays empty in every overload; content is carried in fields, and after
     * a rebuild it comes back only through onSaveInstanceState.
     */
    public static SimpleDialogV3 newInstance() {
        Bundle args = new Bundle();
        SimpleDialogV3 fragment = new SimpleDialogV3();
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV3 newInstance(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        SimpleDialogV3 fragment = new SimpleDialogV3();
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV3 newInstance(FragmentManager fragmentManager, String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle2) {
        Bundle args = new Bundle();
        SimpleDialogV3 fragment = new SimpleDialogV3();
        fragment.initDialog(title, subTitle2, positiveText, positiveListener, negativeText, negativeListener, icon, showSubtitle2);
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Replaces only the listeners; a later showDialog call overwrites them.
     */
    public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }


    @Override
    public void onClick(View view) {
        // Only the two buttons get this listener, so any other view here is the negative button;
        // dismiss follows either click, whether or not a listener ran.
        if(view == positiveBtn) {
            if (null != positiveListener)
                positiveListener.onClick();
        }
        else {
            if (null != negativeListener)
                negativeListener.onClick();
        }
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Listeners are not saved, so on a rebuilt dialog both listeners are null and each button
        // just dismisses.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mSubTitle2 = savedInstanceState.getString("subTitle2");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
            iconRes = savedInstanceState.getInt("iconRes");
            showSubtitle2 = savedInstanceState.getBoolean("showSubtitle2");
        }
        int layoutId = R.layout.dialog_simple_3;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(layoutId, null);
        positiveBtn = view.findViewById(R.id.btn_positive);
        positiveBtn.setOnClickListener(this);
        negativeBtn = view.findViewById(R.id.btn_negative);
        negativeBtn.setOnClickListener(this);
        imgIcon = view.findViewById(R.id.img_icon);
        // Zero hides the icon view; any other value is set directly as the image resource.
        if (this.iconRes != 0) {
            imgIcon.setImageResource(this.iconRes);

        } else {
            imgIcon.setVisibility(View.GONE);
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        // The title is made visible above and removed again here when ValidationUtils.isEmpty
        // reports it empty.
        if (!ValidationUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        else
            tvTitle.setVisibility(View.GONE);
        // Visibility is set in both branches, so the result depends only on whether the text is
        // empty, not on the layout's default.
        if (!ValidationUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
            positiveBtn.setVisibility(View.VISIBLE);
        }
        else
            positiveBtn.setVisibility(View.GONE);
        if (!ValidationUtils.isEmpty(negativeText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(negativeText);
        }
        else
            negativeBtn.setVisibility(View.GONE);

        tvSubtitle2 = view.findViewById(R.id.tv_subtitle2);
        // A hidden text line keeps its layout visibility and only gets a height of one pixel.
        if (showSubtitle2) {
            tvSubtitle2.setVisibility(View.VISIBLE);
            tvSubtitle2.setText(mSubTitle2);
        }
        else {
            tvSubtitle2.setHeight(1);
        }

        builder.setView(view);
        // Cancelable is off on both the builder and the fragment, so back presses and outside taps
        // do not close the dialog; closing goes through onClick.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        // The transparent window background lets the layout's own background shape the dialog; a
        // NullPointerException from a missing window is logged and the dialog is still returned.
        try {
            dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

        setCancelable(false);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();


        // Runs on every start, applying an 80% dim behind the dialog window and the flag that
        // enables it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.8f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);


    }

    /**
     * Saves texts, icon and flags under fixed keys that onCreateDialog reads back; the listeners
     * are not recorded.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("subTitle2", mSubTitle2);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
        outState.putInt("iconRes", iconRes);
        outState.putBoolean("showSubtitle2", showSubtitle2);
    }

    public void overrrideNoteSize(int sizeDp) {

        noteSizeDp = sizeDp;
    }



    /**
     * Shows with the tag "error" using the stored manager; exceptions are logged and swallowed, so
     * the caller is not told when nothing appears.
     */
    public void show() {
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Overwrites every content field and both listeners, then shows; this is the overload the
     * shorter ones delegate to.
     */
    public void showDialog(String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle2) {
        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle2 = showSubtitle2;
        this.mSubTitle2 = subTitle2;

        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

    }

    /**
     * Icon 0 hides the icon view.
     */
    public void showDialog(String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, boolean showSubtitle2) {
        showDialog(title,subTitle2, positiveText, positiveListener, negativeText, negativeListener, 0,  showSubtitle2);
    }

    /**
     * No negative text, so only the positive button is shown and its listener is the only one.
     */
    public void showDialog(String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, boolean showSubtitle2) {
        showDialog(title,subTitle2, positiveText, positiveListener, null, null,  showSubtitle2);
    }

    public void showDialog(String title, String subTitle2, String positiveText, DialogOnClickListener positiveListener, boolean showSubtitle2, int icon) {
        showDialog(title,subTitle2, positiveText, positiveListener, null, null, icon,  showSubtitle2);
    }

    /**
     * Left empty, so outside calls to show(manager, tag) do nothing; show and showDialog call
     * DialogFragment.show through super.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

    }


}
