/*
 * Read-only bean holding one int, imc, exposed through a getter only.
 */
package com.solrino.data.im;

import com.solrino.base.network.BaseData;

public class DataIMMusician implements BaseData {
    private int imc;

    public int getImc() {
        return imc;
    }
}
