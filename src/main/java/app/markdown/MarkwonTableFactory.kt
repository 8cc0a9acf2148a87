package app.markdown

import app.config2.MarkdownRenderConfig
import com.solrino.collect.R
import io.noties.markwon.recycler.table.TableEntry

object MarkwonTableFactory {

    /**
     * Builds a new TableEntry on each call, taking the table style and spacing from
     * config.tableConfig.
     */
    fun createTable(config: MarkdownRenderConfig) = TableEntry.create { builder ->
        configureTable(config, builder)
    }

    private fun configureTable(config: MarkdownRenderConfig, builder: TableEntry.Builder) {
        builder.b(config.tableConfig.tableStyle, R.id.table_layout)
            .e(config.tableConfig.tableSpacing)
    }

}
