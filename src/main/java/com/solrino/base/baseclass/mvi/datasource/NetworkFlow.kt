/*
 * Builds flows that each emit one Result-wrapped response: a Retrofit call run on the IO
 * dispatcher through one shared RequestExecutor, a synthetic success wrapping local data, and a
 * pass-through stage that caches successful payloads before re-emitting them.
 */
package com.solrino.base.baseclass.mvi.datasource

import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseResponse
import com.solrino.base.network.RequestExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call

/**
 * Created on first use. The SYNCHRONIZED mode stops concurrent first callers from building two
 * executors.
 */
private val lazyClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    RequestExecutor()
}
private fun getClient(): RequestExecutor = lazyClient.value

/**
 * 检索数据
 * 只发射一次结果, 请求过程中出现异常时发射failure
 */
fun <R : BaseResponse<T>, T> Call<R>.responseFlow(
    isDealErrorCode: (Int, String) -> Boolean = { _, _ -> false }
): Flow<Result<R>> {
    return flow {
        emit(getClient().executeRequest({ this@responseFlow }, isDealErrorCode))
    }.catch {
        emit(Result.failure(it))
    }.flowOn(Dispatchers.IO)
}

/**
 * 将数据设置到[responseFactory]创建的[BaseResponse]中, 并作为成功结果发射
 */
inline fun <reified R : BaseResponse<T>, T> T.fakeResponseFlow(
    crossinline responseFactory: () -> R
): Flow<Result<R>> {
    return flow {
        val response = responseFactory()
        response.data = this@fakeResponseFlow
        emit(Result.success(response))
    }
}

/**
 * 收集时先将数据交给[cacheProvider]处理, 再继续发射
 */
fun <T : BaseData> Flow<Result<BaseResponse<T>>>.cachedResponseFlow(cacheProvider: CacheProvider<T>): Flow<Result<BaseResponse<T>>> {
    return flow {
        collect { value ->
            value.getOrNull()?.let {
                // Runs before emit, so downstream receives the value only after saveInfo returns.
                cacheProvider.saveInfo(it.data)
            }
            emit(value)
        }
    }
}
