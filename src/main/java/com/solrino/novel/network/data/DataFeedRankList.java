package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.bean.data.DataFeedRank;

import java.util.ArrayList;

/**
 * One page of the feed rank: the server sends a bare JSON array of ranks.
 */
public class DataFeedRankList extends ArrayList<DataFeedRank> implements BaseData {
}
