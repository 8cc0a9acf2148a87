/*
 * Exposes a public mutable list of DataAdv, read and written directly.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataAdvs implements BaseData {
    public ArrayList<DataAdv> list;
}
