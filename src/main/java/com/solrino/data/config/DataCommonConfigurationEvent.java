/*
 * Has no fields; it only gives this configuration event the BaseData type.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataCommonConfigurationEvent implements BaseData {
}
