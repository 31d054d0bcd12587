/*
 * Phone-number login screen. It restores the last remembered number and fetches an image captcha
 * for 11-digit numbers. It requests an SMS code (sending the captcha too when it is shown), runs a
 * 60-second resend countdown, and logs in with the SMS code once the protocol box is ticked.
 * Requests go through LoginPresenter and SmsLoginPresenter, which call back through the LoginView
 * methods here to show or hide the captcha, the loading state and errors, and to start the
 * countdown. Fields used by the helper classes in this package are package-private.
 */
package com.pingan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pingan.api.ApiConfig;
import com.pingan.api.AppContext;
import com.pingan.h5login.SignedUrlBuilder;
import com.pingan.healthcloud.R;
import com.pingan.mvp.login.LoginPresenter;
import com.pingan.mvp.login.LoginRequest;
import com.pingan.mvp.login.LoginView;
import com.pingan.mvp.login.SmsLoginPresenter;
import com.pingan.network.RequestManager;
import com.pingan.util.Base64Util;
import com.pingan.util.PreferenceHelper;
import com.pingan.util.ToastUtil;

import java.util.Timer;

/**
 * 应用登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private View backButton;

    // 图形验证码
    private ImageView imageCodeView;
    /**
     * The visibility of this layout decides whether the image code is required, both for
     * requesting an SMS code and for enabling the login button.
     */
    View imageCodeLayout;
    private View imageCodeTip;
    EditText imageCodeEditText;

    // 手机号和验证码
    EditText phoneEditText;
    EditText authCodeEditText;
    private TextView smsButton; // 发送短信验证码
    Button loginButton;
    private TextView loginTextView; // 快速登录

    // 协议
    private TextView protocolTip;
    private CheckBox protocolCheckBox;

    private ProgressBar progressBar;

    private LoginPresenter loginPresenter;
    /**
     * Declared as LoginRequest but holds a SmsLoginPresenter built on loginPresenter; it issues
     * the SMS code and login requests.
     */
    private LoginRequest smsCodePresenter;

    private Timer countdownTimer;
    /**
     * Seconds left before the SMS button works again. CountdownCallback lowers it once per tick
     * and sets it back to 60 when it reaches zero.
     */
    int countdownSeconds = 60;
    /**
     * Created with the activity on the main thread, so the timer ticks posted here run
     * CountdownCallback on the main thread, where the button can be changed.
     */
    Handler handler = new Handler(new CountdownCallback(this));
    TextWatcher phoneWatcher = new PhoneNumberWatcher(this);
    // 输入任何一个字段动态修改LOGINBUTTON
    TextWatcher loginWatcher = new LoginInputWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        initPush();
    }

    public void initViews() {

        // 初始化
        backButton = findViewById(R.id.back);
        imageCodeView = (ImageView) findViewById(R.id.image_code);
        imageCodeLayout = findViewById(R.id.image_code_layout);
        imageCodeTip = findViewById(R.id.image_code_tip);
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        // 最近一个成功登录的电话号码
        String rememberedMobileno = (String)PreferenceHelper.getInstance().get(this, "remembered_mobileno", "");
        // The number is filled in before the watchers are attached, so setting this text triggers
        // neither phoneWatcher nor loginWatcher; an empty default leaves the field blank.
        phoneEditText.setText(rememberedMobileno);
        phoneEditText.addTextChangedListener(phoneWatcher);

        imageCodeEditText = (EditText) findViewById(R.id.et_image_code);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        smsButton = (TextView) findViewById(R.id.sms_vertify_btn);
        authCodeEditText = (EditText) findViewById(R.id.et_auth_code);

        protocolTip = (TextView) findViewById(R.id.protocal_tip);
        protocolCheckBox = (CheckBox) findViewById(R.id.protocal_checkbox);

        loginButton = (Button) findViewById(R.id.login_btn);
        loginTextView = (TextView) findViewById(R.id.login_tv);

        // 绑定事件
        phoneEditText.addTextChangedListener(loginWatcher);
        imageCodeEditText.addTextChangedListener(loginWatcher);
        // The same watcher on all three inputs recomputes the login button from every field
        // whenever any one of them changes.
        authCodeEditText.addTextChangedListener(loginWatcher);

        backButton.setOnClickListener(this);
        imageCodeView.setOnClickListener(this);
        protocolTip.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginTextView.setOnClickListener(this);

        // 初始化网络请求类
        loginPresenter = new LoginPresenter(this);
        smsCodePresenter = new SmsLoginPresenter(this, loginPresenter);

        // 显示图形验证码
        refreshImageCode(true);
    }

    /** * 刷新图形验证码 */
    public void refreshImageCode(boolean moveCursorToEnd) {
        // Only an 11-character trimmed number triggers a fetch; a 10-digit entry skips the
        // request. The "LoginActivity" tag lets onDestroy cancel the request.
        String mobileno = phoneEditText.getText().toString().trim();
        if (mobileno.length() == 11) {
            loginPresenter.fetchImageCode(mobileno, "LoginActivity");
        }
        if (moveCursorToEnd) {
            // Places the cursor after the filled-in number.
            phoneEditText.setSelection(mobileno.length());
        }
    }

    @Override
    public void onClick(View v) {

        // All four values are read on every click, before the switch, even for cases that use none
        // of them.
        String token = loginPresenter.getToken();
        String mobileno = phoneEditText.getText().toString().trim();
        String verifyKey = loginPresenter.getVerifyKey();
        String verifyCode = authCodeEditText.getText().toString().trim();

        switch (v.getId()) {
            case R.id.image_code:
                // 刷新图形验证码
                loginPresenter.refreshImageCode(mobileno, token, this);
                break;
            // 用户协议
            case R.id.protocal_tip:
                Intent protocolIntent = new Intent(this, WebViewActivity.class);
                // Same terms URL (API index 5) that H5WebViewClient checks for; show_webview_title
                // makes WebViewActivity show its top bar with a closing arrow.
                protocolIntent.putExtra("webview_url", ApiConfig.getInstance().getApiUrl(5));
                protocolIntent.putExtra("show_webview_title", true); // 是否需要返回位置
                startActivity(protocolIntent);
                break;
            // Without a token, a click on this button does nothing.
            case R.id.sms_vertify_btn:
                // 请求短信验证码
                if (!TextUtils.isEmpty(loginPresenter.getToken())) { // 只有获取了Token后才能请求短信验证码
                    // isShown is true only when the layout and all its ancestors are visible.
                    // While the captcha is shown, an empty image code stops here with a toast and
                    // focus on that field, and the break leaves the switch without sending any
                    // request.
                    if (imageCodeLayout.isShown()) { // 如果图形验证码正在显示，则需要验证图形验证码
                        String imageCode = imageCodeEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(imageCode)) {
                            ToastUtil.showToastResId(this, R.string.image_vcode_empty);
                            imageCodeEditText.requestFocus();
                            break;
                        }
                        // 请求短信验证码
                        smsCodePresenter.requestSmsCode(mobileno, verifyKey, token, imageCode, this);
                    } else {
                        // 直接请求短信验证码
                        smsCodePresenter.requestSmsCode(mobileno, verifyKey, token, null, this);
                    }
                }
                break;
            case R.id.login_btn:
                // 短信验证码登录
                loginWithSms(mobileno, token, verifyCode);
                break;
            case R.id.login_tv:
                // h5 登陆
                Intent intent = new Intent(AppContext.getApplicationContext(), WebViewActivity.class);
                // The signed URL comes from SignedUrlBuilder; show_quick_login makes
                // WebViewActivity show its closing back control.
                String url = SignedUrlBuilder.buildSignedUrl(this);
                intent.putExtra("webview_url", url);
                intent.putExtra("show_quick_login", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** * 短信验证码登录 */
    public void loginWithSms(String mobileno, String token, String vcode) {

        // 检查用户协议
        if (!protocolCheckBox.isChecked()) {
            // An unticked protocol box stops the login with a toast and sends nothing. The text
            // fields are not checked here, because LoginInputWatcher keeps the button disabled
            // until they are filled.
            ToastUtil.showToastResId(this, R.string.protocal_not_agree);
            return;
        }

        // 请求登录
        smsCodePresenter.requestLogin(mobileno, token, vcode, this);
    }

    @Override
    public void showImageCode() {
        imageCodeLayout.setVisibility(View.VISIBLE);
        imageCodeTip.setVisibility(View.VISIBLE);

        // 显示图形验证码
        String data = loginPresenter.getImageCodeData();
        if (data != null) {
            // This strips a data-URI prefix. For example, "data:image/png;base64,XYZ" splits on
            // ";" into two parts, the second splits on "," into "base64" and "XYZ", and only "XYZ"
            // is decoded.
            String[] dataList = data.split(";");
            if (dataList.length == 2) {
                String[] codeParts = dataList[1].split(",");
                if (codeParts.length == 2) {
                    data = codeParts[1];
                }
            }
            // A string without that two-part shape is passed to Base64Util whole.
            Bitmap bitmap = Base64Util.decodeBitmap(data);
            imageCodeView.setImageBitmap(bitmap);
        }

    }

    @Override
    public void hideImageCode() {
        imageCodeLayout.setVisibility(View.GONE);
        imageCodeTip.setVisibility(View.GONE);
        // Visibility is set to GONE before this clear, so when setText fires loginWatcher the
        // hidden image field is no longer required.
        imageCodeEditText.setText(""); // 清除输入框
    }

    @Override
    public void startCountdown() {

        // Cancelling first keeps at most one timer running. countdownSeconds is not reset here, so
        // a restart continues from the current count.
        cancelCountdown();
        countdownTimer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the first tick comes at once, so the button
        // shows 59 immediately.
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    /** * 更新短信重发倒计时 */
    public void updateCountdownText() {
        // The button stays disabled for the whole countdown; second_format receives the seconds
        // left.
        smsButton.setEnabled(false);
        smsButton.setText(getString(R.string.second_format, countdownSeconds));
    }

    /** * 重置短信重发倒计时(短信重发按钮可用) */
    public void resetCountdownText() {
        smsButton.setEnabled(true);
        smsButton.setText(R.string.get);
    }

    @Override
    public void showLoading() {
        if (!progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    /**
     * Called by CountdownCallback at zero, by startCountdown and by onDestroy; nulling the field
     * makes repeated calls harmless.
     */
    final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /** * 初始化推送 */
    private void initPush() {
        // Registers PushMessageCallback with the push library; the app id is set right after
        // start.
        com.fenrenix.push.PushManager.start(this, new PushMessageCallback(this));
        com.fenrenix.push.PushManager.setAppId("healthcloud_test");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer, so no new ticks are scheduled after the screen is gone.
        cancelCountdown();
        // Uses the same tag that fetchImageCode was given in refreshImageCode.
        RequestManager.getInstance().cancel("LoginActivity");
    }
}
