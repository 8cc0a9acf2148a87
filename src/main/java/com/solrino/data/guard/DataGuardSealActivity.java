package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataGuardSealActivity implements BaseData {
    private String personalPic;
    private String profileCardPic;
    private String rollPollPic;
    private String url;

    public String getPersonalPic() {
        return personalPic;
    }

    public String getProfileCardPic() {
        return profileCardPic;
    }

    public String getRollPollPic() {
        return rollPollPic;
    }

    public String getUrl() {
        return url;
    }
}
