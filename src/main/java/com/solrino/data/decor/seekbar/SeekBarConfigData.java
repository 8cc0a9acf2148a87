package com.solrino.data.decor.seekbar;

import com.solrino.base.network.BaseData;

public class SeekBarConfigData implements BaseData {
}
