/*
 * Declares no fields or methods; it only marks the type as BaseData.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataUserCollectionResp implements BaseData {
}
