package com.solrino.collect.youth;

/**
 * Posted (sticky) when youth mode is switched: 1 when a password is set and the mode turns on
 * (YouthSetPassWordActivity), 2 when the password is verified and it turns off
 * (YouthVerifyPassWordActivity); the age setting posts it without a status.
 */
public class YouthModeChangeEvent {

    private int status;

    public YouthModeChangeEvent() {
    }

    public YouthModeChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
