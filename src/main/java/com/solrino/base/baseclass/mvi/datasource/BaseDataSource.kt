/*
 * Base class for data sources. It exposes the app context and a flow operator that passes each
 * successful payload to a caller-supplied persistence hook while leaving the stream itself
 * unchanged.
 */
package com.solrino.base.baseclass.mvi.datasource

import android.content.Context
import com.solrino.base.network.BaseData
import com.solrino.base.network.BaseResponse
import app.appinit.AppResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * 数据源抽象基类, 用户有新的数据源则需继承与此类
 */
abstract class BaseDataSource {

    protected val context: Context
        get() {
            return AppResources.getInstance().context
        }

    protected fun <T : BaseData> Flow<Result<BaseResponse<T>>>.transformResponse(
        onGetData: (suspend (T) -> Unit)
    ): Flow<Result<BaseResponse<T>>> {
        return onEach { response: Result<BaseResponse<T>> ->
            val data = response.getOrNull()
            // Only a successful Result whose response reports isSuccess() reaches the hook.
            // Failures and error responses pass through untouched.
            if (response.isSuccess && data != null && data.isSuccess()) {
                val t = data.data
                if (t != null) {
                    //自定义数据持久化方式
                    onGetData(t)
                }
            }
        }
    }

    companion object {
        private const val TAG = "BaseDataSource"
    }
}
