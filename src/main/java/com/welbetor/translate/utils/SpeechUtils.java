package com.welbetor.translate.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks text aloud through one TextToSpeech engine shared by the process.
 */
public class SpeechUtils {

    private static SpeechUtils mInstance;
    private final TextToSpeech textToSpeech;

    private SpeechUtils(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> { });
    }

    public static synchronized SpeechUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SpeechUtils(context);
        }
        return mInstance;
    }

    /**
     * Speaks text in locale, replacing whatever is being spoken.
     */
    public void speakText(String text, Locale locale) {
        textToSpeech.setLanguage(locale);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speakText");
    }
}
