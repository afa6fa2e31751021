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
    }

}
