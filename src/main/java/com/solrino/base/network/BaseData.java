package com.solrino.base.network;

import java.io.Serializable;

/**
 * Base of every data bean that the server's JSON is read into (the "data" of a BaseResponse).
 */
public interface BaseData extends Serializable {
}
