/*
 * Carries a tip text and a list of login users; only the user list can be replaced after filling.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

public class DataReGiftUsers implements BaseData {
    private String tip;
    private List<DataLogin> users;

    public String getTip() {
        return tip;
    }

    public List<DataLogin> getUsers() {
        return users;
    }

    public void setUsers(List<DataLogin> users) {
        this.users = users;
    }
}
