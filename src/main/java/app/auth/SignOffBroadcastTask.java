/*
 * Runs the sign-off that AutoLoginInterceptor posts to the main thread after a successful kick-out
 * logout. run passes the owner interceptor's context to the static signOff, which clears the saved
 * login, reports the sign-off to MobclickAgent, finishes the tracked activities, and then sends
 * the "duck_money" broadcast.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import app.data.UserSession;
import app.util.ActivityStack;

import com.umeng.analytics.MobclickAgent;

public class SignOffBroadcastTask implements Runnable {

    public final AutoLoginInterceptor owner;

    public SignOffBroadcastTask(AutoLoginInterceptor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        signOff(owner.context);
    }

    /** Clears the login, closes every activity and asks SignOffReceiver to show the login screen. */
    public static void signOff(Context context) {
        UserSession.INSTANCE.clearLoginInfo(context);
        MobclickAgent.onProfileSignOff();
        ActivityStack.finishAll();
        Intent intent = new Intent();
        intent.setAction("duck_money");
        // Limits delivery of the broadcast to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
