/*
 * Maps a Volley error to a HealthCloudVolleyError with a short code: "1" for timeout, "2" for
 * server or auth failure, "3" for no network and "-1" for anything else. Errors that already are
 * HealthCloudVolleyError pass through unchanged, so the server's return code survives. Messages
 * come from string resources, except for server errors, which may read an "error" field from the
 * response body.
 */
package com.pingan.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pingan.api.AppContext;
import com.pingan.healthcloud.R;

import java.util.HashMap;

/**
 * @Description: 错误转换类，将VolleyError转成对应的错误信息
 *
 */
public class ErrorConverter {

  /**
   * convertError: 将VolleyError转换成{@link HealthCloudVolleyError}
   *
   * @param error volley error message
   * @return 可读性的错误信息
   */
  public static HealthCloudVolleyError convertError(VolleyError error) {
    if (error instanceof TimeoutError) {
      //请求超时
      return new HealthCloudVolleyError("1",
          AppContext.getApplicationContext().getResources().getString(R.string.network_timeout_error));
    }else if (isServerError(error)) {
      //服务器错误
      return new HealthCloudVolleyError("2",
          resolveErrorMessage(error, AppContext.getApplicationContext()));
    } else if (isNetworkError(error)) {
      //网络错误
      return new HealthCloudVolleyError("3",
          AppContext.getApplicationContext().getString(R.string.network_error));
    } else if (error instanceof HealthCloudVolleyError) {
      // Example: a response with returnCode BIZ_ERROR_007 makes GsonRequest raise
      // HealthCloudVolleyError("BIZ_ERROR_007", msg), which arrives here and is returned as it is.
      return (HealthCloudVolleyError) error;
    } else {
      // A ParseError from a malformed JSON body also ends here, with code "-1".
      return new HealthCloudVolleyError("-1", error.getMessage());
    }
  }

  private static boolean isNetworkError(Object error) {
    return (error instanceof NetworkError) || (error instanceof NoConnectionError);
  }

  private static boolean isServerError(Object error) {
    return (error instanceof ServerError) || (error instanceof AuthFailureError);
  }

  private static String resolveErrorMessage(VolleyError error, Context context) {
    NetworkResponse response = error.networkResponse;
    String errorMessage = "";
    //请求错误没有返回
    if (response == null) {
      //未知错误
      return context.getResources().getString(R.string.unknow_error);
    }
    // Only 401, 404 and 422 read the body; for example, 422 with {"error":"bad phone"} yields "bad
    // phone". Any other status gets the generic server error text.
    switch (response.statusCode) {
      case 401:
      case 404:
      case 422:
        // 尝试从返回体中读取 "error" 字段
        Gson gson = new Gson();
        try {
          // The body bytes are decoded with the platform default charset.
          HashMap<String, String> errorResponse = gson.fromJson(
                  new String(response.data),
                  new ErrorMapTypeToken().getType());
          if (errorResponse != null && errorResponse.containsKey("error")) {
            errorMessage = errorResponse.get("error");
          } else {
            errorMessage = error.getMessage();
          }
        } catch (Exception e) {
          // Invalid JSON, or JSON not shaped as a string map, falls back to the Volley error's own
          // message.
          e.printStackTrace();
          errorMessage = error.getMessage();
        }
        break;
      default:
        errorMessage = context.getResources().getString(R.string.server_error);
        break;

    }
    return errorMessage;
  }
}
