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

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    /**
     * True when the permission list grants mic management (the mic type, opened).
     */
    public boolean isHasManageMicPermission() {
        if (userPermissionResp == null) {
            return false;
        }
        for (DataUserPermission permission : userPermissionResp) {
            if (permission != null && permission.isMicPermissionType() && permission.isHasPermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A permission change pushed to this manager: the entry of the same type takes the new state,
     * or the permission is added. False when no permission list was loaded, so the caller asks
     * the server again.
     */
    public boolean updateUserPermission(DataUserPermission userPermission) {
        if (userPermissionResp == null || userPermission == null) {
            return false;
        }
        for (DataUserPermission permission : userPermissionResp) {
            if (permission != null && permission.getTypeId() == userPermission.getTypeId()) {
                permission.setOpen(userPermission.isOpen());
                return true;
            }
        }
        userPermissionResp.add(userPermission);
        return true;
    }
}
