package exporter

import com.google.gson.Gson
import title.TitleItem

private val gson = Gson()

/** The cells of each row, one per title item, read as table.ReportTable reads them: the row's JSON field of the title's key. */
internal fun <T> exportCells(titleItems: List<TitleItem>, rows: List<T>?): List<List<String>> =
    rows.orEmpty().map { item ->
        val row = gson.toJsonTree(item).asJsonObject
        titleItems.map { title -> row.get(title.key)?.takeUnless { it.isJsonNull }?.asString ?: "" }
    }
