package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Generic envelope: "meta" and "results" come from JSON. The two transient fields are skipped by
 * Gson and Java serialization and are only set locally.
 */
public final class Response<T> {


    /**
     * Holds the local failure cause; it is never read from or written to JSON.
     */
    private transient Throwable throwable;

    /**
     * Local flag marking the call as failed, independent of meta.
     */
    private transient boolean isApiFailed;

    /*Meta is typically a part of a response for knowing the status and/or message of the response*/
    @SerializedName("meta")
    private Meta meta;

    /*
    * The actual result of this response. It uses a generic type to suit as many use-cases as possible.
    * */
    @SerializedName("results")
    private T result;

    public final Meta getMeta() {
        return this.meta;
    }

    public final T getResults() {
        return this.result;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public final boolean isApiFailed() {
        return this.isApiFailed;
    }

    public final void setApiFailed(boolean isApiFailed) {
        this.isApiFailed = isApiFailed;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }

    public final void setResults(T result) {
        this.result = result;
    }

    public final void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

}
