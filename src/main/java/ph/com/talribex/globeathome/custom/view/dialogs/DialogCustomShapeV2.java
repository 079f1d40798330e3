/*
 * Shows a non-cancelable dialog with an optional icon, a title, a message and a row or column of
 * SimpleBtn views. Callers fill a Builder, and build copies its values into a new dialog through
 * setBuilder. onViewCreated then reads those copied fields once to set up the bound views and add
 * the buttons. The static show helper builds a two-button info dialog, first removing any dialog
 * under the same tag from the given manager. ButterKnife binds the views in onCreateView, so every
 * view field is null until then.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Shape of a dialog similar to
 * {@link ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShape}.
 * This shape also has an icon container that can be hidden.
 */

public class DialogCustomShapeV2 extends DialogFragment {

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    @BindView(R.id.btns_container)
    public LinearLayout btnsContainer;

    @BindView(R.id.rl_icon_container)
    public RelativeLayout rlIconContainer;

    /**
     * Filled only by setBuilder; onViewCreated takes null here as its sign that the dialog was not
     * made through Builder.build.
     */
    private SimpleBtn[] btns;
    private String title;
    private String message;
    private boolean shouldHideIcon;
    /**
     * 0 means no resource was chosen; onViewCreated skips the icon image and its background for 0,
     * so the layout's own images stay.
     */
    private int drawableID;
    private int imageBackgroundDrawable;
    private boolean isMessageTextBold;
    /**
     * Holds a LinearLayout orientation constant; onViewCreated treats any value other than
     * HORIZONTAL as VERTICAL.
     */
    private int btnsOrientation;

    public DialogCustomShapeV2() {
        // Required constructor
    }

    /**
     * Shows a two-button dialog with the info icon. Only the first button gets listener here, and
     * onViewCreated later adds a dismiss after it.
     */
    public static void show(String firstBtnText, String secondBtnText, String title,
                            String message, SimpleBtn.OnClickSimpleBtnListener listener,
                            FragmentManager childFragmentManager,
                            Context context) {
        SimpleBtn firstBtn =  new SimpleBtn(context, false);
        firstBtn.setBtnText(firstBtnText);
        firstBtn.setListener(listener);

        // The only listener this button gets is the one onViewCreated sets, which just closes the
        // dialog.
        SimpleBtn secondBtn = new SimpleBtn(context, false);
        secondBtn.setBtnText(secondBtnText);

        // Orientation stays at the Builder default, so the two buttons are stacked vertically.
        DialogCustomShapeV2 dialog = new Builder()
                .setImageDrawable(R.drawable.info_yellow)
                .setImageBackgroundDrawable(R.drawable.circle_white)
                .setTitle(title)
                .setMessage(message)
                .addBtn(firstBtn)
                .addBtn(secondBtn)
                .build();

        // Clear a previously displayed custom shaped dialog, from the manager the new one goes to.
        DialogFragment customShapeDialog = (DialogFragment) childFragmentManager.findFragmentByTag("DialogCustomShape");
        if (customShapeDialog != null) {
            childFragmentManager.beginTransaction().remove(customShapeDialog).commit();
        }

        // Uses the same tag as the lookup above, so the next call to show finds and removes this
        // dialog.
        dialog.show(childFragmentManager, "DialogCustomShape");
    }

    /**
     * Defaults are vertical buttons, a visible icon, a non-bold message and 0 for both image ids,
     * which onViewCreated reads as "none".
     */
    public static class Builder {
        /**
         * Buttons keep the order they were added in, which is the order onViewCreated adds them to
         * the container.
         */
        public List<SimpleBtn> btns;

        private String title;
        private String message;
        private int drawableID;
        private int imageBackgroundDrawable;
        private boolean isMessageTextBold;
        private int btnsOrientation = LinearLayout.VERTICAL;
        private boolean shouldHideIcon = false;

        public Builder() {
            btns = new ArrayList<>();
        }

        /**
         * Each call makes a new dialog from the Builder's current values; buttons added after
         * build do not reach a dialog already built.
         */
        public DialogCustomShapeV2 build() {
            DialogCustomShapeV2 dialog = new DialogCustomShapeV2();
            dialog.setBuilder(this);
            return dialog;
        }

        public Builder addBtn(SimpleBtn simpleBtn) {
            btns.add(simpleBtn);
            return this;
        }

        /**
         * Only LinearLayout.HORIZONTAL changes the layout; any other value ends up vertical.
         */
        public Builder setBtnsOrientation(int orientation) {
            btnsOrientation = orientation;
            return this;
        }

