/*
 * Listens for incoming SMS broadcasts and keeps only messages from one fixed sender address. It
 * takes the text between the first "为" and the first full-width comma of the body and hands it to
 * the registered SmsCodeListener. The listener must be set through setListener before a matching
 * message arrives; without one, the message is only logged. Exceptions are printed and swallowed,
 * so a malformed broadcast never reaches the listener.
 */
package com.melvetro.ent.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.melvetro.ent.tool.LogUtils;

public class SmsReceiver extends BroadcastReceiver {

    private SmsCodeListener listener;

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {

                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");

                    for (Object pdu : pdus) {
                        SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
                        String smsContent = message.getMessageBody();
                        String address = message.getOriginatingAddress();
                        final String BEE_ADDRESS = "106500000000";

                        if (BEE_ADDRESS.equals(address)) {
                            LogUtils.i("YXD4", "接收到登陆验证码短信");

                            if (listener != null && !TextUtils.isEmpty(smsContent)) {

                                String code = "";
                                try {
                                    // Example: for "验证码为123456，请勿泄露", indexBegin is 3 and indexEnd
                                    // is 10, so the substring is "123456". If the comma is
                                    // missing, indexEnd is -1, substring throws, and code stays
                                    // empty.
                                    int indexBegin = smsContent.indexOf("为");
                                    int indexEnd = smsContent.indexOf("，");
                                    code = smsContent.substring(indexBegin + 1, indexEnd);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only a non-empty, all-digit result is delivered, so stray text
                                // between the markers is dropped.
                                if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
                                    LogUtils.v("YXD4", "已解析短信验证码");
                                    listener.onCodeReceived(code);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
