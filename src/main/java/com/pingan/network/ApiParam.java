/*
 * Name-value pair for request parameters. Implementing NameValuePair lets GsonRequest pass the
 * list straight to URLEncodedUtils.format for GET query strings.
 */
package com.pingan.network;

import java.io.Serializable;

import org.apache.http.NameValuePair;

/**
 * Description : 接口参数容器
 */
public class ApiParam implements Serializable, NameValuePair {

    private final String name;
    private final Object value;

    public ApiParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        // A null value becomes "", so ApiParam("code", null) prints as "code=".
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        sb.append("=").append(getValue());
        return sb.toString();
    }
}
