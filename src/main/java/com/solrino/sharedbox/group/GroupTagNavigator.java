/*
 * Opens a group tag: a tag with a link is routed through RouteUtils, and one without a link opens
 * the group timeline tab by id. Null tags are ignored.
 */
package com.solrino.sharedbox.group;

import android.content.Context;
import android.text.TextUtils;

import chat.JumpServiceLocator;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataTag;

public class GroupTagNavigator {

    public static void openTag(Context context, DataTag groupTagBean) {
        if (groupTagBean != null) {
            if (TextUtils.isEmpty(groupTagBean.getLink())) {
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(context, groupTagBean.getId());
            } else {
                RouteUtils.openLink(context, groupTagBean.getLink());
            }
        }
    }

    /**
     * Chooses the destination exactly as openTag does.
     */
    public static void openTagWithSource(Context context, DataTag groupTagBean, String page, GroupTabType freshType) {
        if (groupTagBean != null) {
            if (TextUtils.isEmpty(groupTagBean.getLink())) {
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(context, groupTagBean.getId());
            } else {
                RouteUtils.openLink(context, groupTagBean.getLink());
            }
        }
    }
}
