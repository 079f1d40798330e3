package ph.com.talribex.globeathome.emailcomplaint.domain.repository;

import k.a.b;
import k.a.g_2;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;

/**
 * getSubjects and sendEmailComplaint return b with no payload type. Every other call returns g_2
 * typed by the value it delivers.
 */
public interface EmailComplaintRepository {
    b getSubjects();

    g_2<EmailComplaintSubjectResponse> getPostpaidSubjects();

    /**
     * customerIdentifier is passed through unchanged. Any format or null rule belongs to the
     * implementation.
     */
    g_2<Response<PrepaidDetails>> getPrepaidDetails(String customerIdentifier);

    g_2<EmailComplaintSubjectResponse> getPrepaidSubjects();

    b sendEmailComplaint(SendEmailComplaintRequest sendEmailComplaintRequest);

    g_2<EmailComplaintSubjectResponse> getSubjectsWithType(String accountType);

    g_2<EmailComplaintResult> isUserValid();
}
