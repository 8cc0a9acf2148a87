package com.solrino.data.music;

import com.solrino.base.network.BaseData;

public class DataMyMusicList implements BaseData {
}
