package com.solrino.im.chat.base;

/**
 * A holder of the user's own messages: it shows the send status (1 sending, 0 sent, -1 failed
 * and resendable, -2 failed with a notice), which the adapter updates as the send goes on.
 */
public interface ChatRoleAware {
    void updateStatus(int status);
}
