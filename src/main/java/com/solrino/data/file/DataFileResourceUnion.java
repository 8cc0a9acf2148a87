package com.solrino.data.file;

import com.solrino.base.network.BaseData;

public class DataFileResourceUnion implements BaseData {
}
