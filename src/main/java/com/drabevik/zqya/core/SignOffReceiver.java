package com.drabevik.zqya.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevik.zqya.ui.SplashActivity;

/**
 * Receives SignOffBroadcastTask's broadcast after a kick-out and opens the login screen on a
 * fresh task.
 */
public class SignOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
