package com.solrino.data.darkmode;

import com.solrino.base.network.BaseData;

public class DataDarkMode implements BaseData {
}
