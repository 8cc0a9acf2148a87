package com.solrino.room.experiencemember;

/**
 * Told by ExperienceMemberPrivilegeDialog once the trial membership has been received, so the
 * room can open the member task dialog.
 */
public interface ExperienceMemberPrivilegeListener {

    void onOpenExperienceDialog();
}
