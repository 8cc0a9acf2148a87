package com.solrino.novel.write.story.role;

import com.solrino.data.novel.DataStoryRoleBean;

import java.util.ArrayList;

/**
 * Helpers for the role lists of the story editor.
 */
public class StoryRoleUtils {

    private StoryRoleUtils() {
    }

    /**
     * The roles the editor's role bar shows: the given ones less those marked deleted, in order.
     * A null list gives null.
     */
    public static ArrayList<DataStoryRoleBean> getDisplayRoles(ArrayList<DataStoryRoleBean> roles) {
        if (roles == null) {
            return null;
        }
        ArrayList<DataStoryRoleBean> displayRoles = new ArrayList<>(roles.size());
        for (DataStoryRoleBean role : roles) {
            if (role != null && !role.isDelete()) {
                displayRoles.add(role);
            }
        }
        return displayRoles;
    }
}
