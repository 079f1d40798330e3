package ph.com.talribex.globeathome.http.util;

import k.a.Observable;

import p.ResponseBody;

import codec.annotation.GET;
import codec.annotation.Streaming;
import codec.annotation.Url;

/**
 * Retrofit service for downloading a file from a URL given per call.
 */
public interface JsonFileClient {

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

}
