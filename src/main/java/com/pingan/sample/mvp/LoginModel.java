/*
 * Plain mutable pair of mobile number and password; both stay null until set, and neither setter
 * checks its input.
 */
package com.pingan.sample.mvp;

//用户账户信息
public class LoginModel {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
