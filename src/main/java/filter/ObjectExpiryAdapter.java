/*
 * Shows three status labels in a plain list; a tap reports the matching status code and closes the
 * dialog. There is no apply button.
 */
package filter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import dialog.LoadingDialog;

/** Chooses which objects the expiry report lists: all (-1), the expired (1) or those expiring soon (2). */
public class ObjectExpiryAdapter extends LoadingDialog {

    public interface Listener {
        void applyFilter(int status);
    }

    /**
     * Indexed by the tapped position, so its order must match the labels below: position 0, "All",
     * gives -1, and position 2 gives 2.
     */
    private static final int[] STATUSES = {-1, 1, 2};
    private final Listener listener;

    public ObjectExpiryAdapter(FragmentActivity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.filter);
        ListView statuses = new ListView(getContext());
        statuses.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new String[]{
                getContext().getString(R.string.all), getContext().getString(R.string.expired),
                getContext().getString(R.string.expires_soon)}));
        // A tap both applies and dismisses, so the user makes one choice each time the dialog
        // opens.
        statuses.setOnItemClickListener((parent, view, position, id) -> {
            listener.applyFilter(STATUSES[position]);
            dismiss();
        });
        setContentView(statuses);
    }
}