        public Builder setImageBackgroundDrawable(int imageBackgroundDrawable) {
            this.imageBackgroundDrawable = imageBackgroundDrawable;
            return this;
        }

        public Builder setImageDrawable(int iconID) {
            drawableID = iconID;
            return this;
        }

        public Builder setIsMessageTextBold(boolean isBold) {
            isMessageTextBold = isBold;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShouldHideIcon(boolean shouldHideIcon) {
            this.shouldHideIcon = shouldHideIcon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_shape_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog that the system rebuilds (the phone turned) has no Builder and so no buttons.
        if (btns == null) {
            dismiss();
            return;
        }
        // Removing the title bar and making the window transparent leaves only the layout's own
        // backgrounds drawn. setCancelable(false) stops back presses and outside taps from closing
        // the dialog, so the buttons are the way out.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        if (drawableID > 0) {
            setIconImageResource();
        }

        // Visibility is set both ways so the icon container always matches shouldHideIcon,
        // whatever the layout declares; the icon image is still set when hidden.
        if (shouldHideIcon) {
            rlIconContainer.setVisibility(View.GONE);
        } else {
            rlIconContainer.setVisibility(View.VISIBLE);
        }

        if (imageBackgroundDrawable > 0) {
            setImageBackgroundResource();
        }

        // The title starts hidden, and setTextViewTitle shows it only when the title is non-empty.
        tvTitle.setVisibility(View.GONE);
        if (!ValidationUtils.isEmpty(title)) {
            setTextViewTitle();
        }

        // When the message is empty, the message view keeps the text and visibility from the
        // layout.
        if (!ValidationUtils.isEmpty(message)) {
            setTextViewMessage();
        }

        // Both stay 0 for vertical layouts, where weights are not used.
        float btnWeight = 0;
        float epsilon = 0;
        if (btnsOrientation == LinearLayout.HORIZONTAL) {
            btnsContainer.setOrientation(btnsOrientation);
            btnWeight = 1.0f/btns.length;
            // Reduces to 1/400 for any button count: with 2 buttons each weight is 0.5 − 0.0025 =
            // 0.4975. With no buttons the float division gives infinity or NaN instead of
            // throwing, and the loop below adds nothing.
            epsilon = 1.0f/(400 * btns.length) * btns.length;
        } else {
            // The container's orientation is not set here, so it keeps what the layout declares;
            // the field is normalized so the loop's check sees only HORIZONTAL or VERTICAL.
            btnsOrientation = LinearLayout.VERTICAL;
        }

        for (SimpleBtn simpleBtn: btns) {

            // Added after whatever listener the caller set, so every button also dismisses the
            // dialog.
            simpleBtn.setListener(v -> onButtonClickDismiss(v));
            btnsContainer.addView(simpleBtn);

            if (btnsOrientation == LinearLayout.HORIZONTAL) {
                // A width of 0 with a weight makes the buttons split the row by weight rather than
                // by their content width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        btnWeight - epsilon);
                layoutParams.bottomMargin = ScreenBuilder.convertDimensionToDp(getActivity(), 100);
                simpleBtn.setLayoutParams(layoutParams);
                simpleBtn.requestLayout();
            }
        }
    }

    private void onButtonClickDismiss(SimpleBtn v) {
        dismiss();
    }

    /**
     * Must run before the view is created, because onViewCreated reads these fields only once.
     */
    private void setBuilder(Builder builder) {
        title = builder.title;
        message = builder.message;
        drawableID = builder.drawableID;
        imageBackgroundDrawable = builder.imageBackgroundDrawable;

        // The list is copied into a new array, so later changes to the Builder's list leave this
        // dialog unchanged; the SimpleBtn objects themselves are shared.
        int arraySize = builder.btns.size();
        btns = builder.btns.toArray(new SimpleBtn[arraySize]);
        isMessageTextBold = builder.isMessageTextBold;
        btnsOrientation = builder.btnsOrientation;
        shouldHideIcon = builder.shouldHideIcon;
    }

    private void setIconImageResource() {
        ivIcon.setImageResource(drawableID);
    }

    private void setImageBackgroundResource() {
        ivIcon.setBackgroundResource(imageBackgroundDrawable);
    }

    /**
     * The null branch only hides the view; bold is applied on top of the current typeface so the
     * layout's font family is kept.
     */
    private void setTextViewMessage() {
        if (message != null) {
            tvMessage.setText(message);
            tvMessage.setTypeface(tvMessage.getTypeface(), isMessageTextBold ? Typeface.BOLD : Typeface.NORMAL);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    private void setTextViewTitle() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }
}
