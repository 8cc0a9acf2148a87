package com.solrino.room.pk.data;

import com.solrino.data.pk.DataPlayerPkInfo;
import java.io.Serializable;

/**
 * The anchor a PK match found (or who sent the PK): profile, PK level info, whether the two rooms
 * talk by voice and the voice tip to show.
 */
public class DataPkPlayerUserInfo implements Serializable {

    private String nickname;
    private String headPic;
    private int gender;
    private DataPlayerPkInfo userPkInfo;
    private boolean voiceIntercommunicate;
    private String voiceMsg;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getGender() {
        return gender;
    }

    public DataPlayerPkInfo getUserPkInfo() {
        return userPkInfo;
    }

    public boolean isVoiceIntercommunicate() {
        return voiceIntercommunicate;
    }

    public String getVoiceMsg() {
        return voiceMsg;
    }
}
