package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.protobuf.RequestField;
import com.solrino.imsdk.core.protobuf.RequestSet;
import com.solrino.imsdk.core.request.BaseRequest;

/**
 * A request whose body is one request's JSON (field 0, "data"), under a header of the given type.
 */
public class RequestMessage extends PostMessage {

    /** Header type of a JSON request on the long connection. */
    public static final int TYPE_JSON_REQUEST = 2;

    private final BaseRequest mRequest;
    private final String mName;

    public RequestMessage(WBIMLiveClient client, BaseRequest request) {
        super(client, QueuePreference.SingleQueueOnly, false);
        mRequest = request;
        mName = request.getClass().getSimpleName();
        mRequestHeader = new RequestHeader(TYPE_JSON_REQUEST, 0, authProvider);
    }

    @Override
    public PostData build(boolean needTotalSize) {
        RequestSet body = new RequestSet();
        body.put(new RequestField<String>("data", 0, mRequest.getRequestJson()));
        return new PostData(this, mRequestHeader, body, needTotalSize, true);
    }

    @Override
    public String requestName() {
        return mName;
    }

    public BaseRequest getRequest() {
        return mRequest;
    }
}
