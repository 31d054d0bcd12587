package com.pingan.network;

import java.io.IOException;

/**
 * Description : 接口结果回调
 */
public interface ResultCallback {
    /**
     * 收到接口返回
     *
     * @param result 返回值
     */
    void onResult(Object result) throws IOException;

}
