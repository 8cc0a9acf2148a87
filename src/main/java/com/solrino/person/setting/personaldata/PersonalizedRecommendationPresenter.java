package com.solrino.person.setting.personaldata;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of PersonalizedRecommendationSettingFragment; the page switches the setting through
 * PersonalizedRecommendManager itself, so this one holds only the page's UI.
 */
public class PersonalizedRecommendationPresenter extends BasePresenter2<PersonalizedRecommendationView> {
}
