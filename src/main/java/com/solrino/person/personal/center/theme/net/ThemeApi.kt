/*
 * Wraps personal-center network calls as suspend functions. Each one builds a service call and
 * hands it to the inherited executeRequest, which returns the outcome as a Result. The two backing
 * services are created on first use by the lazy getters and reused for every later call.
 */
package com.solrino.person.personal.center.theme.net

import com.solrino.base.network.ApiClient
import com.solrino.base.network.RequestExecutor
import com.solrino.data.base.ResponseNoData
import com.solrino.response.ResponseBookList
import com.solrino.response.ResponsePassword

object ThemeApi : RequestExecutor(){

    private var userService:PersonalCenterApi? = null

    /**
     * The first call stores the created service and later calls return the stored one, so the
     * non-null assertion holds once the assignment has run.
     */
    private fun lazyUserService():PersonalCenterApi{
        if(userService == null){
            userService = ApiClient.createApiService(PersonalCenterApi::class.java)
        }
        return userService!!
    }

    private var bookService: BookListService? = null
    private fun lazyBookService(): BookListService {
        if (bookService == null) {
            bookService = ApiClient.createOnlineApiService(BookListService::class.java)
        }
        return bookService!!
    }

    suspend fun fetchPassword(token: String?) = executeRequest({
        lazyUserService().checkMobileBind(token)
    })


    /**
     * Passes a keyword and non-null page values, while fetchBookListPage below omits the keyword
     * and accepts a null page number and size.
     */
    suspend fun fetchBookList(token: String?, userId: Long?, page: Int, keyword: String?, pageSize: Int): Result<ResponseBookList> {
        return executeRequest({ lazyBookService().queryBookList(token, userId, page, keyword, pageSize) })
    }
    suspend fun fetchBookListPage(token: String?, userId: Long?, pageNo: Int?, pageSize: Int?): Result<ResponseBookList> {
        return executeRequest({ lazyBookService().queryBookListPage(token, userId, pageNo, pageSize) })
    }

    suspend fun submitTheme(token: String?, userId: Long, remark: String?) = executeRequest({
        lazyUserService().setUserRemarkName(token, userId, remark)
    })
}
