/*
 * Route name strings for the chat, message center, message detail and praise/comment list pages.
 */
package app.keys;

/**
 * 页面地址常量
 */
public class PageRoutes {

    public static String chatPage = "chat";

    public static final String MESSAGE_CENTER_PAGE = "messagecenter";
    public static final String MESSAGE_DETAIL_PAGE = "messagedetail";
    public static final String PRAISE_COMMENT_LIST_PAGE = "praisecommentmsglist";


}
