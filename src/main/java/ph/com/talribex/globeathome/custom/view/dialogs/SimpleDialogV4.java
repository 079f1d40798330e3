/*
 * Shows a dialog that the user cannot cancel, built from a custom layout, with an optional icon, a
 * top and a bottom title/subtitle pair, and up to two buttons. Callers fill the fields through a
 * newInstance factory or a showDialog overload. onCreateDialog then reads those fields and hides
 * each text view and each button whose text is empty. The dialog only appears through show() or
 * showDialog, which call the base show with the FragmentManager stored at creation, because the
 * public show(FragmentManager, String) is overridden to do nothing. Texts and resource ints are
 * saved in onSaveInstanceState and restored at the start of onCreateDialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class SimpleDialogV4 extends DialogFragment implements View.OnClickListener {

    /**
     * Manager that show() and showDialog pass to the base show. It is set only by the newInstance
     * overloads that take one, because setFragmentManager is private.
     */
    private FragmentManager mFragmentManager;

    private String mBtmTitle;
    private String mTopTitle;

    private String mTopSubTitle;
    private String mBtmSubTitle;

    /**
     * Label of the positive button; an empty label hides that button in onCreateDialog.
     */
    private String positiveText;
    private DialogOnClickListener positiveListener;

    /**
     * Label of the negative button; an empty label (for example null from the shorter showDialog
     * overloads) hides that button.
     */
    private String negativeText;
    private DialogOnClickListener negativeListener;

    private Button positiveBtn;
    private Button negativeBtn;

    private ImageView imgIcon;
    private ImageView imageIconIv;

    private TextView tvBtmTitle;
    private TextView tvTopTitle;

    private TextView tvTopSubtitle;
    private TextView tvBtmSubtitle;

    /**
     * Drawable resource loaded into the icon with Glide; 0 hides the icon.
     */
    private int iconRes;

    /**
     * Colour resource for the bottom subtitle, resolved with ContextCompat.getColor; 0 keeps the
     * layout's colour. Only the full newInstance and the state restore change this and the
     * gravity, so every showDialog overload keeps their current values.
     */
    private int subtitleColorRes = R.color.gray_text_color;
    private int subtitleTextGravity = Gravity.CENTER;

    /**
     * Copies every display value into the fields before the fragment is shown. Apart from the
     * state restore, this is the only place that sets the subtitle colour and gravity.
     */
    private void initDialog(String topTitle, String topSubTitle, String btmTitle, String btmSubTitle, String positiveText, DialogOnClickListener positiveListener,
                            String negativeText, DialogOnClickListener negativeListener, int iconRes, int subtitleColorRes, int subtitleTextGravity) {
        mTopTitle = topTitle;

        mTopSubTitle = topSubTitle;
        mBtmSubTitle = btmSubTitle;

        mBtmTitle = btmTitle;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;

        this.positiveText = positiveText;
        this.negativeText = negativeText;

        this.iconRes = iconRes;
        this.subtitleColorRes = subtitleColorRes;
        this.subtitleTextGravity = subtitleTextGravity;
    }

    /**
     * Leaves the stored manager null, and no public method can set it later.
     */
    public static SimpleDialogV4 newInstance() {
        Bundle args = new Bundle();
        SimpleDialogV4 fragment = new SimpleDialogV4();
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV4 newInstance(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        SimpleDialogV4 fragment = new SimpleDialogV4();
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full factory: all values go into fields through initDialog, so a later show() displays them
     * as given. The empty Bundle carries none of them.
     */
    public static SimpleDialogV4 newInstance(FragmentManager fragmentManager, String topTitle, String topSubTitle,
                                             String btmTitle, String btmSubTitle, String positiveText, DialogOnClickListener positiveListener,
                                             String negativeText, DialogOnClickListener negativeListener, int iconRes, int subtitleColorRes, int subtitleTextGravity) {
        Bundle args = new Bundle();
        SimpleDialogV4 fragment = new SimpleDialogV4();
        fragment.initDialog(topTitle, topSubTitle, btmTitle, btmSubTitle, positiveText, positiveListener, negativeText, negativeListener, iconRes, subtitleColorRes, subtitleTextGravity);
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Replaces only the two listeners; texts, icon and styling keep their current values.
     */
    public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View v) {

        // Only the two buttons register this listener, so any view that is not the positive button
        // is the cancel button.
        if (v == positiveBtn) {
            if (positiveListener != null) {
                positiveListener.onClick();
            }
        } else {
            if (negativeListener != null) {
                negativeListener.onClick();
            }
        }
        // Dismisses after every click, whether or not a listener was set, so a listener cannot
        // keep this dialog open.
        dismiss();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the strings and ints are written; the listeners and the FragmentManager are not
        // part of the saved state.
        outState.putString("topTitle", mTopTitle);
        outState.putString("topSubTitle", mTopSubTitle);
        outState.putString("btmTitle", mBtmTitle);
        outState.putString("btmSubTitle", mBtmSubTitle);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
        outState.putInt("iconRes", iconRes);
        outState.putInt("subtitleColorRes", subtitleColorRes);
        outState.putInt("subtitleTextGravity", subtitleTextGravity);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restoring before any view is built means a recreated dialog shows the same texts, icon
        // and subtitle styling.
        if (savedInstanceState != null) {
            mTopTitle = savedInstanceState.getString("topTitle");
            mTopSubTitle = savedInstanceState.getString("topSubTitle");
            mBtmTitle = savedInstanceState.getString("btmTitle");
            mBtmSubTitle = savedInstanceState.getString("btmSubTitle");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
            iconRes = savedInstanceState.getInt("iconRes");
            subtitleColorRes = savedInstanceState.getInt("subtitleColorRes");
            subtitleTextGravity = savedInstanceState.getInt("subtitleTextGravity");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_simple_4, null);
        positiveBtn = view.findViewById(R.id.btn_ok);
        positiveBtn.setOnClickListener(this);

        negativeBtn = view.findViewById(R.id.btn_cancel);
        negativeBtn.setOnClickListener(this);

        imgIcon = view.findViewById(R.id.img_icon);
        // A resource id of 0 means no icon, so the view is set to GONE and takes no space instead
        // of being loaded.
        if (iconRes != 0) {
            Glide.with(getContext()).load(iconRes).into(imgIcon);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        tvTopTitle = view.findViewById(R.id.tv_top_title);
        // Each title is shown only when ValidationUtils.isEmpty rejects it; otherwise it is GONE.
        if (!ValidationUtils.isEmpty(mTopTitle)) {
            tvTopTitle.setText(mTopTitle);
            tvTopTitle.setVisibility(View.VISIBLE);
        } else {
            tvTopTitle.setVisibility(View.GONE);
        }

        tvBtmTitle = view.findViewById(R.id.tv_btm_title);
        if (!ValidationUtils.isEmpty(mBtmTitle)) {
            tvBtmTitle.setText(mBtmTitle);
            tvBtmTitle.setVisibility(View.VISIBLE);
        } else {
            tvBtmTitle.setVisibility(View.GONE);
        }

        // Neither button gets a default label: with no text it is hidden. Passing no negative text
        // therefore gives a single-button dialog.
        if (!ValidationUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        tvTopSubtitle = view.findViewById(R.id.tv_top_subtitle);
        if (!ValidationUtils.isEmpty(mTopSubTitle)) {
            tvTopSubtitle.setVisibility(View.VISIBLE);
            tvTopSubtitle.setText(mTopSubTitle);
        } else {
            tvTopSubtitle.setVisibility(View.GONE);
            // Besides GONE, the height is forced to 1 pixel, since setHeight takes pixels.
            tvTopSubtitle.setHeight(1);
        }

        tvBtmSubtitle = view.findViewById(R.id.tv_btm_subtitle);
        if (!ValidationUtils.isEmpty(mBtmSubTitle)) {
            // Colour and gravity are applied only to a non-empty bottom subtitle, and only when
            // non-zero. For example, the default Gravity.CENTER is applied, while 0 keeps the
            // layout's gravity.
            if (subtitleColorRes != 0) {
                tvBtmSubtitle.setTextColor(ContextCompat.getColor(getActivity(), subtitleColorRes));
            }

            if (subtitleTextGravity != 0) {
                tvBtmSubtitle.setGravity(subtitleTextGravity);
            }

            tvBtmSubtitle.setVisibility(View.VISIBLE);
            tvBtmSubtitle.setText(mBtmSubTitle);
        } else {
            // Here the bottom subtitle keeps the visibility the layout gives it, and only its
            // height is set to 1 pixel.
            tvBtmSubtitle.setHeight(1);
        }

        builder.setView(view);
        // The builder and, below, the fragment are both non-cancelable, so back presses and
        // outside touches do not close the dialog; the buttons do.
        builder.setCancelable(false);
        Dialog dialog = builder.create();

        try {
            // A transparent window background lets the layout's own background and shape show. A
            // null window is logged, and the dialog is still returned.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

        setCancelable(false);

        return dialog;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart, once the dialog window exists. It adds FLAG_DIM_BEHIND with a
        // dim of 0.8, so the screen behind is strongly darkened.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.8f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

    }

    /**
     * Shows with the stored manager under the fixed tag "error", calling the base show directly
     * because this class's override of it is empty. Any exception is logged and the dialog does
     * not appear.
     */
    public void show() {
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Empty override: a caller using the standard show(manager, tag) gets no dialog. Display goes
     * only through show() or showDialog, which call super.show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // DO NOTHING
        return;
    }

    /**
     * Sets both sections and both buttons at once, then shows. Colour and gravity are not
     * parameters here, so they keep their current values.
     */
    public void showDialog(String topTitle, String topSubTitle, String btmTitle, String btmSubTitle, String positiveText,
                           DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int iconRes) {

        mTopTitle = topTitle;

        mTopSubTitle = topSubTitle;
        mBtmSubTitle = btmSubTitle;

        mBtmTitle = btmTitle;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;

        this.positiveText = positiveText;
        this.negativeText = negativeText;

        this.iconRes = iconRes;

        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

    }

    /**
     * Single button with an icon: delegates with null negative text and listener, which hides the
     * negative button.
     */
    public void showDialog(String titleTxt, String subTitleTxt, String positiveText, DialogOnClickListener positiveListener,
                           int icon, boolean isTopSection) {
        showDialog(titleTxt, subTitleTxt, positiveText, positiveListener, null, null, icon, isTopSection);
    }

    /**
     * Two buttons and no icon: delegates with icon resource 0.
     */
    public void showDialog(String titleTxt, String subTitleTxt, String positiveText, DialogOnClickListener positiveListener,
                           String negativeText, DialogOnClickListener negativeListener, boolean isTopSection) {
        showDialog(titleTxt, subTitleTxt, positiveText, positiveListener, negativeText, negativeListener, 0, isTopSection);
    }

    /**
     * One button and no icon: goes through the seven-argument overload, which then passes icon 0.
     */
    public void showDialog(String titleTxt, String subTitleTxt, String positiveText, DialogOnClickListener positiveListener, boolean isTopSection) {
        showDialog(titleTxt, subTitleTxt, positiveText, positiveListener, null, null, isTopSection);
    }

    /**
     * Puts the title and subtitle into the top or the bottom section; the other section keeps its
     * earlier values, which are null on a new instance and therefore hidden. For example,
     * showDialog("Done", "Saved", "OK", l, true) arrives here with null negative text and icon 0.
     * It shows only the top title, the top subtitle and one OK button.
     */
    public void showDialog(String titleTxt, String subTitleTxt, String positiveText, DialogOnClickListener positiveListener,
                           String negativeText, DialogOnClickListener negativeListener, int iconressource, boolean isTopSection) {

        if (isTopSection) {
            mTopTitle = titleTxt;
            mTopSubTitle = subTitleTxt;
        } else {
            mBtmTitle = titleTxt;
            mBtmSubTitle = subTitleTxt;
        }

        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;

        this.positiveText = positiveText;
        this.negativeText = negativeText;

        this.iconRes = iconressource;

        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }
}
