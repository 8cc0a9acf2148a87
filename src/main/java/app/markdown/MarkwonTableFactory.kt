package app.markdown

import app.config2.MarkdownRenderConfig
import com.solrino.collect.R
import io.noties.markwon.recycler.table.TableEntry

object MarkwonTableFactory {

    /**
     * Builds a new TableEntry on each call, taking the table layout and its cell layout from
     * config.resources.
     */
    fun createTable(config: MarkdownRenderConfig) = TableEntry.create { builder ->
        configureTable(config, builder)
    }

    private fun configureTable(config: MarkdownRenderConfig, builder: TableEntry.Builder) {
        builder.tableLayout(config.resources.tableLayoutRes, R.id.table_layout)
            .textLayoutIsRoot(config.resources.tableCellLayoutRes)
    }

}
