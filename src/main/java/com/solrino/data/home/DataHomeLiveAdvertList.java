/*
 * Bundles advert plans and home tags, both held as ArrayList, with an int position; all are
 * read-only.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.home.tag.DataHomeTag;
import java.util.ArrayList;

public class DataHomeLiveAdvertList implements BaseData {
    private ArrayList<DataAdvertPlan> advPlanRespList;
    /**
     * A single int for the whole object, not one per list entry; it reads 0 when unset.
     */
    private int position;
    private ArrayList<DataHomeTag> tagList;

    public ArrayList<DataAdvertPlan> getAdvPlanRespList() {
        return advPlanRespList;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<DataHomeTag> getTagList() {
        return tagList;
    }
}
