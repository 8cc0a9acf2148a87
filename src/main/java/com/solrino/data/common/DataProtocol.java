package com.solrino.data.common;

import com.solrino.base.network.BaseData;

/** The protocol of a virtual model, as its JSON text parses. */
public class DataProtocol implements BaseData {
}
