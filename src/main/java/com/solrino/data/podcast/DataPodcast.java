/*
 * Declares no fields or methods; it only marks the type as BaseData.
 */
package com.solrino.data.podcast;

import com.solrino.base.network.BaseData;

public class DataPodcast implements BaseData {
}
