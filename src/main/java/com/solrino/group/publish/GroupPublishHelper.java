/*
 * Static entry points that open the group publish sheet and the join dialog, and that start party
 * publishing. Each dialog is added under a fixed tag, and any fragment already holding that tag is
 * removed in the same transaction, so only one of each is shown. Alongside each publish path, the
 * group is turned into a DataTag and stored in PublishParams together with the calling activity's
 * class name.
 */
package com.solrino.group.publish;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.groupdetail.join.GroupJoinDialogFragment;
import com.solrino.group.utils.PublishMediaHelper;

import java.lang.ref.SoftReference;
import java.util.List;

public class GroupPublishHelper {

    /**
     * Marker written into the per-type slots of checkReleaseTypes' flags array.
     */
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;

    /**
     * Copies only the id, name and cover URL, and returns null for a null group.
     */
    public static DataTag toDataTag(DataGroup data) {
        if (data == null) {
            return null;
        }

        DataTag tag = new DataTag();
        tag.setId(data.getId());
        tag.setName(data.getName());
        tag.setCoverPicUrl(data.getCoverPicUrl());
        return tag;
    }

    public static void openPublishDialog(FragmentActivity activity, DataGroup data) {
        if (data == null) {
            return;
        }

        // The create-chat entry is shown for every group except those at level one. The party
        // entry is shown only when getIsLeader() returns exactly 1.
        showPublishFragment(activity, GroupPublishFragment.newInstance(data.getId(), data.isJoinGroup(),
                data.levelIsOne() ? false : true, data.getIsLeader() == 1));
        // The publish target is recorded after the sheet transaction is queued, using the
        // activity's class name as the target.
        PublishParams.getInstance().setTagAndTarget(toDataTag(data), activity.getClass().getName());
    }

    /**
     * 显示申请加群对话框
     */
    public static void showJoinDialog(FragmentActivity activity, GroupJoinDialogFragment fragment, DataGroup dataGroup) {
        if (dataGroup == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Removing the old fragment and adding the new one in the same transaction means a second
        // call replaces the shown dialog and does not stack a duplicate.
        Fragment prev = fm.findFragmentByTag("GroupJoinDialogFragment");
        if (prev != null) {
            transaction.remove(prev);
        }

        transaction.add(fragment, "GroupJoinDialogFragment");
        // commitAllowingStateLoss lets this run even after the activity has saved its state, but
        // such a transaction may not be restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null party or media helper makes this return before anything is recorded. A null group
     * still records a null tag, with the party id as the source.
     */
    public static void publishParty(FragmentActivity activity, DataGroup dataGroup, DataPartyInfo partyInfo,
                                    PublishMediaHelper mediaHelper) {
        if (partyInfo == null || mediaHelper == null) {
            return;
        }

        List<DataPartyInfo.ReleaseType> mediaTypes = partyInfo.getReleaseTypeList();
        checkReleaseTypes(activity, mediaTypes, partyInfo.getId(), mediaHelper);
        PublishParams.getInstance().setTagSourceAndTarget(toDataTag(dataGroup), partyInfo.getId(),
                activity.getClass().getName());
    }

    private static void checkReleaseTypes(FragmentActivity activity,
                                          List<DataPartyInfo.ReleaseType> mediaTypes,
                                          long partyId,
                                          PublishMediaHelper mediaHelper) {
        if (mediaTypes == null) {
            return;
        }

        int typeSize = mediaTypes.size();
        // The slots are indexed 0 for novel, 1 for video and 2 for image-text. A type is marked
        // when any entry in the list has that id, and null entries are skipped.
        int[] flags = new int[]{0, 0, 0};
        for (int i = 0; i < typeSize; i++) {
            DataPartyInfo.ReleaseType mediaType = mediaTypes.get(i);
            if (mediaType == null) {
                continue;
            }

            int type = mediaType.getId();
            if (type == ReleaseMediaType.NOVEL.getType()) {
                flags[0] = FLAG_ONE;
            } else if (type == ReleaseMediaType.VIDEO.getType()) {
                flags[1] = FLAG_ONE;
            } else if (type == ReleaseMediaType.IMG_TXT.getType()) {
                flags[2] = FLAG_ONE;
            }
        }

        // With both video and image-text marked, a chooser dialog opens. With only video, storage
        // permission is requested first and the image selector opens on grant. With only
        // image-text, the post page opens. A list holding only novel or unknown types opens
        // nothing.
        if (flags[1] == FLAG_ONE && flags[2] == FLAG_ONE) {
            mediaHelper.showPublishDialog(activity);
        } else if (flags[1] == FLAG_ONE) {
            StorageManager.getInstance().requestStoragePermission(new SoftReference<>(activity),
                    true, new PermissionCallback() {

                        @Override
                        public void granted() {
                            mediaHelper.openImageSelector(activity);
                        }
                    });
        } else if (flags[2] == FLAG_ONE) {
            mediaHelper.openPostPage(activity);
        }
    }

    private static void showPublishFragment(FragmentActivity activity, GroupPublishFragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag("GroupPublishFragment");
        if (prev != null) {
            transaction.remove(prev);
        }

        transaction.add(fragment, "GroupPublishFragment");
        transaction.commitAllowingStateLoss();
    }

}
