/*
 * Shows a LinearLayout whose content is the view_failed_load layout, which init inflates into the
 * view itself. Each constructor calls the matching LinearLayout constructor, inflates only outside
 * edit mode, and then calls ButterKnife.bind on itself.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class FailedLoadView extends LinearLayout {

    public FailedLoadView(Context context) {
        super(context);
        // In the layout editor inflation is skipped, so the view renders empty there; bind still
        // runs afterwards.
        if (!isInEditMode()) init(context, null);

        ButterKnife.bind(this);
    }

    public FailedLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context, attrs);

        ButterKnife.bind(this);
    }

    public FailedLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) init(context, attrs);
        ButterKnife.bind(this);

    }

    @TargetApi(21)
    public FailedLoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) init(context, attrs);
        ButterKnife.bind(this);
    }

    /**
     * With attachToRoot true, the inflated content becomes part of this LinearLayout; attrs is
     * accepted but never read.
     */
    public void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_failed_load, this, true);

    }

}
