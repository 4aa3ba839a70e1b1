/*
 * Exposes the shimmer layout view id from R as a static constant.
 */
package app.resids;

import com.trackingsrl.plutusfm.R;

public final class ResourceIds {

    public static final int shimmerLayoutId = R.id.shimmer_layout;

}
