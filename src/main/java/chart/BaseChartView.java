/*
 * Draws float values as a line chart: subclasses turn their data into parallel label and value
 * lists in setData and pass them to setValues, which replaces the stored lists and asks for a
 * redraw, after which onDraw scales each value between the smallest and the largest.
 */
package chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's own chart view, shown under a report's table; V is the data it draws. It draws the
 * values as a line over the x axis labels, with the lowest and highest value on the y axis.
 */
public abstract class BaseChartView<V> extends View {
    /**
     * Parallel to values, but onDraw reads only the first and the last label.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseChartView(Context context) {
        this(context, null);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(3);
        paint.setTextSize(26);
    }

    /** Shows the data: subclasses hand its values and labels to setValues. */
    public abstract void setData(V data);

    protected void setValues(List<String> labels, List<Float> values) {
        this.labels.clear();
        this.labels.addAll(labels);
        this.values.clear();
        this.values.addAll(values);
        invalidate();
    }

    /**
     * Returns the stored list itself, so changes made through it show on the next draw.
     */
    public List<Float> getValues() {
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.isEmpty()) {
            return;
        }
        float left = 100, top = 30, right = getWidth() - 20, bottom = getHeight() - 50;
        float min = Collections.min(values), max = Collections.max(values);
        // When all values are equal, span falls back to 1, which keeps every point on the x axis;
        // with min 10 and max 20, a value of 15 sits halfway up.
        float span = max > min ? max - min : 1;
        // On a 520 pixel wide view with three values, right is 500 and step is 200, so the points'
        // x runs 100, 300, 500.
        float step = values.size() > 1 ? (right - left) / (values.size() - 1) : 0;
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawText(String.format(Locale.US, "%.1f", max), 0, top + 10, paint);
        canvas.drawText(String.format(Locale.US, "%.1f", min), 0, bottom, paint);
        canvas.drawText(labels.get(0), left, bottom + 36, paint);
        canvas.drawText(labels.get(labels.size() - 1), right - paint.measureText(labels.get(labels.size() - 1)), bottom + 36, paint);
        // Starting at the first point makes the first segment zero-length, so the loop can always
        // draw from the previous point.
        float x = left, y = bottom - (values.get(0) - min) / span * (bottom - top);
        for (int i = 0; i < values.size(); i++) {
            float nextX = left + i * step, nextY = bottom - (values.get(i) - min) / span * (bottom - top);
            canvas.drawLine(x, y, nextX, nextY, paint);
            canvas.drawCircle(nextX, nextY, 5, paint);
            x = nextX;
            y = nextY;
        }
    }
}
