/*
 * A BaseData with no fields.
 */
package com.solrino.data.base;

import com.solrino.base.network.BaseData;

public class DataEmpty implements BaseData {
}
