/*
 * Privacy switches, held as a list of entries each pairing a type with an on/off state. The two
 * constants give names to type values 1 and 2, for comparison with SwitchDataBean.getType.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataUserPrivacySetting implements BaseData {
    public static final int TYPE_DEFAULT_CLOAKING = 1;
    public static final int TYPE_RANK_CLOAKING = 2;

    private List<SwitchDataBean> data;

    public List<SwitchDataBean> getData() {
        return data;
    }

    public static class SwitchDataBean implements BaseData {
        private int type;
        private boolean state;

        public int getType() {
            return type;
        }

        public boolean isState() {
            return state;
        }
    }
}
