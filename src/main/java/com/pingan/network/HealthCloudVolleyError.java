/*
 * VolleyError that carries a return code. The message goes both to the Throwable message and to
 * errorMessage, so getMessage and getErrorMessage return the same text.
 */
package com.pingan.network;

import com.android.volley.VolleyError;

/**
 * Description : 包含错误Code的VolleyError
 */
public class HealthCloudVolleyError extends VolleyError {
    private String code;
    private String errorMessage;

    public HealthCloudVolleyError(String code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
