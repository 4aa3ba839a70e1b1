/*
 * Declares what each report screen supplies: a report key, titles, an adapter, a table built from
 * title items, menu and screen ids, refresh, and opening a row's detail. ReportDefaults gives
 * fallback values as static methods that take the report but never read it.
 */
package app.report.base;

import app.playback.ReportAdapter;

import chart.BaseChartView;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import model.ReportItem;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;

public interface ReportContract<T extends ReportItem> {

    String getReportKey();

    String getReportTitle();

    String getSubtitle();

    String getFirstColumnTitle();

    ReportAdapter<T, ?> createAdapter();

    ReportTable<T> createTable(FixTableLayout fixTableLayout,
            ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems,
            String cornerText);

    ArrayList<TitleItem> buildTitleItems(List<Header> headers);

    void refresh();

    String getCategory();

    String getMenuId();

    String getScreenId();

    void openDetail(T model);

    final class ReportDefaults {

        public static <T extends ReportItem> Pair<Integer, Integer> getShimmerLayout(
                ReportContract<T> report) {
            // The placeholder card layout is paired with 4 as the default for reports that do not
            // give their own.
            return new Pair<>(R.layout.lay_report_card_shimmer_item, 4);
        }

        public static <T extends ReportItem> BaseChartView<?> getFooter(
                ReportContract<T> report) {
            // By default no footer chart is supplied.
            return null;
        }

        public static <T extends ReportItem> int getDefaultSortIndex(
                ReportContract<T> report) {
            // The default sort index is -1, which is not a valid list position.
            return -1;
        }

        public static <T extends ReportItem> boolean isSupported(
                ReportContract<T> report) {
            // Every report counts as supported unless this default is bypassed.
            return true;
        }
    }
}
