/*
 * Lets pages call registered Java objects through prompt() instead of WebView's own interface.
 * Registration only fills jsObjects. The script has to be injected again after a page changes,
 * because the window objects live in that page. A prompt message then goes through handleJsPrompt,
 * which looks the object up by name, picks a method by name and argument count, converts the JSON
 * arguments, and confirms the stringified return value. JavaScript is enabled here because both
 * the injected script and prompt() depend on it.
 */
package com.pingan.view;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.pingan.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 不用系统的 addJavascriptInterface，而是经 prompt() 调用 Java 对象：
 * 每次页面更新时注入 JS，为每个对象定义同名的 JS 对象，其方法把调用写成 JSON 交给 prompt()，
 * handleJsPrompt 解析后按方法名反射调用，并把返回值交回页面。
 */
public class WebViewEx extends WebView {

    /**
     * Keeps registration order for the injected script; registering a name again replaces its
     * object.
     */
    private final Map<String, Object> jsObjects = new LinkedHashMap<String, Object>();

    public WebViewEx(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebViewChromeClient(this));
        setWebViewClient(new WebViewPageClient(this));
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // super is not called, so the object is reachable only through the prompt path.
        jsObjects.put(name, object);
    }

    /**
     * 注入 JS：window.name.method(...) 调用 prompt('{"obj":name,"func":method,"args":[...]}')
     */
    public void notifyPageUpdate(WebView view) {
        if (jsObjects.isEmpty()) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:(function(){");
        for (Map.Entry<String, Object> entry : jsObjects.entrySet()) {
            String name = entry.getKey();
            // The !window.name guard means an existing global with that name is left as is, and
            // repeated injection into one page defines each object only once.
            js.append("if(!window.").append(name).append("){window.").append(name).append("={");
            for (Method method : entry.getValue().getClass().getMethods()) {
                // Every public method except Object's is exposed, including inherited ones.
                // Overloads produce the same key twice in the literal, which is harmless because
                // the call only carries the method name.
                if (method.getDeclaringClass() != Object.class) {
                    js.append(method.getName()).append(":function(){return prompt(JSON.stringify({obj:'")
                            .append(name).append("',func:'").append(method.getName())
                            .append("',args:Array.prototype.slice.call(arguments)}));},");
                }
            }
            js.append("};}");
        }
        // A javascript: URL runs the script in the page currently loaded.
        view.loadUrl(js.append("})()").toString());
    }

    /**
     * @return true 表示 message 是一次调用，已执行并 confirm 了返回值
     */
    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            // An unknown obj name gives null here, and the exception that follows is caught below,
            // so the prompt is reported as unhandled.
            Object object = jsObjects.get(call.getString("obj"));
            JSONArray args = call.getJSONArray("args");
            for (Method method : object.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Methods are matched only by name and arity. getMethods returns them in no fixed
                // order, so among same-arity overloads the one invoked is not determined.
                if (method.getDeclaringClass() != Object.class && method.getName().equals(call.getString("func"))
                        && types.length == args.length()) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = convert(args.get(i), types[i]);
                    }
                    // String.valueOf turns a void or null result into the text "null".
                    result.confirm(String.valueOf(method.invoke(object, values)));
                    return true;
                }
            }
        } catch (Exception e) {
            // Bad JSON, missing keys, failed conversion and exceptions from the invoked method all
            // end here: the error is logged and false is returned.
            Logger.logErrorDefault("js prompt: " + e);
        }
        return false;
    }

    /**
     * JSON null becomes Java null, and numbers are narrowed, so 3.7 passed to an int parameter
     * gives 3. A non-number for a numeric parameter throws ClassCastException, which
     * handleJsPrompt catches. Booleans, JSONObjects and other values pass through unchanged.
     */
    private static Object convert(Object arg, Class<?> type) {
        if (arg == JSONObject.NULL) {
            return null;
        } else if (type == String.class) {
            return String.valueOf(arg);
        } else if (type == int.class || type == Integer.class) {
            return ((Number) arg).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) arg).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) arg).doubleValue();
        }
        return arg;
    }
}
