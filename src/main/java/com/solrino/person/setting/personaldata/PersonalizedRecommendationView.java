package com.solrino.person.setting.personaldata;

import com.solrino.base.baseclass.BaseView;

/**
 * The personalized recommendation setting page. The switch state is kept by
 * PersonalizedRecommendManager, so the page takes no calls beyond BaseView's.
 */
public interface PersonalizedRecommendationView extends BaseView {
}
