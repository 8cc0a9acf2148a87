package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;

/**
 * The guardian group system chat msg data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGuardianGroupSystemChatMsg implements BaseData {

    public String text;
}
