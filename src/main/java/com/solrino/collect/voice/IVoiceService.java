package com.solrino.collect.voice;

import android.content.Context;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.router.ali.IUxProvider;
import com.solrino.sharedbox.radio.WorkCommonItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Voice module service, registered at router path "/collect/voice" (app.voice2.VoiceServiceImpl).
 * Other modules look it up by path, so the views and the play-list page come without a direct
 * dependency on the voice module.
 */
public interface IVoiceService extends IUxProvider {

    @Nullable
    WorkCommonItemView createSingleCommonView(@Nullable Context context);

    @Nullable
    WorkCommonItemView createVoiceCommonView(@Nullable Context context);

    @NotNull
    BaseFragment createPlayListFragment();

    /**
     * Text for a set's listening progress: the time played or left, or the whole duration when
     * nothing was played.
     */
    @NotNull
    String formatProgress(long durationMillis, long progressMillis);
}
