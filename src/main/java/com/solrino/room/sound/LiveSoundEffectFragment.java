/*
 * Shows a four-column grid of voice effects from a shared static list and, when a cell is tapped,
 * passes that entry's id to LiveSdkDelegate.setSoundEffect. onCreateView reads the
 * "is_myself_onmic" argument before building the grid, because the click handler needs it to
 * decide whether to show a headset reminder, tracked through the static PrefsKeys.isBlockedFlag.
 * If the list is empty, the empty view is shown instead and no adapter or layout manager is set.
 */
package com.solrino.room.sound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.data.live.DataLiveSoundEffect;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import app.config6.PrefsKeys;
import app.ui.callback2.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveSoundEffectFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View emptyView;
    private SoundEffectAdapter adapter;
    private boolean myselfOnMic;
    /**
     * Static and shared by every instance, filled once by the static initializer below; the click
     * handler looks up the tapped position in this list, so it relies on the adapter showing this
     * same list in this order.
     */
    public static List<DataLiveSoundEffect> soundEffects = new ArrayList<>();

    static {
        // Entries are in display order, and the third constructor argument is the id sent to the
        // SDK, which does not follow that order: the third tile sends 5 and the fifth sends 2. Id
        // 0 is the only one that never triggers the headset reminder.
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_original), R.drawable.icon_sound_original, 0));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_recording), R.drawable.icon_sound_recording, 1));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_sister), R.drawable.icon_sound_sister, 5));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_ancle), R.drawable.icon_sound_uncle, 6));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_god_song), R.drawable.icon_sound_ktv, 2));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_concert), R.drawable.icon_sound_gad_song, 4));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_scorpio), R.drawable.icon_sound_scropio, 7));
        soundEffects.add(new DataLiveSoundEffect(StringResUtil.getString(R.string.sound_cat_man), R.drawable.icon_sound_cat_man, 8));
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, and a false value means the headset reminder is never
            // shown.
            myselfOnMic = bundle.getBoolean("is_myself_onmic");
        }
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_live_effect);
        emptyView = view.findViewById(R.id.empty_view);
        // On an empty list the method returns before creating the adapter, so adapter stays null.
        if (soundEffects == null || soundEffects.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SoundEffectAdapter(getContext(), true, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // remind once to use a headset when an effect is chosen without one
                if (!DeviceFeatureUtils.isHeadsetConnected(getContext()) && soundEffects.get(position).getId() != 0) {
                    // This code only ever sets the flag to true, so the toast shows once and then
                    // stays silent until something else clears the static flag.
                    if (!PrefsKeys.isBlockedFlag && myselfOnMic) {
                        ToastUtils.showToast(StringResUtil.getString(R.string.use_head_set_listen_sound));
                        PrefsKeys.isBlockedFlag = true;
                    }
                }

                // The effect is applied whether or not a headset is connected or the reminder was
                // shown.
                LiveSdkDelegate.getInstance().setSoundEffect(soundEffects.get(position).getId());
            }
        });
        adapter.setEffects(soundEffects);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_effect, container, false);
        initData();
        initView(view);
        return view;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
