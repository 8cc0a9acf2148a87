/*
 * Builds the host's bottom control bar on top of BottomCtrlBarFragment. bindViews looks up the
 * music-effect, PK, voice-connect and pia controls, sets their visibility from the inherited
 * isHostFlag, isLiving and isVoiceConnect flags, and then hands over to the base class.
 * setupSubclassViews adds two items built in code: a crown entry in playContainer and a
 * push-definition entry in toolsContainer, each only for a host who is live. setPKingStyles
 * restyles the PK and voice-connect controls from a room type and a PK state number, and it is
 * public so it can be called again whenever the state changes. Clicks on the two code-built items
 * are passed on to outerClickListener.
 */
package com.solrino.room.bottomctrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.view.BottomControlView;

/** 控制栏-主播 */
public class BottomCtrlBarHostFragment extends BottomCtrlBarFragment {

    private final String tag4 = "BottomCtrlBarHostFragment";

    private Button musicEffectButton;
    private LinearLayout musicEffectArea;
    private LinearLayout pkArea;
    private LinearLayout voiceConnectArea;
    private TextView pkStateText;
    private TextView voiceConnectText;
    private android.widget.LinearLayout crownArea;
    private android.widget.LinearLayout pushDefinitionArea;

    /**
     * Read in onCreate from the "crown_url" argument; while it is null or empty, updateCrownButton
     * returns before building anything.
     */
    private String crownUrl;

    private BottomControlView pkButton;
    private BottomControlView voiceConnectButton;

