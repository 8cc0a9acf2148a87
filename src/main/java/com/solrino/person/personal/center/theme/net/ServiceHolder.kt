/*
 * Holds one lazily created instance of each network service: the user service comes from
 * createApiService and the book service from createOnlineApiService. SYNCHRONIZED lazy means that
 * concurrent first reads still create each service only once.
 */
package com.solrino.person.personal.center.theme.net

import com.solrino.base.network.ApiClient

object ServiceHolder {
  private val userServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createUserService() }
  val userService:PersonalCenterApi
      get() = userServiceLazy.value

  private fun  createUserService() = ApiClient.createApiService(PersonalCenterApi::class.java)

  private val bookServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createBookService() }
  val bookService:BookListService
    get() = bookServiceLazy.value

  private fun createBookService() = ApiClient.createOnlineApiService(BookListService::class.java)
}
