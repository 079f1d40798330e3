package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ph.com.talribex.globeathome.R;

/**
 * Side-by-side pair of Wi-Fi band buttons for the slow-internet network selection step. Every
 * constructor inflates the layout, so both buttons exist before a listener is set.
 */
public class CustomNetworkSelectionGroupBtns extends LinearLayout {

    private Button btnPositive;
    private Button btnNegative;

    public CustomNetworkSelectionGroupBtns(Context context) {
        super(context);
        init();
    }

    public CustomNetworkSelectionGroupBtns(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNetworkSelectionGroupBtns(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_network_selection_btns, this, true);
        btnPositive = findViewById(R.id.btn_network_positive);
        btnNegative = findViewById(R.id.btn_network_negative);
    }

    /**
     * A null listener is ignored, as in CustomYesNoGroupBtns.
     */
    public void setOnPositiveClickListener(View.OnClickListener listener) {
        if (null == listener) {
            return;
        }
        btnPositive.setOnClickListener(listener);
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        if (null == listener) {
            return;
        }
        btnNegative.setOnClickListener(listener);
    }
}
