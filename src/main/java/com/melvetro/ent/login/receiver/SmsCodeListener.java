/*
 * Callback that receives a verification code parsed from an SMS.
 */
package com.melvetro.ent.login.receiver;

/**
 * <p> 功能描述:接收到验证码信息回调接口
 *
 */
public interface SmsCodeListener {

    void onCodeReceived(String code);
}
