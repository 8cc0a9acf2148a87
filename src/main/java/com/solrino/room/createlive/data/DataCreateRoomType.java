package com.solrino.room.createlive.data;

import java.io.Serializable;

/**
 * A kind of room the anchor may open (id 2 video, 3 the fourteenth function type, others audio),
 * whether this anchor may create it, and the engine function type picked for it.
 */
public class DataCreateRoomType implements Serializable {

    private int id;
    private boolean canCreate;
    private int funcType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCanCreate() {
        return canCreate;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }
}
