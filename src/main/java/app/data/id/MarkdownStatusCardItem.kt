/*
 * Holds a status card's title and content; every instance reports the same fixed id, 2.
 */
package app.data.id

data class MarkdownStatusCardItem(
    private val title: String,
    private val content: String
) : IdProvider {

    private val stableId: Long = 2L

    override fun getId(): Long = stableId
    fun getTitleValue(): String = title
    fun getContentValue(): String = content
}
