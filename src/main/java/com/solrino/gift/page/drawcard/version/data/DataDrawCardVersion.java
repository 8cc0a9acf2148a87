package com.solrino.gift.page.drawcard.version.data;

import com.solrino.base.network.BaseData;

public class DataDrawCardVersion implements BaseData {
}
