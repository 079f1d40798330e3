/*
 * Stores one prepaid SIM expiry response under a single fixed key, not per user, and reads it back
 * with any read failure turned into null. Instances come from Companion.create, which builds a new
 * object on each call rather than reusing one.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.http.model.PrepaidSimExpiryResponse;

public class PrepaidSimExpiryDao extends AbstractDao<PrepaidSimExpiryResponse> {

    private static final String KEY_PREPAID_SIM_EXPIRY = "prepaid_sim_expiry";

    public static final Companion Companion = new Companion(null);

    public final void clear() {
        clearData(KEY_PREPAID_SIM_EXPIRY);
    }

    public final PrepaidSimExpiryResponse getPrepaidSimExpiryListingResponse() {
        try {
            Type type = new TypeToken<PrepaidSimExpiryResponse>() {
            }.getType();
            return getPrefDataByKey(KEY_PREPAID_SIM_EXPIRY, type);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return null;
        }
    }

    public final void savePrepaidSimExpiryListingResponse(PrepaidSimExpiryResponse prepaidSimExpiryListingResponse) {
        // A null argument throws here, before anything is saved.
        Intrinsics.checkNotNullParameter(prepaidSimExpiryListingResponse, "prepaidSimExpiryListingResponse");
        Type type = new TypeToken<PrepaidSimExpiryResponse>() {
        }.getType();
        save(prepaidSimExpiryListingResponse, type, KEY_PREPAID_SIM_EXPIRY);
    }

    public static final class Companion {
        private Companion() {
        }

        public final PrepaidSimExpiryDao create() {
            return new PrepaidSimExpiryDao();
        }

        /**
         * Takes a marker that it does not use and only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
