/*
 * Plays a short vibration for tap feedback, only when the shared config enables haptics, through
 * one lazily created instance.
 */
package com.welbetor.translate.shared;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.welbetor.translate.shared.config.EEConfig;

public class EESoundHaptics {

    private static EESoundHaptics mInstance;

    private EESoundHaptics() { }

    public static synchronized EESoundHaptics shared() {
        if (mInstance == null) {
            mInstance = new EESoundHaptics();
        }
        return mInstance;
    }

    public void playHaptics(Context context) {
        if (!EEConfig.shared().isHaptics) return;
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v.hasVibrator()) {
            // Cancelling first stops any pulse still running, so each call starts its own 100 ms
            // pulse at the device's default strength.
            v.cancel();
            v.vibrate( VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
