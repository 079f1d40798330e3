/*
 * Gson envelope for an array of CmsablePromoDateResult entries, with an extra throwable slot for
 * carrying a failure in the same object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class CmsablePromoDateResponse {

    @SerializedName("results")
    private CmsablePromoDateResult[] results;

    /**
     * Marked transient, so Gson neither reads nor writes it; it stays null unless setThrowable is
     * called.
     */
    private transient Throwable throwable = null;
    public CmsablePromoDateResponse() {
    }

    public CmsablePromoDateResult[] getResults() {
        return results;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setResults(CmsablePromoDateResult[] results) {
        this.results = results;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

}
