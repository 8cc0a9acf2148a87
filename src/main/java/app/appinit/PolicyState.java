/*
 * Process-wide flag for policy agreement. It starts false, and AppLaunchTracker reports it in both
 * launch events.
 */
package app.appinit;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class PolicyState {
    @NotNull
    public static final PolicyState instance = new PolicyState();

    private PolicyState() {
    }

    @JvmField
    public static boolean userAgreedPolicy = false;

}
