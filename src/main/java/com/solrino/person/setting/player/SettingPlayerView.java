/*
 * Lets the player-settings presenter show the coexist-play switch state.
 */
package com.solrino.person.setting.player;

import com.solrino.base.baseclass.BaseView;

public interface SettingPlayerView extends BaseView {
    void setSwitchChecked(boolean checked);
}
