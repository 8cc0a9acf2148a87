/*
 * An empty type with no fields or methods; it only implements BaseData.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataVideoTag implements BaseData {
}
