/*
 * Holds one DataGroup reference, given at construction and replaceable through setGroup.
 */
package app.event2;

import com.solrino.data.group.DataGroup;

public class GroupHolder {
    private DataGroup group;

    public GroupHolder(DataGroup group) {
        this.group = group;
    }

    public DataGroup getGroup() {
        return group;
    }

    public void setGroup(DataGroup group) {
        this.group = group;
    }
}
