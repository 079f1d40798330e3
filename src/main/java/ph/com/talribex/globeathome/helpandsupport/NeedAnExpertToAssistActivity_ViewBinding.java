/*
 * Connects NeedAnExpertToAssistActivity to its layout. The constructor looks up the title,
 * message, hotline and chat views into the activity's fields and attaches debounced click
 * listeners to the hotline, chat, FAQ and back views. Each clickable view is kept in its own field
 * so unbind can clear its listener, and unbind also nulls the activity's view fields.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NeedAnExpertToAssistActivity_ViewBinding implements Unbinder {
  private NeedAnExpertToAssistActivity target;

  private View view7f0900b3;

  private View view7f0900b8;

  private View view7f0900d3;

  private View view7f090061;

  public NeedAnExpertToAssistActivity_ViewBinding(NeedAnExpertToAssistActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public NeedAnExpertToAssistActivity_ViewBinding(final NeedAnExpertToAssistActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // The hotline view is both a bound field and a click target, so one lookup serves both. The
    // cast fails unless the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_call_hot_line, "field 'btnCallHotLine' and method 'onClickBtnCallHotline'");
    target.btnCallHotLine = Utils.castView(view, R.id.btn_call_hot_line, "field 'btnCallHotLine'", LinearLayout.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCallHotline();
      }
    });
    target.containerChatWithGie = Utils.findRequiredViewAsType(source, R.id.container_chat_with_gie, "field 'containerChatWithGie'", LinearLayout.class);
    // The chat button, FAQ button and back view are bound only for clicks and are never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_chat_with_gie, "method 'chatWithGie'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatWithGie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faqs, "method 'onReadFAQs'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadFAQs();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    NeedAnExpertToAssistActivity target = this.target;
    // A second call fails, because target is cleared here on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnCallHotLine = null;
    target.containerChatWithGie = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}
