/*
 * A view for publishing. It sets hint and description text, shows loading or a titled dialog,
 * finishes, and switches submit, refresh and save on or off.
 */
package video.ui;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface PublishView extends BaseView {
    void setHint(@Nullable String hint);

    void setDescription(@Nullable String description);

    void showLoading();

    void showDialog(@Nullable String title, @Nullable String msg);

    void setSubmitEnabled(boolean enabled);

    void finish();

    void setRefreshEnabled(boolean enabled);

    void setSaveEnabled(boolean enabled);
}
