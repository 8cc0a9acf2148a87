/*
 * Base for push handlers. init stores the auth provider, response header and body map and returns
 * this so the call can chain. onBeginHandle lets handling go on only when the header's target uid
 * equals the provider's uid.
 */
package com.solrino.imsdk.core.refactor.push.handler;

import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.refactor.services.IAuthProvider;

import java.util.HashMap;

public abstract class BaseHandler implements IBaseHandler {

    protected IAuthProvider authProvider;
    protected ResponseHeader header;
    protected HashMap<Integer,Object> body;

    @Override
    public IBaseHandler init(IAuthProvider provider, ResponseHeader header,  HashMap<Integer,Object> body) {
        this.authProvider = provider;
        this.header = header;
        this.body = body;
        return this;
    }

    @Override
    public boolean onBeginHandle() {

        if(authProvider.getUid() != header.targetUid()) return false;//is correct user
        return true;
    }

    @Override
    public ResponseHeader header() {
        return header;
    }
}
