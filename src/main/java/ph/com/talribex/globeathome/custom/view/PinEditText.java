/*
 * A PIN entry field driven by an external keypad, four cells long by default and six after
 * set6DigitPin shows the two extra cells. Digits go in through onReceiveDigit and erasures through
 * onClickErase, both moving currentPinIndex across the EditText children of container. When a
 * digit fills the last cell of the current length, the joined values go to the InputListener. The
 * is4Digit flag sets the length every method uses.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.listener.InputListener;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PinEditText extends LinearLayout {

    public static final int DIGIT_COUNT = 4;
    public static final int DIGIT_COUNT_SIX = 6;
    public LinearLayout view;
    public LinearLayout container;
    public int currentPinIndex = 0;
    private InputListener inputListener;
    private boolean is4Digit = true;
    /**
     * This is a field so that the runnable posted by clearAll can read the number of cells to
     * blank.
     */
    public int child = 0;

    public PinEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // inflate main view
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_pin_field, this, true);
        ButterKnife.bind(view);
        container = (LinearLayout) view.getChildAt(0);
    }

    public void clearAll() {
        currentPinIndex = 0;
        // In four-digit mode the last two children are left out; in six-digit mode every child is
        // walked. With six children, for example, four are cleared by default and six after
        // set6DigitPin.
        child = container.getChildCount()-2;
        if(!is4Digit)
            child += 2;
        // The index resets at once, while the cells are blanked later on the calling thread's
        // looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (int x = 0; x < child; x++) {
                    EditText childAt = (EditText) container.getChildAt(x);
                    childAt.setText("");
                }
            }
        });
    }

    public char[] getValue() {
        int divChild = container.getChildCount()-2;
        int length = DIGIT_COUNT;
        if(!is4Digit) {
            length = DIGIT_COUNT_SIX;
            divChild += 2;
        }
        char[] result = new char[length];
        for (int x = 0; x < divChild; x++) {
            try {
                EditText childAt = (EditText) container.getChildAt(x);
                // An empty cell has no first character, so its slot becomes a space.
                result[x] = childAt.getText().charAt(0);
            } catch (IndexOutOfBoundsException e) {
                result[x] = ' ';
            }
        }
        return result;
    }

    public void onClickErase() {
        int digitCount = DIGIT_COUNT;
        if(!is4Digit) {
            digitCount = DIGIT_COUNT_SIX;
        }

        // A full field leaves the index one past the last cell, so it first steps back onto it. In
        // six-digit mode, index 6 becomes 5, cell 5 is cleared and the index ends at 4.
        if(currentPinIndex == digitCount) {
            currentPinIndex -= 1;
        }

        EditText child = (EditText) container.getChildAt(currentPinIndex);
        String editTextValue = child.getText().toString();

        if(!ValidationUtils.isEmpty(editTextValue)) {
            child.setText("");
            currentPinIndex -= 1;
        } else {
            // On an empty cell the index steps back and the previous cell is cleared; at index 0,
            // cell 0 is cleared in place.
            if(currentPinIndex > 0) {
                currentPinIndex -= 1;
            }
            ((EditText) container.getChildAt(currentPinIndex)).setText("");
        }

        if(currentPinIndex < 0)
            currentPinIndex = 0;
    }

    public void onReceiveDigit(int num) {
        int digitCount = DIGIT_COUNT;
        if(!is4Digit) {
            digitCount = DIGIT_COUNT_SIX;
        }
        if(currentPinIndex < digitCount) {
            EditText child = (EditText) container.getChildAt(currentPinIndex);
            String editTextValue = child.getText().toString();
            if(!ValidationUtils.isEmpty(editTextValue)) {
                currentPinIndex += 1;
                child = (EditText) container.getChildAt(currentPinIndex);
            }

            String strNum = Integer.toString(num);
            child.setText(strNum);
            currentPinIndex += 1;
            // This check sits inside the bound test, so the listener fires once, on the digit that
            // fills the last cell, and further digits are ignored.
            if(currentPinIndex == digitCount)
                if(inputListener != null)
                    inputListener.onCompletedInput(String.valueOf(getValue()));
        }
    }

    /**
     * Call this before entry starts, since the index is left unchanged; nothing in this class
     * switches back to four digits.
     */
    public void set6DigitPin() {
        is4Digit = false;
        view.findViewById(R.id.edt5th).setVisibility(VISIBLE);
        view.findViewById(R.id.edt6th).setVisibility(VISIBLE);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
