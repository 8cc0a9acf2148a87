package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.refactor.services.IAuthProvider;

import java.util.HashMap;

/**
 * Handler of one pushed packet: init takes the packet, onBeginHandle says whether to handle it.
 */
public interface IBaseHandler {
    IBaseHandler init(IAuthProvider provider, ResponseHeader header, HashMap<Integer, Object> body);

    boolean onBeginHandle();

    ResponseHeader header();
}
