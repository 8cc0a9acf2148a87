/*
 * Has no fields or methods, so it carries no data itself.
 */
package com.solrino.data.user.level;

import com.solrino.base.network.BaseData;

public class DataLevelPrivilege implements BaseData {
}
