/*
 * Screen contract: recompute whether Continue is enabled, given the others field's visibility.
 */
package ph.com.talribex.globeathome.campaign.graduation.survey;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface GradSurveyView extends MvpView {

    void enableContinue(boolean othersVisible);

}
