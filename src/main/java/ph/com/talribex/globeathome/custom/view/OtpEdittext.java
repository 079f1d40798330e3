/*
 * A four-cell code entry field driven by an external keypad instead of typing. Digits arrive
 * through onReceiveDigit and erase presses through onClickErase; both move currentPinIndex, the
 * cell the next action targets, across the EditText children of container. When a digit brings the
 * index to four, the joined cell values go to the OtpInputListener.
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
import ph.com.talribex.globeathome.login.verify.util.OtpInputListener;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class OtpEdittext extends LinearLayout {

    public static final int DIGIT_COUNT = 4;
    public LinearLayout view;
    public LinearLayout container;
    public int currentPinIndex = 0;
    private OtpInputListener inputListener;

    public OtpEdittext(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public OtpEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public OtpEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // inflate main view
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_otp_field, this, true);
        ButterKnife.bind(view);
        // The other methods cast every child of this first inner layout to EditText, so it must
        // hold only the digit cells.
        container = (LinearLayout) view.getChildAt(0);
    }

    public void clearAll() {
        currentPinIndex = 0;
        // The index resets at once, but the cells are blanked later, when the calling thread's
        // looper reaches the posted task.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (int x = 0; x < container.getChildCount(); x++) {
                    EditText childAt = (EditText) container.getChildAt(x);
                    childAt.setText("");
                }
            }
        });
    }

    public char[] getValue() {
        char[] result = new char[DIGIT_COUNT];
        for (int x = 0; x < container.getChildCount(); x++) {
            try {
                EditText childAt = (EditText) container.getChildAt(x);
                // An empty cell has no character 0, so the slot becomes a space; cells holding 1,
                // 2 and two blanks yield "12  ".
                result[x] = childAt.getText().charAt(0);
            } catch (IndexOutOfBoundsException e) {
                result[x] = ' ';
            }
        }
        return result;
    }

    public void onClickErase() {
        // At index 4 there is no cell, so the index first steps back to the last cell. Starting
        // from a full field, the first erase clears cell 3 and leaves index 2. With two digits
        // entered, index 2 points at an empty cell, so the index steps back and cell 1 is cleared.
        if(currentPinIndex == DIGIT_COUNT) {
            currentPinIndex -= 1;
        }

        EditText child = (EditText) container.getChildAt(currentPinIndex);
        String editTextValue = child.getText().toString();

        if(!ValidationUtils.isEmpty(editTextValue)) {
            child.setText("");
            currentPinIndex -= 1;
        } else {
            if(currentPinIndex > 0) {
                currentPinIndex -= 1;
            }
            ((EditText) container.getChildAt(currentPinIndex)).setText("");
        }

        // Clearing cell 0 leaves the index at -1, and this clamp returns it to 0.
        if(currentPinIndex < 0)
            currentPinIndex = 0;
    }

    public void onReceiveDigit(int num) {
        if(currentPinIndex < DIGIT_COUNT) {
            EditText child = (EditText) container.getChildAt(currentPinIndex);
            String editTextValue = child.getText().toString();
            if(!ValidationUtils.isEmpty(editTextValue)) {
                currentPinIndex += 1;
                child = (EditText) container.getChildAt(currentPinIndex);
            }

            String strNum = Integer.toString(num);
            child.setText(strNum);
            currentPinIndex += 1;
        }
        // This check sits outside the bound test, so a further digit while the index is 4 fills
        // nothing but reports the same value again.
        if(currentPinIndex == DIGIT_COUNT)
            if(inputListener != null)
                inputListener.onCompletedInput(String.valueOf(getValue()));
    }

    public void setInputListener(OtpInputListener inputListener) {
        this.inputListener = inputListener;
    }
}
