/*
 * Read-only profile of one musician: name, introduction text and a list of identity names, any of
 * which stays null if never filled.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataRadioDramaMusician implements BaseData {
    private List<String> identityNameList;
    private String playerIntroduction;
    private String playerName;

    public List<String> getIdentityNameList() {
        return identityNameList;
    }

    public String getPlayerIntroduction() {
        return playerIntroduction;
    }

    public String getPlayerName() {
        return playerName;
    }
}
