/*
 * Wraps a list of boxed Long values. The list is null until filled, and any element can itself be
 * null.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataNovelGoodsPriceRange implements BaseData {
    private List<Long> resps;

    public List<Long> getResps() {
        return resps;
    }
}
