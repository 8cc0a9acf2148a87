/*
 * Pairs a list of DataNovelGoods with a super-package bought flag. Neither has a setter, and the
 * flag is false until filled.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelStore implements BaseData {
    private boolean haveBoughtSuperPackage;
    private List<DataNovelGoods> resps;

    public List<DataNovelGoods> getResps() {
        return resps;
    }

    public boolean haveBoughtSuperPackage() {
        return haveBoughtSuperPackage;
    }
}
