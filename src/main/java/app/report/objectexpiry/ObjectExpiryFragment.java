/*
 * Shows a table of objects and their expiry data, ordered by expiry date. refresh styles the
 * table, hides the date filter and observes the shared view model's expired-object list. Each
 * emission goes through onItemsLoaded, which drops hidden items, sorts by expiry date, fills the
 * table and reapplies the saved column sort. Filter choices reach applyFilter, which rebuilds the
 * rows from the map held in Constants.shared, either whole or for one status value. The items
 * field is the list both paths replace or refill and then hand to the table.
 */
package app.report.objectexpiry;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import common.Constants;

import dialog.LoadingDialog;

import filter.ObjectExpiryAdapter;

import model.ReportItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import model.ObjectExpiryItem;

import table.ReportTable;

public final class ObjectExpiryFragment extends BaseReportFragment implements ObjectExpiryAdapter.Listener {
    /**
     * Rows currently shown: replaced wholesale by onItemsLoaded, cleared and refilled in place by
     * applyFilter.
     */
    private ArrayList<ObjectExpiryItem> items = new ArrayList<>();

    @Override
    public void loadData() {
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    public void onObjectExpiryItemClicked(ObjectExpiryItem objectExpiryItem) {
    }

    // Row clicks from the table arrive as the generic item type
    @Override
    public void openDetail(ReportItem reportItem) {
        onObjectExpiryItemClicked((ObjectExpiryItem) reportItem);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.OBJECT_EXPIRY_SUMMARY);
        return string;
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.OBJECT_EXPIRY_SUMMARY);
        return string;
    }

    @Override
    public String getMenuId() {
        return "0000";
    }

    @Override
    public String getReportKey() {
        return "object_expiry_summary";
    }

    @Override
    public String getScreenId() {
        return "0000";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.master_object);
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        // The headers argument is not used; column titles come only from the item type's companion
        // and the activity.
        ObjectExpiryItem.Companion companion = ObjectExpiryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity);
    }

    @Override
    public void refresh() {
        ReportTable<ObjectExpiryItem> tableAdapter = getReportTable();
        if (tableAdapter != null) {
            // Every cell gets the same theme font colour whatever its position; the lambda returns
            // Unit.INSTANCE because the provider is a Kotlin function type.
            tableAdapter.setTextColorProvider((position, textView, imageView, view) -> {
                textView.setTextColor(ContextCompat.getColor(requireActivity(),
                        com.trackingsrl.plutusfm.R.color.colorThemeFont));
                return Unit.INSTANCE;
            });
        }
        setDateFilterVisible(false);
        updateToolbar();
        // Observing with the view lifecycle owner ties updates to the fragment's view, and each
        // new list is routed through onItemsLoaded.
        getSharedViewModel().getObjectData().getExpiredObjects().observe(getViewLifecycleOwner(), list -> onItemsLoaded(this, list));
    }

    /**
     * Static helper that takes the fragment explicitly so the observer lambda can pass it in; each
     * list element must be non-null, since isHidden is called on it.
     */
    private static final void onItemsLoaded(ObjectExpiryFragment objectExpiryFragment, List<ObjectExpiryItem> list) {
        ArrayList<ObjectExpiryItem> arrayList = new ArrayList<>();
        for (ObjectExpiryItem next : list) {
            if (!next.isHidden()) {
                arrayList.add(next);
            }
        }
        // The field is assigned before sorting, but it is the same list object, so the sort below
        // reorders the field as well.
        objectExpiryFragment.items = arrayList;
        // Lists of zero or one item need no ordering, so the sort is skipped. Dates are compared
        // with Kotlin's compareValues, which puts a null date before any non-null one, so items
        // without an expiry date come first.
        if (arrayList.size() > 1) {
            CollectionsKt.sortWith(arrayList, (first, second) -> ComparisonsKt.compareValues(first.getExpiryDate(), second.getExpiryDate()));
        }
        ReportTable<ObjectExpiryItem> tableAdapter = objectExpiryFragment.getReportTable();
        if (tableAdapter != null) {
            tableAdapter.setItems(objectExpiryFragment.items);
        }
        ReportTable<ObjectExpiryItem> sortedAdapter = objectExpiryFragment.getReportTable();
        if (sortedAdapter != null) {
            ReportTable<ObjectExpiryItem> columnAdapter = objectExpiryFragment.getReportTable();
            // After the rows are set, the column named in the stored sort state is looked up and
            // the table is sorted by it in the stored order, so a chosen column ordering survives
            // a data refresh; the expiry-date order above is the starting order for that sort.
            sortedAdapter.sortByColumn(columnAdapter != null ? columnAdapter.getColumnIndex(objectExpiryFragment.getSortState().getColumnName()) : -1, objectExpiryFragment.getSortState().getSortOrder());
        }
        // Progress is hidden only after the table has been filled and sorted.
        objectExpiryFragment.hideProgress();
    }

    @Override
    public void applyFilter(int status) {
        // Clears in place, so the list last given to the table is emptied too; the table's own
        // data is cleared next.
        this.items.clear();
        ReportTable<ObjectExpiryItem> tableAdapter = getReportTable();
        if (tableAdapter != null) {
            tableAdapter.clearData();
        }
        // -1 selects every object
        if (status == -1) {
            // Takes all values of the shared map with no isHidden check, so hidden objects are
            // listed here as well.
            this.items.addAll(Constants.shared.getObjectExpiredHashMap().values());
            if (this.items.size() > 1) {
                CollectionsKt.sortWith(this.items, (first, second) -> ComparisonsKt.compareValues(first.getExpiryDate(), second.getExpiryDate()));
            }
        } else {
            Iterable<ObjectExpiryItem> values = Constants.shared.getObjectExpiredHashMap().values();
            Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
            // Any other status keeps only items whose getStatus equals it exactly; for example,
            // status 2 over items with statuses 1, 2 and 2 keeps the two matches.
            for (ObjectExpiryItem objectExpiryItem : values) {
                if (objectExpiryItem.getStatus() == status) {
                    this.items.add(objectExpiryItem);
                }
                results.add(Unit.INSTANCE);
            }
            // Here the sort runs whatever the size; on an empty or one-item list it changes
            // nothing.
            CollectionsKt.sortWith(this.items, (first, second) -> ComparisonsKt.compareValues(first.getExpiryDate(), second.getExpiryDate()));
        }
        ReportTable<ObjectExpiryItem> filteredAdapter = getReportTable();
        if (filteredAdapter != null) {
            filteredAdapter.setItems(this.items);
        }
        // The filter event is logged after the table already holds the new rows.
        logEvent("report_filter", getReportKey());
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        // The dialog gets this fragment as its listener, which is how filter choices come back to
        // this fragment.
        return new ObjectExpiryAdapter(requireActivity, this);
    }
}
