/*
 * Two resource ids, for the table layout and the action button, exposed as constants.
 */
package app.ids;

import com.trackingsrl.plutusfm.R;

public final class ViewIds {
    public static final int tableLayoutId = R.id.table;
    public static final int actionButtonId = R.id.actionButton;
}
