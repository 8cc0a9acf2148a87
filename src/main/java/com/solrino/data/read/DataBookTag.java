/*
 * An empty BaseData type with nothing declared in it.
 */
package com.solrino.data.read;

import com.solrino.base.network.BaseData;

public class DataBookTag implements BaseData {
}
