package com.pingan.network;

/**
 * Description : 接口返回值统一父类
 */
public interface ApiResult {

  /**
   * 接口请求是否正常返回
   *
   * @return 结果
   */
  boolean isSuccess();

  /**
   * result number
   * @return 返回码
   */
  String getReturnCode();

  /**
   * result info
   * @return 返回信息
   */
  String getReturnMessage();
}
