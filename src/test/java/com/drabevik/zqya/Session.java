package com.drabevik.zqya;

import android.content.Context;

import com.drabevik.zqya.api.model.request.LoginBody;

import java.io.IOException;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.UserSession;

/** Logs a user of the backend stand-in in by the app's auto login and keeps the session, as a returning user starts. */
public final class Session {
    public static void logIn(Context context, String userId) throws IOException {
        LoginBody body = new LoginBody();
        body.setLoginType("autoLogin");
        body.setUserId(userId);
        UserSession.INSTANCE.saveLoginInfo(context, RetrofitClient.createService(ApiService.class).login(body).execute().body().getData());
    }
}
