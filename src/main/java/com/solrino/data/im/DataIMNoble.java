package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNoble;

public class DataIMNoble implements BaseData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The noble of a user as the live room shows it: its id and name.
     */
    public static DataNoble convertDataLogin(DataIMNoble imNoble) {
        if (imNoble == null) {
            return null;
        }
        DataNoble noble = new DataNoble();
        noble.setNobleId(imNoble.getId());
        noble.setName(imNoble.getName());
        return noble;
    }
}
