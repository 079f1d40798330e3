/*
 * Callbacks from the group-data screen's UI to its host: navigation, loading and retry, removal,
 * and selecting a member.
 */
package ph.com.talribex.globeathome.compool;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember;

public interface GroupDataMemberEvent {

    void onAddMemberClicked();

    void onBackClicked();

    void onErrorAPI();

    void onGetMoreDataClicked();

    void onLoadApiCall();

    void onRemoveAllClicked();

    void onViewMember(ComPoolDashboardMember comPoolDashboardMember);
}
