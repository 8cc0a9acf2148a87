/*
 * Has no fields; it only gives this follow bubble setting the BaseData type.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class DataFollowBubbleConfig implements BaseData {
}
