/*
 * Runs Retrofit calls in coroutines and reports the outcome as a Result. executeRequest gets the
 * Call from a supplier and turns any exception it throws into a failure. It then hands the call
 * and the retry predicate to awaitCheckedValue.
 */
package com.solrino.base.network

import retrofit2.Call

open class RequestExecutor {

    private fun <T : BaseResponse<BaseData>> wrapError(error: Throwable): Result<Nothing> {
        return Result.failure(error)
    }

    /**
     * 执行请求的核心方法
     */
    private suspend fun <T : Any> executeRequestInternal(
        call: Call<T>,
        shouldRetry: (Int, String) -> Boolean
    ): Result<T> {
        // The cast lets awaitCheckedValue be called on the call, and its result is returned
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        return (call as Call<T?>).awaitCheckedValue(shouldRetry)
    }

    /**
     * 先获取 Call，获取失败时返回失败结果，否则执行该请求
     */
    suspend fun <T : Any> executeRequest(
        callSupplier: suspend () -> Call<T>,
        shouldRetry: (Int, String) -> Boolean = { _, _ -> false }
    ): Result<T> {
        // runCatching catches every Throwable the supplier throws, including coroutine
        // cancellation.
        val callResult = runCatching { callSupplier() }
        if (callResult.isFailure) {
            val error = callResult.exceptionOrNull()
            if (error != null) {
                // The error is printed and returned unchanged inside a failed Result.
                error.printStackTrace()
                return wrapError<BaseResponse<BaseData>>(error)
            }
            return Result.failure(RequestFailedException())
        }
        @Suppress("UNCHECKED_CAST")
        val call = callResult.getOrNull() as Call<T>
        return executeRequestInternal(call, shouldRetry)
    }
}
