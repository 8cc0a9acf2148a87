/*
 * Declares no fields or methods; it only gives a named type that implements BaseData.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;

public class DataJoinedGroupResp implements BaseData {
}
