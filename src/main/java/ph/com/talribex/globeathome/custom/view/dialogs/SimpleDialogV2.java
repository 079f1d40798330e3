/*
 * Builds a dialog fragment that the user cannot cancel. It shows an optional icon, a title, up to
 * two subtitle lines and up to two buttons, or, in HTML mode, renders the first subtitle in a
 * WebView. Content and listeners are kept in fields, set either by a newInstance overload before
 * showing or by a showDialog overload that stores them and then shows the fragment with the
 * FragmentManager given to newInstance. onCreateDialog fills the inflated layout from those
 * fields, or from the copies onSaveInstanceState wrote. onStart dims the screen behind the dialog,
 * and onClick runs the matching listener before dismissing.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Dialog with positive button displaying message with icon, title and subtitle
 *
 */

public class SimpleDialogV2 extends DialogFragment implements View.OnClickListener {

    private final static String REQUEST_ERROR_DEFAULT = "Oh no, something went wrong!";
    private Button positiveBtn;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvSubtitle2;
    private Button negativeBtn;
    private ImageView imageIconIv;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;
    private String mTitle;
    private String mSubTitle;
    private String mSubTitle2;
    private int iconRes;
    private boolean showSubtitle;
    private boolean showSubtitle2;
    private ImageView imgIcon;
    private String positiveText;
    private String negativeText;
    private WebView webView;
    private final static String EXTRA_IS_HTML = "EXTRA_IS_HTML";
    private boolean htmlContent = false;
    /**
     * Zero keeps the layout's text size for the first subtitle; any other value is applied in dp
     * when onCreateDialog runs, so it has to be set before the dialog is created.
     */
    private int noteSizeDp = 0;
    /**
     * When false, a negative click that runs a listener leaves the dialog open; with no negative
     * listener the dialog still dismisses.
     */
    private boolean isDismissableNegative = true;





    /**
     * Used by show and showDialog; it stays null unless a newInstance overload taking a
     * FragmentManager set it, since the setter is private.
     */
    private FragmentManager mFragmentManager;

    public SimpleDialogV2(){
    }

