package com.welbetor.translate;

import android.app.Application;

import com.welbetor.translate.shared.config.EEConfig;

/**
 * Main application
 *
 */
public class MainApplication extends Application {

    @Override
    public void onCreate(){
        // Runs once per process before any activity, so EEConfig starts first.
        super.onCreate();

        // eeconfig shared
        EEConfig.shared().start(this);
        // privacy and personalization settings, read by the splash and settings screens
        com.welbetor.translate.shared.EEConfig.shared().start(this);
    }

}
