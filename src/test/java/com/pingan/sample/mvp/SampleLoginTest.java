/*
 * Runs the sample MVP login screen under Robolectric. login fills both fields, clicks the mobile
 * field and advances the paused main looper by two seconds so that work the screen posts with a
 * delay can run, then returns the next started activity or null. One test expects the main screen
 * with its success text; the other expects no activity, a hidden progress bar and an empty-field
 * toast.
 */
package com.pingan.sample.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.mainframe.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SampleLoginTest {

    private LoginActivity activity;

    private Intent login(String mobile, String password) {
        // Cleared because emptyFieldStartsNothing logs in twice, and a toast from the first call
        // must not pass the second check.
        ShadowToast.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mobileInput.setText(mobile);
        activity.passwordInput.setText(password);
        activity.mobileInput.performClick();
        // Runs every message due within the next two seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertEmptyFieldError() {
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledFieldsOpenMainScreen() {
        Intent next = login("13800138000", "secret");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The first child of the content frame is expected to be the success TextView.
        TextView text = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("登录成功", text.getText().toString());
    }

    @Test
    public void emptyFieldStartsNothing() {
        assertNull(login("", "secret"));
        assertEmptyFieldError();
        assertNull(login("13800138000", ""));
        assertEmptyFieldError();
    }
}
