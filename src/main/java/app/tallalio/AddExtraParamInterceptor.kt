/*
 * An OkHttp interceptor that adds one key/value pair, carried on the request as an InterParamTag,
 * to outgoing GET and POST requests and echoes the value back on the response. intercept reads the
 * tag and rewrites the request only when both key and value are non-blank: GET requests get a
 * query parameter, POST requests get a modified body, and other methods pass through unchanged.
 * After the chain proceeds, any non-blank tag value is copied into the X-Inter-Param response
 * header, even when the key was blank and the request was not rewritten.
 */
package app.tallalio

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class AddExtraParamInterceptor : Interceptor {

    companion object {
        private const val TAG = "AddExtraParamInterceptor"

        private const val METHOD_GET = "GET"
        private const val METHOD_POST = "POST"

        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * addQueryParameter appends rather than replaces, so an existing parameter with the same key
     * stays and both are sent.
     */
    private fun addQueryParam(request: Request, key: String, value: String): Request {
        val urlBuilder = request.url.newBuilder()
        val url = urlBuilder.addQueryParameter(key, value).build()
        return request.newBuilder().url(url).build()
    }

    private fun addFormParam(request: Request, key: String, value: String): Request {
        val body = request.body
        return when {
            // A POST with no body gets a form body that holds only the new pair; an existing form
            // body is rebuilt with all its old pairs first and the new pair last.
            body == null -> {
                val formBody = FormBody.Builder().add(key, value).build()
                request.newBuilder().post(formBody).build()
            }
            body is FormBody -> {
                val builder = FormBody.Builder()
                for (i in 0 until body.size) {
                    builder.add(body.name(i), body.value(i))
                }
                builder.add(key, value)
                return request.newBuilder().post(builder.build()).build()
            }
            else -> {      //json -> json
                // Any body that is not a form body is read fully as UTF-8 text, and a blank one is
                // replaced by a form body that holds only the pair.
                val oldParam = Buffer().apply { body.writeTo(this) }.readUtf8()
                if (oldParam.isBlank()) {
                    val builder = FormBody.Builder().apply {
                        add(key, value)
                    }
                    request.newBuilder().post(builder.build()).build()
                } else {
                    val newPostBody = try {
                        val oldJson = JSONObject(oldParam)
                        // Both the old body and the value must parse as JSON objects; for example,
                        // body {"a":1} with key "ext" and value {"b":2} becomes
                        // {"a":1,"ext":{"b":2}}, and if either parse fails the original request is
                        // returned unchanged.
                        oldJson.put(key, JSONObject(value))
                        oldJson.toString().toRequestBody(JSON_MEDIA_TYPE)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        return request
                    }
                    request.newBuilder().post(newPostBody).build()
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val interParamTag = request.tag(InterParamTag::class.java)
        interParamTag?.takeIf {
            it.isComplete
        }?.also { tag ->
            val method = request.method
            val interceptedRequest =  when (method) {
                METHOD_GET -> {
                    addQueryParam(request, tag.key, tag.value)
                }
                METHOD_POST -> {
                    addFormParam(request, tag.key, tag.value)
                }
                else -> {
                    request
                }
            }
            if (interceptedRequest != null) {
                request = interceptedRequest
            }
        }

        val response = chain.proceed(request)
        val paramValue = interParamTag?.value
        // The header is set from the tag's value alone, so a tag whose value is non-blank but
        // whose key is blank still adds the header.
        return if (!paramValue.isNullOrBlank()) {
            response.newBuilder().header(InterParamTag.HEADER_NAME, paramValue).build()
        } else {
            response
        }
    }

}
