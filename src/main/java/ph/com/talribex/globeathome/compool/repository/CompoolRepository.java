package ph.com.talribex.globeathome.compool.repository;

import k.a.g_2;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimit;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimitRequest;
import ph.com.talribex.globeathome.compool.model.CompoolLeaveData;
import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsResponse;
import ph.com.talribex.globeathome.compool.model.CompoolRemoveAllRequest;
import ph.com.talribex.globeathome.compool.model.MemberAddResponse;
import ph.com.talribex.globeathome.compool.model.MemberRemoveResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberLeaveRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest;

import codec.annotation.a;
import codec.annotation.f_2;
import codec.annotation.h_2;
import codec.annotation.o_2;
import codec.annotation.t_2;

public interface CompoolRepository {
    @o_2("v4/account/data-group")
    g_2<MemberAddResponse> addMember(@a MemberAddRequest memberAddRequest);

    @f_2("v4/account/data-group")
    g_2<Response<ComPoolDashboardData>> getComPoolDashboard(@t_2("customer_identifier") String customerIdentifier, @t_2("group_id") String groupId);

    @f_2("v4/account/data-role")
    g_2<Response<ComPoolGroupListData>> getComPoolGroupList(@t_2("customer_identifier") String customerIdentifier);

    /**
     * The second value goes out under the name msisdn. CompoolService passes its owner argument
     * here.
     */
    @f_2("v4/account/data-member")
    g_2<CompoolMemberDetailsResponse> getMemberDetails(@t_2("customer_identifier") String customerIdentifier, @t_2("msisdn") String msisdn);

    /**
     * Sends a body with a DELETE on data-member. removeMember does the same on data-group.
     */
    @h_2(hasBody = true, method = "DELETE", path = "v4/account/data-member")
    g_2<CompoolLeaveData> leaveGroup(@a MemberLeaveRequest memberLeaveRequest);

    /**
     * addMember, removeAll and setLimit share this annotation and path, so only the request body
     * type tells the three calls apart.
     */
    @o_2("v4/account/data-group")
    g_2<Response<CompoolDataLimit>> removeAll(@a CompoolRemoveAllRequest compoolRemoveAllRequest);

    @h_2(hasBody = true, method = "DELETE", path = "v4/account/data-group")
    g_2<MemberRemoveResponse> removeMember(@a MemberRemoveRequest memberRemoveRequest);

    @o_2("v4/account/data-group")
    g_2<Response<CompoolDataLimit>> setLimit(@a CompoolDataLimitRequest compoolDataLimitRequest);
}
