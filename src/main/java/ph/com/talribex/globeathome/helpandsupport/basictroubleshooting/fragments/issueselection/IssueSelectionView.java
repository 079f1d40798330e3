package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.issueselection;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;

/**
 * Contract of the issue list, the first page of basic troubleshooting.
 */
public interface IssueSelectionView extends MvpView {
    void onRefreshIssueList(List<IssuesModel> issues);
}
