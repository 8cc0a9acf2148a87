/*
 * Registers under the route path "/collect/voice" and implements IVoiceService by building voice
 * views and the playlist fragment. The two view factories return null when given a null context
 * and otherwise build a new view on each call. Progress text comes from VoiceTimeFormatter. init
 * does nothing.
 */
package app.voice2;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.voice.IVoiceService;
import com.solrino.collect.voice.ui.playlist.VoicePlayListFragment;
import com.solrino.collect.voice.view.SingleCommonView;
import com.solrino.collect.voice.view.VoiceCommonView;
import com.solrino.sharedbox.radio.WorkCommonItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/collect/voice")
public final class VoiceServiceImpl implements IVoiceService {
    @Override
    public void init(@Nullable Context context) {

    }

    @Nullable
    @Override
    public WorkCommonItemView createSingleCommonView(@Nullable Context context) {
        return context == null ? null : new SingleCommonView(context);
    }

    @NotNull
    @Override
    public BaseFragment createPlayListFragment() {
        return new VoicePlayListFragment();
    }

    @NotNull
    @Override
    public String formatProgress(long durationMillis, long currentTimeMillis) {
        return VoiceTimeFormatter.Companion.formatPlayTime(durationMillis, currentTimeMillis);
    }

    @Nullable
    @Override
    public WorkCommonItemView createVoiceCommonView(@Nullable Context context) {
        if (context == null) {
            return null;
        } else {
            return new VoiceCommonView(context);
        }
    }
}
