/*
 * Drives a live room's PK card from room IM messages, network polls and its own timers. The
 * handler for each registered IM type either applies the message's PK data directly or asks the
 * room presenter to poll, and both paths end in updatePkRoomInfo. updatePkRoomInfo drops stale
 * states, resets the card when the pkId changes, keeps the data in pkRoomResp and passes it to
 * dispatchPkState, which moves PkCardWidget through its stages. Countdown ticks, the heartbeat and
 * retries run as messages on mainHandler, handled in handleMessage. A separate bubbleHandler
 * refreshes only the pet replace-support bubble. The release methods cancel timers, drop queued
 * messages and clear the per-PK flags and snapshots.
 */
package com.solrino.room.pk.part;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.DataPetActivityRaceInfo;
import com.solrino.data.gift.DataPetRaceSkillSaveInfo;
import com.solrino.data.gift.DataPetSkillInfo;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.gift.DataRoomPetSkill;
import com.solrino.data.gift.petanim.PetAnimationResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.base.BaseRoomHelper;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.base.RoomPresenter;
import com.solrino.room.core.view.LivePKLineBgView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.petanim.guide.PetPopGuideManager;
import com.solrino.room.pk.PkEndLottieDataBuilder;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.data.DataPKDoubleBonusTask;
import com.solrino.room.pk.data.DataPKMatchStart;
import com.solrino.room.pk.data.DataPetReplaceSupport;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.pk.data.DataPkHangupImBean;
import com.solrino.room.pk.data.DataPkPetRaceSkillHappenResp;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRandomVoiceConfig;
import com.solrino.room.pk.data.DataRandomVoiceConfigObj;
import com.solrino.room.pk.data.DataRoomPkMultiIMUpdateInfoResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.data.PetReplaceSupportResp;
import com.solrino.room.pk.part.view.PetReplaceSupportBubbleView;
import com.solrino.room.view.RoomLottieDialogFragment;
import com.solrino.sharebox.pet.guide.controller.PetGuideController;
import com.solrino.sharebox.pet.guide.model.DataPetGuideExtraData;
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel;

import account.ServiceHub;
import pet.guide.factory.PetGuideDialogFactory;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import room.pk.lottie.PkLottieResDownloadHelper;
import popup.AnimationType;
import popup.ArrowStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plays several roles at once: it is the MessageHandler for the IM types registered in the
 * constructor, the Handler.Callback of mainHandler, the listener for pet guide pops, and the
 * listener for the bubble's support and cancel buttons. PkCardWidget calls back into its public
 * methods to start countdowns, post messages and report events.
 */
