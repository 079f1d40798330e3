package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.issueselection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.BasicTroubleshootingActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.OnBTSFragmentNavigationListener;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters.IssueSelectionAdapter;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;

/**
 * First page of basic troubleshooting ("ISSUE_SELECTION"): the issues of the platform given in
 * PARAM_CURRENT_PLATFORM. Choosing one opens its common fixes.
 */
public class IssueSelectionFragment extends MvpFragment<IssueSelectionView, IssueSelectionPresenter>
        implements IssueSelectionView, IssueSelectionAdapter.OnIssueSelectionListener {
    public static final String IDENTIFIER = "ISSUE_SELECTION";

    private final List<IssuesModel> issues = new ArrayList<>();
    private IssueSelectionAdapter issueSelectionAdapter;
    private OnBTSFragmentNavigationListener listener;
    private Context context;

    /**
     * The listener is kept only in a field, as in the other troubleshooting fragments.
     */
    public static IssueSelectionFragment newInstance(Bundle bundle, OnBTSFragmentNavigationListener listener) {
        IssueSelectionFragment fragment = new IssueSelectionFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public IssueSelectionPresenter createPresenter() {
        return IssueSelectionPresenter.createInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issue_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        String platform = bundle.getString(BasicTroubleshootingActivity.PARAM_CURRENT_PLATFORM);

        RecyclerView rvIssues = view.findViewById(R.id.rv_issues);
        issueSelectionAdapter = new IssueSelectionAdapter(context, issues, this);
        rvIssues.setLayoutManager(new LinearLayoutManager(context));
        rvIssues.setAdapter(issueSelectionAdapter);

        presenter.getIssues(platform, context.getApplicationContext().getResources().openRawResource(R.raw.bts_issues_list));
        Utilities.executeBoltPostAnalytics(context, "bolt_troubleshooting_issue_selection", ActionEvent.VIEW_LOAD);
    }

    @Override
    public void onRefreshIssueList(List<IssuesModel> issues) {
        this.issues.clear();
        this.issues.addAll(issues);
        issueSelectionAdapter.notifyDataSetChanged();
    }

    /**
     * The chosen issue travels under "currentIssue", the key CommonFixesFragment reads.
     */
    @Override
    public void onIssueSelect(IssuesModel model) {
        Utilities.executeBoltPostAnalytics(context, model.getIssueName(), ActionEvent.BTN_CLICK);
        Bundle bundle = new Bundle();
        bundle.putParcelable(IssuesModel.PARAM_CURRENT_ISSUE, model);
        listener.onBTSFragmentNavigate("COMMON_FIXES", model.getDisplayName(), bundle);
    }

    public OnBTSFragmentNavigationListener getListener() {
        return listener;
    }

    public void setListener(OnBTSFragmentNavigationListener listener) {
        this.listener = listener;
    }
}
