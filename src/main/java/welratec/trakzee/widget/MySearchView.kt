package welratec.trakzee.widget

import adapters.SearchTableAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

/** The toolbar's search field of a table screen: filters the table's rows as the text changes. */
class MySearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SearchView(context, attrs) {
    fun setAdapter(adapter: SearchTableAdapter<*>) {
        setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapter.search(query)
                clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.search(newText)
                return true
            }
        })
    }
}
