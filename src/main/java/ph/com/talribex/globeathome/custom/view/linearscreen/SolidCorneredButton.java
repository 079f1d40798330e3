/*
 * Wraps one Button in a LinearLayout by inflating the view_solid_cornered_btn layout into itself
 * and binding the button with ButterKnife. All three constructors end in init, so btn is bound
 * however the view is created. The text and click setters forward to that inner button.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class SolidCorneredButton extends LinearLayout {

    @BindView(R.id.btn)
    public Button btn;

    /**
     * Taken from the constructor's context before init runs, since init needs it.
     */
    private final LayoutInflater layoutInflater;

    public SolidCorneredButton(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    public SolidCorneredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    public SolidCorneredButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        // Attaching to this makes the inflated button a child of this layout; bind must follow
        // because it looks up R.id.btn among those children.
        layoutInflater.inflate(R.layout.view_solid_cornered_btn, this, true);
        ButterKnife.bind(this);
    }

    public void setOnBtnClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the inner button, not on this layout.
        btn.setOnClickListener(onClickListener);
    }

    public void setText(String text) { btn.setText(text); }

}
