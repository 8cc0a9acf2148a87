package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

/**
 * One age band the youth-mode age wheel offers: its id (submitted as the chosen age) and the name
 * shown.
 */
public class DataAgeConfig implements BaseData {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
