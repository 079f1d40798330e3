package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;

/**
 * Caches the email complaint subjects per plan type ("postpaid" or "prepaid") under
 * "email_complaint_subjects_<type>". They are the same for every user.
 */
public final class EmailComplaintSubjectsDao extends AbstractDao<EmailComplaintSubjectResponse> {

    private static final String KEY_EMAIL_COMPLAINT_SUBJECTS = "email_complaint_subjects";

    public static final Companion Companion = new Companion(null);

    /**
     * Never returns null: with nothing cached for the type, the response has no subjects.
     */
    public final EmailComplaintSubjectResponse get(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Type responseType = new TypeToken<EmailComplaintSubjectResponse>() {
        }.getType();
        EmailComplaintSubjectResponse response = getPrefDataByKey(KEY_EMAIL_COMPLAINT_SUBJECTS + "_" + type, responseType);
        if (response == null) {
            response = new EmailComplaintSubjectResponse(CollectionsKt.emptyList());
        }
        return response;
    }

    public final void save(String type, EmailComplaintSubjectResponse response) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(response, "response");
        Type responseType = new TypeToken<EmailComplaintSubjectResponse>() {
        }.getType();
        save(response, responseType, KEY_EMAIL_COMPLAINT_SUBJECTS + "_" + type);
    }

    public static final class Companion {
        private Companion() {
        }

        public final EmailComplaintSubjectsDao create() {
            return new EmailComplaintSubjectsDao();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
