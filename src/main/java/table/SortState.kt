package table

enum class SortOrder { ASCENDING, DESCENDING }

/** A table's sort: the key of the column and the order. */
class SortState(val columnName: String, val sortOrder: SortOrder) {
    val columnKey: String get() = columnName
}
