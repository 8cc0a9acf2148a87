package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * Whether a locally played set is still available: a status code and the message to show.
 */
public class DataRadioStatus implements BaseData {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
