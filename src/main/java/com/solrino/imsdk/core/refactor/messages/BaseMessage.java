/*
 * Abstract base for requests, holding the IAuthProvider given at construction. Subclasses supply
 * requestId and requestName, and requestInfo joins them for logs as, for example, "(AckMessage,
 * 42)". getPostType returns the parent type unchanged and saveBlock does nothing unless a subclass
 * overrides them.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.IAuthProvider;

public abstract class BaseMessage {

    
    public BaseMessage(IAuthProvider authProvider){
        this.authProvider = authProvider;
    }
    
    
    /**
     * 认证提供者
     */
    protected IAuthProvider authProvider;
    
    /**
     * 请求实例唯一标识号，可以为任意整数或Hash数
     * 
     * @return 请求实例唯一标识号
     */
    public abstract int requestId();

    
    /**
     * 请求信息用来在log中标识请求信息，只是用来做日志输出
     * 
     * @return 请求信息
     */
    public String requestInfo() {
        return "(" + requestName() + ", " + requestId() + ")";
    }
    
    /**
     * 获取请求名，用来在log中标识请求信息，只是用来做日志输出
     */
    public abstract String requestName();

    
    /**
     * 返回请求的类型
     * 
     * @param parentType 父类请求类型
     * @return 请求类型
     */
    public int getPostType(int parentType) {
        return parentType;
    }

    /**
     * 保存分块信息，默认不做处理
     */
    public void saveBlock(PostData.PostBlock block) {
        
    }

}
