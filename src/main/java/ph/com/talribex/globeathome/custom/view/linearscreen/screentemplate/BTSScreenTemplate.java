/*
 * Turns an array of deserialized screen descriptions into one ScreenBuilder per screen, stored
 * under each screen's class name. makeScreenTemplates passes each screen's content items through
 * buildContents, which picks a widget for each content type string. It then appends an optional
 * bottom message and the buttons, laid out by the screen's button direction. Every button click is
 * routed by its action string through one shared OnBTSClickHelper, so what a click does depends on
 * which callbacks the caller set on the OnBTSClickListener passed in.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;

public class BTSScreenTemplate implements ScreenTemplate {
    private final Context context;
    /**
     * Wraps the caller's listener once, and every button built by this instance dispatches through
     * it.
     */
    private final OnBTSClickHelper onClickListener;
    /**
     * Passed to every icon except the check_internet_connection one, and compared with
     * R.color.transparent_white to choose that icon's top margin.
     */
    private final int imageResourceBg;

    public BTSScreenTemplate(Context context, OnBTSClickListener onBTSClickListener, int imageResourceBg) {
        this.context = context;
        this.onClickListener = new OnBTSClickHelper(onBTSClickListener);

        this.imageResourceBg = imageResourceBg;
    }

    @Override
    public ScreenBuilder make() {
        return null;
    }

    @Override
    public Map<String, ScreenBuilder> makeScreenTemplates(SerializableScreenTemplate[] screens, boolean isAssuranceTicket) {
        // A later screen with the same class name replaces an earlier one.
        Map<String, ScreenBuilder> result = new HashMap<>();

        for (final SerializableScreenTemplate s : screens) {
            ScreenBuilder current = new ScreenBuilder(context);
            ScreenTemplateContent[] contents = s.getContents();
            int index = 0;
            for (ScreenTemplateContent content : contents) {
                // Marks the final item so TEXT and SPANNABLE content can take the leftover height;
                // with three items, only index 2 is last.
                boolean isLast = index == contents.length - 1;
                // buildContents appends to the builder it is given and returns that same builder,
                // so items are added in array order.
                current = buildContents(current, content, s, isLast, isAssuranceTicket);
                index++;
            }

            // Added only when non-null and non-empty, after all content items and before any
            // buttons.
            if (s.getBottomContent() != null && !s.getBottomContent().isEmpty())
                current.addMessageWidgetWithText(s.getBottomContent(), 20, LinearScreen.ComponentMode.FIXED)
                        .hasTextStyle(Typeface.BOLD)
                        .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .hasGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                        .hasMargins(16, 20, 16, 20);

            // Any other direction, including null, adds no buttons.
            if ("vertical".equals(s.getButtonDirection())) {
                // A button is solid when its background-color is "blueBackground" and transparent
                // otherwise; its action is read from the captured button when it is clicked.
                for (final ScreenTemplateButton b : s.getButtons()) {
                    (b.getBackgroundColor().equals("blueBackground") ?
                            current.addSolidCorneredButtonV2WithTextAndListener(b.getTitle(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickListener.onClick(b.getAction());
                                }
                            })
                            : current.addTransparentBgCorneredButtonV2WithTextAndListener(b.getTitle(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickListener.onClick(b.getAction());

                        }
                    })).hasMargins(16, 10, 16, 20);
                }
            } else if ("horizontal".equals(s.getButtonDirection())) {
                // Only the first two buttons are read, so the array needs at least two entries or
                // this throws ArrayIndexOutOfBoundsException; any further buttons are ignored.
                current.addHorizontalYesNoButtonWithTextAndListener(
                        s.getButtons()[0].getTitle(), s.getButtons()[1].getTitle(), true, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onClick(s.getButtons()[0].getAction());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickListener.onClick(s.getButtons()[1].getAction());
                            }
                        })
                        .hasMargins(16, 0, 16, 20);
            }


            result.put(s.getClassName(), current);
        }

        // Callers get a read-only view, and put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(result);
    }

    /**
     * "start" gives START|TOP; any other value, including the default "center", gives
     * TOP|CENTER_HORIZONTAL.
     */
    private int getGravity(String gravityText) {
        if (gravityText.equals("start")) {
            return Gravity.START | Gravity.TOP;
        }
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Appends one widget chosen by the content type and returns the same builder. Unmatched types,
     * and images whose value is null or empty, add nothing. The IMAGE and HEADER branches fall
     * through to the final gravity call, and every other branch returns early.
     */
    public ScreenBuilder buildContents(ScreenBuilder current, ScreenTemplateContent content, SerializableScreenTemplate s, boolean isLast, boolean isAssuranceTicket) {
        if (ScreenTemplateContentType.IMAGE.equals(content.getType()) && !"check_internet_connection".equals(s.getClassName()) && content.getValue() != null && !content.getValue().isEmpty()) {
            // getIdentifier looks the name up as a drawable in the app package and yields 0 when
            // there is no such drawable. The top margin is 20 only when imageResourceBg is
            // R.color.transparent_white, and 0 otherwise.
            current.addIconWithImageResource(context.getResources().getIdentifier(content.getValue(), "drawable",
                    "ph.com.talribex.globeathome"), imageResourceBg)
                    .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hasMargins(0, R.color.transparent_white != imageResourceBg ? 0 : 20, 0, 0);
        } else if (ScreenTemplateContentType.IMAGE.equals(content.getType()) && "check_internet_connection".equals(s.getClassName()) && content.getValue() != null && !content.getValue().isEmpty()) {
            // The check_internet_connection image gets no background resource, a fixed 200 by 200
            // child size and side margins of 16.
            current.addIconWithImageResource(context.getResources().getIdentifier(content.getValue(), "drawable",
                    "ph.com.talribex.globeathome"))
                    .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hasChildLayoutWidthAndHeight(200, 200)
                    .hasMargins(16, 40, 16, 0);
        } else if (ScreenTemplateContentType.CONTENT_TWO_SELECTION.equals(content.getType())) {
            View.OnClickListener yesListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            View.OnClickListener noListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            };
            current.addHorizontalNetworkSelectionAndListener(yesListener, noListener)
                    .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return current;
        } else if (ScreenTemplateContentType.HEADER.equals(content.getType())) {
            // The bottom margin is 20 for assurance tickets and 0 otherwise.
            current.addTitleWidgetWithText(content.getValue()).hasMargins(16, 20, 16, isAssuranceTicket ? 20 : 0);

        } else if (ScreenTemplateContentType.TEXT.equals(content.getType())) {
            // The last content item stretches to fill the remaining height
            current.addMessageWidgetWithText(content.getValue(), LinearScreen.ComponentMode.SCROLLABLE).
                    hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, isLast ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hasMargins(16, 20, 16, 20)
                    .hasWeight(isLast ? 1 : 0)
                    .hasGravity(getGravity(content.getGravity()));
            return current;

        } else if (ScreenTemplateContentType.EXPANDABLE.equals(content.getType())) {
            // Always takes height 0 with weight 1, so it fills the leftover space whether or not
            // it is last.
            current.addCollapsibleView(current.getConfiguredCollapsibleView(content))
                    .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    .hasWeight(1);
            return current;
        } else if (ScreenTemplateContentType.SPANNABLE.equals(content.getType())) {
            // Same sizing as TEXT, and also passes the item's spannable string to the widget.
            current.addSpannableWidgetWithText(content.getValue(), content.getSpannable(), LinearScreen.ComponentMode.SCROLLABLE)
                    .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, isLast ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT)
                    .hasMargins(16, 20, 16, 20)
                    .hasWeight(isLast ? 1 : 0)
                    .hasGravity(getGravity(content.getGravity()));
            return current;

        } else {
            return current;
        }
        // Reached only from the IMAGE and HEADER branches.
        current.hasGravity(Gravity.CENTER);

        return current;
    }
}
