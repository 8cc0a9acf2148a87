/*
 * Queues Lottie animation downloads ahead of PK screens. Every path ends in preloadLottie, which
 * ignores ids of 0 or below and ids that LottieDownloadManager already reports as valid, and
 * enqueues the rest. preloadForPk queues five result animations and the next-big-level animation
 * for the given uid, and skips each part when the PK id equals the last one it handled. Those ids
 * live in two static fields that reset clears. preloadPetAnimation queues the first PK_DEFAULT pet
 * animation.
 */
package room.pk.lottie;

import com.solrino.data.gift.petanim.PetAnimationResp;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkLottieResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import app.log.AppLogger;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PkLottieResDownloadHelper {

    /**
     * Single shared instance. The private constructor stops callers from making others, and all
     * tracking state is static.
     */
    @NotNull public static final PkLottieResDownloadHelper INSTANCE = new PkLottieResDownloadHelper();

    @NotNull private static final String TAG = "PkLottieResDownloadHelper";

    /**
     * PK id whose five result animations were last queued. 0 means none since start or since
     * reset.
     */
    private static long lastPkId = 0L;

    /**
     * PK id whose next-big-level step last finished. It is kept apart from lastPkId, so each part
     * can be recorded on a different call.
     */
    private static long lastBattlePkId = 0L;

    private PkLottieResDownloadHelper() {
    }

    private final void preloadLottie(long lottieId) {
        // An id of 0 or below means there is no animation, and a resource that is already valid
        // needs no download.
        if (lottieId <= 0 || LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
            return;
        }
        AppLogger.downloadInfo(TAG, "pk lottie id : " + lottieId + "   not exit, to download ");
        LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, null);
    }

    /**
     * Takes the first entry whose type equals PK_DEFAULT's type id. A null list, an empty list or
     * no match leaves lottieId at 0, which preloadLottie ignores.
     */
    public final void preloadPetAnimation(@Nullable List<PetAnimationResp> list) {
        PetAnimationResp candidate;
        PetAnimationResp defaultResp;
        if (list != null) {
            Iterator<PetAnimationResp> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                } else {
                    candidate = iterator.next();
                    if (candidate.getType() == PetAnimationType.PK_DEFAULT.getTypeId()) {
                        break;
                    }
                }
            }
            defaultResp = candidate;
        } else {
            defaultResp = null;
        }
        long lottieId = 0;
        if (defaultResp != null) {
            lottieId = defaultResp.getLottieId();
        }
        preloadLottie(lottieId);
    }

    public final void preloadForPk(@Nullable DataRoomPkResp dataRoomPkResp, long uid) {
        DataPkBattlesResp currentHostInfoByUid;
        DataPlayerPkInfo userPkResp;
        if (dataRoomPkResp != null) {
            // Voice-connect PKs and PKs in hang-up state return before either id is recorded, so a
            // later call for the same PK can still queue its animations.
            if (dataRoomPkResp.isConnectVoiceType()) {
                return;
            }
        }
        boolean hangUp = false;
        if (dataRoomPkResp != null && dataRoomPkResp.isPKHangUpState()) {
            hangUp = true;
        }
        if (hangUp) {
            return;
        }
        // Result animations are fetched once per PK
        if (lastPkId != (dataRoomPkResp == null ? 0L : dataRoomPkResp.getPkId()) && dataRoomPkResp != null) {
            DataPkLottieResp pkLottieResp = dataRoomPkResp.getPkLottieResp();
            if (pkLottieResp != null) {
                PkLottieResDownloadHelper pkLottieResDownloadHelper = INSTANCE;
                pkLottieResDownloadHelper.preloadLottie(pkLottieResp.getPkDrawLottieId());
                pkLottieResDownloadHelper.preloadLottie(pkLottieResp.getPkFailLottieId());
                pkLottieResDownloadHelper.preloadLottie(pkLottieResp.getPkKillSucceedLottieId());
                pkLottieResDownloadHelper.preloadLottie(pkLottieResp.getPkNormalSucceedLottieId());
                pkLottieResDownloadHelper.preloadLottie(pkLottieResp.getPkMvpLottieId());
                // Recorded only when pkLottieResp is present. For example, pkId 42 with no lottie
                // data leaves lastPkId unchanged. The next call for 42 that carries data queues
                // the five ids and stores 42, and calls after that skip them.
                lastPkId = dataRoomPkResp.getPkId();
            }
        }
        // Returns without recording in any of these cases: the PK id equals lastBattlePkId, the
        // response is null, or no host info or user PK data exists for uid. A null response passes
        // the earlier checks and only stops here.
        if (lastBattlePkId == (dataRoomPkResp == null ? 0L : dataRoomPkResp.getPkId()) || dataRoomPkResp == null || (currentHostInfoByUid = dataRoomPkResp.getCurrentHostInfoByUid(uid)) == null || (userPkResp = currentHostInfoByUid.getUserPkResp()) == null) {
            return;
        }
        INSTANCE.preloadLottie(userPkResp.getNextBigLevelLottieId());
        // Recorded even when the next-big-level id is 0 or below and nothing was queued.
        lastBattlePkId = dataRoomPkResp.getPkId();
    }

    public final long getLastBattlePkId() {
        return lastBattlePkId;
    }

    public final long getLastPkId() {
        return lastPkId;
    }

    /**
     * After reset, a PK id seen before is handled again, though preloadLottie still skips
     * resources that are already valid. A PK id of 0 equals the stored value while that value is
     * 0, so it is skipped in that state.
     */
    public final void reset() {
        setLastPkId(0L);
        setLastBattlePkId(0L);
    }

    public final void setLastBattlePkId(long pkId) {
        lastBattlePkId = pkId;
    }

    public final void setLastPkId(long pkId) {
        lastPkId = pkId;
    }
}
