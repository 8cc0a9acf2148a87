package com.solrino.im.bean;

/**
 * Whether a chat session is a private (one-to-one) or a group chat.
 */
public enum IMSessionType {
    PRIVATE_SESSION,
    GROUP_SESSION
}
