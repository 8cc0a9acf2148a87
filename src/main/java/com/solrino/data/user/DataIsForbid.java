/*
 * Read-only result carrying a message and three flags: forbid, silence and skip. The flags are
 * independent booleans, so any combination can arrive together.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataIsForbid implements BaseData {
    private String message;
    private boolean forbid;
    private boolean silence;
    private boolean skip;

    public String getMessage() {
        return message;
    }

    public boolean isForbid() {
        return forbid;
    }

    public boolean isSilence() {
        return silence;
    }

    public boolean isSkip() {
        return skip;
    }
}
