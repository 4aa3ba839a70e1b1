package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The saved logins shown under the user-name field, filtered by the typed prefix.
 */
public class SavedLoginAdapter extends ArrayAdapter<AutoCorrectItem> {

    public SavedLoginAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    public void setItems(List<AutoCorrectItem> items) {
        clear();
        addAll(items);
    }
}