public class PkPresenter extends BaseRoomHelper implements MessageHandler, PkStateProvider,
        Handler.Callback, PetPopGuideManager.GuideListener, PetReplaceSupportBubbleView.ActionListener {
    private static final String TAG = "PKPresenter";
    /**
     * These what codes are negative and are handled by handleMessage (the bubble one by
     * bubbleHandler). The public ones can be queued from outside through sendEmptyMessage,
     * sendEmptyMessageDelayed or sendMessage.
     */
    public static final int MSG_REFRESH_PET_BUBBLE = -211;
    public static final int MSG_DOUBLE_BONUS_TOAST = -209;
    public static final int MSG_RETRY_ROLL_POLLING = -210;
    private static final int MSG_PET_TIMER_ONE = -201;
    private static final int MSG_PET_TIMER_TWO = -202;
    private static final int MSG_HANGUP_ROLL = -203;
    /**
     * With retryRollPolling, a double-bonus query that starts at retryCount 0 is retried with arg1
     * set to 1, 2 and then 3, each 2000 ms apart. At 3 no further retry is queued, so at most four
     * rollPolling requests are sent.
     */
    private static final int MAX_ROLL_RETRY = 3;
    /**
     * Delay in milliseconds before sendPkHeartbeat runs again through heartBeatRunnable, giving
     * one confirmPkHeart request about every 10 seconds while the chain lasts.
     */
    private static final int HEART_BEAT_INTERVAL = 10000;
    /**
     * Delay before MSG_HANGUP_ROLL is handled. By then the poll only runs if getPkStatus() is
     * still 3.
     */
    private static final int HANGUP_ROLL_DELAY = 3000;

    /**
     * This presenter is its callback. releasePkVoiceResources sets the field to null, and
     * getMainHandler builds a new one on the next post, so code that reads the field directly must
     * check it for null.
     */
    private LeakSafeHandler mainHandler;
    /**
     * Handles only MSG_REFRESH_PET_BUBBLE. Because it is separate, clearBubbleMessages and
     * removeBubbleRefresh can drop pending bubble refreshes without touching the timers and
     * heartbeat queued on mainHandler.
     */
    private LeakSafeHandler bubbleHandler;
    private PkCountDownManager pkTimerController;
    private PkCardWidget pkCardView;
    private DataRoomPkResp pkRoomResp;
    private PetReplaceSupportResp petReplaceSupportResp;

    /**
     * Keyed by battle uid. It holds the race and skill effects seen in a type 726 message that led
     * to a poll instead of a direct update, so markPetRaceSkillEffects can flag them again on the
     * polled data of the same pkId.
     */
    private LongSparseArray<DataPetRaceSkillSaveInfo> petRaceSkillSaveInfos;

    /**
     * Each flag blocks a second request of its kind while one is in flight. Each is cleared in
     * that request's callbacks, in hidePetReplaceSupportBubble and in releasePkResources.
     */
    private boolean petCancelPending;
    private boolean partSupportPending;
    private boolean fullSupportPending;

    private boolean isOwnRoom;
    /**
     * Taken only from responses that are not IM type, that is from polled data, and passed to the
     * card with each countdown tick in refreshPkEndTimer.
     */
    private boolean completeFirstSendDouble;
    /**
     * Set by dealPkStart and cleared by releasePkEndResource. The type 634 and 722 handlers call
     * dealPkStart only while it is false, so the heartbeat chain is restarted once per start
     * instead of on every update.
     */
    private boolean pkStarted;
    private PkVisibilityListener pkStateListener;
    /**
     * lastTimerPkId and lastPunishPkId remember the pkId whose match countdown and punish
     * countdown have already started. Later updates of the same PK then do not restart the timers.
     */
    private long lastTimerPkId = -1L;
    private long lastPunishPkId = -1L;
    private PetGuideController petGuideController;
    /**
     * The pkId whose PKview_show event was sent, so reportPkViewShow reports each PK once.
     */
    private long lastReportedPkId = -1L;
    private Runnable heartBeatRunnable;
    private int lastMvpState = -1;
    private int willMvpState = -1;
    private int mvpState = -1;
    /**
     * The pkId whose continue-match guide event was sent; see showContinueMatchGuide.
     */
    private long continueMatchGuidePkId = -1L;


    /**
     * Registers this presenter for nine IM types and a separate parser for type 650. It loads the
     * PK settings cache first, because later calls read durations and the voice config from it.
     * The pet guide listener added here is removed again in onDestroy.
     */
    public PkPresenter(LiveRoomPresenter roomPresenter, LiveRoomView host) {
        super(roomPresenter, host);
        this.mainHandler = new LeakSafeHandler(this);
        this.bubbleHandler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // The callback reads petReplaceSupportResp and pkRoomResp when the message is
                // delivered, not when it was queued, so a delayed refresh binds the latest data
                // and dismisses the bubble if the PK has left the PKing state by then.
                if (message.what == MSG_REFRESH_PET_BUBBLE) {
                    bindPetReplaceSupportBubble(petReplaceSupportResp,
                            pkRoomResp != null && pkRoomResp.isPKingState());
                }
                return true;
            }
        });
        PkSettingsCache.loadSettings();
        roomPresenter.putIMMsgHandler(630, this);
        roomPresenter.putIMMsgHandler(631, this);
        roomPresenter.putIMMsgHandler(632, this);
        roomPresenter.putIMMsgHandler(675, this);
        roomPresenter.putIMMsgHandler(634, this);
        roomPresenter.putIMMsgHandler(686, this);
        roomPresenter.putIMMsgHandler(722, this);
        roomPresenter.putIMMsgHandler(726, this);
        roomPresenter.putIMMsgHandler(724, this);
        roomPresenter.putIMMsgHandler(650, new PkStartMessageHandler());
        registerPetAnimListener();
    }

    /**
     * Sends one analytics event for each battle whose pet race or skill took effect. When both
     * happened, the race wins and the skill name and threshold are not reported. Params carry pet,
     * pk, room, battle and host ids, and a room id or host uid that is not positive is left out.
     */
    private void reportPetEffectTakeEffect(DataRoomPkResp data) {
        if (data == null) {
            return;
        }
        List<DataPkBattlesResp> pkBattlesResps = data.getPkBattlesResp();
        if (pkBattlesResps == null || pkBattlesResps.isEmpty()) {
            return;
        }
        for (DataPkBattlesResp dataPkBattlesResp : pkBattlesResps) {
            if (dataPkBattlesResp == null) {
                continue;
            }
            if (dataPkBattlesResp.isHasEffectPetRaceOrSkillData()) {
                String petTalentOrSkill = null;
                DataPetActivityRaceInfo race = dataPkBattlesResp.getPetSkillResp().getPetActivityRaceInfo();
                DataPetSkillInfo skill = dataPkBattlesResp.getPetSkillResp().getPetSkillInfo();
                HashMap<String, String> map = new HashMap<>(12);
                if (dataPkBattlesResp.getPetActivityResp() != null) {
                    map.put("petid", String.valueOf(dataPkBattlesResp.getPetActivityResp().getPetActId().longValue()));
                }
                map.put("pkid", String.valueOf(data.getPkId()));
                long roomId = getRoomId();
                if (roomId > 0L) {
                    map.put("roomid", String.valueOf(roomId));
                }
                map.put("anchorId", String.valueOf(dataPkBattlesResp.getUid()));
                if (getAnchorUid() > 0L) {
                    map.put("livingroommaster", String.valueOf(getAnchorUid()));
                }
                if (race != null && race.isEffectHappen()) {
                    map.put("talentname", race.getRaceName());
                    petTalentOrSkill = "pet_talent_takeeffect";
                } else if (skill != null && skill.isEffectHappen()) {
                    map.put("skillname", skill.getSkillName());
                    map.put("redbean", String.valueOf(skill.getSkillThreshold()));
                    petTalentOrSkill = "pet_skill_takeeffect";
                }
                reportPkEvent(petTalentOrSkill, "default", "8", map);
            }
        }
    }

    /**
     * The widget is built once and reused. Later calls only re-attach it to host.getPkView() with
     * the new data and pass it the visibility listener again, which may have been set after the
     * widget was created.
     */
    private void showPkCard(DataRoomPkResp pkRoomResp) {
        if (roomPresenter == null || host == null) {
            return;
        }
        if (pkCardView == null) {
            pkCardView = new PkCardWidget(roomPresenter.getActivity(), host, roomPresenter);
            pkCardView.attachPresenter(this);
            pkCardView.attachParentPresenter(new PKPropPart(roomPresenter, host));
        }
        AppLogger.liveInfo(TAG, "createPkCardUI");
        pkCardView.attachView(host.getPkView(), pkRoomResp);
        if (pkCardView != null && pkStateListener != null) {
            pkCardView.setVisibilityListener(pkStateListener);
        }
    }

    private PetAnimProcessController getPetAnimController() {
        LiveRoomPresenter presenter = roomPresenter;
        if (presenter != null) {
            return presenter.getPetAnimProcessController();
        }
        return null;
    }

    /**
     * Clears every callback and message on mainHandler first, including a pending heartbeat and
     * any staged card call, so the sendPkHeartbeat that follows starts a single new heartbeat
     * chain instead of adding a second one.
     */
    private void dealPkStart() {
        AppLogger.liveInfo(TAG, "dealPKStartLogic");
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        sendPkHeartbeat();
        host.stopPkTimer();
        pkStarted = true;
        downloadRoomHostHeaderPic();
    }

    /**
     * The first positive activity id among the support data's pet animations, or 0 when there is
     * no data or no such entry.
     */
    private long getPetAnimActivityId(@Nullable PetReplaceSupportResp petReplaceSupportResp) {
        if (petReplaceSupportResp == null) {
            return 0L;
        }
        return getFirstActivityId(petReplaceSupportResp.getPetAnimationResps());
    }

    /**
     * Called from the bubble's part and full support buttons. The pending flag of the chosen kind
     * blocks repeat taps until the request returns. Room id, pkId and support code must all be
     * positive. Each outcome is reported as pet_changewindow_click with status 1 on success and 2
     * on failure, plus the gold amount or the error message.
     */
    private void requestPetReplaceSupport(@Nullable PetReplaceSupportResp data, boolean isFullSupport, long animId) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "requestPetReplaceSupport data is null, isFullSupport = " + isFullSupport);
            return;
        }
        if (isFullSupport && fullSupportPending) {
            return;
        }
        if (!isFullSupport && partSupportPending) {
            return;
        }
        long roomId = getRoomId();
        long pkId = getPkId();
        // The full and part buttons send different codes from the same support data. A code of 0
        // or less stops the request before any pending flag is set.
        int supportCode = isFullSupport ? data.getFullSupportCode() : data.getPartSupportCode();
        if (roomId <= 0L || pkId <= 0L || supportCode <= 0) {
            AppLogger.liveInfo(TAG,
                    "requestPetReplaceSupport invalid param roomId = " + roomId + ", pkId = "
                            + pkId + ", supportCode = " + supportCode + ", isFullSupport = " + isFullSupport);
            return;
        }
        setSupportPending(isFullSupport, true);
        ApiLiveModel.getDefault().petReplaceSupport("Android_LiveStreamingActivity", roomId, pkId, supportCode,
                new ApiResponseCallback<BaseResponse<DataPetReplaceSupport>>() {
                    @Override
                    public void onFailure2(@NonNull Throwable exception) {
                        // If the card is gone, the callback returns at once and the pending flag
                        // stays set until hidePetReplaceSupportBubble or releasePkResources clears
                        // it.
                        if (!isPresenterReady()) {
                            return;
                        }
                        setSupportPending(isFullSupport, false);
                        reportPetChangeWindowClick(data, animId, supportCode, false, null,
                                exception != null ? exception.getMessage() : null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DataPetReplaceSupport> response) {
                        if (!isPresenterReady()) {
                            return;
                        }
                        setSupportPending(isFullSupport, false);
                        if (response == null || !response.isSuccess()) {
                            reportPetChangeWindowClick(data, animId, supportCode,
                                    false, null, getResponseErrorMsg(response));
                            return;
                        }
                        // An empty string is not added to the report params by reportPetEvent, so
                        // a success without data is reported with no beannum.
                        String luckyBeanNum = response.getData() != null ? response.getData().getSupportGoldNum() : "";
                        reportPetChangeWindowClick(data, animId, supportCode, true, luckyBeanNum, null);
                    }
                });
    }

    /**
     * 把之前保存的精灵天赋/技能生效状态标记到同一场pk的新数据上
     */
    private void markPetRaceSkillEffects(DataRoomPkResp pkResp) {
        // Runs in updatePkRoomInfo before the new data is stored. An entry is used only if its
        // saved pkId equals the new one and the new data has a battle with that uid. Races are
        // matched by equals, and skills by indexOf in the saved list. For example, a saved entry
        // for uid 42 and pkId 100 flags an equal race in pkId 100's battle for uid 42 with
        // setRaceEffect(1). The whole array is then cleared, including entries of other pkIds.
        if (pkResp == null) {
            return;
        }
        if (petRaceSkillSaveInfos == null || petRaceSkillSaveInfos.size() == 0) {
            return;
        }
        for (int i = 0; i < petRaceSkillSaveInfos.size(); i++) {
            long uid = petRaceSkillSaveInfos.keyAt(i);
            DataPetRaceSkillSaveInfo saveInfo = petRaceSkillSaveInfos.valueAt(i);
            if (saveInfo == null || saveInfo.getPkId() != pkResp.getPkId()) {
                continue;
            }
            DataPkBattlesResp battlesResp = pkResp.getCurrentHostInfoByUid(uid);
            if (battlesResp == null) {
                continue;
            }
            DataRoomPetSkill petSkillResp = battlesResp.getPetSkillResp();
            if (petSkillResp == null) {
                continue;
            }
            DataPetActivityRaceInfo raceInfo = petSkillResp.getPetActivityRaceInfo();
            if (raceInfo != null) {
                DataPetActivityRaceInfo savedRace = saveInfo.getPetRace();
                if (savedRace != null && savedRace.equals(raceInfo)) {
                    raceInfo.setRaceEffect(1);
                }
            }
            List<DataPetSkillInfo> petSkill = petSkillResp.getPetSkill();
            List<DataPetSkillInfo> savedSkills = saveInfo.getPetSkills();
            if (petSkill != null && !petSkill.isEmpty() && savedSkills != null && !savedSkills.isEmpty()) {
                for (DataPetSkillInfo skillInfo : petSkill) {
                    if (skillInfo == null || savedSkills.indexOf(skillInfo) == -1) {
                        continue;
                    }
                    skillInfo.setSkillEffect(1);
                }
            }
        }
        petRaceSkillSaveInfos.clear();
    }

    /**
     * Uses the four-host random voice config for multi PKs and the two-host one otherwise. Returns
     * 1 only when that config exists and its switch is on, and 0 when settings, the config or the
     * PK data is missing.
     */
    private int getSoundSwitch(DataRoomPkResp pkResp, DataPkSettings settings) {
        DataRandomVoiceConfig config = null;
        DataRandomVoiceConfigObj randomVoiceConfig = settings != null ? settings.getRandomVoiceConfig() : null;
        if (randomVoiceConfig != null && pkResp != null) {
            config = pkResp.isMultiPkType() ? randomVoiceConfig.getFourRandomConfig()
                    : randomVoiceConfig.getTwoRandomConfig();
        }
        return config != null && config.getSwitchStatus() ? 1 : 0;
    }

    /**
     * 保存本场pk中已生效的精灵天赋和技能
     */
    private void savePetRaceSkillEffects(DataRoomPkResp pkResp) {
        // Called by the type 726 handler before it asks for a poll. The handler creates the array
        // first, so each battle looks up its own entry by uid. An entry is created only when a
        // race or skill has taken effect, and it keeps the pkId it was created with. The race is
        // overwritten on each call, and skills are added without duplicates, judged by equals.
        if (pkResp == null) {
            return;
        }
        List<DataPkBattlesResp> pkBattlesResps = pkResp.getPkBattlesResp();
        if (pkBattlesResps == null || pkBattlesResps.isEmpty()) {
            return;
        }
        DataPetRaceSkillSaveInfo saveInfo = null;
        for (DataPkBattlesResp battlesResp : pkBattlesResps) {
            if (battlesResp == null) {
                continue;
            }
            DataRoomPetSkill petSkillResp = battlesResp.getPetSkillResp();
            if (petSkillResp == null) {
                continue;
            }
            long uid = battlesResp.getUid();
            if (petRaceSkillSaveInfos != null) {
                saveInfo = petRaceSkillSaveInfos.get(uid);
            }
            DataPetActivityRaceInfo raceInfo = petSkillResp.getPetActivityRaceInfo();
            if (raceInfo != null && raceInfo.isEffectHappen()) {
                if (saveInfo == null) {
                    saveInfo = new DataPetRaceSkillSaveInfo();
                    saveInfo.setPkId(pkResp.getPkId());
                    if (petRaceSkillSaveInfos == null) {
                        petRaceSkillSaveInfos = new LongSparseArray<>();
                    }
                    petRaceSkillSaveInfos.put(uid, saveInfo);
                }
                saveInfo.setPetRace(raceInfo);
            }
            List<DataPetSkillInfo> petSkill = petSkillResp.getPetSkill();
            if (petSkill == null) {
                continue;
            }
            for (DataPetSkillInfo skillInfo : petSkill) {
                if (skillInfo == null || !skillInfo.isEffectHappen()) {
                    continue;
                }
                if (saveInfo == null) {
                    saveInfo = new DataPetRaceSkillSaveInfo();
                    saveInfo.setPkId(pkResp.getPkId());
                    if (petRaceSkillSaveInfos == null) {
                        petRaceSkillSaveInfos = new LongSparseArray<>();
                    }
                    petRaceSkillSaveInfos.put(uid, saveInfo);
                }
                List<DataPetSkillInfo> savedSkills = saveInfo.getPetSkills();
                if (savedSkills == null) {
                    savedSkills = new ArrayList<>();
                    saveInfo.setPetSkills(savedSkills);
                }
                if (!savedSkills.contains(skillInfo)) {
                    savedSkills.add(skillInfo);
                }
            }
        }
    }

    private void registerPetAnimListener() {
        PetAnimProcessController animController = getPetAnimController();
        if (animController != null) {
            animController.addGuideListener(this);
        }
    }

    /**
     * Nothing starts while the PK is preparing, and lastTimerPkId stays unchanged then, so a later
     * update of the same PK still starts the timer. Example: duration 5 gives 300000 ms. With
     * startTime 1000000 and serverSysTime 1060000, 60000 ms have passed, so 240000 ms remain. A
     * double-send end time of 1090000 leaves 30000 ms. All times come from the server, so the
     * device clock does not affect them.
     */
    private void startPkCountdown(DataRoomPkResp dataRoomPkResp) {
        if (dataRoomPkResp.isPkPreparing()) {
            return;
        }
        if (lastTimerPkId != dataRoomPkResp.getPkId()) {
            lastTimerPkId = dataRoomPkResp.getPkId();
            long totalMatchMillis = dataRoomPkResp.getDuration() * 60000L;
            long matchingPhaseMillis = totalMatchMillis
                    - (dataRoomPkResp.getServerSysTime() - dataRoomPkResp.getStartTime());
            long firstSendDoubleMillis = dataRoomPkResp.getPkFirstSendDoubleEndTime() - dataRoomPkResp.getServerSysTime();
            getPkTimerController().startCountDown(matchingPhaseMillis, firstSendDoubleMillis, totalMatchMillis);
        }
    }

    /**
     * Runs once per pkId. The test divides by 1000 before comparing, so only a time left of -1000
     * ms or less shows a zero head countdown. For example, -500 ms divides to 0 and is passed on
     * to showPunishCountdown as -500.
     */
    private void schedulePunishCountdown(DataRoomPkResp dataRoomPkResp) {
        if (lastPunishPkId != dataRoomPkResp.getPkId()) {
            lastPunishPkId = dataRoomPkResp.getPkId();
            long diffTime = dataRoomPkResp.getPkPunishEndTime() - dataRoomPkResp.getServerSysTime();
            if (diffTime / 1000L < 0L) {
                if (pkCardView != null) {
                    pkCardView.updateHeadCountDown(0L);
                }
            } else {
                showPunishCountdown(diffTime);
            }
        }
    }

    /**
     * Caches the chat message as it is. When the room has a host uid and the end bean holds MVP
     * detail for that uid, a second chat entry is cached with the same type and the bean from
     * getPKEndMvpBean.
     */
    private void cacheMvpChatMsg(LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            return;
        }
        roomPresenter.cacheMsgChat(liveChatBean);
        long anchorUid = getAnchorUid();
        if (anchorUid > 0L) {
            DataPkEndIMBean pkEndIMBean = liveChatBean.pkEndIMBean;
            if (pkEndIMBean != null && !TextUtils.isEmpty(pkEndIMBean.getPKMvpDetail(anchorUid))) {
                LiveChatBean mvpChatBean = new LiveChatBean();
                mvpChatBean.type = liveChatBean.type;
                mvpChatBean.pkEndIMBean = liveChatBean.pkEndIMBean.getPKEndMvpBean();
                roomPresenter.cacheMsgChat(mvpChatBean);
            }
        }
    }

    /**
     * Prefetches the room host's avatar, resized to 265 px with a 133 px corner radius, into the
     * image directory as "<uid>.png". Each missing piece (presenter, activity, room info, user,
     * avatar url) is logged and ends the call without a download. The cache key of those options
     * is used as the load url, so the saved file matches the transformed image.
     */
    private void downloadRoomHostHeaderPic() {
        if (roomPresenter == null) {
            AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : mRoomPresenter == null");
            return;
        }
        Activity context = roomPresenter.getActivity();
        if (context == null) {
            AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : context == null");
            return;
        }

        DataLiveRoomInfo liveRoomInfo = roomPresenter.getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : roomInfo == null");
            return;
        }

        DataLogin userInfo = liveRoomInfo.getUserInfo();
        if (userInfo == null) {
            AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : userInfo == null");
            return;
        }

        String avatarUrl = userInfo.getAvatar();
        if (TextUtils.isEmpty(avatarUrl)) {
            AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : avatarUrl == null");
            return;
        }

        String headerUrl = ImageLoadOptions.create().setResizeSizePx(265).setCornerRadiusPx(133).getCacheKey(avatarUrl);
        AppLogger.liveInfo(TAG, "downLoadRoomHostHeaderPic : header url:" + headerUrl);
        File savefile = new File(StoragePaths.getImageDir(), userInfo.getUid() + ".png");
        UxinImageLoader.getInstance().loadWithCallback(context, headerUrl, savefile.getAbsolutePath(), null);
    }

    /**
     * Forwards each tick's current time, whether this is the host's own room and whether the first
     * double send is complete, so the card can update its help-us text.
     */
    private void refreshPkEndTimer(long currentTime) {
        if (pkCardView == null) {
            return;
        }
        pkCardView.setHelpUsData(isOwnRoom(), completeFirstSendDouble, currentTime);
    }

    private void setSupportPending(boolean fullSupport, boolean pending) {
        if (fullSupport) {
            fullSupportPending = pending;
        } else {
            partSupportPending = pending;
        }
    }

    /**
     * States 2 and 5 end up in finishPkState with the MVP list shown. That sets pkRoomResp to null
     * again, so the next update of any pkId goes through resetPkUi as a new PK.
     */
    private void updatePkUi(@NonNull DataRoomPkResp pkRoomResp) {
        finishPkState(pkRoomResp, true);
    }

    /**
     * Any earlier PK-end lottie dialog is removed in the same transaction as the new one is added.
     * When host.isChatEnabled() is true, only that removal is committed and no lottie is shown.
     * commitAllowingStateLoss lets the commit run even after the activity has saved its state,
     * where commit would throw.
     */
    private void showPkEndLottie(DataPkEndIMBean data) {
        LiveRoomView view = host;
        if (view == null) {
            return;
        }
        FragmentActivity activity = view.getActivityContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment dialog = fragmentManager.findFragmentByTag("RoomLottieDialogFragment_PK_END");
        if (dialog != null) {
            transaction.remove(dialog);
        }
        if (host.isChatEnabled()) {
            transaction.commitAllowingStateLoss();
            return;
        }
        RoomLottieDialogFragment fragment = RoomLottieDialogFragment.newInstance();
        fragment.setLottieList(PkEndLottieDataBuilder.build(getAnchorUid(), getPkPattern(), data));
        transaction.add(fragment, "RoomLottieDialogFragment_PK_END");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 同一场pk中，IM数据缺少的关注和精灵信息沿用上一次的数据
     */
    private void mergeMultiPkInfo(DataRoomPkResp newResp) {
        // The follow flag of each battle is always taken from the stored battle with the same uid.
        // The pet activity is copied only when the new one is missing. Battles with no earlier
        // match, and data of another pkId, are left unchanged.
        if (newResp == null || pkRoomResp == null) {
            return;
        }
        if (newResp.getPkId() != pkRoomResp.getPkId()) {
            return;
        }
        List<DataPkBattlesResp> pkBattlesResps = newResp.getPkBattlesResp();
        if (pkBattlesResps == null) {
            return;
        }
        for (DataPkBattlesResp battlesResp : pkBattlesResps) {
            if (battlesResp == null) {
                continue;
            }
            DataPkBattlesResp lastBattlesResp = pkRoomResp.getCurrentHostInfoByUid(battlesResp.getUid());
            if (lastBattlesResp != null) {
                battlesResp.setFollow(lastBattlesResp.isFollow());
                if (battlesResp.getPetActivityResp() == null) {
                    battlesResp.setPetActivityResp(lastBattlesResp.getPetActivityResp());
                }
            }
        }
    }

    public boolean isPetBubbleShowing() {
        PetReplaceSupportBubbleView bubbleView = pkCardView != null ? pkCardView.getSupportBubble(false) : null;
        return bubbleView != null && bubbleView.isFullProgress();
    }

    private void showPkEndMvp(DataPkEndIMBean data) {
        if (data == null) {
            return;
        }
        showPkEndLottie(data);
    }

    /**
     * 同一场双人pk中，IM数据缺少的主播和精灵信息沿用上一次的数据
     */
    private void mergeTwoPkInfo(DataRoomPkResp newResp) {
        // Sponsor and opponent info and pet activities are copied from the stored data only when
        // the new data lacks them. The follow-opponent flag is always taken from the stored data
        // whenever the two differ.
        if (newResp == null || pkRoomResp == null) {
            return;
        }
        if (newResp.getPkId() != pkRoomResp.getPkId()) {
            return;
        }
        if (newResp.getSponsorUserInfo() == null) {
            newResp.setSponsorUserInfo(pkRoomResp.getSponsorUserInfo());
        }
        if (newResp.getOpponentUserInfo() == null) {
            newResp.setOpponentUserInfo(pkRoomResp.getOpponentUserInfo());
        }
        if (newResp.isFollowOppAnchor() != pkRoomResp.isFollowOppAnchor()) {
            newResp.setFollowOppAnchor(pkRoomResp.isFollowOppAnchor());
        }
        if (newResp.getSponsorPetActivityResp() == null) {
            newResp.setSponsorPetActivityResp(pkRoomResp.getSponsorPetActivityResp());
        }
        if (newResp.getOpponentPetActivityResp() == null) {
            newResp.setOpponentPetActivityResp(pkRoomResp.getOpponentPetActivityResp());
        }
    }

    /**
     * Empty string when there is no response or header, so the failure report carries no reason.
     */
    private String getResponseErrorMsg(@Nullable BaseResponse<?> response) {
        String msg = "";
        if (response != null && response.getBaseHeader() != null) {
            msg = response.getBaseHeader().getMsg();
        }
        return msg;
    }

    /**
     * True when the PK uses fog (noFog() is false) and the card has no fog prop view yet. IM
     * handlers then ask for a full poll instead of applying the message's partial data, since the
     * card still has to build that view.
     */
    private boolean shouldRollPolling(DataRoomPkResp pkResp) {
        return pkResp != null && pkCardView != null && !pkResp.noFog() && pkCardView.getFogPropView() == null;
    }

    /**
     * Queues MSG_RETRY_ROLL_POLLING with arg1 set to the next count. handleMessage passes it back
     * to queryDoubleBonusNum. Returns false when the limit is reached so the caller shows the
     * fallback.
     */
    private boolean retryRollPolling(int retryCount) {
        if (retryCount < MAX_ROLL_RETRY) {
            Message msg = Message.obtain();
            msg.what = MSG_RETRY_ROLL_POLLING;
            msg.arg1 = retryCount + 1;
            sendDelayedMessage(msg, 2000L);
            return true;
        }
        return false;
    }

    /**
     * Ids of 0 or less become an empty string, so report params always have every key, even
     * without a valid id.
     */
    @NonNull
    private String formatIdOrEmpty(long id) {
        return id > 0L ? String.valueOf(id) : "";
    }

    /**
     * Created on first use with this presenter, so every method that starts or cancels a countdown
     * can go through it without a null check.
     */
    private PkCountDownManager getPkTimerController() {
        if (pkTimerController == null) {
            pkTimerController = new PkCountDownManager(this);
        }
        return pkTimerController;
    }

    /**
     * -1 means the bonus has not ended or there is no PK. showDoubleBonusNum turns -1 into the
     * generic support-host text instead of a count.
     */
    private int getCompleteFirstSendDoubleNum() {
        if (pkRoomResp != null && pkRoomResp.isDoubleBonusEnd()) {
            return pkRoomResp.getCompleteFirstSendDoubleNum();
        }
        return -1;
    }

    private void setPetBubbleAnimEnabled(boolean enabled) {
        PetAnimProcessController animController = getPetAnimController();
        if (animController != null) {
            animController.getGuideController().setRequestChangeGuide(enabled);
        }
    }

    /**
     * Only a PKing PK keeps support data, and only the room host's entry is used. The local
     * receive time is stamped on it so the bubble can count down from endTime and curTime relative
     * to when the data arrived.
     */
    private void updatePetReplaceSupportResp(@NonNull DataRoomPkResp pkResp) {
        PetReplaceSupportResp supportResp = pkResp.isPKingState()
                ? pkResp.getPetReplaceSupportRespByAnchorId(getAnchorUid()) : null;
        if (supportResp != null) {
            supportResp.setReceiveSystemTime(System.currentTimeMillis());
        }
        petReplaceSupportResp = supportResp;
    }

    /**
     * The first positive pet animation activity id of the given host's battle in the stored PK, or
     * 0 when any step is missing. Reported as petid and set as the bubble's current pet.
     */
    private long getHostPetActivityId(long anchorId) {
        if (pkRoomResp == null) {
            return 0L;
        }
        DataPkBattlesResp dataPkBattlesResp = pkRoomResp.getCurrentHostInfoByUid(anchorId);
        if (dataPkBattlesResp == null) {
            return 0L;
        }
        DataRoomPetActivity petActivity = dataPkBattlesResp.getPetActivityResp();
        if (petActivity == null) {
            return 0L;
        }
        return getFirstActivityId(petActivity.getPetAnimationResps());
    }

    /**
     * 结束pk
     */
    private void releasePkEndResource() {
        // Stops the work that only runs during a PK: bubble refreshes, the heartbeat, the blood
        // bottle dialog, the main countdown tasks, thrown props and the guide dialog. pkRoomResp
        // and mainHandler are kept. pkStarted is reset so the next update message runs dealPkStart
        // again.
        AppLogger.liveInfo(TAG, "releasePKEndResource");
        clearBubbleMessages();
        removeHeartBeat();
        dismissBloodBottleDialog();
        if (pkTimerController != null) {
            pkTimerController.cancelMainTasks();
        }
        pkStarted = false;
        if (pkCardView != null) {
            pkCardView.stopThrowProps();
            pkCardView.dismissGuideDialog(false);
        }
    }

    /**
     * Removes the blood bottle lottie dialog found by its tag, if there is one. A destroyed
     * activity is skipped, since its fragment manager can no longer commit.
     */
    private void dismissBloodBottleDialog() {
        if (getHost() == null) {
            return;
        }
        FragmentActivity activity = getHost().getActivityContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag("RoomLottieDialogFragment_BLOOD_BOTTLE");
        if (dialog != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(dialog);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Creates the controller if it does not exist yet, then cancels all of its countdowns.
     */
    private void stopPkTimerController() {
        if (getPkTimerController() != null) {
            getPkTimerController().cancelAll();
        }
    }

    /**
     * Scans in list order and stops at the first entry with a positive activity id. A null list,
     * null entries and ids of 0 or less give 0.
     */
    private long getFirstActivityId(@Nullable List<PetAnimationResp> animationResps) {
        long activityId = 0L;
        if (animationResps == null) {
            return 0L;
        }
        for (PetAnimationResp animationResp : animationResps) {
            if (animationResp != null && animationResp.getActivityId() > 0L) {
                activityId = animationResp.getActivityId();
                break;
            }
        }
        return activityId;
    }

    private void clearBubbleMessages() {
        if (bubbleHandler != null) {
            bubbleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * After releasePkVoiceResources has cleared the field, any later post builds a new handler
     * here with this presenter as its callback. A Looper is prepared first on a calling thread
     * that has none.
     */
    @NotNull
    private LeakSafeHandler getMainHandler() {
        if (mainHandler == null) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            mainHandler = new LeakSafeHandler(this);
        }
        return mainHandler;
    }

    /**
     * -1 shows the generic support-host text and logs the reason. Any other value is shown as a
     * formatted person count, with the card itself passed as the first argument instead of null.
     */
    private void showDoubleBonusNum(int doubleNum, String reason) {
        if (pkCardView == null) {
            return;
        }
        if (doubleNum == -1) {
            pkCardView.showHelpUsResult(null, StringResUtil.getString(R.string.room_pk_support_host));
            AppLogger.liveInfo(TAG, "double bonus num query exception : " + reason);
            return;
        }
        String text = StringResUtil.format(R.string.live_pk_complete_first_send_gift_enhanced_boost_persons,
                NumberFormatUtil.format(doubleNum));
        pkCardView.showHelpUsResult(pkCardView, text);
    }

    /**
     * biz_type is 2 for a multi-host PK and 1 otherwise; pk_type is the PK pattern.
     */
    private void reportDoubleBoostSucceeded() {
        if (pkRoomResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("biz_type", String.valueOf(pkRoomResp.isMultiPkType() ? 2 : 1));
        map.put("pk_type", String.valueOf(pkRoomResp.getPattern()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(pkCardView != null ? pkCardView.getContext() : null, "default", "double_boost_succeeded")
                .setEventType("8")
                .setParams(map)
                .commit();
    }

    /**
     * The entrance is refreshed for every state before the switch. For state 3, the kill state
     * picks the stage (1 ready, 2 started, others plain). State 4 starts the punish countdown and
     * ends the running work. State 7 also clears mainHandler, dropping staged calls. States 2 and
     * 5 finish the PK. Other states only update the entrance.
     */
    private void dispatchPkState(@NonNull DataRoomPkResp pkRoomResp, long delayMillis) {
        int state = pkRoomResp.getState();
        pkCardView.updatePkEntrance(pkRoomResp);
        switch (state) {
            case 3:
                startPkCountdown(pkRoomResp);
                int killState = pkRoomResp.getKillState();
                if (killState == 1) {
                    postCardStage(() -> pkCardView.updateInPkKillReady(pkRoomResp, 0L), delayMillis);
                } else if (killState == 2) {
                    postCardStage(() -> pkCardView.updateInPkKillStarted(pkRoomResp, 0L), delayMillis);
                } else {
                    postCardStage(() -> pkCardView.updateInPKing(pkRoomResp, 0L), delayMillis);
                }
                break;
            case 4:
                schedulePunishCountdown(pkRoomResp);
                postCardStage(() -> pkCardView.updateInPkEnd(pkRoomResp, 0L), delayMillis);
                releasePkEndResource();
                break;
            case 7:
                pkCardView.updateInPkHangUp(pkRoomResp);
                releasePkVoiceResources();
                break;
            case 8:
                pkCardView.updateInPkPreparing(pkRoomResp);
                break;
            case 2:
            case 5:
                updatePkUi(pkRoomResp);
                break;
            default:
                break;
        }
    }

    // The card's stage methods take no delay: the panel delay is kept by posting the stage call on
    // the main handler (dropped with it by releasePkVoiceResources), and skipped if the card is gone.
    private void postCardStage(Runnable stage, long delayMillis) {
        // With no delay the stage runs at once, inside updatePkRoomInfo, so a card that already
        // exists updates without waiting.
        if (delayMillis <= 0L) {
            stage.run();
            return;
        }
        getMainHandler().postDelayed(() -> {
            if (pkCardView != null) {
                stage.run();
            }
        }, delayMillis);
    }

    /**
     * Shows or updates the bubble only during a PKing PK. A finished progress with no controller
     * yet is never shown. Nothing happens while the card's grid animation runs. An open controller
     * only animates the progress. A new one gets the pet id, countdown and data, and on first show
     * its layout, show animation, bubble anim flag, show report and animation preload. Outside
     * PKing, a bubble at full progress is kept so its finish can play. Otherwise it is dismissed.
     */
    private void bindPetReplaceSupportBubble(PetReplaceSupportResp supportResp, boolean isPkingState) {
        if (supportResp != null && isPkingState) {
            // Example: curValue 100 and totalValue 100 with no controller means support is already
            // complete, so no bubble is created just to show a full bar.
            if (petGuideController == null && supportResp.getCurValue() >= supportResp.getTotalValue()) {
                return;
            }
            if (pkCardView != null && !pkCardView.isGridReady()) {
                AppLogger.liveInfo(TAG, "bindPetReplaceSupportBubble skip because pk grid minus animation is running");
                return;
            }
            PetReplaceSupportBubbleView bubbleView = pkCardView != null ? pkCardView.getSupportBubble(true) : null;
            if (bubbleView == null) {
                AppLogger.liveInfo(TAG, "bindPetReplaceSupportBubble bubbleView is null");
                return;
            }
            PetGuideController controller = getOrCreatePetReplaceSupportBubbleController(bubbleView);
            if (controller == null) {
                AppLogger.liveInfo(TAG, "bindPetReplaceSupportBubble petGuideDialogShellController is null");
                return;
            }
            long petId = getHostPetActivityId(supportResp.getAnchorId());
            if (controller.isShown()) {
                bubbleView.setDataWithProgressAnim(supportResp);
            } else {
                if (supportResp.getCurValue() >= supportResp.getTotalValue()) {
                    AppLogger.liveInfo(TAG, "bindPetReplaceSupportBubble no display required after help completed");
                    return;
                }
                bubbleView.setCurrentPetId(petId);
                bubbleView.setCountdownTime(supportResp.getReceiveSystemTime(), supportResp.getEndTime(),
                        supportResp.getCurTime());
                bubbleView.setData(supportResp);
            }
            bubbleView.setAnchorMode(isOwnRoom);
            bubbleView.setOnPetReplaceSupportActionListener(this);
            if (!controller.isShown()) {
                controller.setShown(true);
                controller.getShellView().setLayoutParams(controller.createStyledParams(ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN,
                        pkCardView.getCardView(), pkCardView.getGuideAnchorView()));
                controller.show(AnimationType.NORMAL_SHOW);
                setPetBubbleAnimEnabled(true);
                reportPetChangeWindowShow(supportResp, petId);
                PkLottieResDownloadHelper.INSTANCE.preloadPetAnimation(supportResp.getPetAnimationResps());
                AppLogger.liveInfo(TAG, "show pet replace support bubble");
            }
            return;
        }
        if (isPetBubbleShowing()) {
            AppLogger.liveInfo(TAG,
                    "bindPetReplaceSupportBubble skip dismiss because progress complete, supportResp is null = "
                            + (supportResp == null) + ", isPKingState = " + isPkingState);
            return;
        }
        dismissPetReplaceSupportBubble(false, "no_support_or_not_pking");
    }

    /**
     * Runs on each -100 countdown tick and resets the bubble without creating one, since
     * getSupportBubble(false) returns the existing bubble.
     */
    private void clearPetBubbleProgress() {
        if (pkCardView == null) {
            return;
        }
        PetReplaceSupportBubbleView bubbleView = pkCardView.getSupportBubble(false);
        if (bubbleView != null) {
            bubbleView.reset();
        }
    }

    /**
     * Always has the same five keys, with empty values for ids that are not positive. changepetid
     * comes from the support data's animations, and petid is the id the caller passes.
     */
    private HashMap<String, String> buildPetReportParams(@Nullable PetReplaceSupportResp supportResp, long petId) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("petid", formatIdOrEmpty(petId));
        map.put("changepetid", formatIdOrEmpty(getPetAnimActivityId(supportResp)));
        map.put("roomid", formatIdOrEmpty(getRoomId()));
        map.put("anchorId", formatIdOrEmpty(supportResp != null ? supportResp.getAnchorId() : 0L));
        map.put("pkid", formatIdOrEmpty(getPkId()));
        return map;
    }

    /**
     * The controller is cached until hidePetReplaceSupportBubble sets it to null. It is attached
     * to the host's video container, and null is returned when that container is missing.
     */
    private PetGuideController getOrCreatePetReplaceSupportBubbleController(PetReplaceSupportBubbleView bubbleView) {
        PetGuideController controller = this.petGuideController;
        if (controller != null) {
            return controller;
        }
        ViewGroup container = host.getVideoContainer();
        if (container == null) {
            AppLogger.info("getOrCreatePetReplaceSupportBubbleController pkPetGuideContainer is null");
            return null;
        }
        return this.petGuideController = new PetGuideDialogFactory().createGuideDialogAnimated(container,
                ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN, bubbleView, false);
    }

    private void reportPetChangeWindowClick(@Nullable PetReplaceSupportResp supportResp, long petId,
                                            int supportCode, boolean success,
                                            @Nullable String beanNum, @Nullable String failReason) {
        reportPetEvent("pet_changewindow_click", "1", supportResp, petId, String.valueOf(supportCode),
                success ? "1" : "2", beanNum, failReason);
    }

    /**
     * Empty or null optional values are left out of the params. Nothing is sent without a host,
     * because the page ids come from it.
     */
    private void reportPetEvent(String eventKey, String eventType, @Nullable PetReplaceSupportResp supportResp,
                                long petId, @Nullable String buttonType, @Nullable String status,
                                @Nullable String beanNum, @Nullable String failReason) {
        if (host == null) {
            return;
        }
        HashMap<String, String> map = buildPetReportParams(supportResp, petId);
        if (!TextUtils.isEmpty(buttonType)) {
            map.put("buttontype", buttonType);
        }
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(beanNum)) {
            map.put("beannum", beanNum);
        }
        if (!TextUtils.isEmpty(failReason)) {
            map.put("fallreason", failReason);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(pkCardView != null ? pkCardView.getContext() : null, "default", eventKey)
                .setSourcePageId(host.getSourcePageId())
                .setCurrentPageId(host.getCurrentPageId())
                .setEventType(eventType)
                .setParams(map)
                .commit();
    }

    private void reportPetChangeWindowShow(@Nullable PetReplaceSupportResp supportResp, long petId) {
        reportPetEvent("pet_changewindow_show", "3", supportResp, petId, null, null, null, null);
    }

    /**
     * Runs when a different pkId arrives, or when there was no stored PK. It clears the card's pet
     * state, all countdowns and pending bubble refreshes so nothing carries over from the earlier
     * PK.
     */
    private void resetPkUi() {
        if (pkCardView != null) {
            pkCardView.clearPetState();
        }
        if (pkTimerController != null) {
            pkTimerController.cancelAll();
        }
        clearBubbleMessages();
    }

    private void reportPetChangeWindowSuccessShow(@Nullable PetReplaceSupportResp supportResp, long petId) {
        reportPetEvent("pet_changewindowsuccess_show", "3", supportResp, petId, null, null, null, null);
    }

    /**
     * Reports a click on a pet guide pop with the current pet id (if positive), room, host, pkId
     * and the window type for this viewer role. The guide name comes from the model's extra data
     * when it has one.
     */
    public void reportPetGuideWindowClick(@Nullable DataPetGuidePopModel model) {
        if (model == null || roomPresenter == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(6);
        long petId = roomPresenter.getPetAnimProcessController().getCurrentPetId(0L);
        if (petId > 0L) {
            map.put("petid", String.valueOf(petId));
        }
        map.put("roomid", String.valueOf(roomPresenter.getRoomId()));
        map.put("livingroommaster", String.valueOf(roomPresenter.getHostId()));
        map.put("guidewindowtype", String.valueOf(model.getReportTypeData(isOwnRoom)));
        map.put("pkid", String.valueOf(getPkId()));
        DataPetGuideExtraData extraData = model.getExtraData();
        if (extraData != null && !TextUtils.isEmpty(extraData.getName())) {
            map.put("guidename", extraData.getName());
        }
        reportPkEvent("pet_guidewindow_click", "default", "1", map);
    }

    @Override
    public void onPartSupport(@Nullable PetReplaceSupportResp supportResp, long animId) {
        requestPetReplaceSupport(supportResp, false, animId);
    }

    public int getKillState() {
        if (pkRoomResp != null) {
            return pkRoomResp.getKillState();
        }
        return -1;
    }

    /**
     * Types 2 and 3 send the same icon event, with biz_type 1 for two-host and 2 for multi-host
     * PKs. Type 4 reports the consume list and type 5 the PK value. Other types send nothing.
     * userType is 0 in the host's own room and 1 for viewers.
     */
    public void reportPkViewClick(int clickType) {
        if (pkRoomResp == null) {
            return;
        }
        if (clickType == 3 || clickType == 2) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("biz_type", String.valueOf(!pkRoomResp.isMultiPkType() ? 1 : 2));
            map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
            reportPkEvent("pkView_pkIcon_click", "default", "1", map);
        } else if (clickType == 4) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
            reportPkEvent("pkView_consumeList_click", "default", "1", map);
        } else if (clickType == 5) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("pk_type", String.valueOf(pkRoomResp.getPattern()));
            map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
            reportPkEvent("pkView_pkvalue_click", "default", "1", map);
        }
    }

    /**
     * Removes the bubble only when a controller exists. flashing picks the flashing dismiss used
     * after progress completes, otherwise the normal one. The controller is then set to null so
     * the next bind creates a new one, and the pending flags are cleared so a later callback of an
     * old request cannot block a new tap.
     */
    public void hidePetReplaceSupportBubble(boolean flashing, @Nullable String source) {
        PetGuideController controller = this.petGuideController;
        if (controller == null) {
            return;
        }
        if (flashing) {
            controller.dismissAnimated(AnimationType.FLASHING_DISMISS, true);
        } else {
            controller.dismiss(AnimationType.NORMAL_DISMISS);
        }
        this.petGuideController.setShown(false);
        this.petGuideController = null;
        if (pkCardView != null) {
            pkCardView.resetSupportBubble();
        }
        setPetBubbleAnimEnabled(false);
        petCancelPending = false;
        partSupportPending = false;
        fullSupportPending = false;
        AppLogger.liveInfo(TAG, "hide pet replace support bubble, source = " + source);
    }

    public int getPkPattern() {
        if (pkRoomResp != null) {
            return pkRoomResp.getPattern();
        }
        return -1;
    }

    /**
     * Sends PKview_show once per pkId, and only for a PKing or ended PK. lastReportedPkId is set
     * before the params are built. Friend PKs report the number of battles. Others report the
     * sound switch, but only once the settings cache has loaded.
     */
    public void reportPkViewShow(DataRoomPkResp pkResp) {
        if (pkResp == null) {
            return;
        }
        if (lastReportedPkId == pkResp.getPkId()) {
            return;
        }
        if (!pkResp.isPKingState() && !pkResp.isPKEndState()) {
            return;
        }
        lastReportedPkId = pkResp.getPkId();
        HashMap<String, String> map = new HashMap<>(8);
        map.put("pk_type", String.valueOf(pkResp.getPattern()));
        map.put("biz_type", String.valueOf(pkResp.isMultiPkType() ? 2 : 1));
        if (pkResp.isFriendPkType()) {
            map.put("useramount",
                    String.valueOf(pkResp.getPkBattlesResp() != null ? pkResp.getPkBattlesResp().size() : 0));
        } else {
            DataPkSettings settings = PkSettingsCache.getSettings();
            if (settings != null) {
                map.put("soundswitch", String.valueOf(getSoundSwitch(pkResp, settings)));
            }
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(pkCardView != null ? pkCardView.getContext() : null, "default", "PKview_show")
                .setEventType("7")
                .setParams(map)
                .commit();
    }

    public void reportUserInfoClick(long uid) {
        if (pkRoomResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(6);
        map.put("position", String.valueOf(uid == getAnchorUid() ? 0 : 1));
        map.put("biz_type", String.valueOf(pkRoomResp.isMultiPkType() ? 2 : 1));
        map.put("pk_type", String.valueOf(pkRoomResp.getPattern()));
        map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
        reportPkEvent("pkView_userInfo_click", "default", "1", map);
    }

    @Override
    public void onFullSupport(@Nullable PetReplaceSupportResp supportResp, long animId) {
        requestPetReplaceSupport(supportResp, true, animId);
    }

    public void reportSoundSwitchClick(int soundSwitch) {
        if (pkRoomResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(6);
        map.put("biz_type", String.valueOf(pkRoomResp.isMultiPkType() ? 2 : 1));
        map.put("pk_type", String.valueOf(pkRoomResp.getPattern()));
        map.put("soundswitch", String.valueOf(soundSwitch));
        reportPkEvent("soundswitch_click", "default", "1", map);
    }

    /**
     * null when there is no PK, so callers can tell that apart from a real biz type.
     */
    public Integer getPkBizType() {
        return pkRoomResp != null ? Integer.valueOf(pkRoomResp.getBizType()) : null;
    }

    /**
     * The pkId is captured when the request starts. After success the bubble is dismissed only if
     * the same PK is still stored, so a late answer cannot close the bubble of a newer PK. Failure
     * or an unsuccessful response only clears the pending flag.
     */
    public void requestPetReplaceCancel() {
        if (petCancelPending) {
            return;
        }
        long roomId = getRoomId();
        long pkId = getPkId();
        if (roomId <= 0L || pkId <= 0L) {
            AppLogger.liveInfo(TAG, "requestPetReplaceCancel invalid param roomId = " + roomId + ", pkId = " + pkId);
            return;
        }
        petCancelPending = true;
        ApiLiveModel.getDefault().petReplaceCancel("Android_LiveStreamingActivity", roomId, pkId,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(@NonNull Throwable exception) {
                        if (!isPresenterReady()) {
                            return;
                        }
                        petCancelPending = false;
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (!isPresenterReady()) {
                            return;
                        }
                        petCancelPending = false;
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        if (pkId == getPkId()) {
                            dismissPetReplaceSupportBubble(false, "cancel_success");
                        } else {
                            AppLogger.liveInfo(TAG,
                                    "requestPetReplaceCancel pkId = " + pkId + ", currentPkId = " + getPkId());
                        }
                    }
                });
    }

    @Override
    public void onCancel(@Nullable PetReplaceSupportResp supportResp, long animId) {
        requestPetReplaceCancel();
    }

    /**
     * null when the host's battle, pet skill or race info is missing. An empty string when the
     * race has no wind element effect. Otherwise the first gift rate.
     */
    String getWindElementFirstGiftRate() {
        if (pkRoomResp == null) {
            return null;
        }
        DataPkBattlesResp battlesResp = pkRoomResp.getCurrentHostInfoByUid(getAnchorUid());
        if (battlesResp == null) {
            return null;
        }
        DataRoomPetSkill petSkillResp = battlesResp.getPetSkillResp();
        if (petSkillResp == null) {
            return null;
        }
        DataPetActivityRaceInfo raceInfo = petSkillResp.getPetActivityRaceInfo();
        if (raceInfo == null) {
            return null;
        }
        return raceInfo.isWindElementEffect() ? raceInfo.getPkFirstGiftRate() : "";
    }

    /**
     * Starts the controller's auto hang-up countdown with the time left in milliseconds.
     */
    public void showPunishCountdown(long diffTime) {
        getPkTimerController().startAutoHangUp(diffTime);
    }

    /**
     * Polls the room and shows the double-bonus count once the bonus has ended. A failure, missing
     * data or a bonus that has not ended yet is retried through retryRollPolling. Once retries run
     * out, the last known count is shown: from the polled data if it arrived, else from the stored
     * PK. A late callback after the card is gone shows nothing.
     */
    public void queryDoubleBonusNum(int retryCount) {
        long roomId = getRoomId();
        if (roomId <= 0L) {
            showDoubleBonusNum(getCompleteFirstSendDoubleNum(), "roomId <= 0");
            return;
        }
        InterParamTag paramTag = getRoomInfo() != null ? getRoomInfo().getLiveInterParamTag() : null;
        ApiLiveModel.getDefault().rollPolling(roomId, "Android_LiveStreamingActivity", paramTag,
                new ApiResponseCallback<ResponseRollPolling>() {
                    @Override
                    public void onFailure2(@NonNull Throwable exception) {
                        if (!isPresenterReady()) {
                            return;
                        }
                        if (!retryRollPolling(retryCount)) {
                            showDoubleBonusNum(getCompleteFirstSendDoubleNum(), "failure");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRollPolling response) {
                        if (!isPresenterReady()) {
                            return;
                        }
                        if (response != null && response.isSuccess() && response.getData() != null
                                && response.getData().getRoomPkResp() != null) {
                            DataRoomPkResp roomPkResp = response.getData().getRoomPkResp();
                            if (roomPkResp.isDoubleBonusEnd()) {
                                showDoubleBonusNum(roomPkResp.getCompleteFirstSendDoubleNum(), null);
                            } else if (!retryRollPolling(retryCount)) {
                                showDoubleBonusNum(roomPkResp.getCompleteFirstSendDoubleNum(), null);
                            }
                        } else if (!retryRollPolling(retryCount)) {
                            showDoubleBonusNum(getCompleteFirstSendDoubleNum(), "data is null");
                        }
                    }
                });
        AppLogger.liveInfo(TAG, "queryDoubleBonusNum: count = " + retryCount);
    }

    public void sendEmptyMessage(int what) {
        getMainHandler().sendEmptyMessage(what);
    }

    public void dismissPetReplaceSupportBubble(boolean flashing, @Nullable String source) {
        petReplaceSupportResp = null;
        hidePetReplaceSupportBubble(flashing, source);
    }

    /**
     * Only one message per what code is queued at a time, so repeated calls within the delay do
     * not stack.
     */
    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        if (getMainHandler().hasMessages(what)) {
            return;
        }
        getMainHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMessage(Message message) {
        getMainHandler().sendMessage(message);
    }

    /**
     * One runnable is kept and reused, so removeHeartBeat can remove the pending heartbeat by
     * identity.
     */
    public void initHeartBeatRunnable() {
        if (heartBeatRunnable == null) {
            heartBeatRunnable = new Runnable() {
                @Override
                public void run() {
                    sendPkHeartbeat();
                }
            };
        }
    }

    public void sendDelayedMessage(Message message, long delayMillis) {
        getMainHandler().sendMessageDelayed(message, delayMillis);
    }

    /**
     * True only when the stored PK lists more than one battle.
     */
    public boolean hasMultipleBattles() {
        return pkRoomResp != null && pkRoomResp.getPkBattlesResp() != null
                && pkRoomResp.getPkBattlesResp().size() > 1;
    }

    public boolean isPkUIAttached() {
        LiveRoomView view = host;
        return view != null && view.isAdded() && pkCardView != null;
    }

    /**
     * Queues the two card timers with durations from the settings cache. The first hides
     * continue-match and the second updates the fog state in handleMessage.
     */
    public void schedulePkCardTimers() {
        getMainHandler().sendEmptyMessageDelayed(MSG_PET_TIMER_ONE, PkSettingsCache.getOnceAgainDuration());
        getMainHandler().sendEmptyMessageDelayed(MSG_PET_TIMER_TWO, PkSettingsCache.getAutoHangUpDuration());
    }

    protected boolean isEnabled() {
        return true;
    }

    public boolean isFriendPk() {
        return pkRoomResp != null && pkRoomResp.isFriendPkType();
    }

    public void setPkHangUp(boolean hangUp, long time) {
        if (pkCardView != null) {
            pkCardView.updateHeadCountDown(time);
        }
    }

    public void clearPkTimer() {
        getPkTimerController().cancelAll();
    }

    public boolean isOwnRoom() {
        return isOwnRoom;
    }

    /**
     * Needs a friend-type, multi-type PK with more than two battles, so a two-host friend PK does
     * not count.
     */
    public boolean isMultiFriendPk() {
        return pkRoomResp != null && pkRoomResp.isFriendPkType() && pkRoomResp.isMultiPkType()
                && pkRoomResp.getPkBattlesResp() != null && pkRoomResp.getPkBattlesResp().size() > 2;
    }

    public boolean isMultiRandomPk() {
        return pkRoomResp != null && pkRoomResp.isRandomPkType() && pkRoomResp.isMultiPkType();
    }

    public void setPkVisibilityListener(PkVisibilityListener listener) {
        this.pkStateListener = listener;
    }

    /**
     * The card is told to hang up with the given data first, while pkRoomResp still exists. Then
     * every PK resource is released and the lottie download helper is reset.
     */
    public void finishPkState(@NonNull DataRoomPkResp pkRoomResp, boolean showMvpList) {
        if (pkCardView != null) {
            pkCardView.updateInPkHangUp(pkRoomResp, showMvpList);
        }
        releasePkResources();
        PkLottieResDownloadHelper.INSTANCE.reset();
    }

    public boolean isPkViewShowing() {
        return pkCardView != null && pkCardView.isShowing();
    }

    public boolean isPkEndState() {
        return pkRoomResp != null && pkRoomResp.isPKEndState();
    }

    /**
     * Dismisses the bubble when there is no support data or the PK is not PKing. Otherwise one
     * refresh is queued after the delay, unless one is already pending or the grid animation is
     * still running.
     */
    public void scheduleBubbleRefresh(long delayMillis) {
        boolean isPking = pkRoomResp != null && pkRoomResp.isPKingState();
        if (petReplaceSupportResp == null || !isPking) {
            dismissPetReplaceSupportBubble(false, "show_not_data_or_not_pking");
            return;
        }
        if (bubbleHandler == null) {
            return;
        }
        if (pkCardView != null && !pkCardView.isGridReady()) {
            return;
        }
        if (bubbleHandler.hasMessages(MSG_REFRESH_PET_BUBBLE)) {
            return;
        }
        bubbleHandler.sendEmptyMessageDelayed(MSG_REFRESH_PET_BUBBLE, delayMillis);
    }

    public boolean isPkingState() {
        return pkRoomResp != null && pkRoomResp.isPKingState();
    }

    /**
     * -1 as the total match time tells the controller that no total is given.
     */
    public void setPkCountDown(long countDown, long countDown2) {
        getPkTimerController().startCountDown(countDown, countDown2, -1L);
    }

    public void updatePkTimerState(boolean hangup, long timeMillis) {
        getPkTimerController().startKillLead(hangup, timeMillis);
    }

    public ViewGroup getHostContainer(long uid) {
        if (pkCardView != null) {
            return pkCardView.getPetContainer(uid);
        }
        return null;
    }

    /**
     * Network callbacks check this first, so answers that arrive after the room UI or the card is
     * gone change no state.
     */
    public boolean isPresenterReady() {
        LiveRoomPresenter presenter = roomPresenter;
        return presenter != null && presenter.isNewUIExists() && pkCardView != null;
    }

    /**
     * Speaking users (uid strings) of a PK: each card of the PK shows or stops its avatar's speak
     * animation, as the voice connect view does for its cards.
     */
    public void showPkMatchPlayers(List<String> uids, int type) {
        // The card is told whether the PK is two-host, and nothing is passed on before both the
        // card and PK data exist.
        if (pkCardView == null || pkRoomResp == null) {
            return;
        }
        pkCardView.updateSpeakStatus(uids, type, pkRoomResp.isTwoPKType());
    }

    /**
     * The room's host follow state changed: the PK card's head and the host's card show it.
     */
    public void updatePkPetState(boolean isFollowed, long uid) {
        if (pkCardView != null) {
            pkCardView.updateHeadFollow(isFollowed, uid);
        }
    }

    public void showScrollTips(List<String> tips, int type) {
        if (pkCardView == null || pkRoomResp == null) {
            return;
        }
        pkCardView.updateItemLabels(tips, type, pkRoomResp.isTwoPKType());
    }

    @Override
    public void onRelease() {
        releasePkResources();
    }

    /**
     * Runs only while the card is showing. New layout params are set only when the top margin
     * differs, so repeated calls do not relayout a guide that is already in place.
     */
    public void refreshPetGuideLayout() {
        if (pkCardView == null) {
            return;
        }
        if (!isPkViewShowing()) {
            return;
        }
        pkCardView.updateGuidePosition();
        PetGuideController controller = this.petGuideController;
        if (controller != null) {
            View guideView = controller.getShellView();
            FrameLayout.LayoutParams params = this.petGuideController.createStyledParams(
                    ArrowStyle.BLUE_BG_ARROW_LEFT_DOWN, pkCardView.getCardView(), pkCardView.getGuideAnchorView());
            ViewGroup.LayoutParams layoutParams = guideView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) layoutParams).topMargin != params.topMargin) {
                guideView.setLayoutParams(params);
            }
        }
    }

    /**
     * Only two-host PKs have the voice switch, so other PK types ignore the call.
     */
    public void updateTwoPkView(boolean show) {
        if (pkCardView == null) {
            return;
        }
        if (pkRoomResp != null && pkRoomResp.isTwoPKType()) {
            pkCardView.updateVoiceSwitchVisible(show);
        }
    }

    @Override
    public boolean handleRoomMessage(Message message) {
        switch (message.what) {
            // A non-PK payload is logged and ignored. The first update after a release runs
            // dealPkStart. When the card still needs its fog view, a full poll replaces the IM
            // data. Otherwise the earlier snapshot fills the gaps before handleData and the
            // two-host model are applied, and the data is marked as IM type so its double-send
            // flag is not taken.
            case 634: {
                Object obj = message.obj;
                if (!(obj instanceof DataRoomPkResp)) {
                    AppLogger.liveInfo(TAG, "on message update pk info error");
                    return true;
                }
                DataRoomPkResp pkResp = (DataRoomPkResp) obj;
                if (!pkStarted) {
                    dealPkStart();
                }
                if (shouldRollPolling(pkResp)) {
                    roomPresenter.rollPolling();
                } else {
                    mergeTwoPkInfo(pkResp);
                    pkResp.handleData(getAnchorUid());
                    if (host != null && roomPresenter != null) {
                        pkResp.handle2PkModelData(getAnchorUid(), host.getPkModel(), roomPresenter.getFollowAnchorStatus());
                    }
                    pkResp.setIMType(true);
                    updatePkRoomInfo(pkResp);
                }
                return true;
            }
            // Both types stop all countdowns and the heartbeat and ask for a poll, which brings
            // the new state. A hang-up that happened while preparing also shows a toast.
            case 632:
            case 675: {
                stopPkTimerController();
                removeHeartBeat();
                roomPresenter.rollPolling();
                Object obj = message.obj;
                if (obj instanceof DataPkHangupImBean && ((DataPkHangupImBean) obj).isPreparingHangup()) {
                    ToastUtils.showResource(R.string.live_pk_prepare_state_hangup_tips);
                }
                return true;
            }
            // Resets the card's help-us text. The task's brt text is added to the chat only when
            // the task's pi matches the stored pkId. The success event is sent even when no text
            // matched.
            case 686: {
                if (pkCardView != null) {
                    pkCardView.setHelpUsDefault(pkCardView);
                }
                Object obj = message.obj;
                if (obj instanceof LiveChatBean && pkRoomResp != null) {
                    LiveChatBean chatBean = (LiveChatBean) obj;
                    DataPKDoubleBonusTask bonusTask = chatBean.pkDoubleBonusTaskBean;
                    if (bonusTask != null && bonusTask.getPi() == pkRoomResp.getPkId()) {
                        String content = chatBean.pkDoubleBonusTaskBean.getBrt();
                        if (!TextUtils.isEmpty(content) && roomPresenter != null) {
                            chatBean.content = content;
                            roomPresenter.cacheMsgChat(chatBean);
                        }
                    }
                }
                reportDoubleBoostSucceeded();
                return true;
            }
            // Only the room host sees the server message as a toast. The PK data is applied
            // directly only when it neither needs a fog poll nor is preparing. Otherwise a poll is
            // requested. handleData runs here before merging, while type 634 merges before
            // handleData.
            case 722: {
                Object obj = message.obj;
                if (!(obj instanceof DataRoomPkMultiIMUpdateInfoResp)) {
                    AppLogger.liveInfo(TAG, "on message some one leave pk info error");
                    return true;
                }
                DataRoomPkMultiIMUpdateInfoResp updateInfoResp = (DataRoomPkMultiIMUpdateInfoResp) obj;
                if (isOwnRoom()) {
                    String msg = updateInfoResp.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                }
                DataRoomPkResp pkResp = updateInfoResp.getRoomPkResp();
                if (pkResp == null) {
                    AppLogger.liveInfo(TAG, "on message some one leave pk info error");
                    return true;
                }
                if (!pkStarted) {
                    dealPkStart();
                }
                if (!shouldRollPolling(pkResp) && !pkResp.isPkPreparing()) {
                    pkResp.handleData(getAnchorUid());
                    pkResp.setIMType(true);
                    mergeMultiPkInfo(pkResp);
                    updatePkRoomInfo(pkResp);
                } else {
                    roomPresenter.rollPolling();
                }
                return true;
            }
            // Asks for a poll, ends the running PK work, then caches the end message with its MVP
            // entry and shows the end lottie. Unlike type 631, the end bean gets no handleData
            // call here.
            case 724: {
                roomPresenter.rollPolling();
                releasePkEndResource();
                Object obj = message.obj;
                if (obj instanceof LiveChatBean) {
                    LiveChatBean chatBean = (LiveChatBean) obj;
                    cacheMvpChatMsg(chatBean);
                    showPkEndMvp(chatBean.pkEndIMBean);
                }
                return true;
            }
            // Only PKing or ended PKs are handled. When a fog poll is needed, the effects are
            // saved for markPetRaceSkillEffects to apply to the polled data and the poll is
            // requested. Otherwise the data is merged by PK type and applied directly. The
            // take-effect event is reported on both paths.
            case 726: {
                Object obj = message.obj;
                if (!(obj instanceof DataPkPetRaceSkillHappenResp)) {
                    return true;
                }
                DataRoomPkResp pkResp = ((DataPkPetRaceSkillHappenResp) obj).getRoomPkResp();
                if (pkResp == null) {
                    return true;
                }
                if (!pkResp.isPKingState() && !pkResp.isPKEndState()) {
                    return true;
                }
                if (shouldRollPolling(pkResp)) {
                    if (petRaceSkillSaveInfos == null) {
                        petRaceSkillSaveInfos = new LongSparseArray<>();
                    }
                    pkResp.handleData(getAnchorUid());
                    savePetRaceSkillEffects(pkResp);
                    roomPresenter.rollPolling();
                    reportPetEffectTakeEffect(pkResp);
                    return true;
                }
                if (pkResp.isTwoPKType()) {
                    if (host != null && roomPresenter != null) {
                        pkResp.handle2PkModelData(getAnchorUid(), host.getPkModel(), roomPresenter.getFollowAnchorStatus());
                    }
                    mergeTwoPkInfo(pkResp);
                } else {
                    mergeMultiPkInfo(pkResp);
                }
                pkResp.handleData(getAnchorUid());
                pkResp.setIMType(true);
                updatePkRoomInfo(pkResp);
                reportPetEffectTakeEffect(pkResp);
                return true;
            }
            // Type 630 always restarts the heartbeat through dealPkStart, even when pkStarted is
            // already true, and then polls.
            case 630:
                dealPkStart();
                roomPresenter.rollPolling();
                return true;
            // Same as type 724, but the end bean first gets handleData with the room host's uid,
            // so the MVP detail and lottie are built for this room.
            case 631: {
                roomPresenter.rollPolling();
                releasePkEndResource();
                Object obj = message.obj;
                if (obj instanceof LiveChatBean) {
                    LiveChatBean chatBean = (LiveChatBean) obj;
                    DataPkEndIMBean pkEndIMBean = chatBean.pkEndIMBean;
                    if (pkEndIMBean != null) {
                        pkEndIMBean.handleData(getAnchorUid());
                    }
                    cacheMvpChatMsg(chatBean);
                    showPkEndMvp(chatBean.pkEndIMBean);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Lets the card ask for a poll a few seconds later. handleMessage runs it only if the PK is
     * still in state 3.
     */
    public void scheduleHangupRollPolling() {
        getMainHandler().sendEmptyMessageDelayed(MSG_HANGUP_ROLL, HANGUP_ROLL_DELAY);
    }

    /**
     * 更新PK信息
     */
    public void updatePkRoomInfo(@NonNull DataRoomPkResp pkRoomResp) {
        // Shared entry for IM data, polls and refreshes. For the same pkId, an older state or a
        // lower kill state is dropped; for example a stored kill state 2 blocks an update with 1.
        // A new pkId resets the card first. Saved effects are flagged again before the data is
        // stored, then bubble data, the double-send flag, isOwnRoom and the match state follow
        // before the card is created or refreshed.
        if (this.pkRoomResp != null && this.pkRoomResp.getPkId() == pkRoomResp.getPkId()) {
            //返回的状态落后于当前状态，则不处理
            if (DataRoomPkResp.isPkStateDelay(this.pkRoomResp.getState(), pkRoomResp.getState())) {
                AppLogger.liveInfo(TAG, "pkupdate lastState > newState");
                return;
            }
            if (this.pkRoomResp.getKillState() > pkRoomResp.getKillState()) {
                AppLogger.liveInfo(TAG, "kill state lastState > newState");
                return;
            }
        }
        if (this.pkRoomResp == null || this.pkRoomResp.getPkId() != pkRoomResp.getPkId()) {
            resetPkUi();
        }
        markPetRaceSkillEffects(pkRoomResp);
        this.pkRoomResp = pkRoomResp;
        updatePetReplaceSupportResp(pkRoomResp);
        if (!pkRoomResp.isIMType()) {
            completeFirstSendDouble = pkRoomResp.isCompleteFirstSendDouble();
        }
        long anchorUid = getAnchorUid();
        // The room is the user's own when the host uid is positive and equals the logged-in
        // account id. This flag decides bubble anchor mode, toasts and the userType in reports.
        isOwnRoom = anchorUid > 0L && anchorUid == ServiceHub.getInstance().getAccountService().getAccountId();
        int pkState = pkRoomResp.getState();
        if (pkState != 1) {
            PkMatchFragment.matchState = 0;
        }
        AppLogger.liveInfo(TAG, "updatePkRoomInfo pk_state = " + pkState + " / killState = " + pkRoomResp.getKillState());

        //更新pk基本信息
        long pkPanelDelay;
        // For states other than 7, 5 and 1, a missing card is created. The first update then
        // waits: 680 ms in a non-video room, plus 1000 ms while a banner shows during PKing, plus
        // 500 ms. For example, 680 + 1000 + 500 gives 2180 ms, while a video room without a banner
        // waits 500 ms. An existing card is refreshed through host.showPkRoomInfo without delay.
        if (pkState != 7 && pkState != 5 && pkState != 1) {
            if (!isExistPKView()) {
                AppLogger.info("createPkCardUI");
                //创建pk卡片
                long baseDelay;
                if (roomPresenter != null && !roomPresenter.isVideoRoom()) {
                    baseDelay = 680L;
                } else {
                    baseDelay = 0L;
                }
                //PK卡片延时500更新
                pkPanelDelay = (host != null && host.isBannerShowing() && pkRoomResp.isPKingState()
                        ? baseDelay + 1000L : baseDelay) + 500L;
                showPkCard(pkRoomResp);
                startPkCountdown(pkRoomResp);
                host.bindPkLine(pkRoomResp, new LivePKLineBgView.OnEndListener() {
                    @Override
                    public void onComplete() {
                        if (pkCardView != null) {
                            pkCardView.updatePkEntrance(pkRoomResp);
                        }
                    }
                }, new HelpUsListener() {
                    @Override
                    public void onHelpUsDone() {
                        if (pkCardView != null) {
                            pkCardView.updatePkEntrance(pkRoomResp);
                        }
                    }
                });
            } else {
                host.showPkRoomInfo(pkRoomResp);
                pkPanelDelay = 0L;
            }
        } else {
            pkPanelDelay = 0L;
        }
        // States 7, 5 and 1 never create a card. Without one, only an all-voice PK in voice or
        // hang-up state passes its result to the host.
        if (pkCardView == null) {
            AppLogger.info("updatePkRoomInfo mPkUI is null : isVoice = " + pkRoomResp.isAllVoiceIntercommunicate()
                    + " , pkState = " + pkRoomResp.getState());
            //全语音要走pk的动画流程
            if (pkRoomResp.isAllVoiceIntercommunicate() && (pkRoomResp.isPKVoiceState() || pkRoomResp.isPKHangUpState())) {
                if (host != null) {
                    host.updatePkResult(pkRoomResp);
                }
            }
            return;
        }
        // While the guard view shows, neither the bubble nor the card stage is updated. The bubble
        // refresh waits 1000 ms past the panel delay (3180 ms for 2180), or 100 ms when there is
        // no delay.
        if (!host.isGuardShowing()) {
            scheduleBubbleRefresh(pkPanelDelay > 0L ? 1000L + pkPanelDelay : 100L);
            dispatchPkState(pkRoomResp, pkPanelDelay);
        }
    }

    /**
     * Preparing counts as active as well as PKing, so callers treat the whole PK as running from
     * the moment it is set up.
     */
    @Override
    public boolean isPkActive() {
        return pkRoomResp != null && (pkRoomResp.isPKingState() || pkRoomResp.isPkPreparing());
    }

    /**
     * Shared sender for PK analytics. The card's context is used when the card exists. Nothing is
     * sent without a host, because both page ids come from it.
     */
    public void reportPkEvent(String key, String type, String action, Map<String, String> params) {
        if (host == null) {
            return;
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(pkCardView != null ? pkCardView.getContext() : null, type, key)
                .setSourcePageId(host.getSourcePageId())
                .setCurrentPageId(host.getCurrentPageId())
                .setEventType(action)
                .setParams(params)
                .commit();
    }

    /**
     * The card widget must exist and have built its card view. Each check is logged.
     */
    @Override
    public boolean isExistPKView() {
        boolean isExist = pkCardView != null && pkCardView.getCardView() != null;
        AppLogger.liveInfo(TAG, "isExistPKView isExist: " + isExist);
        return isExist;
    }

    public void updatePkProgress(long currentUid, boolean firstPart, long animId) {
        if (pkCardView == null) {
            return;
        }
        pkCardView.updateVoiceSwitchView(currentUid, firstPart, animId);
    }

    @Override
    public int getPkStatus() {
        if (pkRoomResp != null) {
            return pkRoomResp.getState();
        }
        return -1;
    }

    /**
     * Returns 0 unless the PK is of friend or random type and PKing. The && binds tighter than ||,
     * so PKing is required in both cases.
     */
    public long getPkIdIfFriendOrRandom() {
        if (pkRoomResp == null) {
            return 0L;
        }
        if (!pkRoomResp.isFriendPkType() && !pkRoomResp.isRandomPkType() || !pkRoomResp.isPKingState()) {
            return 0L;
        }
        long pkId = getPkId();
        return pkId > 0L ? pkId : 0L;
    }

    /**
     * 1 while no winner is set, 2 when winnerId is the winner, and 3 when someone else won.
     */
    public int getWinnerState(long winnerId) {
        if (pkRoomResp != null && pkRoomResp.getWinner() > 0L) {
            return pkRoomResp.getWinner() == winnerId ? 2 : 3;
        }
        return 1;
    }

    public void refreshPkView() {
        if (pkCardView != null) {
            pkCardView.refreshPetEffects();
        }
    }

    /**
     * Callback of mainHandler. Each case first checks the card or PK state, since a message may
     * arrive after the card changed; -204 to -208 steer the head view and the timer phase.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -100:
                // obj holds a Pair of Longs: the total time left first (the head countdown), the current time second.
                // Negative arg1 or arg2 leaves that text unchanged.
                if (msg.obj instanceof Pair) {
                    Pair pair = (Pair) msg.obj;
                    if (pkCardView != null) {
                        pkCardView.updateHeadCountDown((Long) pair.first);
                        clearPetBubbleProgress();
                    }
                    refreshPkEndTimer((Long) pair.second);
                    if (msg.arg1 >= 0) {
                        pkCardView.showKillMinuteText(msg.arg1);
                    }
                    if (msg.arg2 >= 0) {
                        pkCardView.showReadyText(msg.arg2);
                    }
                }
                break;
            // obj holds whether the kill stay text should show, and arg1 the value passed with it.
            case -200:
                if (msg.obj instanceof Boolean) {
                    pkCardView.showKillStayText((Boolean) msg.obj, msg.arg1);
                }
                break;
            case MSG_PET_TIMER_ONE:
                if (pkCardView != null) {
                    pkCardView.hideContinueMatch();
                }
                break;
            case MSG_PET_TIMER_TWO:
                if (pkCardView != null) {
                    pkCardView.updateFogState(getPkResp());
                }
                break;
            // The poll runs only if the stored PK is still in state 3 when the delay ends.
            case MSG_HANGUP_ROLL:
                if (roomPresenter != null && getPkStatus() == 3) {
                    roomPresenter.rollPolling();
                }
                break;
            case -204:
                if (pkCardView != null) {
                    pkCardView.hideHeadView();
                }
                break;
            // Only in state 3 does this move the second-send countdown to phase 3 and refresh the
            // head.
            case -205:
                if (getPkStatus() == 3) {
                    setPkTimerPhase(3);
                    if (pkCardView != null) {
                        pkCardView.refreshHeadView();
                    }
                }
                break;
            case -206:
                if (pkCardView != null) {
                    pkCardView.updateHeadCountDown(msg.arg1);
                }
                // The controller moves to auto hang-up round 3 before the head view is toggled.
                break;
            case -207:
                setPkHangupStage(3);
                if (pkCardView != null) {
                    pkCardView.toggleHeadView();
                }
                break;
            case -208:
                if (pkTimerController != null) {
                    pkTimerController.cancelCountDown();
                }
                break;
            case MSG_DOUBLE_BONUS_TOAST:
                if (pkCardView != null) {
                    pkCardView.showHelpUsResult(null, StringResUtil.getString(R.string.room_pk_support_host));
                }
                break;
            // Retry of queryDoubleBonusNum, with arg1 as the retry count so far.
            case MSG_RETRY_ROLL_POLLING:
                queryDoubleBonusNum(msg.arg1);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onProgressFinished(@Nullable PetReplaceSupportResp petReplaceSupport, long animId) {
        reportPetChangeWindowSuccessShow(petReplaceSupport, animId);
        dismissPetReplaceSupportBubble(true, "progress_complete");
    }

    /**
     * 释放PK语音直播间所有的资源
     */
    public void releasePkResources() {
        // Runs on release and when a PK finishes. It also clears pkRoomResp, so the next update
        // counts as a new PK. Saved race and skill effects are dropped along with the support data
        // and the pending flags.
        AppLogger.liveInfo(TAG, "releaseHangUpAllResource");
        releasePkVoiceResources();
        stopPkTimerController();
        pkRoomResp = null;
        petReplaceSupportResp = null;
        petCancelPending = false;
        partSupportPending = false;
        fullSupportPending = false;
        completeFirstSendDouble = false;
        if (petRaceSkillSaveInfos != null) {
            petRaceSkillSaveInfos.clear();
            petRaceSkillSaveInfos = null;
        }
    }

    @Nullable
    public PetReplaceSupportResp getPetReplaceSupportResp() {
        return petReplaceSupportResp;
    }

    /**
     * -1 when no PK is stored. Report params then carry -1, while the support and cancel requests
     * treat it as invalid.
     */
    public long getPkId() {
        return pkRoomResp != null ? pkRoomResp.getPkId() : -1L;
    }

    /**
     * 结束PK语音直播间所有资源
     */
    public void releasePkVoiceResources() {
        // Setting mainHandler to null drops every queued timer message, heartbeat and staged card
        // call together. getMainHandler makes a new handler the next time one is needed. isOwnRoom
        // is reset until the next updatePkRoomInfo computes it again.
        AppLogger.liveInfo(TAG, "releasePKVoiceAllResource");
        releasePkEndResource();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        clearBubbleMessages();
        isOwnRoom = false;
    }

    @Override
    public void onPetGuideShow(@Nullable DataPetGuidePopModel model) {
        if (model == null) {
            AppLogger.liveInfo(TAG, "onPetGuidePopShow() data is null, return");
            return;
        }
        if (model.isLiveRightBottomPetGuide()) {
            return;
        }
        if (!isPkingState() && !isPkEndState()) {
            AppLogger.liveInfo(TAG, "onPetGuidePopShow() not pk ing or pk end, return");
            return;
        }
        if (pkCardView != null) {
            pkCardView.showPetGuideDialog(model);
        }
    }

    /**
     * Sets the controller's first-send countdown stage to the given value.
     */
    public void setCountdownStage(int preTime) {
        getPkTimerController().setFirstSendCountDown(preTime);
    }

    /**
     * The card's kill-lead countdown: isLead says whether this room's host holds the kill, and
     * remainMillis is the time left on the server clock.
     */
    public void startKillCountDown(boolean isLead, long remainMillis) {
        getPkTimerController().startKillLead(isLead, remainMillis);
    }

    public void stopKillCountDown() {
        getPkTimerController().cancelKillLead();
    }

    /**
     * The card entered the kill-ready stage: the kill-lead countdown runs for the time left until
     * the kill starts, on the server clock.
     */
    public void startKillReadyCountDown(long killStartTime, long serverTime) {
        // Example: killStartTime 500000 and serverTime 470000 start a 30000 ms countdown. The lead
        // flag is false because no host holds the kill yet.
        getPkTimerController().startKillLead(false, killStartTime - serverTime);
    }

    /** A code the card met (-209: its PK data is invalid): the PK info is polled again. */
    public void handlePkCode(int code, String source) {
        // Every code is handled the same way: after logging, a delayed poll is queued, which runs
        // only if the PK is still in state 3.
        AppLogger.liveInfo(TAG, "handlePkCode code = " + code + " , source = " + source);
        scheduleHangupRollPolling();
    }

    /** The card shows the PK's end: the kill countdown has nothing left to count. */
    public void onPkEnd() {
        stopKillCountDown();
    }

    /** The MVP views the card has bound (-1: none), by kind: the last, the coming and the current MVP. */
    public void setLastMvpState(int state) {
        lastMvpState = state;
    }

    public void setWillMvpState(int state) {
        willMvpState = state;
    }

    public void setMvpState(int state) {
        mvpState = state;
    }

    /** The name the card's help-us text shows for the first gift (the PK's MVP gift). */
    public String getSupportGiftName() {
        return pkRoomResp != null ? pkRoomResp.getMvpGoodsName() : null;
    }

    /** The card is showing a running or ended PK: the pet guide that waits for it may show. */
    public void tryShowPetGuide(@Nullable DataRoomPkResp pkResp) {
        if (pkResp == null || !(pkResp.isPKingState() || pkResp.isPKEndState())) {
            return;
        }
        refreshPetGuideLayout();
        PetAnimProcessController animController = getPetAnimController();
        if (animController != null) {
            animController.getGuideController().dismissRightBottomGuide();
        }
    }

    /** The anchor's continue-match button is shown: its guide is reported once per PK. */
    public void showContinueMatchGuide() {
        // Reported once per pkId. Nothing is sent before PK data exists.
        if (pkRoomResp == null || continueMatchGuidePkId == pkRoomResp.getPkId()) {
            return;
        }
        continueMatchGuidePkId = pkRoomResp.getPkId();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("pkid", String.valueOf(pkRoomResp.getPkId()));
        reportPkEvent("pkView_continueMatch_show", "default", "3", map);
    }

    /**
     * userType is 0 in the host's own room and 1 for viewers; pkid is -1 when no PK is stored.
     */
    public void reportUserShow(long uid) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(uid));
        map.put("pkid", String.valueOf(getPkId()));
        map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
        reportPkEvent("pkView_user_show", "default", "3", map);
    }

    public void reportHelpUsShow(int type) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("type", String.valueOf(type));
        map.put("pkid", String.valueOf(getPkId()));
        map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
        reportPkEvent("pkView_helpUs_show", "default", "3", map);
    }

    /**
     * Uses the field, not getMainHandler, so clearing these two messages does not build a new
     * handler after a release.
     */
    public void removePetSupportMessages() {
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_DOUBLE_BONUS_TOAST);
            mainHandler.removeMessages(MSG_RETRY_ROLL_POLLING);
        }
    }

    @Override
    public void onPetGuideRemove(@Nullable DataPetGuidePopModel model) {
        if (model == null) {
            AppLogger.liveInfo(TAG, "onPetGuidePopRemove() data is null, return");
            return;
        }
        if (model.isLiveRightBottomPetGuide()) {
            return;
        }
        AppLogger.liveInfo(TAG, "onPetGuidePopRemove pet guide pop type:" + model.getType());
        if (pkCardView != null) {
            pkCardView.dismissGuideDialog(true);
        }
    }

    /**
     * Sets the controller's auto hang-up round.
     */
    public void setPkHangupStage(int hangup) {
        getPkTimerController().setAutoHangUpRounds(hangup);
    }

    public void removeHandlerMessages(int what) {
        getMainHandler().removeMessages(what);
    }

    @Override
    public void onDestroy() {
        AppLogger.liveInfo(TAG, "pk presenter destroy");
        super.onDestroy();
        releasePkResources();
        PkSettingsCache.reset();
        PkLottieResDownloadHelper.INSTANCE.reset();
        PetAnimProcessController animController = getPetAnimController();
        if (animController != null) {
            animController.removeGuideListener(this);
        }
    }

    /**
     * Only a PkCardWidget is kept; other view types are ignored.
     */
    @Override
    public void bindView(RoomPresenter view) {
        if (view instanceof PkCardWidget) {
            pkCardView = (PkCardWidget) view;
        }
    }

    /**
     * Sets the controller's second-send countdown phase; handleMessage uses phase 3 for -205.
     */
    public void setPkTimerPhase(int timePhase) {
        getPkTimerController().setSecondSendCountDown(timePhase);
    }

    public void removeBubbleRefresh() {
        if (bubbleHandler == null) {
            return;
        }
        bubbleHandler.removeMessages(MSG_REFRESH_PET_BUBBLE);
    }

    /**
     * Removes only the pending heartbeat. If mainHandler has already been cleared, nothing is left
     * to remove.
     */
    public void removeHeartBeat() {
        if (mainHandler != null && heartBeatRunnable != null) {
            mainHandler.removeCallbacks(heartBeatRunnable);
            AppLogger.liveInfo(TAG, "removePkHeartBeat");
        }
    }

    @Override
    public DataRoomPkResp getPkResp() {
        return pkRoomResp;
    }

    /**
     * null when no PK is stored; otherwise the ids the PK data returns for the room host's uid.
     */
    public List<Long> getOpponentHostIds() {
        if (pkRoomResp != null) {
            return pkRoomResp.getOpponentHostIds(getAnchorUid());
        }
        return null;
    }

    /**
     * Reports who was followed (user) and who followed (uid, the logged-in account), with the PK
     * type and viewer role.
     */
    public void reportFollowClick(long fid) {
        if (pkRoomResp == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("biz_type", String.valueOf(pkRoomResp.isMultiPkType() ? 2 : 1));
        map.put("pk_type", String.valueOf(pkRoomResp.getPattern()));
        map.put("userType", String.valueOf(!isOwnRoom ? 1 : 0));
        map.put("user", String.valueOf(fid));
        map.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        reportPkEvent("pkView_follow_click", "default", "1", map);
    }

    @Override
    public void updatePkParams(Map<String, String> params) {
    }

    /**
     * Sends only when the room's uid equals the logged-in uid, that is, for the room host. The
     * pkId is sent only when the room status is 4 and a PK is stored, else -1. Each call queues
     * the next one in 10000 ms, so the chain runs until removeHeartBeat or a cleared mainHandler
     * stops it.
     */
    public void sendPkHeartbeat() {
        DataLiveRoomInfo roomInfo = roomPresenter.getDataLiveRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.getUid() != LoginInfoManager.getInstance().getUid()) {
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = getRoomInfo();
        long pkId;
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4 && pkRoomResp != null) {
            pkId = pkRoomResp.getPkId();
        } else {
            pkId = -1L;
        }
        ApiLiveModel.getDefault().confirmPkHeart(pkId, getPageName(),
                LivePlayRoomManager.getInstance().getInterParamTag(), null);
        initHeartBeatRunnable();
        getMainHandler().postDelayed(heartBeatRunnable, HEART_BEAT_INTERVAL);
    }

    /**
     * mvpType 1 reports the end MVP click, 3 the recent MVP click, and any other value the coming
     * MVP click.
     */
    public void reportMvpClick(Context context, int mvpType) {
        if (host == null) {
            return;
        }
        String buttonKey;
        if (mvpType == 1) {
            buttonKey = "pkView_endMVP_click";
        } else if (mvpType == 3) {
            buttonKey = "pkView_rencentMVP_click";
        } else {
            buttonKey = "pkView_soonMVP_click";
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", buttonKey)
                .setSourcePageId(host.getSourcePageId())
                .setCurrentPageId(host.getCurrentPageId())
                .setEventType("1")
                .commit();
    }

    @Override
    public void refreshPkRoomInfo() {
        // Passes the stored data through updatePkRoomInfo again. The pkId and states are the same,
        // so it is not dropped as stale, and the card is redrawn from it.
        DataRoomPkResp pkResp = this.pkRoomResp;
        if (pkResp != null) {
            updatePkRoomInfo(pkResp);
        }
    }

    /**
     * Handler for type 650. It parses the JSON string payload and shows its notice text for the
     * given time while the host is attached. Parse errors are caught and logged, and other payload
     * types are ignored.
     */
    private class PkStartMessageHandler implements MessageHandler {
        @Override
        public boolean handleRoomMessage(Message message) {
            if (host != null && !host.isDetached()) {
                Object obj = message.obj;
                if (obj instanceof String) {
                    try {
                        DataPKMatchStart start = GsonUtil.fromJson((String) obj, DataPKMatchStart.class);
                        host.showPkNotice(start.getMsg(), (int) start.getShowTime());
                    } catch (Exception e) {
                        AppLogger.liveInfo(TAG, "PKStartMessageHandler handleRoomMessage exception " + e.toString());
                    }
                }
            }
            return true;
        }
    }
}
