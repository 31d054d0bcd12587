/*
 * Login screen that copies the mobile and password fields into a LoginModel and passes it to a
 * LoginPresenterImpl. The presenter then calls back through the LoginView methods to show a
 * spinner, show an error toast or open MainActivity. The presenter is built with this activity in
 * onCreate, so it exists before any click can reach onClick.
 */
package com.pingan.sample.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.pingan.healthcloud.R;
import com.pingan.mainframe.MainActivity;
import com.pingan.util.ToastUtil;

/**
 * A login screen that offers login via mobile/password.
 */
public class LoginActivity extends Activity implements View.OnClickListener, LoginView {

    LoginPresenter presenter;

    EditText mobileInput;
    EditText passwordInput;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sample);

        presenter = new LoginPresenterImpl(this);

        mobileInput = (EditText) findViewById(R.id.mobile);
        passwordInput = (EditText) findViewById(R.id.password);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The listeners are on the input fields themselves, so a tap on either field starts a
        // login attempt with the current text.
        mobileInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        LoginModel model = new LoginModel();
        model.setMobile(mobileInput.getText().toString());
        model.setPassword(passwordInput.getText().toString());
        presenter.login(model);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The spinner is hidden before the toast appears; navigateToMain leaves it as it is.
        progressBar.setVisibility(View.GONE);
        ToastUtil.showToastResId(this, R.string.sample_login_empty);
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it, this one included, are
        // finished and MainActivity is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
