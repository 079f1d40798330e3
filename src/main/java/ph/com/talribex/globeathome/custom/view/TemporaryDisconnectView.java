/*
 * Shows a temporary-disconnect card. setStatus fills the title, message, button text and icon from
 * string and drawable resources for a disconnect status string, and the button forwards clicks to
 * a TemporaryDisconnectListener set from outside. setClickableMessageText turns part of the
 * message into a link that first shows a dialog and then opens a URL, and the other setters adjust
 * colors and button visibility. init must have inflated and bound the layout before any of these
 * run, since each one writes to the bound views.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.res.ResourcesCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.listener.TemporaryDisconnectListener;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class TemporaryDisconnectView extends LinearLayout {

    /**
     * Status values compared by setStatus; TD_BARRED and TD_ACTIVE match no case there and leave
     * the card unchanged.
     */
    public static final String TD_BARRED = "Y";
    public static final String TD_ACTIVE = "ACTIVE";
    public static final String TD_VOLUNTARY = "VOLUNTARY DISCONNECTED";
    public static final String TD_VOLUNTARY_PENDING = "PENDING VOLUNTARY RECONNECTION";
    public static final String TD_AUTO = "AUTOMATICALLY DISCONNECTED";
    public static final String TD_AUTO_PENDING = "PENDING AUTOMATIC RECONNECTION";

    @BindView(R.id.tv_td_title)
    public TextView tvTdTitle;

    @BindView(R.id.tv_td_msg)
    public TextView tvTdMsg;

    @BindView(R.id.tv_td_btn)
    public TextView tvTdBtn;

    @BindView(R.id.iv_req_recon)
    public ImageView ivReqRecon;
    private TemporaryDisconnectListener temporaryDisconnectListener;
    private String status;

    public TemporaryDisconnectView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context, null);
    }

    public TemporaryDisconnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context, attrs);
    }

    public TemporaryDisconnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context, attrs);
    }

    public TemporaryDisconnectListener getTemporaryDisconnectListener() {
        return temporaryDisconnectListener;
    }

    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_temporary_disconnect, this);
        ButterKnife.bind(this);

        // The listener field is read at click time, so it can be set before or after init; with
        // none set, a click does nothing.
        tvTdBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(temporaryDisconnectListener != null)
                    temporaryDisconnectListener.onClickReconnect();
            }
        });
    }

    public void isTdBtnVisible(){
    }


    /**
     * Makes tvTdMsg visible again, which undoes the hiding that setStatus does for TD_AUTO.
     */
    public void setClickableMessageText(Context context, String filler, String phrase, String url) {
        tvTdMsg.setVisibility(View.VISIBLE);
        TextUtils.applyLinkOnText(filler,
                phrase,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The link tap shows the dialog first; url is opened only from the
                        // dialog's callback.
                        DialogUtils.showNonZeroRatedDialog(context, btn -> {
                            MiscUtils.openUrl(context, url);
                        });
                    }
                },
                tvTdMsg,
                ResourcesCompat.getColor(getContext().getResources(), R.color.card_clickable_text_color, null));

    }


    public void setDisplayTextColor(int color) {
        tvTdTitle.setTextColor(color);
        tvTdMsg.setTextColor(color);
    }

    public void setStatus(String status) {
        this.status = status;
        // Switching on a null status throws a NullPointerException, and the status must match a
        // constant exactly, case included.
        switch(status) {
            // Both pending states share one layout: title, message and icon are set and the button
            // is hidden.
            case TD_AUTO_PENDING:
            case TD_VOLUNTARY_PENDING:
                tvTdTitle.setText(getContext().getString(R.string.td_pending_title));
                tvTdMsg.setText(getContext().getString(R.string.td_pending_msg));
                tvTdBtn.setVisibility(GONE);
                ivReqRecon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_reconnect));
                break;
            // This branch shows neither the button nor the message, so visibility changed by an
            // earlier call stays; call setTdBtnVisibility to show the button again.
            case TD_VOLUNTARY:
                tvTdTitle.setText(getContext().getString(R.string.td_vol_title));
                tvTdMsg.setText(getContext().getString(R.string.td_vol_msg));
                tvTdBtn.setText(getContext().getString(R.string.td_vol_btn));
                ivReqRecon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_online));
                break;
            case TD_AUTO:
                tvTdTitle.setText(getContext().getString(R.string.td_auto_title));
                // The auto-disconnect card has only a title and a button; the message view is
                // hidden.
                tvTdMsg.setVisibility(GONE);
                tvTdBtn.setText(getContext().getString(R.string.td_auto_btn));
                ivReqRecon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_tempdiscon));
                break;
        }
    }

    public void setTdBtnTextColor(int color) {
        tvTdBtn.setTextColor(color);
    }

    public void setTdBtnVisibility(int visibility) {
        tvTdBtn.setVisibility(visibility);
    }

    public void setTemporaryDisconnectListener(TemporaryDisconnectListener temporaryDisconnectListener) {
        this.temporaryDisconnectListener = temporaryDisconnectListener;
    }
}
