/*
 * Extends the base holder binding with the description view used by rectangle items. The
 * superclass constructor first binds the icon and title from the same root, and then this class
 * binds tvSurveyItemDesc. unbind clears the description and then delegates to the base unbind;
 * each level keeps its own target reference, so a repeated unbind throws here first.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradSurveyListAdapter$SurveyItemRectangleViewHolder_ViewBinding extends GradSurveyListAdapter$SurveyItemViewHolder_ViewBinding {
  private GradSurveyListAdapter.SurveyItemRectangleViewHolder target;

  public GradSurveyListAdapter$SurveyItemRectangleViewHolder_ViewBinding(GradSurveyListAdapter.SurveyItemRectangleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvSurveyItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_survey_item_desc, "field 'tvSurveyItemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    GradSurveyListAdapter.SurveyItemRectangleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSurveyItemDesc = null;

    super.unbind();
  }
}
