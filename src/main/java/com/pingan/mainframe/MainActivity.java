/*
 * Screen reached after login in the MVP sample. It builds a single TextView in code showing the
 * logged-in string, with no layout file.
 */
package com.pingan.mainframe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.pingan.healthcloud.R;

/**
 * MVP 示例登录成功后进入的主界面，只显示已登录
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.logged_in);
        setContentView(textView);
    }
}
