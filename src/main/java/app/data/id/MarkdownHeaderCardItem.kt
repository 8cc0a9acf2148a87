/*
 * Holds a header card's title and content; every instance reports the same fixed id, 1.
 */
package app.data.id

data class MarkdownHeaderCardItem(
    private val title: String,
    private val content: String
) : IdProvider {

    private val stableId: Long = 1L

    override fun getId(): Long = stableId
    fun getTitleValue(): String = title
    fun getContentValue(): String = content
}
