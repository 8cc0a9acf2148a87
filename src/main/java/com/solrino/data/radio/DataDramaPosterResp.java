/*
 * Holds one drama poster's url together with a checked flag; the url is read-only here, while
 * checked can be switched by callers through setChecked.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataDramaPosterResp implements BaseData {
    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
