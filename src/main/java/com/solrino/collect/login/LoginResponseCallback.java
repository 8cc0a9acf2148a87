/*
 * ApiResponseCallback bound to ResponseLogin, adding no members.
 */
package com.solrino.collect.login;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.ResponseLogin;

public abstract class LoginResponseCallback extends ApiResponseCallback<ResponseLogin> {


}
