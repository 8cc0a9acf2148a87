/*
 * Builds the PK-end animation queue for one anchor from the PK-end message. It holds up to three
 * entries, always in the order result, MVP, rank. Each entry is added only when its lottie id is
 * positive, and the MVP entry also needs description strings. Every entry carries the same
 * pkPattern as its view type. A null message gives an empty list.
 */
package com.solrino.room.pk;

import com.solrino.room.bean.DataRoomLottieAnim;
import com.solrino.room.pk.data.DataPkEndIMBattlesResp;
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.pk.data.DataPkUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations shown when a PK ends (PkPresenter's RoomLottieDialogFragment_PK_END), for the
 * room's anchor: its result animation with the win streak, then the MVP animation when its side
 * won and has an MVP, then its rank animation.
 */
public final class PkEndLottieDataBuilder {

    private PkEndLottieDataBuilder() {
    }

    public static List<DataRoomLottieAnim> build(long anchorUid, int pkPattern, DataPkEndIMBean data) {
        // The capacity is 3, matching the most entries build can add.
        List<DataRoomLottieAnim> list = new ArrayList<>(3);
        if (data == null) {
            return list;
        }
        // The result animation is looked up for this anchor. An id of 0 or less means no result
        // entry.
        long endLottieId = data.getPKEndLottieId(anchorUid);
        if (endLottieId > 0) {
            DataRoomLottieAnim endAnim = new DataRoomLottieAnim();
            endAnim.setLottieId(endLottieId);
            endAnim.setKillEnd(data.isKill());
            int winStreak = data.getWinStreakCount(anchorUid);
            endAnim.setWinStreakCount(winStreak);
            DataPkEndIMBattlesResp battle = data.getPkEndIMBattlesInfoById(anchorUid);
            // The win flag is false unless the anchor's battle and its host are both present and
            // the host's result is a win.
            endAnim.setWin(battle != null && battle.getHost() != null && battle.getHost().isPkResultWin());
            endAnim.setPkViewType(pkPattern);
            list.add(endAnim);
        }
        // The MVP entry needs both a description array and a positive MVP lottie id.
        String[] mvpDesc = data.getPKMvpLottieDesc(anchorUid);
        if (mvpDesc != null && data.getMvpLottieId() > 0) {
            DataRoomLottieAnim mvpAnim = new DataRoomLottieAnim();
            mvpAnim.setLottieId(data.getMvpLottieId());
            // With no MVP user, the nickname and receiver uid stay unset, but the avatar is still
            // taken from the message.
            DataPkUserInfo mvpUser = data.getMvpUserInfo();
            if (mvpUser != null) {
                mvpAnim.setUserNickName(mvpUser.getNickname());
                mvpAnim.setReceiverUid(mvpUser.getId());
            }
            mvpAnim.setReceiverHeaderUrl(data.getMvpAvatar());
            // The descriptions go by position: 0 is the user name, 1 the lottie text and 2 the
            // reward. For example, a two-element array leaves the reward description null.
            mvpAnim.setUserNameDesc(mvpDesc.length > 0 ? mvpDesc[0] : null);
            mvpAnim.setLottieDesc(mvpDesc.length > 1 ? mvpDesc[1] : null);
            mvpAnim.setRewardDesc(mvpDesc.length > 2 ? mvpDesc[2] : null);
            mvpAnim.setPkViewType(pkPattern);
            list.add(mvpAnim);
        }
        long rankLottieId = data.getRKRankLottieId(anchorUid);
        if (rankLottieId > 0) {
            DataRoomLottieAnim rankAnim = new DataRoomLottieAnim();
            rankAnim.setLottieId(rankLottieId);
            rankAnim.setPkViewType(pkPattern);
            list.add(rankAnim);
        }
        // Entries may be missing anywhere. For example, a positive rank id alone gives a
        // one-element list holding only the rank animation.
        return list;
    }
}
