package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/** The real-person verify token: the certify id the face audit starts with. */
public class DataRPVerifyToken implements BaseData {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
