/*
 * Retrofit interface for a GET to any URL; @Streaming leaves the body unbuffered, so the caller
 * must read and close it.
 */
package ph.com.talribex.globeathome.http.util;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface JsonFileClient {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

}
