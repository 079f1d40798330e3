/*
 * Builds one fixed screen from values given at construction: an icon on a transparent background,
 * a title, a scrollable message that takes the leftover height, and two buttons, the first solid
 * and the second transparent. make creates a new ScreenBuilder on each call, so each call yields a
 * separate builder and every one of them shares the same two listeners.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.ScreenBuilder;

public class FUPedScreenTemplate implements ScreenTemplate {
    private final Context context;
    private final int imageResource;
    private final String title;
    private final String details;
    private final String btn0Name;
    /**
     * Fires for the solid button labelled btn0Name; listener1 fires for the transparent button
     * labelled btn1Name.
     */
    private final View.OnClickListener listener0;
    private final String btn1Name;
    private final View.OnClickListener listener1;

    /**
     * The image resource comes after the title here, and both button names come before both
     * listeners, which differs from the field order.
     */
    public FUPedScreenTemplate(Context context,
                               String title,
                               int imageResource,
                               String details,
                               String btn0Name,
                               String btn1Name,
                               View.OnClickListener listener0,
                               View.OnClickListener listener1) {
        this.context = context;
        this.title = title;
        this.imageResource = imageResource;
        this.details = details;
        this.btn0Name = btn0Name;
        this.listener0 = listener0;
        this.btn1Name = btn1Name;
        this.listener1 = listener1;
    }

    @Override
    public ScreenBuilder make() {
        // Each has call follows the widget it styles. The message's height of 0 with weight 1 lets
        // it absorb whatever height the icon, title and buttons leave, while the other widgets
        // keep their natural size.
        return new ScreenBuilder(context)
                .addIconWithImageResource(imageResource, R.color.transparent_white)
                .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .hasMargins(0, 40, 0, 0)
                .hasGravity(Gravity.CENTER)
                .addTitleWidgetWithText(title)
                .hasMargins(0, 20, 0, 0)
                .hasGravity(Gravity.CENTER)
                .addMessageWidgetWithText(details, LinearScreen.ComponentMode.SCROLLABLE)
                .hasLayoutWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                .hasWeight(1)
                .hasMargins(16, 20, 16, 0)
                .hasGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .addSolidCorneredButtonWithTextAndListener(btn0Name, listener0)
                .hasMargins(16, 0, 16, 0)
                .addTransparentBgCorneredButtonWithTextAndListener(btn1Name, listener1)
                .hasMargins(16, 10, 16, 20);
    }

    @Override
    public Map<String, ScreenBuilder> makeScreenTemplates(SerializableScreenTemplate[] screens, boolean isAssuranceTicket) {
        return null;
    }
}
