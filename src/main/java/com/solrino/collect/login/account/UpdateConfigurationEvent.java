package com.solrino.collect.login.account;

import com.solrino.data.config.DataConfiguration;

/**
 * Posted (sticky) when LoginInfoManager stores a new server configuration; the data may be null.
 */
public class UpdateConfigurationEvent {

    private final DataConfiguration data;

    public UpdateConfigurationEvent(DataConfiguration data) {
        this.data = data;
    }

    public DataConfiguration getData() {
        return data;
    }
}
