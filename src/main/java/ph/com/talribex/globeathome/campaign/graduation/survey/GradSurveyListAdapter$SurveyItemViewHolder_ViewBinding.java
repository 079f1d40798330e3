/*
 * Binds the icon and title views of a survey choice holder from the given root, throwing if either
 * id is missing or has the wrong type. unbind drops its target reference before nulling both
 * fields, so a second call throws IllegalStateException instead of touching the holder again.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradSurveyListAdapter$SurveyItemViewHolder_ViewBinding implements Unbinder {
  private GradSurveyListAdapter.SurveyItemViewHolder target;

  public GradSurveyListAdapter$SurveyItemViewHolder_ViewBinding(GradSurveyListAdapter.SurveyItemViewHolder target,
      View source) {
    this.target = target;

    target.ivSurveyItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_survey_item_icon, "field 'ivSurveyItemIcon'", ImageView.class);
    target.tvSurveyItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_survey_item_title, "field 'tvSurveyItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GradSurveyListAdapter.SurveyItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSurveyItemIcon = null;
    target.tvSurveyItemTitle = null;
  }
}
