/*
 * A horizontal pair of yes and no buttons built as a LinearLayout. Every constructor inflates a
 * fixed layout into the view itself and then binds the two buttons through ButterKnife, so the
 * button fields can be used once construction returns. The setters change each button's enabled
 * state, label and click listener on their own.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class CustomYesNoGroupBtns extends LinearLayout {
    private final LayoutInflater layoutInflater;
    /**
     * Kept so that setBtnNoEnabled can look up a color resource later.
     */
    private final Context context;

    @BindView(R.id.btn_yes)
    public Button btnYes;

    @BindView(R.id.btn_no)
    public Button btnNO;

    public CustomYesNoGroupBtns(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        init();
    }

    public CustomYesNoGroupBtns(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        init();
    }

    public CustomYesNoGroupBtns(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        init();
    }

    /**
     * Inflation must come before binding, because the binding looks up btn_yes and btn_no among
     * the children this call attaches and fails if they are absent.
     */
    private void init() {
        layoutInflater.inflate(R.layout.view_horizontal_yes_no_btns, this, true);
        ButterKnife.bind(this);
    }

    public void setBtnNoEnabled(boolean val) {
        btnNO.setEnabled(val);
        // An enabled no button takes the button_cta_enabled color, and a disabled one turns white.
        btnNO.setTextColor(val ? ContextCompat.getColor(context, R.color.button_cta_enabled) : Color.WHITE);
    }

    public void setBtnNoName(String text) {
        btnNO.setText(text);
    }

    public void setBtnYesEnabled(boolean val) {
        btnYes.setEnabled(val);
    }

    public void setBtnYesName(String text) {
        btnYes.setText(text);
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place; the positive
        // setter follows the same rule.
        if (null == listener) {
            return;
        }
        btnNO.setOnClickListener(listener);
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        if (null == listener) {
            return;
        }
        btnYes.setOnClickListener(listener);
    }
}
