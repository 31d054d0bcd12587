/*
 * Default result whose code is always "-1", so isSuccess stays false unless a subclass overrides
 * getReturnCode.
 */
package com.pingan.network;

/**
 * Description : ApiResult 的默认实现
 */
public class BaseApiResult implements ApiResult {

  @Override
  public String getReturnCode() {
    return "-1";
  }

  @Override
  public String getReturnMessage() {
    return "";
  }

  @Override
  public boolean isSuccess() {
    return "0".equals(getReturnCode());
  }
}
