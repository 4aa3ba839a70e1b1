/*
 * Builds a TableLayout inside a horizontal scroll view inside a vertical one, with a no-data text
 * below it. Each setData call rebuilds every row from lists of strings, putting the titles at
 * child 0 and the data rows after it. It reports title taps, row taps and each new data cell to
 * the given listener.
 */
package com.welratec.report.overview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.trackingsrl.plutusfm.R;

import java.util.List;

/**
 * A table that scrolls both ways: a title row whose first cell is the corner text, then one row
 * per item whose first cell is the row's header. With no rows it says there is no data.
 */
public class FixTableLayout extends LinearLayout {

    /** Callbacks of the shown table. */
    public interface Listener {
        void onTitleClick(int column);

        void onRowClick(int row);

        /**
         * Called for each data cell after its default styling and before it joins its row, so the
         * listener can restyle it; row and column count from 0 within the data rows.
         */
        void onCellShown(int row, int column, TextView cell);
    }

    private final TableLayout table;
    private final TextView emptyView;
    private int verticalHeaderTextColor = Color.BLACK;

    public FixTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        table = new TableLayout(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.no_data);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 48, 0, 0);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Read only while setData builds rows, so it must be set before that call to affect the first
     * column.
     */
    public void setVerticalHeaderTextColor(int color) {
        verticalHeaderTextColor = color;
    }

    /** Shows the titles (the first one is the corner) and the rows' cell texts. */
    public void setData(List<String> titles, List<List<String>> rows, Listener listener) {
        // Clearing first lets repeated calls replace the table instead of appending to it.
        table.removeAllViews();
        TableRow titleRow = new TableRow(getContext());
        titleRow.setBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
        for (int column = 0; column < titles.size(); column++) {
            TextView title = cell(titles.get(column));
            title.setTextColor(Color.WHITE);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            // A copy of the loop index, since the lambda can only capture an effectively final
            // variable.
            int clicked = column;
            title.setOnClickListener(v -> listener.onTitleClick(clicked));
            titleRow.addView(title);
        }
        table.addView(titleRow);
        for (int row = 0; row < rows.size(); row++) {
            TableRow tableRow = new TableRow(getContext());
            List<String> values = rows.get(row);
            for (int column = 0; column < values.size(); column++) {
                TextView cell = cell(values.get(column));
                if (column == 0) {
                    cell.setTextColor(verticalHeaderTextColor);
                }
                listener.onCellShown(row, column, cell);
                tableRow.addView(cell);
            }
            int clicked = row;
            tableRow.setOnClickListener(v -> listener.onRowClick(clicked));
            table.addView(tableRow);
        }
        // With no data rows the title row still shows, along with the no-data text.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The title cell of the column. */
    public TextView getTitleView(int column) {
        // Works only after setData has added the title row at child 0; column 0 is the corner
        // cell.
        return (TextView) ((TableRow) table.getChildAt(0)).getChildAt(column);
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setPadding(16, 12, 16, 12);
        return cell;
    }
}
