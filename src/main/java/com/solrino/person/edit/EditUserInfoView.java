/*
 * Declares the callbacks through which EditUserInfoPresenter pushes profile values, picker
 * options, account status messages, background picture states and configuration to the screen.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface EditUserInfoView extends BaseView {

    void showSoundRay(String soundRay);

    void showNicknames(DataTag nicknameOne, DataTag nicknameTwo);

    void showHeight(String height);

    void showEmotionalTags(List<DataTag> emotionalTags);

    /**
     * position is the row to preselect: 0 for the confidentiality entry, or n for 139 + n cm.
     */
    void showHeightOptions(List<String> heightOptions, int position);

    void showSoundRayTags(List<DataTag> soundRayTags);

    void showNicknameTags(List<DataTag> nicknameOneTags, List<DataTag> nicknameTwoTags);

    void showRestrictedMessage(String msg);

    void showForbiddenMessage(String msg);

    void onAccountNormal();

    void showPurchaseDialog(long goodsId);

    void showNonVipDialog();

    void showConfiguration(DataConfiguration data);

  void showNoBackgroundPic();
}
