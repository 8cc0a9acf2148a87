/*
 * Declares no fields or methods; it only marks the type as BaseData.
 */
package com.solrino.data.timeline;

import com.solrino.base.network.BaseData;

public class DataSectionResp implements BaseData {
}
