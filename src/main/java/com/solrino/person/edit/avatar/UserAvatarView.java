package com.solrino.person.edit.avatar;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;

/**
 * View contract adding the callback for a fetched app configuration.
 */
public interface UserAvatarView extends BaseView {
    void onConfigLoaded(DataConfiguration configuration);
}
