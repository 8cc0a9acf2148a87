package com.solrino.data.radio;

import com.solrino.data.user.DataBaseMarkLevel;

/**
 * A musician's level mark: the base mark's link and size, with its name and icon url.
 */
public class DataRadioDramaMusicianLevel extends DataBaseMarkLevel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
