/*
 * Connects the activity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each id under a root view and stores it in the matching public field. For
 * the four clickable ids it also attaches debouncing listeners that call the activity's handler,
 * and it keeps those views so unbind can detach them later. unbind undoes all of this once,
 * nulling the activity's fields and removing the listeners.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ModemSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private ModemSelectionActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View changeModemView;
    private View backView;
    private View openDashboardView;
    private View proceedView;

    public ModemSelectionActivity_ViewBinding(ModemSelectionActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModemSelectionActivity_ViewBinding(final ModemSelectionActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or has
        // another type, instead of leaving the field null.
        target.imgModem = Utils.findRequiredViewAsType(source, R.id.img_modem_instructions_modem, "field 'imgModem'", ImageView.class);
        target.imgStep = Utils.findRequiredViewAsType(source, R.id.img_modem_instructions_step, "field 'imgStep'", ImageView.class);
        target.imgStepTall = Utils.findRequiredViewAsType(source, R.id.img_modem_instructions_step_tall, "field 'imgStepTall'", ImageView.class);
        target.txtStep2 = Utils.findRequiredViewAsType(source, R.id.txt_modem_step_2, "field 'txtStep2'", TextView.class);
        target.txtStep3 = Utils.findRequiredViewAsType(source, R.id.txt_modem_step_3, "field 'txtStep3'", TextView.class);
        target.modemLinkout = Utils.findRequiredViewAsType(source, R.id.txt_modem_linkout, "field 'modemLinkout'", TextView.class);
        target.llModemInstructionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_modem_instructions_container, "field 'llModemInstructionsContainer'", LinearLayout.class);
        target.llModemSelectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_modem_selection_container, "field 'llModemSelectionContainer'", LinearLayout.class);
        target.rvModems = Utils.findRequiredViewAsType(source, R.id.rv_modems, "field 'rvModems'", RecyclerView.class);
        target.howToConnectContainer = Utils.findRequiredView(source, R.id.container_how_to_connect, "field 'howToConnectContainer'");
        target.proceedContainer = Utils.findRequiredView(source, R.id.container_proceed, "field 'proceedContainer'");
        target.ivProceed = Utils.findRequiredViewAsType(source, R.id.img_modem_instructions_proceed, "field 'ivProceed'", ImageView.class);
        target.ivProceedTall = Utils.findRequiredViewAsType(source, R.id.img_modem_instructions_proceed_tall, "field 'ivProceedTall'", ImageView.class);
        // This id is both a bound field and a click target, so it is looked up once as a plain
        // View and then cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_modem_instructions_change, "field 'btnChangeModem' and method 'onClickChangeSelection'");
        target.btnChangeModem = Utils.castView(view, R.id.btn_modem_instructions_change, "field 'btnChangeModem'", TextView.class);
        changeModemView = view;
        // The debouncing listener drops clicks that come before its posted re-enable has run, so a
        // quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeSelection();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modem_instructions_open, "method 'onClickGotoModemDashboard'");
        openDashboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGotoModemDashboard();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'gotoAutoverifyActivity'");
        proceedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAutoverifyActivity();
            }
        });
    }

    @Override
    public void unbind() {
        ModemSelectionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgModem = null;
        target.imgStep = null;
        target.imgStepTall = null;
        target.txtStep2 = null;
        target.txtStep3 = null;
        target.modemLinkout = null;
        target.llModemInstructionsContainer = null;
        target.llModemSelectionContainer = null;
        target.rvModems = null;
        target.howToConnectContainer = null;
        target.proceedContainer = null;
        target.ivProceed = null;
        target.ivProceedTall = null;
        target.btnChangeModem = null;
        target.tvTitle = null;

        // Listeners are removed because each anonymous listener holds a reference to the target
        // activity.
        changeModemView.setOnClickListener(null);
        changeModemView = null;
        backView.setOnClickListener(null);
        backView = null;
        openDashboardView.setOnClickListener(null);
        openDashboardView = null;
        proceedView.setOnClickListener(null);
        proceedView = null;
    }
}
