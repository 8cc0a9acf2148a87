/*
 * Bottom-right dialog holding a music page, an optional sound-effect page and an in-ear monitor
 * switch. onCreateView runs initView before initData, because initData uses effectTab, viewPager
 * and the monitor views found there, and only then binds listeners. The monitor state is kept
 * under "is_head_set_open" in SpUtils and pushed to LiveSdkDelegate.setEnableVoiceBackwards; its
 * switch is visible only when a headset is connected and the user is on the mic. The dialog
 * registers with EventBus in onCreate, unregisters in onDestroy, and refreshes the monitor views
 * on each PausedHolder event.
 */
package com.solrino.room.sound;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.adapter.FragmentArrayAdapter;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.eventbus.EventBusHelper;
import app.event2.PausedHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSoundFragment extends AvoidLeakDialogFragment {

    private RadioButton effectTab;
    /**
     * Fraction passed with a 480dp value to DialogSizeUtils.getScaledSize when the window height
     * is set in onActivityCreated.
     */
    private static final float HEIGHT_RATIO = 0.7f;
    private RadioGroup tabGroup;
    private TextView subtitleText;
    private ImageView monitorIcon;
    private TextView monitorText;
    private TextView suggestText;
    private ViewPager viewPager;
    private FragmentArrayAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private LiveSoundEffectFragment effectFragment;
    private LiveSoundMusicFragment musicFragment;
    private boolean hostIsInAvRoom;
    private int roomFuncType;
    private boolean myselfOnMic;
    private boolean headSetOpen;
    private boolean muteModeType;

    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            myselfOnMic = bundle.getBoolean("is_myself_onmic");
            hostIsInAvRoom = bundle.getBoolean("host_is_inavroom");
            muteModeType = bundle.getBoolean("is_mute_mode_type");
            // Defaults to -1 when absent and is forwarded unchanged to the music page.
            roomFuncType = bundle.getInt("room_func_type", -1);
        }
        // restore the saved monitor switch state
        headSetOpen = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);


        // The saved state is sent to the SDK right away, even when no headset is connected.
        setEnableVoiceBackwards(headSetOpen);
        boolean headSetState = DeviceFeatureUtils.isHeadsetConnected(getContext());
        refreshMonitorState(headSetState);
        fragments = new ArrayList<>();
        musicFragment = new LiveSoundMusicFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("host_is_inavroom", hostIsInAvRoom);
        bundle1.putInt("room_func_type", roomFuncType);
        bundle1.putBoolean("is_mute_mode_type", muteModeType);

        musicFragment.setArguments(bundle1);
        // Music is always page 0; the effect page, when added, is page 1, and the tab listener
        // relies on these indices.
        fragments.add(musicFragment);

        // Mobile video room types get a greyed, unclickable effect tab and no effect page, so the
        // pager then has a single page.
        if (LiveSdkDelegate.getInstance().isMobileWBVideoRoomType() || LiveSdkDelegate.getInstance().isMobileAgoraVideoRoomType()) {
            effectTab.setTextColor(getResources().getColor(R.color.gray));
            effectTab.setClickable(false);
        } else {
            effectFragment = new LiveSoundEffectFragment();
            Bundle bundle2 = new Bundle();
            // Only the on-mic flag is forwarded; the effect page needs it for its headset
            // reminder.
            bundle2.putBoolean("is_myself_onmic", myselfOnMic);
            effectFragment.setArguments(bundle2);
            fragments.add(effectFragment);
        }
        pagerAdapter = new FragmentArrayAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Listeners are bound after initData, so this check does not run the tab listener: the
        // pager stays on its default page 0 and the subtitle keeps its layout text.
        tabGroup.check(R.id.rb_music_tab_title);
    }

    private void initView(View view) {
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_sound_tab_title);
        subtitleText = (TextView) view.findViewById(R.id.tv_sound_subtitle);
        monitorIcon = (ImageView) view.findViewById(R.id.iv_sound_monitor);
        monitorText = (TextView) view.findViewById(R.id.tv_sound_monitor);
        suggestText = (TextView) view.findViewById(R.id.tv_sound_suggest);
        viewPager = (ViewPager) view.findViewById(R.id.vp_sound);
        effectTab = view.findViewById(R.id.rb_effect_tab_title);
        // Agora room types hide the effect tab altogether, while the video-type check in initData
        // only greys it; a room can meet both conditions.
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()){
            effectTab.setVisibility(View.GONE);
        }else {
            effectTab.setVisibility(View.VISIBLE);
        }
    }


    private void bindListeners() {
        monitorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no headset connected the tap is ignored, so the saved state and the icon
                // stay unchanged.
                if (DeviceFeatureUtils.isHeadsetConnected(getContext())) {
                    headSetOpen = !headSetOpen;
                    SpUtils.put(getContext(), "is_head_set_open", headSetOpen);
                    setEnableVoiceBackwards(headSetOpen);
                    monitorIcon.setImageResource(headSetOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_music_tab_title) {
                    viewPager.setCurrentItem(0);
                    subtitleText.setText(StringResUtil.getString(R.string.back_play_music));
                } else if (checkedId == R.id.rb_effect_tab_title && !(LiveSdkDelegate.getInstance().isMobileWBVideoRoomType() || LiveSdkDelegate.getInstance().isMobileAgoraVideoRoomType())) {
                    viewPager.setCurrentItem(1);
                    subtitleText.setText(StringResUtil.getString(R.string.live_sound_effect_subtitle));
                }
            }
        });

    }

    private void refreshMonitorState(boolean headSetState) {
        // All three views follow the same condition: the suggestion text shows unless a headset is
        // connected and the user is on the mic, and the switch and its label show only in that
        // case.
        suggestText.setVisibility(headSetState && myselfOnMic ? View.GONE : View.VISIBLE);
        monitorIcon.setVisibility(headSetState && myselfOnMic ? View.VISIBLE : View.GONE);
        monitorText.setVisibility(headSetState && myselfOnMic ? View.VISIBLE : View.GONE);
        monitorIcon.setImageResource(headSetOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // Only the enabled state is re-sent here; when the switch is off or no headset is
        // connected, nothing is sent to the SDK.
        if (headSetOpen && headSetState) {
            setEnableVoiceBackwards(headSetOpen);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        final Window window = getDialog().getWindow();
        if (window != null && activity != null) {
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            int width = DialogSizeUtils.getCappedWidth(getContext());
            int height = DialogSizeUtils.getScaledSize(getContext(),
                    HEIGHT_RATIO, DisplayUtils.dpToPxInt(480));
            window.setLayout(width, height);
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            window.setDimAmount(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        EventBusHelper.register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_sound_alliance, container, false);
        initView(view);
        initData();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PausedHolder holder) {
        if (holder != null) {
            // The event's isPaused() value is passed as the headset-connected flag; the refresh is
            // skipped while the fragment is not added.
            if (isAdded()) {
                refreshMonitorState(holder.isPaused());
            }
        }
    }

    /**
     * Forwards directly to the SDK delegate and keeps no state of its own; callers store the value
     * in headSetOpen themselves.
     */
    public void setEnableVoiceBackwards(boolean isEnable) {
        LiveSdkDelegate.getInstance().setEnableVoiceBackwards(isEnable);
    }
}
