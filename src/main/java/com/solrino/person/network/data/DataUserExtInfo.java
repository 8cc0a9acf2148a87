package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The ext part of the user's home page data.
 */
public class DataUserExtInfo implements BaseData {
}
