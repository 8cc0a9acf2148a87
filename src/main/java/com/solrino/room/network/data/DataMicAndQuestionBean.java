package com.solrino.room.network.data;

import java.util.List;

/**
 * A mic entry that also carries a nested list of mic entries in ml, the waiting queue in wml and
 * the mic queue mode (DataWriteMic's model) in model.
 */
public class DataMicAndQuestionBean extends DataMicBean {

    public List<DataMicBean> ml;

    public List<DataMicBean> wml;

    public int model;

}
