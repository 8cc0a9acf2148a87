/*
 * Gives BaseResponse a payload that is a list of DataAvatarFrame, adding no members.
 */
package com.solrino.person.network.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.avatarframe.DataAvatarFrame;

import java.util.List;

public class ResponseDataAvatarDecor extends BaseResponse<List<DataAvatarFrame>> {
}
