/*
 * Contract for a submit screen that shows the cover editor or an empty state, takes a nullable
 * cover URL, title count, tag, progress and loading state, and enables or disables submitting.
 */
package com.solrino.video.publish;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;

public interface PublishSubmitView extends BaseView {

    void showCoverEditor();

    void showEmptyState();

    void setCoverUrl(@Nullable String path);

    void setTitleCount(int count);

    void setSubmitEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setProgress(int progress);

    void setTagText(String name, int localTagId);

    void showPublishDialog();

    void hideKeyboard();
}
