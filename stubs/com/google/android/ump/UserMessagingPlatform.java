// Stand-in for the consent SDK (not served by any registry). With no consent server, the update
// succeeds and then requires privacy options; the consent form and the privacy options form close
// with no error, and ads may be requested once the consent form has closed. Answers come later on
// the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final class State implements ConsentInformation {
        boolean updated;
        boolean formClosed;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            handler.post(() -> {
                updated = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            return formClosed;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return updated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void reset() {
            updated = false;
            formClosed = false;
        }
    }

    private static final State state = new State();

    public static ConsentInformation getConsentInformation(Context context) {
        return state;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        handler.post(() -> {
            state.formClosed = true;
            listener.onConsentFormDismissed(null);
        });
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        handler.post(() -> listener.onConsentFormDismissed(null));
    }
}
