/*
 * Keeps the coexist-play switch in AudioFocusSpHelper storage and sends each saved or loaded value
 * to the view.
 */
package com.solrino.person.setting.player;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.sharedbox.audiofocus.AudioFocusSpHelper;

public class SettingPlayerPresenter extends BasePresenter2<SettingPlayerView> {
    /**
     * Saves first and then updates the view, so the icon shows what was stored.
     */
    public void setCoexistPlay(boolean coexist) {
        AudioFocusSpHelper.setCoexistPlaySwitch(coexist);
        getUI().setSwitchChecked(coexist);
    }

    public void loadCoexistState() {
        boolean coexistPlaySwitchOn = AudioFocusSpHelper.isCoexistPlaySwitchOn();
        getUI().setSwitchChecked(coexistPlaySwitchOn);
    }
}
