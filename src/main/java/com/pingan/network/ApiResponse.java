/*
 * Gson target for the common returnCode and returnMsg fields. Success means returnCode is exactly
 * "0", so a missing code (null) or "BIZ_ERROR_007" counts as failure.
 */
package com.pingan.network;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 请求结果返回值，json格式如下：
 * {
 * "returnCode": "0",
 * "returnMsg": "01-系统成功"
 * }
 */
public class ApiResponse extends BaseApiResult {
  @SerializedName("returnCode")
  private String returnCode;
  @SerializedName("returnMsg")
  private String returnMsg;

  public String getReturnMsg() {
    return returnMsg;
  }

  @Override
  public String getReturnCode() {
    return returnCode;
  }

  @Override
  public String getReturnMessage() {
    return getReturnMsg();
  }

  @Override
  public boolean isSuccess() {
    return "0".equals(returnCode);
  }
}
