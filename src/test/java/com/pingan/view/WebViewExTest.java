/*
 * Checks WebViewEx's prompt bridge. After an object is registered and a title arrives, a loaded
 * script must define window.calc. A JSON prompt naming the object, the method and its arguments
 * must call that method and return its result through the prompt; other prompts must stay
 * unhandled.
 */
package com.pingan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewExTest {

    /**
     * add(41, "n") gives "n" + 42 = "n42", which also shows that the first argument arrived as a
     * number.
     */
    public static class Calc {
        public String add(int a, String b) {
            return b + (a + 1);
        }
    }

    @Test
    public void promptCallReachesJavaObject() {
        WebViewEx webView = new WebViewEx(RuntimeEnvironment.getApplication());
        webView.addJavascriptInterface(new Calc(), "calc");
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        // Receiving a title is what the test uses to make the view inject its script, which
        // getLastLoadedUrl then holds.
        client.onReceivedTitle(webView, "t");
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("window.calc={add:function(){"));

        // A result whose callback does nothing, since only getStringResult is read.
        JsPromptResult result = new JsPromptResult(r -> { });
        assertTrue(client.onJsPrompt(webView, "about:blank",
                "{\"obj\":\"calc\",\"func\":\"add\",\"args\":[41,\"n\"]}", "", result));
        assertEquals("n42", result.getStringResult());

        // Returning false leaves a plain prompt to the default handling; a JSON prompt naming an
        // unregistered object gets the same.
        assertFalse(client.onJsPrompt(webView, "about:blank", "你的名字?", "", new JsPromptResult(r -> { })));
        assertFalse(client.onJsPrompt(webView, "about:blank",
                "{\"obj\":\"other\",\"func\":\"add\",\"args\":[]}", "", new JsPromptResult(r -> { })));
    }
}
