/*
 * Holds a GFM table node together with its stable block ID.
 */
package app.markdown.stream

import org.commonmark.ext.gfm.tables.TableBlock

data class ParsedTableMarkdownBlock(
    override val stableId: Long,
    val blockNode: TableBlock,
) : MarkdownBlock
