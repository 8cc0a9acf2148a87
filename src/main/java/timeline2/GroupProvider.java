/*
 * Supplies a group's int id and its DataGroup object.
 */
package timeline2;

import com.solrino.data.group.DataGroup;

/**
 * 群组数据
 */
public interface GroupProvider {

    /**
     * 群id
     */
    int getGroupId();

    DataGroup getGroup();

}
