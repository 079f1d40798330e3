/*
 * Binds the result screen's title, description, image and submit button, forwarding submit clicks
 * to the event handler, and builds a progress dialog helper from the given context. It also stores
 * a success flag with its own getter and setter.
 */
package ph.com.talribex.globeathome.migration.emailresponse;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;

public final class MigrationEmailResponseComponent {

    private final Button btnSubmit;
    private final ImageView ivImage;
    private final TextView tvDesc;
    private final TextView tvTitle;
    private final ProgressDialogHelper progressDialogHelper;

    /**
     * Stays false until setSuccessful is called.
     */
    private boolean isSuccessful;

    public MigrationEmailResponseComponent(View view, final HasMigrationEmailResponse.Event event, final Context context) {
        // Built from the passed context rather than from the view; the activity passes itself
        // here.
        progressDialogHelper = new ProgressDialogHelper(context);

        this.tvTitle = view.findViewById(R.id.tv_title);
        this.tvDesc = view.findViewById(R.id.tv_desc);
        this.ivImage = view.findViewById(R.id.iv_image);
        this.btnSubmit = view.findViewById(R.id.btn_submit);

        // The handler is the activity, which decides between continuing to the landing screen and
        // resending the request.
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                event.onSubmitClick();
            }
        });

    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public ImageView getIvImage() {
        return ivImage;
    }

    public ProgressDialogHelper getProgressDialogHelper() {
        return progressDialogHelper;
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
