/*
 * Implements GiftPanelLauncher with empty bodies, so initialising, showing or dismissing the
 * panel, or routing activity results to it, leaves the activity untouched.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import account.GiftPanelLauncher;

import org.jetbrains.annotations.Nullable;

public final class DefaultActivityLauncher implements GiftPanelLauncher {
    @Override
    public void initPanel(@Nullable FragmentActivity execution) {

    }

    @Override
    public void dismissDialog(@Nullable FragmentActivity execution, @Nullable String item) {

    }

    /**
     * Nothing is read from the result Intent and there is no return value, so results forwarded
     * here are dropped.
     */
    @Override
    public void handleActivityResult(@Nullable FragmentActivity execution, int request, int result, @Nullable Intent data) {

    }

    @Override
    public void showPanelFromActivity(@Nullable Activity execution, @Nullable String item, long width, @Nullable String command, boolean anim) {

    }

    @Override
    public void showPanelWithUid(@Nullable FragmentActivity execution, @Nullable String item, long requestId, @Nullable String command) {

    }

    /**
     * The Bundle is neither read nor stored.
     */
    @Override
    public void showPanelWithBundle(@Nullable FragmentActivity execution, @Nullable String item, long width, @Nullable String command, boolean anim, @Nullable Bundle bundle) {

    }
}
