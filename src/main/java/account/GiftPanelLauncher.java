/*
 * Declares how callers open the gift panel: from an activity with a source, or from a fragment
 * activity with a presenter and optional extras. It also covers removing a tagged dialog and
 * forwarding activity results to the panel.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface GiftPanelLauncher {
    void initPanel(FragmentActivity context);
    /**
     * Removes the dialog fragment shown under the tag ("personal_msg_list", ...), if any.
     */
    void dismissDialog(FragmentActivity context, String tag);
    /**
     * The arguments follow Android's activity-result triple: request code, result code and the
     * returned intent.
     */
    void handleActivityResult(FragmentActivity provider, int requestCode, int result, Intent data);
    void showPanelFromActivity(Activity context, String source, long uid, String nickName, boolean forBag);
    /**
     * Only extras may be null. The other show methods take no bundle.
     */
    void showPanelWithBundle(FragmentActivity owner, String presenter, long uid, String nickName, boolean isAnchorFollowed, @Nullable Bundle extras);
    void showPanelWithUid(FragmentActivity owner, String presenter, long uid, String nickName);
}
