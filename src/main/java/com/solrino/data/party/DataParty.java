/*
 * Read-only holder of two DataAdv lists and an int gameListIsMore. Nothing here turns that int
 * into a boolean, so callers compare it themselves.
 */
package com.solrino.data.party;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import java.util.List;

public class DataParty implements BaseData {
    private List<DataAdv> advInfoResps;
    private List<DataAdv> gameList;
    private int gameListIsMore;

    public List<DataAdv> getAdvInfoResps() {
        return advInfoResps;
    }

    public List<DataAdv> getGameList() {
        return gameList;
    }

    public int getGameListIsMore() {
        return gameListIsMore;
    }
}
