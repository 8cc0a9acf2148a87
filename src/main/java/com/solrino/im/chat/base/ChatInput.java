/*
 * Interface for a chat text box: read, replace, clear, check for emptiness, and send.
 */
package com.solrino.im.chat.base;

/**
 * 输入框
 */
public interface ChatInput {
    String getContent();

    void setContent(String content);

    void clear();

    boolean isEmpty();

    void send();
}
