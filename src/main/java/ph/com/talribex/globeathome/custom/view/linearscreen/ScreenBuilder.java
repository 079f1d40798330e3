/*
 * Queues screen-building steps and hands them to a Buildable instead of creating views at once.
 * Each add... method queues a step that creates one custom widget and attaches it to the buildable
 * as a fixed or scrollable component. Each has... method queues a step that changes whichever view
 * is last in the buildable's component list when that step runs, so it must be called right after
 * the add... it is meant to change. Nothing here runs the steps: build passes this builder to the
 * Buildable, and getActions exposes the list. Sizes and margins given to the has... methods are
 * taken as dp and turned into pixels.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearScreen.ComponentMode;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.ScreenTemplateContent;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class ScreenBuilder {

    /**
     * Used to create every widget and to read display metrics for dp conversion.
     */
    private Context context;
    /**
     * Steps in the order they were queued; a has... step relies on sitting right after the widget
     * step it is meant to change.
     */
    private List<AddBuildableWidget> actions;

    public ScreenBuilder(Context context) {
        this.context = context;
        actions = new ArrayList<>();
    }

    /**
     * One deferred step applied to a Buildable; every lambda queued by this class implements it.
     */
    public interface AddBuildableWidget {
        void add(Buildable buildable);
    }

    /**
     * Both listeners go onto the same group, which is placed in the scrollable area.
     */
    private void addNetworkSelectionGroup(View.OnClickListener positiveClick, View.OnClickListener negativeClick, Buildable buildable) {
        CustomNetworkSelectionGroupBtns networkSelection = new CustomNetworkSelectionGroupBtns(context);
        networkSelection.setOnPositiveClickListener(positiveClick);
        networkSelection.setOnNegativeClickListener(negativeClick);
        buildable.addScrollableComponent(networkSelection);
    }

    /**
     * Treats the number as dp and returns pixels for the current density, cut toward zero: at
     * density 2.0, 20 gives 40; at density 1.5, 15 gives 22.5 and returns 22. Negative layout
     * constants would be scaled as well, so callers must keep them away from this method.
     */
    public static int convertDimensionToDp(Context context, int number) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, displayMetrics);

        return (int) dp;
    }

    /**
     * The two booleans go to setBtnYesEnabled and setBtnNoEnabled; the group always lands in the
     * fixed area.
     */
    private void addYesNoGroup(String btnTextYes, String btnTextNo, boolean btnVisibilityYes, boolean btnVisibilityNo, View.OnClickListener positiveClick, View.OnClickListener negativeClick, Buildable buildable) {
        CustomYesNoGroupBtns yesNoGroup = new CustomYesNoGroupBtns(context);
        yesNoGroup.setBtnYesName(btnTextYes);
        yesNoGroup.setBtnNoName(btnTextNo);
        yesNoGroup.setBtnYesEnabled(btnVisibilityYes);
        yesNoGroup.setBtnNoEnabled(btnVisibilityNo);
        yesNoGroup.setOnPositiveClickListener(positiveClick);
        yesNoGroup.setOnNegativeClickListener(negativeClick);
        buildable.addFixedComponent(yesNoGroup);
    }

    /**
     * bgColorRes is a color resource id passed on to the icon view; the icon is always scrollable.
     */
    private void addIconView(int drawableResId, int bgColorRes, Buildable buildable) {
        CustomIconView customIconView = new CustomIconView(context);
        customIconView.setImageResource(drawableResId);
        customIconView.setBackground(bgColorRes);
        buildable.addScrollableComponent(customIconView);
    }

    /**
     * Only FIXED puts the text in the fixed area; any other mode, null included, makes it
     * scrollable.
     */
    private void addMessageWidget(String message, int textSize, LinearScreen.ComponentMode componentMode, Buildable buildable) {
        CustomTextView messageWidget = new CustomTextView(context);
        messageWidget.setText(message);
        messageWidget.setTextSize(textSize);
        if (componentMode == LinearScreen.ComponentMode.FIXED) {
            buildable.addFixedComponent(messageWidget);
        } else {
            buildable.addScrollableComponent(messageWidget);
        }
    }

    /**
     * Always placed in the fixed area.
     */
    private void addSolidCorneredButtonV2(String btnText, View.OnClickListener onClickListener, Buildable buildable) {
        SolidCorneredButtonV2 solidCorneredButton = new SolidCorneredButtonV2(context);
        solidCorneredButton.setText(btnText);
        solidCorneredButton.setOnBtnClickListener(onClickListener);
        buildable.addFixedComponent(solidCorneredButton);
    }

    /**
     * Always placed in the fixed area.
     */
    private void addSolidCorneredButton(String btnText, View.OnClickListener onClickListener, Buildable buildable) {
        SolidCorneredButton solidCorneredButton = new SolidCorneredButton(context);
        solidCorneredButton.setText(btnText);
        solidCorneredButton.setOnBtnClickListener(onClickListener);
        buildable.addFixedComponent(solidCorneredButton);
    }

    /**
     * Same placement rule as addMessageWidget: FIXED goes to the fixed area, anything else is
     * scrollable.
     */
    private void addSpannableWidget(SpannableString stringBuilder, int textSize, LinearScreen.ComponentMode componentMode, Buildable buildable) {
        CustomTextView linkWidget = new CustomTextView(context);
        linkWidget.setSpannable(stringBuilder);
        linkWidget.setTextSize(textSize);
        if (componentMode == LinearScreen.ComponentMode.FIXED) {
            buildable.addFixedComponent(linkWidget);
        } else {
            buildable.addScrollableComponent(linkWidget);
        }
    }

    /**
     * Titles are always bold at size 24 and scrollable; the builder has no setting for either.
     */
    private void addTitleWidget(String title, Buildable buildable) {
        CustomTextView titleWidget = new CustomTextView(context);
        titleWidget.setTextStyle(Typeface.BOLD);
        titleWidget.setText(title);
        titleWidget.setTextSize(24.0F);
        buildable.addScrollableComponent(titleWidget);
    }

    /**
     * Always placed in the fixed area.
     */
    private void addTransparentBgCorneredButtonV2(View.OnClickListener onClickListener, String btnText, Buildable buildable) {
        TransparentBgCorneredButtonV2 transparentBgCorneredButton = new TransparentBgCorneredButtonV2(context);
        transparentBgCorneredButton.setOnBtnClickListener(onClickListener);
        transparentBgCorneredButton.setText(btnText);
        buildable.addFixedComponent(transparentBgCorneredButton);
    }

    /**
     * Always placed in the fixed area.
     */
    private void addTransparentBgCorneredButton(View.OnClickListener onClickListener, String btnText, Buildable buildable) {
        TransparentBgCorneredButton transparentBgCorneredButton = new TransparentBgCorneredButton(context);
        transparentBgCorneredButton.setOnBtnClickListener(onClickListener);
        transparentBgCorneredButton.setText(btnText);
        buildable.addFixedComponent(transparentBgCorneredButton);
    }


    /**
     * Acts on the last component; the cast requires it to already carry LinearLayout.LayoutParams.
     */
    private void applyLayoutWidthAndHeight(int layoutWidth, int layoutHeight, Buildable buildable) {
        int index = buildable.getComponents().size() - 1;
        View view = buildable.getComponents().get(index);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

        // MATCH_PARENT and WRAP_CONTENT are negative constants and pass through unchanged; any
        // other value is dp, so 200 at density 2.0 becomes 400 px.
        linearLayoutParams.width = layoutWidth != LayoutParams.MATCH_PARENT && layoutWidth != LayoutParams.WRAP_CONTENT ? convertDimensionToDp(context, layoutWidth) : layoutWidth;
        linearLayoutParams.height = layoutHeight != LayoutParams.MATCH_PARENT && layoutHeight != LayoutParams.WRAP_CONTENT ? convertDimensionToDp(context, layoutHeight) : layoutHeight;
        // Needed so the new size is measured again.
        view.requestLayout();
    }

    /**
     * Margins are set only when the last component has margin-capable params; otherwise the step
     * does nothing. Each side is converted, so (0, 20, 0, 20) at density 3.0 becomes (0, 60, 0,
     * 60) px.
     */
    private void applyMargins(int left, int top, int right, int bottom, Buildable buildable) {
        int index = buildable.getComponents().size() - 1;
        ViewGroup viewGroup = buildable.getComponents().get(index);
        if (viewGroup.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            marginLayoutParams.setMargins(
                    convertDimensionToDp(context, left),
                    convertDimensionToDp(context, top),
                    convertDimensionToDp(context, right),
                    convertDimensionToDp(context, bottom));
            viewGroup.requestLayout();
        }
    }

    /**
     * The given view is added as it is; any building of its contents has to be done beforehand.
     */
    public ScreenBuilder addCollapsibleView(CollapsibleCustomView collapsibleCustomView) {
        actions.add(buildable -> buildable.addScrollableComponent(collapsibleCustomView));
        return this;
    }

    public ScreenBuilder addHorizontalNetworkSelectionAndListener(View.OnClickListener onClickListenerPositive, View.OnClickListener onClickListenerNegative) {
        actions.add(buildable -> addNetworkSelectionGroup(onClickListenerPositive, onClickListenerNegative, buildable));
        return this;
    }

    public ScreenBuilder addHorizontalYesNoButtonWithTextAndListener(String btnTextYes, String btnTextNo, boolean btnVisibilityYes, boolean btnVisibilityNo, View.OnClickListener onClickListenerYes, View.OnClickListener onClickListenerNo) {
        actions.add(buildable -> addYesNoGroup(btnTextYes, btnTextNo, btnVisibilityYes, btnVisibilityNo, onClickListenerYes, onClickListenerNo, buildable));
        return this;
    }

    /**
     * Falls back to the transparent_white color resource as the background.
     */
    public ScreenBuilder addIconWithImageResource(int drawableResId) {
        return addIconWithImageResource(drawableResId, R.color.transparent_white);
    }

    public ScreenBuilder addIconWithImageResource(int drawableResId, int bgColorRes) {
        actions.add(buildable -> addIconView(drawableResId, bgColorRes, buildable));
        return this;
    }

    /**
     * Falls back to text size 16.
     */
    public ScreenBuilder addMessageWidgetWithText(String message, ComponentMode componentMode) {
        return addMessageWidgetWithText(message, 16, componentMode);
    }

    public ScreenBuilder addMessageWidgetWithText(String message, int textSize, ComponentMode componentMode) {
        actions.add(buildable -> addMessageWidget(message, textSize, componentMode, buildable));
        return this;
    }

    public ScreenBuilder addSolidCorneredButtonV2WithTextAndListener(String btnText, View.OnClickListener onClickListener) {
        actions.add(buildable -> addSolidCorneredButtonV2(btnText, onClickListener, buildable));
        return this;
    }

    public ScreenBuilder addSolidCorneredButtonWithTextAndListener(String btnText, View.OnClickListener onClickListener) {
        actions.add(buildable -> addSolidCorneredButton(btnText, onClickListener, buildable));
        return this;
    }

    /**
     * The spannable is built now, when this method is called, not when the step runs. linkText
     * must occur in title; only its first occurrence is marked. For "Need help? Tap here" with
     * "Tap here", indexOf gives 11 and both spans cover 11 to 19.
     */
    public ScreenBuilder addSpannableWidgetWithText(String title, String linkText, final int textSize, ComponentMode componentMode) {
        final SpannableString stringBuilder = new SpannableString(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap opens the in-app browser with a fixed address under the "key_url" extra;
                // which part of the text was tapped does not change it.
                Intent intent = new Intent(context, InAppBrowserActivity.class);
                intent.putExtra("key_url", "https://www.telco.example/help/broadband/prepaid-wifi.html");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                textPaint.setColor(context.getResources().getColor(R.color.main_solid));
            }
        };
        int linkTextIndex = title.indexOf(linkText);
        stringBuilder.setSpan(clickableSpan, linkTextIndex, linkTextIndex + linkText.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds the same range the click span covers.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), linkTextIndex, linkTextIndex + linkText.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        actions.add(buildable -> addSpannableWidget(stringBuilder, textSize, componentMode, buildable));
        return this;
    }

    public ScreenBuilder addSpannableWidgetWithText(String title, String linkText, ComponentMode componentMode) {
        // Falls back to text size 16.
        return addSpannableWidgetWithText(title, linkText, 16, componentMode);
    }

    public ScreenBuilder addTitleWidgetWithText(String title) {
        actions.add(buildable -> addTitleWidget(title, buildable));
        return this;
    }

    public ScreenBuilder addTransparentBgCorneredButtonV2WithTextAndListener(String btnText, View.OnClickListener onClickListener) {
        actions.add(buildable -> addTransparentBgCorneredButtonV2(onClickListener, btnText, buildable));
        return this;
    }


    public ScreenBuilder addTransparentBgCorneredButtonWithTextAndListener(String btnText, View.OnClickListener onClickListener) {
        actions.add(buildable -> addTransparentBgCorneredButton(onClickListener, btnText, buildable));
        return this;
    }

    public Buildable build(Buildable buildable) {
        // Returns whatever the Buildable's own build returns for this builder.
        return buildable.build(this);
    }

    /**
     * Returns the list itself, so steps added later through it are also seen by anyone holding it.
     */
    public List<AddBuildableWidget> getActions() {
        return actions;
    }

    /**
     * A separate builder is used so these steps do not end up in this builder's list. Each has...
     * call follows the message step, so width, margins and gravity all apply to the message text.
     * The cast requires build to return a CollapsibleCustomView.
     */
    public CollapsibleCustomView getConfiguredCollapsibleView(ScreenTemplateContent screenTemplateContent) {
        ScreenBuilder screenBuilder = new ScreenBuilder(context);
        CollapsibleCustomView collapsibleCustomView = new CollapsibleCustomView(context);
        collapsibleCustomView.setTitle(screenTemplateContent.getButtonTitle());

        return (CollapsibleCustomView) screenBuilder
                .addMessageWidgetWithText(screenTemplateContent.getValue(), ComponentMode.SCROLLABLE)
                .hasLayoutWidthAndHeight(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .hasMargins(0, 20, 0, 20)
                .hasGravity(Gravity.CENTER)
                .build(collapsibleCustomView);
    }

    /**
     * Only a CustomIconView is resized; for any other last component the step does nothing. The
     * values are passed on without dp conversion.
     */
    public ScreenBuilder hasChildLayoutWidthAndHeight(final int width, final int height) {
        actions.add(instance -> {
            int index = instance.getComponents().size() - 1;
            View view = instance.getComponents().get(index);

            if (view instanceof CustomIconView) {
                ((CustomIconView) view).setImageViewWidthAndHeight(width, height);

            }
        });
        return this;
    }

    /**
     * An icon gets its image gravity set. A text view gets both its layout gravity in the parent
     * and its text gravity. Any other last component is left unchanged.
     */
    public ScreenBuilder hasGravity(final int gravity) {
        actions.add(instance -> {
            int index = instance.getComponents().size() - 1;
            ViewGroup view = instance.getComponents().get(index);
            if (view instanceof CustomIconView) {
                ((CustomIconView) view).setImageViewGravity(gravity);
            } else if (view instanceof CustomTextView) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearLayoutParams.gravity = gravity;
                ((CustomTextView) view).setTextViewGravity(gravity);
            }
        });
        return this;
    }

    /**
     * Queues applyLayoutWidthAndHeight, which reads the last component only when the step runs.
     */
    public ScreenBuilder hasLayoutWidthAndHeight(final int width, final int height) {
        actions.add(instance -> applyLayoutWidthAndHeight(width, height, instance));
        return this;
    }

    /**
     * Values are dp; conversion happens when the step runs.
     */
    public ScreenBuilder hasMargins(final int left, final int top, final int right, final int bottom) {
        actions.add(instance -> applyMargins(left, top, right, bottom, instance));
        return this;
    }

    /**
     * Only a CustomTextView is changed; any other last component is left as it is.
     */
    public ScreenBuilder hasTextStyle(final int textStyle) {
        actions.add(instance -> {
            int index = instance.getComponents().size() - 1;
            View view = instance.getComponents().get(index);
            if (view instanceof CustomTextView) {
                ((CustomTextView) view).setTextStyle(textStyle);
            }
        });
        return this;
    }

    /**
     * Sets the weight of the last component; its params must be LinearLayout.LayoutParams.
     */
    public ScreenBuilder hasWeight(final float weight) {
        actions.add(instance -> {
            int index = instance.getComponents().size() - 1;
            View view = instance.getComponents().get(index);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearLayoutParams.weight = weight;
            view.requestLayout();
        });
        return this;
    }

}
