package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The gifts sent to a content, each with the time it is shown at.
 */
public class DataGiftMessage implements BaseData {
    private List<DataGiftTimeMessage> messageList;

    public List<DataGiftTimeMessage> getMessageList() {
        return messageList;
    }
}
