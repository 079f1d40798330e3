package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class InAppFaqActivity_ViewBinding implements Unbinder {
  private InAppFaqActivity target;

  private View backButton;

  public InAppFaqActivity_ViewBinding(InAppFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InAppFaqActivity_ViewBinding(final InAppFaqActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backButton = view;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    InAppFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
