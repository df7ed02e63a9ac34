package com.drabevik.zqya.core;

import android.app.Application;
import android.content.Context;

/**
 * The application; appContext and context are the same application context, set in onCreate.
 */
public class LauncherApplication extends Application {
    public static Context appContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
    }
}
