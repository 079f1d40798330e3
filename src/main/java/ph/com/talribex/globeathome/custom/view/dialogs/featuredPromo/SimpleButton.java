/*
 * Lets several listeners react to one click on a button. init runs from every constructor and
 * installs a single click listener. That listener calls each registered
 * OnSimpleButtonClickListener in the order it was added, passing this button as the view.
 * Listeners can be added but never removed.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleButton extends AppCompatButton {

    public interface OnSimpleButtonClickListener {
        void onSimpleButtonClick(View view);
    }

    /**
     * Each registration appends, so a listener added twice is called twice per click.
     */
    private List<OnSimpleButtonClickListener> listeners = new ArrayList<>();

    public SimpleButton(Context context) {
        super(context);
        init();
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A View holds only one OnClickListener, so calling setOnClickListener on this button
        // elsewhere would replace this dispatcher and the registered listeners would stop firing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Iterator<OnSimpleButtonClickListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onSimpleButtonClick(SimpleButton.this);
                }
            }
        });
    }

    public void setOnSimpleButtonClickListener(OnSimpleButtonClickListener listener) {
        this.listeners.add(listener);
    }
}
