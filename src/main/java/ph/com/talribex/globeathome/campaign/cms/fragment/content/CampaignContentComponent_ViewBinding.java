/*
 * Finds each widget of the campaign content layout by id and stores it in the matching field of a
 * CampaignContentComponent; unbind clears those fields and the stored target.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CampaignContentComponent_ViewBinding implements Unbinder {
    private CampaignContentComponent target;

    public CampaignContentComponent_ViewBinding(CampaignContentComponent target, View source) {
        // The target is kept only so that unbind can reach it.
        this.target = target;

        // Each lookup is required: a missing id or a wrong widget type throws, and the quoted
        // field name goes into the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'tvDesc'", TextView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        target.btnOpt = Utils.findRequiredViewAsType(source, R.id.btn_opt, "field 'btnOpt'", Button.class);
        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        CampaignContentComponent target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the component's references to the views.
        target.tvTitle = null;
        target.tvDesc = null;

        target.btnContinue = null;
        target.btnOpt = null;
        target.btnDismiss = null;
        target.imageView = null;

        target.webView = null;
    }
}
