package com.pingan.network;

/**
 * Description : 接口请求层通用回调
 */
public interface ApiCallback {

  /**
   * 有正确返回值
   *
   * @param result 返回数据对象
   */
  void onSuccess(Object result);

  /**
   * 错误
   *
   * @param result 返回数据对象，可能为空，请做空指针校验
   * @param error 错误描述
   */
  void onError(Object result, HealthCloudVolleyError error);
}
