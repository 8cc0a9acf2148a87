/*
 * Contract for a publish screen: its methods open the category, tag, party, cover and privacy
 * choices, show cover errors, publish errors or success, toggle loading, uploading and the submit
 * button, and show or hide the publish page and dialog. The party list comes with a host flag, and
 * the cover URL may be null.
 */
package com.solrino.video.publish;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

public interface PublishView extends BaseView {

    void finish();

    void showCategoryPicker();

    void showEmptyState();

    void showCoverEditor();

    void showPublishSuccess();

    void showPartyPicker();

    void showPublishError(String code, String message);

    void showTagPicker();

    void setSubmitEnabled(boolean enabled);

    void showLoading();

    void showPartyList(List<DataPartyInfo> parties, boolean isHost);

    void setUploading(boolean uploading);

    void hideTopic();

    void setTitleCount(int count);

    void showPublishDialog();

    void setPrivacy(boolean isPrivate, int index);

    void hidePublishPage();

    void setCoverIndex(int index);

    void showPublishPage();

    void setCoverUrl(@Nullable String path);

    void showCoverError();

    void hideKeyboard();

    void showCoverPicker();
}
