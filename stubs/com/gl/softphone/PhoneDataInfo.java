// Stand-in for the UGo VoIP/live SDK (com.gl.softphone), not served by any registry: the call report's phone data.
package com.gl.softphone;

public class PhoneDataInfo {
    private String phone_data;

    public String getPhone_data() {
        return phone_data;
    }

    public void setPhone_data(String phoneData) {
        this.phone_data = phoneData;
    }
}
