package com.solrino.base.baseclass.mvi.extension

import com.solrino.base.network.BaseResponse
import com.solrino.base.network.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Runs [action] with the response's data and the response itself for each successful result of a
 * request flow (responseFlow/responseFlowOf); failures pass on untouched.
 */
fun <T, R : BaseResponse<T>> Flow<Result<R>>.onSuccess(
    action: suspend (T?, R) -> Unit
): Flow<Result<R>> = onEach { result ->
    result.getOrNull()?.let { action(it.data, it) }
}

/**
 * Runs [action] with the failure's server code (NetworkException's code, -1 for any other
 * failure), its message and the failure itself; successful results pass on untouched.
 */
fun <R> Flow<Result<R>>.onError(
    action: suspend (Int, String?, Throwable) -> Unit
): Flow<Result<R>> = onEach { result ->
    result.exceptionOrNull()?.let { error ->
        action((error as? NetworkException)?.code ?: -1, error.message, error)
    }
}
