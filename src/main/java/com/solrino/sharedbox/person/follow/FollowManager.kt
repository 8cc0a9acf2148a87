/*
 * Gives the process one FollowManager, built lazily and thread-safely on the first getInstance
 * call.
 */
package com.solrino.sharedbox.person.follow

/**
 * 取消关注（确认弹窗后发请求）的全局入口
 */
class FollowManager private constructor() : PersonFollowManager() {

    companion object {
        private val INSTANCE by lazy { FollowManager() }

        @JvmStatic
        fun getInstance(): FollowManager = INSTANCE
    }
}
