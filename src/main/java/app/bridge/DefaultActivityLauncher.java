package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import account.GiftPanelLauncher;

import org.jetbrains.annotations.Nullable;

/**
 * No-op launcher: opening pages or joining rooms has no effect, and activity results are ignored.
 */
public final class DefaultActivityLauncher implements GiftPanelLauncher {
    @Override
    public void onActivityCreated(@Nullable FragmentActivity execution) {

    }

    @Override
    public void openPage(@Nullable FragmentActivity execution, @Nullable String item) {

    }

    @Override
    public void onActivityResult(@Nullable FragmentActivity execution, int request, int result, @Nullable Intent data) {

    }

    @Override
    public void enterRoom(@Nullable Activity execution, @Nullable String item, long width, @Nullable String command, boolean anim) {

    }

    @Override
    public void joinRoom(@Nullable FragmentActivity execution, @Nullable String item, long requestId, @Nullable String command) {

    }

    @Override
    public void joinRoomWithExtras(@Nullable FragmentActivity execution, @Nullable String item, long width, @Nullable String command, boolean anim, @Nullable Bundle bundle) {

    }
}
