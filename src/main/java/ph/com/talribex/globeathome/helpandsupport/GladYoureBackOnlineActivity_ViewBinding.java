/*
 * Connects GladYoureBackOnlineActivity to its layout. The constructor looks up six required views,
 * stores them in the activity's public fields, and attaches handlers that call the four @OnClick
 * methods. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind clears the six activity fields and the four listeners, and it can run only once.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GladYoureBackOnlineActivity_ViewBinding implements Unbinder {
  private GladYoureBackOnlineActivity target;

  private View finishTroubleshootingView;

  private View needMoreAssistanceView;

  private View faqsView;

  private View chatWithGieView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public GladYoureBackOnlineActivity_ViewBinding(GladYoureBackOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GladYoureBackOnlineActivity_ViewBinding(final GladYoureBackOnlineActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and castView then checks the type. A layout
    // where btn_finish_troubleshooting is not a Button therefore fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.btn_finish_troubleshooting, "field 'btnFinishTroubleShooting' and method 'onFinishTroubleshooting'");
    target.btnFinishTroubleShooting = Utils.castView(view, R.id.btn_finish_troubleshooting, "field 'btnFinishTroubleShooting'", Button.class);
    finishTroubleshootingView = view;
    // DebouncingOnClickListener ignores a repeat click until its reset has run, so a fast double
    // tap calls onFinishTroubleshooting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishTroubleshooting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_need_more_assistance, "field 'btnNeedMoreAssistance' and method 'onNeedMoreAssistance'");
    // Cast to LinearLayout to match the field type, because the whole row is the click target.
    target.btnNeedMoreAssistance = Utils.castView(view, R.id.btn_need_more_assistance, "field 'btnNeedMoreAssistance'", LinearLayout.class);
    needMoreAssistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedMoreAssistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faqs, "field 'btnFaqs' and method 'onReadFAQs'");
    target.btnFaqs = Utils.castView(view, R.id.btn_faqs, "field 'btnFaqs'", Button.class);
    faqsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadFAQs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_with_gie, "field 'btnChatWithGie' and method 'onClickChatWithGie'");
    target.btnChatWithGie = Utils.castView(view, R.id.btn_chat_with_gie, "field 'btnChatWithGie'", Button.class);
    chatWithGieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatWithGie();
      }
    });
    // The description view has no click handler, so no private copy is kept for unbind.
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    GladYoureBackOnlineActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnFinishTroubleShooting = null;
    target.btnNeedMoreAssistance = null;
    target.btnFaqs = null;
    target.btnChatWithGie = null;
    target.tv_description = null;

    // Listeners are detached through the stored private views, because the activity's fields were
    // just set to null.
    finishTroubleshootingView.setOnClickListener(null);
    finishTroubleshootingView = null;
    needMoreAssistanceView.setOnClickListener(null);
    needMoreAssistanceView = null;
    faqsView.setOnClickListener(null);
    faqsView = null;
    chatWithGieView.setOnClickListener(null);
    chatWithGieView = null;
  }
}
