/*
 * A key/value pair carried as an OkHttp request tag; isComplete is true only when neither part is
 * blank.
 */
package app.tallalio

data class InterParamTag(
    private val paramKey: String = "",
    private val paramValue: String = ""
){

    val key
        get() = paramKey

    val value
        get() = paramValue

    val isComplete
        get() = paramKey.isNotBlank() && paramValue.isNotBlank()

    companion object {
        const val HEADER_NAME = "X-Inter-Param"
    }
}
