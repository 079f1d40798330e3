package ph.com.talribex.globeathome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views with ids of view_projectgv_generic_card; the layout-folder variants (Impl, NormalImpl,
 * SmallImpl) fill them.
 */
public abstract class ViewProjectgvGenericCardBinding extends ViewDataBinding {
  public final Button copyButton;
  public final Button btnCta;
  public final ConstraintLayout candyCardContainer;
  public final ConstraintLayout codeLayout;
  public final ImageView ivIcon;
  public final TextView tvCode;
  public final TextView tvCodeValue;
  public final TextView tvButtonText;
  public final TextView tvParagraph;

  protected ViewProjectgvGenericCardBinding(Object bindingComponent, View root, int localFieldCount,
      Button copyButton, Button btnCta, ConstraintLayout candyCardContainer,
      ConstraintLayout codeLayout, ImageView ivIcon, TextView tvCode, TextView tvCodeValue,
      TextView tvButtonText, TextView tvParagraph) {
    super(bindingComponent, root, localFieldCount);
    this.copyButton = copyButton;
    this.btnCta = btnCta;
    this.candyCardContainer = candyCardContainer;
    this.codeLayout = codeLayout;
    this.ivIcon = ivIcon;
    this.tvCode = tvCode;
    this.tvCodeValue = tvCodeValue;
    this.tvButtonText = tvButtonText;
    this.tvParagraph = tvParagraph;
  }
}
