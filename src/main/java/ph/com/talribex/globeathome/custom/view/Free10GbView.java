/*
 * Shows a full-width card with a message text and an activate text, and forwards taps on the
 * activate text to a Free10GbActivationListener. init inflates free_10_gb_view into this view,
 * binds the two TextViews through ButterKnife and attaches the click handler. The listener and the
 * message are supplied later through the setters, in either order.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.listener.Free10GbActivationListener;

public class Free10GbView extends LinearLayout {

    @BindView(R.id.sptxt_free_10_gb_spiel)
    public TextView sptxtSpiel;
    @BindView(R.id.sptxt_free_10_gb_activate)
    public TextView sptxtActivateFree10Gb;

    /**
     * Read when a click happens, not in init, so it may be set or replaced after construction;
     * while it is null, clicks do nothing.
     */
    private Free10GbActivationListener free10GbActivationListener;

    public Free10GbView(Context context) {
        super(context);
        if (!isInEditMode()) init(context, null);
    }

    public Free10GbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context, attrs);

    }

    public Free10GbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.free_10_gb_view, this, true);
        // Binding has to follow inflation, because the bound IDs exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);

        // Replaces any layout params coming from XML: the width matches the parent and the height
        // wraps the content.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        sptxtActivateFree10Gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(free10GbActivationListener != null) {
                    free10GbActivationListener.onClickActivateFree10Gb();
                }
            }
        });

    }

    public void setActivateFree10GbListener(Free10GbActivationListener listener) {
        this.free10GbActivationListener = listener;
    }

    public void setFree10GbMessage(String message) {
        // sptxtSpiel is bound only when init has run, so in edit mode it stays null and the
        // message is dropped.
        if(sptxtSpiel != null) {
            sptxtSpiel.setText(message);
        }
    }
}
