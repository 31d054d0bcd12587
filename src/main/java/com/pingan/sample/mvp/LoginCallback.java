/*
 * Outcomes a validation run reports: each empty field, or success.
 */
package com.pingan.sample.mvp;

public interface LoginCallback {
    void onMobileEmpty();

    void onPasswordEmpty();

    void onSuccess();
}
