/*
 * Fetches JSON files by URL through Retrofit and RxJava and turns response bodies into strings.
 * The constructor builds a separate OkHttp client with only SecurityInterceptor and 10-second
 * connect and read timeouts. These downloads therefore carry no auth, user agent or certificate
 * pin.
 */
package ph.com.talribex.globeathome.http.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonDownloader {
    private String BASE_URL = "https://s3-ap-southeast-1.amazonaws.com/";
    private JsonFileClient jsonFileClient;

    public JsonDownloader() {
          OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.addInterceptor(new SecurityInterceptor());

        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Used only to resolve relative paths passed to downloadFileObservable; an absolute URL
        // given to the @Url parameter replaces it.
        retrofitBuilder.baseUrl("https://service.telco.example/api2/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClientBuilder.build());
        Retrofit retrofit = retrofitBuilder.build();
        jsonFileClient = retrofit.create(JsonFileClient.class);
    }

    /**
     * readLine drops line breaks, so a multi-line body comes back joined into one line. On
     * IOException the error is logged and whatever was read so far is returned. Closing the reader
     * also closes the body's stream.
     */
    public static String convertResponseBodyToString(ResponseBody body) {
        StringBuilder sb = new StringBuilder();
        String output;
        try{
            BufferedReader br =
                    new BufferedReader(new InputStreamReader(body.byteStream()));
            try {
                while ((output = br.readLine()) != null) {
                    sb.append(output);
                }
            } finally {
                br.close();
            }
        }
        catch(IOException ex) {
            Log.e("ERROR", ex.getMessage());
        }
        return sb.toString();
    }

    /**
     * Returns a cold Observable, so nothing is requested until it is subscribed.
     */
    public Observable<ResponseBody> downloadFileObservable(String urlPath) {
        return jsonFileClient.downloadFileWithDynamicUrlAsync(urlPath);
    }
}
