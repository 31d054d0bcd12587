/*
 * Empty ApiCallback, so subclasses override only the outcomes they handle.
 */
package com.pingan.network;

/**
 * Description : ApiCallback 的空实现
 */
public class SimpleApiCallback implements ApiCallback {

  @Override
  public void onSuccess(Object result) {

  }

  @Override
  public void onError(Object result, HealthCloudVolleyError error) {

  }
}
