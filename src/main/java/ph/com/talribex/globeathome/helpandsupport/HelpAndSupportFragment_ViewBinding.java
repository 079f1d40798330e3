/*
 * Binds the fragment's views by id and wires the chat button to onClickMessenger, then undoes both
 * on unbind. The constructor looks up each required view, assigns it straight to the target's
 * public field, and keeps the button view so its listener can be cleared later. unbind works only
 * once: it sets the target and every bound field to null, and a second call throws
 * IllegalStateException because the target is already null.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class HelpAndSupportFragment_ViewBinding implements Unbinder {
  private HelpAndSupportFragment target;

  private View messengerBtnView;

  public HelpAndSupportFragment_ViewBinding(final HelpAndSupportFragment target, View source) {
    this.target = target;

    target.hiTv = Utils.findRequiredViewAsType(source, R.id.hi_tv, "field 'hiTv'", TextView.class);
    target.faqRv = Utils.findRequiredViewAsType(source, R.id.faq_list_rv, "field 'faqRv'", RecyclerView.class);
    target.additionalIv = Utils.findRequiredViewAsType(source, R.id.additional_icon, "field 'additionalIv'", ImageView.class);
    target.additionalTitleTv = Utils.findRequiredViewAsType(source, R.id.additional_title, "field 'additionalTitleTv'", TextView.class);
    target.additionalNoteTv = Utils.findRequiredViewAsType(source, R.id.additional_note, "field 'additionalNoteTv'", TextView.class);
    // The description strings are used in the error raised when a required view is missing from
    // the layout.
    View view = Utils.findRequiredView(source, R.id.messenger_btn, "field 'messengerBtn' and method 'onClickMessenger'");
    target.messengerBtn = Utils.castView(view, R.id.messenger_btn, "field 'messengerBtn'", Button.class);
    messengerBtnView = view;
    // DebouncingOnClickListener forwards a tap to doClick but drops repeat taps that arrive right
    // after it, so a double tap runs onClickMessenger once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMessenger();
      }
    });
    target.containerNeedFurtherAssistance = Utils.findRequiredViewAsType(source, R.id.container_need_further_assistance, "field 'containerNeedFurtherAssistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpAndSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiTv = null;
    target.faqRv = null;
    target.additionalIv = null;
    target.additionalTitleTv = null;
    target.additionalNoteTv = null;
    target.messengerBtn = null;
    target.containerNeedFurtherAssistance = null;

    messengerBtnView.setOnClickListener(null);
    messengerBtnView = null;
  }
}
