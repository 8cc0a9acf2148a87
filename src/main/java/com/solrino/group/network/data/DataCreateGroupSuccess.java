package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;

/**
 * Answer of a group creation; its arrival means the group awaits review.
 */
public class DataCreateGroupSuccess implements BaseData {

}
