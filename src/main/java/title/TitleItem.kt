package title

import java.io.Serializable
import welratec.trakzee.models.Header

/** A column of a report table: the row field it shows and its title. */
class TitleItem(val key: String, val title: String) : Serializable {
    companion object {
        /** The columns of the headers the server marks as showable, in their order. */
        @JvmStatic
        fun fromHeaders(headers: List<Header>): ArrayList<TitleItem> =
            headers.filter { it.showable }.mapTo(ArrayList()) { TitleItem(it.key, it.title) }
    }
}
