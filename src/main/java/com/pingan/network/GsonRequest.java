/*
 * Volley request that sends parameters as a GET query, a form body or a JSON string body, parses
 * the reply with Gson into the given result class and reports to an ApiCallback.
 * parseNetworkResponse runs first and stores the parsed result in lastResult; a result whose
 * isSuccess is false becomes a HealthCloudVolleyError carrying the server's code and message.
 * Volley then calls deliverResponse, which forwards to onSuccess, or deliverError, which converts
 * the error and passes it to onError together with lastResult, so a failed business result still
 * reaches the caller.
 */
package com.pingan.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pingan.util.GsonHolder;
import com.pingan.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Description : 使用Gson解析返回值的请求
 */
public class GsonRequest extends Request {
  /**
   * Default charset for JSON request.
   *
   * 默认编码
   */
  protected static final String PROTOCOL_CHARSET = "utf-8";

  /**
   * Content type for request.
   *
   * Content-Type
   */
  private static final String PROTOCOL_CONTENT_TYPE =
      String.format("application/json; charset=%s", PROTOCOL_CHARSET);

  private final Gson gson = GsonHolder.getInstance().getGson();
  private ResultCallback listener;

  /**
   * RequestBody
   */
  private String body = null;
  /**
   * Written during parsing and read in deliverError. It stays null when no body was parsed, so
   * onError can receive null.
   */
  private ApiResult lastResult;
  /**
   * 返回值对应实体类
   */
  private final Class          responseClass;
  private Map                  headers;
  private List<ApiParam> params;
  private ApiCallback callback;

  /**
   * 不带请求体的构造函数
   *
   * @param url         URL of the request to make
   * @param headers     请求头
   * @param responseClass 对应实体类
   * @param params      请求参数
   */
  public GsonRequest(int method, String url, Map headers, Class responseClass,
                     List<ApiParam> params,
                     ApiCallback callback) {
    // Passes no body string, so non-GET requests fall back to a form-encoded body built from
    // params.
    this(method, url, headers, responseClass, params, null, callback);
  }

  /**
   * 带请求体的构造函数
   * <p/>
   *
   * @param url          URL of the request to make
   * @param headers      请求头
   * @param responseClass 对应实体类
   * @param params        请求参数
   * @param bodyParam     请求Body参数
   * @param callback      回调
   */
  public GsonRequest(int method, String url, Map headers, Class responseClass,
                     List<ApiParam> params, String bodyParam,
                     ApiCallback callback) {
    // No Volley error listener is passed, because deliverError is overridden and reports through
    // callback instead.
    super(method, url, null);

    this.responseClass = responseClass;
    this.headers = headers;
    this.params = params;
    this.body = bodyParam;
    this.callback = callback;
    if (params != null) {
      Logger.logError("params:", params.toString());
    }
  }

  @Override
  protected void deliverResponse(Object result) {
    deliverResult((ApiResult) result);
  }

  @Override
  public Map getHeaders() {
    if (headers == null) {
      headers = new HashMap();
    }
    // Content-Type is set on every call to the body's type and overrides any value the caller put
    // in the same map.
    headers.put("Content-Type", getBodyContentType());
    return headers;
  }

  @Override
  public String getUrl() {
    // Example: a GET with params name="a b" and id=1 yields url?name=a+b&id=1. Other methods, or
    // an empty list, keep the plain url.
    if (params != null && !params.isEmpty() && getMethod() == Method.GET) {
      StringBuilder url = new StringBuilder(super.getUrl());
      url.append("?").append(URLEncodedUtils.format(params, "UTF-8"));
      return url.toString();
    }
    return super.getUrl();
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    if (params != null && !params.isEmpty()) {
      // A later param with the same name overwrites an earlier one in this map.
      Map params = new HashMap();
      for (ApiParam param : this.params) {
        params.put(param.getName(), param.getValue());
      }
      return params;
    }
    return super.getParams();
  }

  @Override
  protected Response parseNetworkResponse(NetworkResponse response) {
    Response<ApiResult> volleyResponse;
    try {
      String jsonString =
          new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      Logger.logDebugDefault(getUrl());
      Logger.logDebugDefault("==============\n result:" + jsonString);
      // An empty body parses to null, which takes the failure branch with code "-1" and an empty
      // message.
      ApiResult result = (ApiResult) gson.fromJson(jsonString, responseClass);
      lastResult = result;
      if (result != null && result.isSuccess()) {
        volleyResponse = Response.success(result,
            HttpHeaderParser.parseCacheHeaders(response));
        if (listener != null) {
          try {
            listener.onResult(volleyResponse.result);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      } else {
        String errorMsg = "";
        String errorCode = "-1";
        if (result != null) {
          errorMsg = result.getReturnMessage();
          errorCode = result.getReturnCode();
        }
        // Volley delivers this through deliverError, and the code is kept because ErrorConverter
        // returns a HealthCloudVolleyError unchanged.
        volleyResponse = Response.error(
            new HealthCloudVolleyError(errorCode, errorMsg));
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // An undecodable charset or malformed JSON becomes a ParseError, which ErrorConverter turns
      // into code "-1".
      volleyResponse = Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      volleyResponse = Response.error(new ParseError(e));
    }
    return volleyResponse;
  }

  /**
   * 将解析成功的结果回调给调用方
   *
   * @param result Parsed response from the network
   */
  protected void deliverResult(ApiResult result) {
    if (callback != null) {
      callback.onSuccess(result);
    }
  }

  @Override
  public void deliverError(VolleyError volleyError) {
    if (volleyError != null) {
      volleyError.printStackTrace();
    }
    if (callback != null) {
      // lastResult is whatever the last parse stored. A business failure passes its parsed body,
      // while a timeout or network error before any parse passes null.
      callback.onError(lastResult, ErrorConverter.convertError(volleyError));
    }
  }

  @Override
  public String getBodyContentType() {
    // With a JSON body the type is application/json; charset=utf-8, otherwise it is Volley's form
    // type.
    return body != null ? PROTOCOL_CONTENT_TYPE : super.getBodyContentType();
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    // Without a body string the parameters from getParams are sent as a form.
    byte[] responseBody = body != null ? null : super.getBody();
    Logger.logErrorDefault("requestBody: " + body);
    try {
      if (body != null) {
        // An encoding failure is only printed, which leaves the body null.
        responseBody = body.getBytes(PROTOCOL_CHARSET);
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return responseBody;
  }
}
