package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.issueselection;

import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.IssuesModel;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;

/**
 * Reads the issues of one platform from the raw issue list JSON.
 */
public class IssueSelectionPresenter implements MvpPresenter<IssueSelectionView> {
    private IssueSelectionView view;

    public static IssueSelectionPresenter createInstance() {
        return new IssueSelectionPresenter();
    }

    @Override
    public void attachView(IssueSelectionView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void detachView(boolean retainInstance) {
        this.view = retainInstance ? view : null;
    }

    @Override
    public void destroy() { }

    /**
     * Keeps the entries whose platform matches, ignoring case, in file order. A read or parse
     * failure is logged and leaves the list unrefreshed.
     */
    public void getIssues(String platform, InputStream issuesJSON) {
        try {
            JSONArray jsonIssues = new JSONArray(Utilities.readJSONFileToString(issuesJSON));
            List<IssuesModel> issues = new ArrayList<>();
            for (int i = 0; i < jsonIssues.length(); i++) {
                IssuesModel issue = new IssuesModel(jsonIssues.getJSONObject(i));
                if (platform != null && issue.getPlatform().toUpperCase(Locale.ENGLISH).equals(platform.toUpperCase(Locale.ENGLISH))) {
                    issues.add(issue);
                }
            }
            view.onRefreshIssueList(issues);
        } catch (Exception e) {
            Log.e(IssueSelectionPresenter.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }
}
