package ph.com.talribex.globeathome.kyc.repository.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of v2/account/prepaid-details: the account's KYC details, an empty list when none
 * were saved yet. (atlas.longlat.KycDetailsResponse is the same answer as the Atlas flow reads it.)
 */
public class KycDetailsResponse {

    @SerializedName("results")
    private List<KycDetails> results;

    public List<KycDetails> getResults() {
        return results;
    }
}
