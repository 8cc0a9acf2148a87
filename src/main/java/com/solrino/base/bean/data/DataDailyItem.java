package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * One entry of the daily-note list on the edit page.
 */
public class DataDailyItem implements BaseData {
}
