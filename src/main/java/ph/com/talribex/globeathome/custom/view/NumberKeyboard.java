/*
 * A PIN keypad of ten digit buttons and a clear button that reports each press to a
 * KeyboardListener. Construction inflates the layout into the view, binds the buttons and
 * registers the keypad itself as their click handler. onClick then turns a digit button's label
 * into an int, or reports the clear button as an erase.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class NumberKeyboard extends LinearLayout implements View.OnClickListener {

    public interface KeyboardListener{
        void onClickNum(int number);
        void onClickErase();
    }

    @BindView(R.id.spbtn_pin_key_0) public android.widget.Button btn0;
    @BindView(R.id.spbtn_pin_key_1) public android.widget.Button btn1;
    @BindView(R.id.spbtn_pin_key_2) public android.widget.Button btn2;
    @BindView(R.id.spbtn_pin_key_3) public android.widget.Button btn3;
    @BindView(R.id.spbtn_pin_key_4) public android.widget.Button btn4;
    @BindView(R.id.spbtn_pin_key_5) public android.widget.Button btn5;
    @BindView(R.id.spbtn_pin_key_6) public android.widget.Button btn6;
    @BindView(R.id.spbtn_pin_key_7) public android.widget.Button btn7;
    @BindView(R.id.spbtn_pin_key_8) public android.widget.Button btn8;
    @BindView(R.id.spbtn_pin_key_9) public android.widget.Button btn9;
    @BindView(R.id.spbtn_pin_key_clear) public android.widget.Button btnClear;

    /**
     * Inflating with this as the root and attaching returns the root, so view is this keypad.
     */
    public View view;
    public KeyboardListener keyboardListener;

    public NumberKeyboard(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public NumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_pin_keyboard, this, true);
        // Binding must follow the inflate, and the listeners must follow the bind, because the
        // button fields stay null until bind fills them.
        ButterKnife.bind(view);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Presses made before a listener is set are dropped.
        if (keyboardListener != null) {
            try {
                // This is an identity comparison: only the exact clear button counts as erase, and
                // every other click source is treated as a digit key.
                if(view != btnClear) {
                    // The label is trimmed and parsed, so a button showing " 7 " sends 7; each
                    // digit button's label must parse as an integer.
                    String intrText = ((Button) view).getText().toString().trim();
                    keyboardListener.onClickNum(Integer.parseInt(intrText));
                } else {
                    keyboardListener.onClickErase();
                }
            }catch(NullPointerException e){
                Log.e("BBAPP", e.toString());
            }
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;

    }
}
