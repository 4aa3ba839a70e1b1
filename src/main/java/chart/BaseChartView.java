package chart;

import android.content.Context;
import android.view.View;

/**
 * The app's own chart view, shown under a report's table; V is the data it draws.
 */
public abstract class BaseChartView<V> extends View {
    public BaseChartView(Context context) {
        super(context);
    }
}
