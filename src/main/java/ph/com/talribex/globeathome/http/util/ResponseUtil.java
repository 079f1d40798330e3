/*
 * Interprets failures from Retrofit calls: extracts the server's error body as a BaseResponse and
 * chooses between a network-error dialog and a request-error dialog.
 */
package ph.com.talribex.globeathome.http.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;

import androidx.fragment.app.FragmentManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.http.model.BaseResponse;

import retrofit2.HttpException;

public class ResponseUtil {

  /**
   * Returns null if the throwable isn't an HttpException, has no error body, or the body isn't
   * valid JSON for BaseResponse. Any exception along the way is caught and logged.
   */
  public static BaseResponse getBaseResponseFromThrowable(Throwable throwable) {
    try {
      String json    = ((HttpException) throwable).response().errorBody().string();
      Gson    gson   = new Gson();
      BaseResponse response = gson.fromJson(json, BaseResponse.class);
      Log.i("response", "success parsing error object");
      return response;
    } catch (Exception e) {
      Log.i("response", "failed parsing error object: " + e.toString());
      return null;
    }
  }

  public static void handleThrowable(Context context, Throwable throwable,
                                     FragmentManager fragmentManager) {
    if (isNetworkError(throwable)) {
      DialogUtils.showNetworkError(context, fragmentManager);
    } else {
      DialogUtils.showRequestError(context, fragmentManager);
    }
  }

  /**
   * EOFException and MalformedJsonException are IOException subclasses, so they are excluded first
   * and count as request errors. Any other IOException, including timeouts, SSL handshake and
   * unknown-host failures, counts as a network error. A null throwable gives false.
   */
  public static boolean isNetworkError(Throwable throwable) {
    return throwable != null && !(throwable instanceof EOFException)
        && !(throwable instanceof MalformedJsonException) && (
        throwable instanceof SocketTimeoutException
            || throwable instanceof SSLHandshakeException
            || throwable instanceof UnknownHostException
            || throwable instanceof InterruptedIOException || throwable instanceof IOException);
  }
}
