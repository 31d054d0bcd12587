/*
 * Checks what a GsonRequest puts on the wire for a POST, once with a JSON body string and once
 * with a parameter list. A fresh server starts before each test and stops after it. It records the
 * latest request's headers and body, then replies with a bare 200.
 */
package com.pingan.network;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.pingan.h5login.model.CaptchaResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POST 请求经由 Volley 的 HurlStack 发到本机，服务器收到的请求体和 Content-Type */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    private HttpServer server;
    /**
     * Overwritten by every request, so the asserts read the one sent last.
     */
    private List<String> contentTypes;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; post reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Holds every Content-Type header value, so a duplicated header shows up in the list.
            contentTypes = exchange.getRequestHeaders().get("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // -1 means the reply has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void post(List<ApiParam> params, String bodyParam) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        // Calls the stack directly, without a queue. It returns after the server has replied, so
        // the handler has recorded the request by the time post returns.
        new HurlStack().performRequest(new GsonRequest(Request.Method.POST, url, null, CaptchaResponse.class,
                params, bodyParam, null), new HashMap<String, String>());
    }

    @Test
    public void postSendsJsonBodyOrParamsUnderOneContentType() throws Exception {
        post(null, "{\"mobile\":\"13900000001\"}");
        assertEquals("{\"mobile\":\"13900000001\"}", body);
        // A set compare ignores a repeated identical header, but any second, different
        // Content-Type fails.
        assertEquals(Set.of("application/json; charset=utf-8"), new HashSet<>(contentTypes));

        // 没有请求体字符串时发送参数表
        post(Arrays.asList(new ApiParam("mobile", "13900000001"), new ApiParam("token", "t1")), null);
        // Compared as a set, since the order of the parameters is not fixed.
        assertEquals(Set.of("mobile=13900000001", "token=t1"), new HashSet<>(Arrays.asList(body.split("&"))));
        assertEquals(Set.of("application/x-www-form-urlencoded; charset=UTF-8"), new HashSet<>(contentTypes));
    }
}
