/*
 * Declares no fields or methods; it only marks the type as BaseData.
 */
package com.solrino.data.talker;

import com.solrino.base.network.BaseData;

public class DataTalkerUser implements BaseData {
}
