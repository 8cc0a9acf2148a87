package com.solrino.data.decor.skin;

import com.solrino.base.network.BaseData;

public class SkinConfigData implements BaseData {
}
