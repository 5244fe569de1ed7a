package com.selnotec.restrokings.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.selnotec.restrokings.Interface.SmsListener;

/**
 * Hands the text of each incoming SMS to the verification screen that is waiting for its code.
 */
public class ReadSms extends BroadcastReceiver {

    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            mListener.messageReceived(message.getMessageBody());
        }
    }
}
