package com.solrino.room.network.data;

import java.util.List;

/**
 * A mic entry that also carries a nested list of mic entries in ml.
 */
public class DataMicAndQuestionBean extends DataMicBean {

    public List<DataMicBean> ml;

}
