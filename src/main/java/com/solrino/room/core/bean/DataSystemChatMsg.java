package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The system chat msg data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataSystemChatMsg implements BaseData {

    public String content;
    public String textColor;
    public List<DataSystemChatConfig> msgConfig;
}
