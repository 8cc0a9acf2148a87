/*
 * A BaseData type with no fields, so an object of this type carries no data.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataRoomTopicResp implements BaseData {
}
