/*
 * Declares no fields or methods beyond implementing BaseData.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;

public class DataTheme implements BaseData {
}
