/*
 * Owns the single Volley RequestQueue, built from the application context when
 * RequestManagerHolder is first used, such as on the first getInstance call. Requests are added
 * under a lock on the queue and cancelled by tag through cancelAll.
 */
package com.pingan.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pingan.api.AppContext;

/**
 * @Description: 用于请求队列的管理，例如添加，取消等。
 *
 */
public class RequestManager {

  private RequestQueue requestQueue;

  RequestManager() {
    requestQueue = Volley.newRequestQueue(AppContext.getApplicationContext());
  }

  public static RequestManager getInstance() {
    return RequestManagerHolder.INSTANCE;
  }

  /**
   * addRequest: 添加请求到请求队列中。
   *
   * @param request 发送的请求
   */
  public void addRequest(Request request) {
    synchronized (requestQueue) {
      requestQueue.add(request);
    }
  }

  public void cancel(Object tag) {
    requestQueue.cancelAll(tag);
  }

}
