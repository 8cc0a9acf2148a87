/*
 * Marker type with no fields, only the BaseData interface.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRoleHallInfo implements BaseData {
}
