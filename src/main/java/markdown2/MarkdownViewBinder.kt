package markdown2

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ai.faqs.markdown.viewholder.BlockquoteViewHolder
import com.solrino.ai.faqs.markdown.viewholder.CodeBlockViewHolder
import com.solrino.ai.faqs.markdown.viewholder.MarkdownStripper
import com.solrino.ai.faqs.markdown.viewholder.TextBlockViewHolder
import io.noties.markwon.Markwon

object MarkdownViewBinder {

    /**
     * The first matching branch wins, so branch order decides which binding a holder gets.
     */
    fun bindHolder(
        holder: RecyclerView.ViewHolder,
        node: org.commonmark.node.Node,
        markwon: Markwon,
        spannedCache: MutableMap<org.commonmark.node.Node, Spanned>,
        tableEntry: io.noties.markwon.recycler.table.TableEntry
    ) {
        when {
            holder is TextBlockViewHolder -> {
                // The rendered Spanned is cached per node, so rebinding on scroll does not render
                // the node again.
                val spanned = spannedCache.getOrPut(node) { markwon.render(node) }
                holder.renderMarkdown(markwon, spanned)
            }
            // A BlockquoteViewHolder with a node that is not a BlockQuote falls through to the later
            // branches.
            holder is BlockquoteViewHolder && node is org.commonmark.node.BlockQuote -> {
                val spanned = spannedCache.getOrPut(node) { markwon.render(node) }
                holder.renderMarkdown(markwon, spanned)
            }
            holder is CodeBlockViewHolder -> {
                holder.bind(node)
            }
            node is org.commonmark.ext.gfm.tables.TableBlock && holder is io.noties.markwon.recycler.table.TableEntry.Holder -> {
                tableEntry.bindHolder(markwon, holder, node)
                // This must run after tableEntry.bindHolder has filled the cells, because it rewrites the
                // text that call produced.
                cleanupSpans(holder.itemView)
            }
            else -> {
                // No-op for unknown holder types
            }
        }
    }

    /**
     * Holders that are not table holders are ignored, so any holder may be passed here.
     */
    fun recycleTableHolder(
        holder: RecyclerView.ViewHolder,
        tableEntry: io.noties.markwon.recycler.table.TableEntry
    ) {
        if (holder is io.noties.markwon.recycler.table.TableEntry.Holder) {
            tableEntry.onViewRecycled(holder)
        }
    }

    /**
     * Walks the whole view tree. Only TextViews whose text is Spanned are replaced; other views
     * are left untouched.
     */
    private fun cleanupSpans(view: View) {
        when (view) {
            is TextView -> {
                val text = view.text
                if (text is Spanned) {
                    view.text = MarkdownStripper.stripMarkdown(text)
                }
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    cleanupSpans(view.getChildAt(i))
                }
            }
        }
    }
}
