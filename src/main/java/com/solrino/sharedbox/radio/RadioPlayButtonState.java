/*
 * Works out the label, enabled flag and resume target of a radio drama's play button. A caller
 * sets the drama, calls updatePlayButton or updatePlayButtonFromLastWatch, and then reads
 * getButtonText, isEnabled and getCurrentSet. Each update picks a "continue" text when there is a
 * set to resume, a "play now" text when the drama is unlocked, and otherwise a "free audition"
 * text. Unlock checks go through RadioUnlockUtils, and strings come from the resources of the
 * AppResources context.
 */
package com.solrino.sharedbox.radio;

import android.content.Context;
import android.content.res.Resources;

import app.appinit.AppResources;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.sharedbox.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RadioPlayButtonState {
    private boolean enabled;
    @Nullable
    private CharSequence buttonText;
    @Nullable
    private DataRadioDramaSet currentSet;
    @Nullable
    private DataRadioDrama drama;

    /**
     * Starts enabled so that a button read before any update stays clickable.
     */
    public RadioPlayButtonState() {
        enabled = true;
    }

    private final boolean isRadioDrama() {
        DataRadioDrama dataRadioDrama = this.drama;
        if (dataRadioDrama != null) {
            return dataRadioDrama.isRadio();
        }
        return false;
    }

    /**
     * False with no drama. Otherwise the result comes from RadioUnlockUtils, which depends on VIP
     * status and purchase.
     */
    private final boolean isDramaUnlocked() {
        DataRadioDrama dataRadioDrama = this.drama;
        return dataRadioDrama != null && RadioUnlockUtils.isDramaUnlocked(dataRadioDrama);
    }

    /**
     * Returns the first set in list order whose progress is above zero, not the one with the most
     * progress. Returns null when there is no drama, no list or no such set.
     */
    private final DataRadioDramaSet findProgressSet() {
        List<DataRadioDramaSet> setRespList;
        DataRadioDrama dataRadioDrama = this.drama;
        Object obj = null;
        if (dataRadioDrama != null && (setRespList = dataRadioDrama.getSetRespList()) != null) {
            for (DataRadioDramaSet dataRadioDramaSet : setRespList) {
                if (dataRadioDramaSet.getProgress() > 0) {
                    obj = dataRadioDramaSet;
                    break;
                }
            }
            return (DataRadioDramaSet) obj;
        }
        return null;
    }

    private final DataRadioDramaSet findLastWatchSet() {
        DataRadioDrama dataRadioDrama = this.drama;
        if (dataRadioDrama != null) {
            return dataRadioDrama.getLastWatchSetResp();
        }
        return null;
    }

    /**
     * True only when the set list exists and holds at least one entry.
     */
    private final boolean hasSets() {
        List<DataRadioDramaSet> setRespList;
        DataRadioDrama dataRadioDrama = this.drama;
        return (dataRadioDrama == null || (setRespList = dataRadioDrama.getSetRespList()) == null || setRespList.size() <= 0) ? false : true;
    }

    // True if some set can be played without VIP or purchase
    private final boolean hasAuditionSet() {
        List<DataRadioDramaSet> setRespList;
        DataRadioDrama dataRadioDrama = this.drama;
        Object obj = null;
        if (dataRadioDrama != null && (setRespList = dataRadioDrama.getSetRespList()) != null) {
            for (DataRadioDramaSet dataRadioDramaSet : setRespList) {
                if (dataRadioDramaSet.isVideoType() || dataRadioDramaSet.isLiveType() || (dataRadioDramaSet.isRadioOrRadioVideoType() && !dataRadioDramaSet.isVipFree() && !dataRadioDramaSet.isSetNeedBuy() && !dataRadioDramaSet.isSetPayType())) {
                    obj = dataRadioDramaSet;
                    break;
                }
            }
            return obj != null;
        }
        return false;
    }

    /**
     * currentSet is assigned only when the drama is a radio drama, because the && short-circuits.
     * For other dramas currentSet keeps whatever value it had before.
     */
    public final void updatePlayButton() {
        AppResources appResources = AppResources.Companion.getInstance();
        Context context = appResources.getContext();
        Resources resources = context != null ? context.getResources() : null;
        boolean isDramaUnlocked = isDramaUnlocked();
        if (isRadioDrama() && (this.currentSet = findProgressSet()) != null) {
            if (isDramaUnlocked) {
                String string = resources != null ? resources.getString(R.string.radio_continue_play) : null;
                String str = null;
                if (resources != null) {
                    int i = R.string.radio_colon_text;
                    Object[] objArr = new Object[1];
                    DataRadioDramaSet dataRadioDramaSet = this.currentSet;
                    objArr[0] = dataRadioDramaSet != null ? dataRadioDramaSet.getSetTitle() : null;
                    str = resources.getString(i, objArr);
                }
                // An unlocked drama's text joins the continue string with the colon format filled
                // with the set title. For example, a set titled "Ep 3" gives the continue text
                // followed by the formatted "Ep 3".
                this.buttonText = string + str;
            } else {
                this.buttonText = resources != null ? resources.getString(R.string.radio_continue_play) : null;
            }
            // Resuming is always enabled, whether or not the drama is unlocked.
            this.enabled = true;
            return;
        }
        if (isDramaUnlocked) {
            this.buttonText = resources != null ? resources.getString(R.string.radio_play_now) : null;
            // An unlocked drama can be played only if it has at least one set.
            this.enabled = hasSets();
            return;
        }
        this.buttonText = resources != null ? resources.getString(R.string.radio_free_audition) : null;
        // A locked drama is enabled only when some set can be auditioned, as hasAuditionSet
        // defines.
        this.enabled = hasAuditionSet();
    }

    /**
     * Like updatePlayButton, but it prefers the server's last-watched set and falls back to the
     * first set with progress. The continue text here never includes the set title.
     */
    public final void updatePlayButtonFromLastWatch() {
        AppResources appResources = AppResources.Companion.getInstance();
        Context context = appResources.getContext();
        Resources resources = context != null ? context.getResources() : null;
        boolean isDramaUnlocked = isDramaUnlocked();
        if (isRadioDrama()) {
            this.currentSet = findLastWatchSet();
            if (this.currentSet == null) {
                this.currentSet = findProgressSet();
            }
            if (this.currentSet != null) {
                this.buttonText = resources != null ? resources.getString(R.string.radio_continue_play) : null;
                this.enabled = true;
                return;
            }
        }
        if (isDramaUnlocked) {
            this.buttonText = resources != null ? resources.getString(R.string.radio_play_now) : null;
            this.enabled = hasSets();
            return;
        }
        this.buttonText = resources != null ? resources.getString(R.string.radio_free_audition) : null;
        this.enabled = hasAuditionSet();
    }

    @Nullable
    public final CharSequence getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(@Nullable CharSequence charSequence) {
        this.buttonText = charSequence;
    }

    @Nullable
    public final DataRadioDramaSet getCurrentSet() {
        return this.currentSet;
    }

    public final void setCurrentSet(@Nullable DataRadioDramaSet dataRadioDramaSet) {
        this.currentSet = dataRadioDramaSet;
    }

    @Nullable
    public final DataRadioDrama getDrama() {
        return this.drama;
    }

    public final void setDrama(@Nullable DataRadioDrama dataRadioDrama) {
        this.drama = dataRadioDrama;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * True when no drama is set. A VIP-free drama counts as playable only once it is bought or
     * exchanged. A paid drama must also pass isDramaUnlocked.
     */
    public final boolean isPlayable() {
        DataRadioDrama dataRadioDrama = this.drama;
        if (dataRadioDrama != null) {
            return !(dataRadioDrama.isVipFree() && !dataRadioDrama.isBuyOrExchange()) && (!dataRadioDrama.isPayRadioDrama() || RadioUnlockUtils.isDramaUnlocked(dataRadioDrama));
        }
        return true;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
