/*
 * Holds a list of story role beans in a public field, storing the passed reference itself.
 */
package model.story;

import com.solrino.data.novel.DataStoryRoleBean;

import java.util.ArrayList;

public class StoryRoleHolder {
    public ArrayList<DataStoryRoleBean> roles;

    public StoryRoleHolder(ArrayList<DataStoryRoleBean> roles) {
        this.roles = roles;
    }
}
