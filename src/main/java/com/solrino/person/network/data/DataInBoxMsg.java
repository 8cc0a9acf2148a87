package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * The inbox message part of the user's home page data.
 */
public class DataInBoxMsg implements BaseData {
}
