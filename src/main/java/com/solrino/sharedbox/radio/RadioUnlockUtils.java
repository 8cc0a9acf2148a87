/*
 * Decides whether a radio drama or one of its sets may be played. It combines the content's pay
 * flags with purchase state and the account's login and isKVip status from ServiceHub.
 * isSetUnlocked supplies the current account's values to isSetUnlockedFor, which logs each
 * decision step through AppLogger.
 */
package com.solrino.sharedbox.radio;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

public class RadioUnlockUtils {
    /**
     * Checked in order: not VIP-free and not paid means unlocked; VIP-free with an isKVip account
     * means unlocked; otherwise the result is isBuyOrExchange. A null drama is never unlocked.
     */
    public static boolean isDramaUnlocked(DataRadioDrama drama) {
        if (drama != null) {
            if (!drama.isVipFree() && !drama.isPayRadioDrama()) {
                return true;
            }
            if (drama.isVipFree() && ServiceHub.getInstance().getAccountService().isKVip()) {
                return true;
            }
            return drama.isBuyOrExchange();
        }
        return false;
    }

    /**
     * Checked in order: a set with no pay type, no VIP-free flag and no buy requirement is
     * unlocked. A set pay type depends only on isBuy, even when logged out. Then a logged-out user
     * is refused. A VIP-free set is unlocked for isKVip. Anything left is unlocked if either
     * purchase flag is set.
     */
    public static boolean isSetUnlockedFor(DataRadioDramaSet set, boolean isKVip, boolean isLogin) {
        if (set == null) {
            AppLogger.radioInfo("isRadioSetUnLock set == null return false");
            return false;
        }
        AppLogger.radioInfo("isRadioSetUnLock setId = " + set.getSetId() + ",title = " + set.getSetTitle() + " payType:" + set.getPayType() + " vipFree:" + set.isVipFree() + ", setPayType:" + set.getSetPayType() + ",isBuy:" + set.isRadioDramaBuy());
        if (!set.isSetPayType() && !set.isVipFree() && !set.isSetNeedBuy()) {
            AppLogger.radioInfo("isRadioSetUnLock return true 1");
            return true;
        }
        if (set.isSetPayType()) {
            AppLogger.radioInfo("isRadioSetUnLock return radioDramaSet.isBuy " + set.isBuy());
            return set.isBuy();
        }
        if (!isLogin) {
            AppLogger.radioInfo("isRadioSetUnLock return isLogin false 1");
            return false;
        }
        if (set.isVipFree() && isKVip) {
            AppLogger.radioInfo("isRadioSetUnLock return true 2");
            return true;
        }
        AppLogger.radioInfo("isRadioSetUnLock return radioDramaSet.isRadioDramaBuy " + set.isRadioDramaBuy());
        return set.isRadioDramaBuy() || set.isBuy();
    }

    /**
     * Reads isKVip and isLogin from the current account on each call.
     */
    public static boolean isSetUnlocked(DataRadioDramaSet set) {
        return isSetUnlockedFor(set, ServiceHub.getInstance().getAccountService().isKVip(), ServiceHub.getInstance().getAccountService().isLogin());
    }
}
