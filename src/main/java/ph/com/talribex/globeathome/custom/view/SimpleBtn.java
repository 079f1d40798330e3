/*
 * A tappable text row with an optional divider that notifies any number of listeners when tapped.
 * Every constructor stores the context and an inflater, then init inflates simple_btn, binds the
 * fields and applies the divider flag; only the boolean constructor can hide the divider. The
 * binding sends taps on the container to onClick, which calls each registered listener in the
 * order setListener added them.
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
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;

public class SimpleBtn extends LinearLayout {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Read once in init, so changing it afterwards would not update the divider.
     */
    private boolean isDividerVisible = true;
    /**
     * setListener appends to this list rather than replacing, so registering the same listener
     * twice makes it run twice per tap.
     */
    private List<OnClickSimpleBtnListener> listeners = new ArrayList<>();
    private OnClickSimpleBtnListener listener;

    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.v_divider)
    public View divider;

    public SimpleBtn(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.init();
    }

    public SimpleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.init();
    }

    public SimpleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.init();
    }

    public SimpleBtn(Context context, boolean isDividerVisible) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Stored before init, which reads it to set the divider's visibility.
        this.isDividerVisible = isDividerVisible;
        this.init();
    }

    private void init() {
        inflater.inflate(R.layout.simple_btn, this, true);
        ButterKnife.bind(this);
        divider.setVisibility(isDividerVisible ?  View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.container)
    public void onClick() {
        // Listeners run one after another on the thread handling the click, in insertion order.
        // With none registered, a tap does nothing.
        for (OnClickSimpleBtnListener listener : listeners) {
            listener.onClickSimpleBtn(this);
        }
    }

    public void setBtnText(String text) {
        tvText.setText(text);
    }

    public void setListener(OnClickSimpleBtnListener listener) {
        // Null is ignored, so onClick never meets a null entry.
        if(listener != null)
            this.listeners.add(listener);
    }

    public interface OnClickSimpleBtnListener{
        void onClickSimpleBtn(SimpleBtn simpleBtn);
    }
}
