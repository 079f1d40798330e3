/*
 * Shows a quantity between minus and plus buttons that step it by one within an inclusive min..max
 * range. init inflates and binds the layout and wires the buttons, and every change passes through
 * the range check in onUpdateQuantity.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class StepperView extends LinearLayout {

    @BindView(R.id.btn_minus)
    public Button btnMinus;

    @BindView(R.id.btn_plus)
    public Button btnPlus;

    @BindView(R.id.tv_quantity)
    public TextView tvQuantity;

    private int min;

    private int max;

    private int quantity;

    private Context mContext;

    public StepperView(Context context, int min, int max, int quantity) {
        super(context);
        this.mContext = context;
        this.min = min;
        this.max = max;
        this.quantity = quantity;

        // In the layout editor nothing is inflated, so the bound fields stay null there.
        if (!isInEditMode())
            init();
    }

    private void decrementQuantity(View view) {
        onUpdateQuantity(quantity - 1);
    }

    private void incrementQuantity(View view) {
        onUpdateQuantity(quantity + 1);
    }

    /**
     * With min 1, max 5 and quantity 5, a plus press asks for 6, fails the check, and both the
     * field and the label stay at 5.
     */
    private void onUpdateQuantity(int quantity) {
        if (quantity >= min && quantity <= max) {
            this.quantity = quantity;
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    public void init() {
        View.inflate(mContext, R.layout.stepper_view, this);
        ButterKnife.bind(this);

        btnMinus.setOnClickListener(view -> decrementQuantity(view));

        btnPlus.setOnClickListener(view -> incrementQuantity(view));

        tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * Stores the values only; tvQuantity shows the new quantity after the next accepted step.
     */
    public void setValues(int min, int max, int quantity) {
        this.min = min;
        this.max = max;
        this.quantity = quantity;
    }
}
