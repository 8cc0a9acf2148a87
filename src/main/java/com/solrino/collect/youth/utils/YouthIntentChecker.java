package com.solrino.collect.youth.utils;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Which incoming intents may still open a page while youth mode is on. Youth mode keeps the app
 * to its own youth pages (the teenager home, restriction, explain and password pages), so only
 * intents aimed at a page of the youth packages pass; anything else is refused, as push taps are.
 */
public class YouthIntentChecker {

    private static final String[] YOUTH_PACKAGES = {
            "com.solrino.collect.youth.",
            "com.solrino.person.youth.",
    };

    private static final class InstanceHolder {
        private static final YouthIntentChecker instance = new YouthIntentChecker();
    }

    private YouthIntentChecker() {
    }

    public static YouthIntentChecker getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isAllowedIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            return false;
        }
        String className = component.getClassName();
        for (String youthPackage : YOUTH_PACKAGES) {
            if (className.startsWith(youthPackage)) {
                return true;
            }
        }
        return false;
    }
}
