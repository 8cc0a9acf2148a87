package com.solrino.person.setting;

import com.solrino.base.baseclass.BaseView;

/**
 * The settings screen (SettingActivity) as SettingPresenter holds it; the presenter only opens
 * pages and logs out, so the screen takes no calls beyond BaseView's.
 */
public interface SettingView extends BaseView {
}
