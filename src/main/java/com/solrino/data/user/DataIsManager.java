package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataIsManager implements BaseData {
    private List<DataUserPermission> userPermissionResp;
    private boolean manager;

    public List<DataUserPermission> getUserPermissionResp() {
        return userPermissionResp;
    }

    public boolean isManager() {
        return manager;
    }
}
