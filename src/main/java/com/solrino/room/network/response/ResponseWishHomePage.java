/*
 * The server's reply for wish home page; its data is read as DataWishHomePage.
 */
package com.solrino.room.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.data.DataWishHomePage;

public class ResponseWishHomePage extends BaseResponse<DataWishHomePage> {
}
