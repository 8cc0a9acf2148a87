/*
 * Fixes BaseResponse's type argument to SubmitQuestionData and declares nothing else.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.live.question.SubmitQuestionData;

public class ResponseSubmitQuestion extends BaseResponse<SubmitQuestionData> {
}
