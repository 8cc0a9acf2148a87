/*
 * A BaseData type that declares no fields and no methods of its own.
 */
package com.solrino.gift.guide.bean;

import com.solrino.base.network.BaseData;

public class DataEnterNormalRoomGuide implements BaseData {
}