    /**
     * Stores content before the fragment is shown; the second-subtitle fields are not touched, so
     * they keep their defaults of null and false.
     */
    private void initDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle) {
        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle = showSubtitle;
        this.mSubTitle = subTitle;
    }

    /**
     * Same as the eight-argument form, plus the choice of whether a negative click with a listener
     * closes the dialog.
     */
    private void initDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle, boolean isDismissableNegative) {
        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle = showSubtitle;
        this.mSubTitle = subTitle;
        this.isDismissableNegative = isDismissableNegative;
    }

    /**
     * The arguments Bundle stays empty here and in every overload; all content lives in fields, so
     * after the system rebuilds the fragment it comes back only through onSaveInstanceState.
     */
    public static SimpleDialogV2 newInstance() {
        Bundle args = new Bundle();
        SimpleDialogV2 fragment = new SimpleDialogV2();
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV2 newInstance(FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        SimpleDialogV2 fragment = new SimpleDialogV2();
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the content up front, so a later show() needs no arguments to display it.
     */
    public static SimpleDialogV2 newInstance(FragmentManager fragmentManager, String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle) {
        Bundle args = new Bundle();
        SimpleDialogV2 fragment = new SimpleDialogV2();
        fragment.initDialog(title, subTitle, positiveText, positiveListener, negativeText, negativeListener, icon, showSubtitle);
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV2 newInstance(FragmentManager fragmentManager, String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle, boolean isDismissableNegative) {
        Bundle args = new Bundle();
        SimpleDialogV2 fragment = new SimpleDialogV2();
        fragment.initDialog(title, subTitle, positiveText, positiveListener, negativeText, negativeListener, icon, showSubtitle, isDismissableNegative);
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    public static SimpleDialogV2 newInstance(boolean isHtml) {
        Bundle args = new Bundle();
        SimpleDialogV2 fragment = new SimpleDialogV2();
        // isHtml selects the HTML layout and the WebView path in onCreateDialog.
        fragment.htmlContent = isHtml;
        fragment.setArguments(args);
        return fragment;
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Replaces only the listeners; a later showDialog call overwrites them again with its own.
     */
    public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons get this listener in onCreateDialog, so any view that is not the
        // positive button is the negative one.
        if (view == positiveBtn) {
            if (null != positiveListener) {
                positiveListener.onClick();
            }
        } else {
            if (null != negativeListener) {
                negativeListener.onClick();
                // Returning here skips dismiss(), so the negative listener runs while the dialog
                // stays on screen.
                if (!isDismissableNegative) return;

            }
        }
        // Reached after a positive click, after a negative click with no listener, or after one
        // made while isDismissableNegative is true.
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // noteSizeDp and isDismissableNegative are not saved, so a rebuilt dialog falls back to 0
        // and true for them.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mSubTitle = savedInstanceState.getString("subTitle");
            mSubTitle2 = savedInstanceState.getString("subTitle2");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
            iconRes = savedInstanceState.getInt("iconRes");
            showSubtitle = savedInstanceState.getBoolean("showSubtitle");
            showSubtitle2 = savedInstanceState.getBoolean("showSubtitle2");
            htmlContent = savedInstanceState.getBoolean(EXTRA_IS_HTML);
            // A dialog that the system rebuilds (the phone turned) gets its texts back but not its
            // listeners, so one whose buttons had listeners closes.
            if (savedInstanceState.getBoolean("hasListener")) dismiss();
        }
        int layoutId = htmlContent ? R.layout.dialog_simple_html : R.layout.dialog_simple_2;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(layoutId, null);
        positiveBtn = view.findViewById(R.id.btn_positive);
        positiveBtn.setOnClickListener(this);
        negativeBtn = view.findViewById(R.id.btn_negative);
        negativeBtn.setOnClickListener(this);
        imgIcon = view.findViewById(R.id.img_icon);
        // Zero means no icon: the view is removed from layout instead of Glide being asked to load
        // resource 0.
        if (this.iconRes != 0) {
            Glide.with(getContext()).load(iconRes).into(imgIcon);

        } else {
            imgIcon.setVisibility(View.GONE);
        }
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        // When ValidationUtils.isEmpty reports the title empty, the layout's own title text stays
        // and the view remains visible.
        if (!ValidationUtils.isEmpty(mTitle))
            tvTitle.setText(mTitle);
        // A button whose text is empty is hidden, so the short showDialog overloads that pass a
        // null negativeText produce a dialog with one button.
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
        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        tvSubtitle2 = view.findViewById(R.id.tv_subtitle2);
        // A hidden first subtitle is both removed from layout and given a height of one pixel.
        if (showSubtitle) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(mSubTitle);
        } else {
            tvSubtitle.setVisibility(View.GONE);
            tvSubtitle.setHeight(1);
        }
        // When not shown, the second subtitle only gets a one-pixel height; its visibility stays
        // as the layout defines it.
        if (showSubtitle2) {
            tvSubtitle2.setVisibility(View.VISIBLE);
            tvSubtitle2.setText(mSubTitle2);
        } else {
            tvSubtitle2.setHeight(1);
        }
        // Applies to the first subtitle only; for example showVolumeBoostPrompt sets 15, so the
        // note renders at 15dp.
        if (noteSizeDp != 0) {
            tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, noteSizeDp);
        }
        builder.setView(view);
        // Cancelable is turned off on the builder and on the fragment below, so back presses and
        // outside taps do not close the dialog and closing goes through onClick.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background shape the
        // dialog; a NullPointerException from a missing window is logged and the dialog is still
        // returned.
        try {
            dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }
        Log.e("adxxx", htmlContent + "");
        // In HTML mode the title, icon and subtitle views are hidden whatever showSubtitle says,
        // while the buttons stay. mSubTitle is loaded into the WebView as UTF-8 HTML, so it must
        // not be null, because length() is called on it. An empty string hides the WebView.
        if (htmlContent) {
            Log.e("adxxx", htmlContent + "");
            tvTitle.setVisibility(View.GONE);
            tvSubtitle2.setVisibility(View.GONE);
            tvSubtitle.setVisibility(View.GONE);
            imgIcon.setVisibility(View.GONE);
            webView = (WebView) view.findViewById(R.id.wv_html);
            webView.loadData(mSubTitle, "text/html; charset=utf-8", "utf-8");

            if (mSubTitle.length() == 0)
                webView.setVisibility(View.GONE);

        }

        setCancelable(false);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();


        // Runs each time the fragment starts, setting an 80% dim behind the dialog window and
        // turning on the flag that makes the dim apply.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.8f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("subTitle", mSubTitle);
        outState.putString("subTitle2", mSubTitle2);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
        outState.putInt("iconRes", iconRes);
        outState.putBoolean("showSubtitle", showSubtitle);
        outState.putBoolean("showSubtitle2", showSubtitle2);
        outState.putBoolean(EXTRA_IS_HTML, htmlContent);
        // Listeners cannot be put into a Bundle, so only whether either was set is recorded.
        outState.putBoolean("hasListener", positiveListener != null || negativeListener != null);
    }

    /**
     * Takes effect only if called before onCreateDialog runs; showVolumeBoostPrompt calls it
     * before showDialog.
     */
    public void overrrideNoteSize(int sizeDp) {

        noteSizeDp = sizeDp;
    }


    /**
     * Shows with the tag "error" using the stored manager; any exception from DialogFragment.show
     * is logged and swallowed, so the caller gets no signal when nothing appears.
     */
    public void show() {
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * This is the only overload that sets the second subtitle; the others leave mSubTitle2 and
     * showSubtitle2 as they were, which matters when one instance is shown more than once.
     */
    public void showDialog(String title, String subTitle, String subTitle2, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle, boolean showSubtitle2) {
        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle = showSubtitle;
        this.showSubtitle2 = showSubtitle2;
        this.mSubTitle = subTitle;
        this.mSubTitle2 = subTitle2;
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

    }


    /**
     * Overwrites the texts, icon and listeners, then shows; the second-subtitle fields keep their
     * earlier values.
     */
    public void showDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, int icon, boolean showSubtitle) {

        this.mTitle = title;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = icon;
        this.showSubtitle = showSubtitle;
        this.mSubTitle = subTitle;
        try {
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * The five values fill the header string's format arguments in the order passed. No icon is
     * set, and there is no negative listener, so the "maybe later" button just dismisses.
     */
    public void showVolumeBoostPrompt(Context context, DialogOnClickListener callback, String limit, String cooldown, String defaultLimit, String defaultCooldown, String fee, boolean hasFee) {
        overrrideNoteSize(15);
        showDialog(context.getString(R.string.volume_boost_prompt_header, limit, cooldown, defaultLimit, defaultCooldown, fee),
                context.getString(R.string.note_your_request_will_be_processed_in_x),
                "PROCEED",
                callback,
                context.getString(R.string.maybe_later),
                null, 0, true);

    }

    /**
     * Delegates with icon 0, so the icon view is hidden.
     */
    public void showDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, String negativeText, DialogOnClickListener negativeListener, boolean showSubtitle) {
        showDialog(title, subTitle, positiveText, positiveListener, negativeText, negativeListener, 0, showSubtitle);
    }

    /**
     * With no negative text, the negative button is hidden and the dialog has a single positive
     * button.
     */
    public void showDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, boolean showSubtitle) {
        showDialog(title, subTitle, positiveText, positiveListener, null, null, showSubtitle);
    }

    public void showDialog(String title, String subTitle, String positiveText, DialogOnClickListener positiveListener, boolean showSubtitle, int icon) {
        showDialog(title, subTitle, positiveText, positiveListener, null, null, icon, showSubtitle);
    }

    /**
     * Left empty, so outside calls to show(manager, tag) do nothing; this class's show and
     * showDialog reach DialogFragment.show through super.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

    }


}
