/*
 * Builds a popup window that holds a tooltip with a title, a message and a close button. The
 * constructor keeps the context and an inflater and calls init, which inflates tooltip_help as
 * content, sizes the window to its content with a transparent background and sets default texts.
 * setTitle and setMessage later replace those texts.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ToolTipView extends PopupWindow implements View.OnClickListener{

    private ImageView closeBtn;
    private TextView titleTv;
    private TextView messageTv;

    private Context context;

    private final LayoutInflater inflater;

    private String accountType;

    public ToolTipView(Context context, String accountType) {
        super(context);

        this.context = context;
        this.accountType = accountType;

        inflater = LayoutInflater.from(context);

        //setup/configure popup window
        init();
    }

    public void init() {
        if (inflater != null) {
            // Inflated with no parent, so the root's layout_ attributes are not applied and the
            // window's WRAP_CONTENT size decides.
            View layoutView = inflater.inflate(R.layout.tooltip_help, null);
            setContentView(layoutView);



            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            closeBtn = layoutView.findViewById(R.id.tooltip_close_btn);
            closeBtn.setOnClickListener(this);

            titleTv = layoutView.findViewById(R.id.tooltip_title_tv);
            messageTv = layoutView.findViewById(R.id.tooltip_message_tv);

            titleTv.setText(context.getString(R.string.need_help));
            messageTv.setText(context.getString(R.string.just_tap_this_icon));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close button registers this listener, so any other id is ignored.
        if (id == R.id.tooltip_close_btn) {
            dismiss();
        }
    }

    public void setMessage(String message) {
        // Input that ValidationUtils.isEmpty accepts keeps the current text; the views exist only
        // after init has run with an inflater.
        if (!ValidationUtils.isEmpty(message))
            messageTv.setText(message);
    }

    public void setTitle(String title) {
        if (!ValidationUtils.isEmpty(title))
            titleTv.setText(title);
    }
}
