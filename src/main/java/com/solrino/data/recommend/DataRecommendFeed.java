/*
 * Declares no fields or methods; it is only a BaseData type.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

public class DataRecommendFeed implements BaseData {
}
