/*
 * Read-only account credential state: the bound cellphone, source, token and uid. Two flags tell
 * whether a binding and a password already exist. Nothing in the class writes or checks these
 * values.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataPassword implements BaseData {
    private String cellphone;
    private String source;
    private String token;
    private long uid;
    private boolean hasBind;
    private boolean hasPassword;

    public String getCellphone() {
        return cellphone;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHasBind() {
        return hasBind;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }
}