    private View piaArea;
    private BottomControlView piaButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bottom_ctrl_bar_host;
    }

    /**
     * Dereferences buttons that bindViews looks up, so bindViews must have run first; called
     * earlier, any of these calls throws NullPointerException.
     */
    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        musicEffectButton.setOnClickListener(this);
        pkButton.setOnClickListener(this);
        voiceConnectButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        musicEffectArea = view.findViewById(R.id.fl_ctrl_area_music_host_effect);
        musicEffectButton = view.findViewById(R.id.btn_live_music_effect);
        musicEffectArea.setVisibility(isHostFlag ? View.VISIBLE : View.GONE);

        pkArea = view.findViewById(R.id.fl_ctrl_area_pk);
        pkButton = view.findViewById(R.id.btn_live_pk);
        pkStateText = view.findViewById(R.id.tv_pk_state);
        if (isHostFlag) {
            pkArea.setVisibility(View.VISIBLE);
        } else {
            pkArea.setVisibility(View.GONE);
        }
        voiceConnectButton = view.findViewById(R.id.ctrl_area_clear_btn_voice_connect);
        voiceConnectText = view.findViewById(R.id.tv_area_clear_btn_voice_connect);
        voiceConnectArea = view.findViewById(R.id.fl_ctrl_area_voice_connect);
        // Here the voice-connect area needs both the host flag and isVoiceConnect, but
        // setPKingStyles can later force it visible for PK states 0, 2 and 5.
        voiceConnectArea.setVisibility(isHostFlag && isVoiceConnect ? View.VISIBLE : View.GONE);

        // Must come after the PK and voice-connect lookups above, because setPKingStyles writes
        // straight into those views with no null checks.
        setPKingStyles(roomFunctype, currentPkState);

        piaButton = view.findViewById(R.id.ctrl_area_clear_btn_pia);
        piaArea = view.findViewById(R.id.fl_pia);
        // With the pia switch off, the pia button gets neither a click listener nor an icon, and
        // onFunctypeChanged keeps its area hidden.
        if (LiveSwitchConfigData.IS_SHOW_PIA) {
            piaButton.setOnClickListener(this);
            piaButton.setImageResource(
                    isInPia ? R.drawable.live_icon_live_botton_next : R.drawable.live_icon_live_botton_pia
            );
        }

        // All of this subclass's fields are assigned before the base bindViews runs.
        super.bindViews(view);
    }

    @Override
    protected void setupSubclassViews() {
        updateCrownButton();
        updatePushDefinitionButton();
    }

    @Override
    protected void onFunctypeChanged(int functype) {
        if (LiveSwitchConfigData.IS_SHOW_PIA) {
            piaArea.setVisibility(functype);
        } else {
            piaArea.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the crown item into playContainer just after the gift-wish button. It returns early
     * with no context, no container, no crown URL, or when the user is not a host who is live.
     */
    private void updateCrownButton() {
        if (getContext() == null) return;
        if (playContainer == null) return;
        if (TextUtils.isEmpty(crownUrl)) return;
        if (!isHostFlag || !isLiving) return;
        // The layout is built once and kept in the field, so later calls reuse the same view
        // instead of creating new ones.
        if (crownArea == null) {
            crownArea = createItemLayout(R.id.crown_button_view_id);
        }
        removeView(crownArea);
        View giftWishBtn = playContainer.findViewById(R.id.gift_wish_button_view_id);
        int giftWishIndex = playContainer.indexOfChild(giftWishBtn);
        // Inserts right after the gift-wish button when it is found; for example, gift wish at
        // index 2 puts the crown at 3. If it is absent, indexOfChild returns -1 and addView with
        // -1 appends at the end.
        playContainer.addView(crownArea, giftWishIndex == -1 ? -1 : giftWishIndex + 1);
        // The icon and label are added only while the layout has no children, so repeat calls do
        // not stack a second pair.
        if (crownArea != null && crownArea.getChildCount() <= 0) {
            crownArea.addView(createIconView(R.drawable.live_icon_bottom_ctrl_crown));
            crownArea.addView(createLabelFromResource(R.string.live_crown_title));
        }
    }

    /**
     * Appends the push-definition item to toolsContainer, using the same early returns as the
     * crown item plus a room-type check on the delegate.
     */
    private void updatePushDefinitionButton() {
        if (getContext() == null) return;
        if (toolsContainer == null) return;
        if (!isHostFlag || !isLiving) return;

        // Skipped unless the delegate reports isMobileAgoraVideoRoomType.
        if (!LiveSdkDelegate.getInstance().isMobileAgoraVideoRoomType()) return;
        if (pushDefinitionArea == null) {
            pushDefinitionArea = createItemLayout(R.id.live_push_definition_id);
        }
        removeView(pushDefinitionArea);
        toolsContainer.addView(pushDefinitionArea);
        if (pushDefinitionArea != null && pushDefinitionArea.getChildCount() <= 0) {
            pushDefinitionArea.addView(createIconView(R.drawable.live_icon_bottom_ctrl_push_definition));
            DataAgoraLiveConfig config = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
            // Falls back to an empty label when there is no selected config or its getV() is null.
            // The label is written only when the layout is first filled, so a later config change
            // does not update it here.
            String desc = config == null || config.getV() == null ? "" : config.getV().getDesc();
            pushDefinitionArea.addView(createLabelFromText(desc));
        }
    }

    /**
     * The base class handles its own ids first; only the crown and push-definition ids are then
     * forwarded, and only if outerClickListener is set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (outerClickListener != null) {
            final int id = v.getId();
            if (id == R.id.crown_button_view_id) {
                outerClickListener.onClick(v);
            } else if (id == R.id.live_push_definition_id) {
                outerClickListener.onClick(v);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // A null bundle leaves crownUrl null, which keeps the crown item from ever being added.
        crownUrl = bundle.getString("crown_url");
    }

    /*
     *  直播间PK各种状态下的样式设置
     */
    public void setPKingStyles(int roomFuncType, int pkStyles) {
        // For any room type other than mobile audio, the PK state is ignored. Voice connect is
        // shown disabled, except for OBS video rooms, where the next lines turn it back on.
        if (!LiveSdkDelegate.isMobileAudioRoomType(roomFuncType)) {
            // 视频
            voiceConnectButton.setImageResource(R.drawable.live_icon_voice_connect_unclickable);
            voiceConnectButton.setEnabled(false);
            if (LiveSdkDelegate.isOBSVideoRoomType(roomFuncType)) {
                voiceConnectButton.setImageResource(R.drawable.live_icon_voice_connect);
                voiceConnectText.setText(getString(R.string.live_connect_microphone));
                voiceConnectButton.setEnabled(true);
            }
            return;
        }

        // States 0, 2 and 5 reset the controls to clickable; 1 shows the invite state; 3, 4, 7 and
        // 8 show PK in progress; -100 shows matching; 6 hides the PK area; any other value changes
        // nothing.
        AppLogger.liveInfo(tag4, "pkStyles:" + pkStyles);
        switch (pkStyles) {
            case -100:
                pkButton.setImageResource(R.drawable.live_bottom_ctrl_pk);
                pkStateText.setText(getString(R.string.live_pk_matching));
                break;
            case 0:
            case 2:
            case 5:
                // Shows the areas again only if the PK area is gone and the user is a live host.
                // For example, after state 6 has hidden it, a later state 0 brings back both the
                // PK and voice-connect areas.
                if (pkArea.getVisibility() == View.GONE && isHostFlag && isLiving) {
                    pkArea.setVisibility(View.VISIBLE);
                    voiceConnectArea.setVisibility(View.VISIBLE);
                }
                // When typePattern is 4, the voice-connect button is restyled instead of the PK
                // button, and in that branch the PK button keeps its current icon.
                if (typePattern != 4) {
                    pkButton.setImageResource(R.drawable.live_bottom_ctrl_pk);
                } else {
                    voiceConnectButton.setImageResource(R.drawable.live_icon_voice_connect);
                }
                pkStateText.setText(getString(R.string.room_bottom_ctrl_PK_none));
                pkButton.setEnabled(true);
                voiceConnectText.setText(getString(R.string.live_connect_microphone));
                voiceConnectButton.setEnabled(true);
                break;
            case 1:
                if (typePattern != 4) {
                    pkButton.setImageResource(R.drawable.live_bottom_ctrl_pk_gray);
                    pkStateText.setText(getString(R.string.room_bottom_ctrl_PK_invite));
                    pkButton.setEnabled(false);
                } else {
                    voiceConnectButton.setImageResource(R.drawable.live_icon_voice_connect);
                    voiceConnectText.setText(R.string.room_bottom_ctrl_PK_invite);
                    voiceConnectButton.setEnabled(true);
                }
                break;
            case 3:
            case 4:
            case 7:
            case 8:
                if (typePattern != 4) {
                    pkButton.setImageResource(R.drawable.live_bottom_ctrl_pk_gray);
                    pkStateText.setText(getString(R.string.room_bottom_ctrl_PK_ing));
                    pkButton.setEnabled(false);
                } else {
                    voiceConnectButton.setImageResource(R.drawable.live_icon_voice_connect_unclickable);
                    voiceConnectText.setText(R.string.common_connect_mic);
                    voiceConnectButton.setEnabled(false);
                }
                break;
            case 6:
                // Only the PK area is hidden; the voice-connect area keeps whatever visibility it
                // already had.
                pkArea.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
