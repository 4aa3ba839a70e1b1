/*
 * Swaps a report screen between a shimmer placeholder and its content: show fills the placeholder
 * with layout.getSecond() copies of the layout resource layout.getFirst(), starts the shimmer and
 * hides the content, and hide reverses that.
 */
package app.report.base;

import android.view.LayoutInflater;
import android.view.View;

import databinding.ReportBinding;
import kotlin.Pair;

/**
 * The report screens' loading placeholder: copies of the report's shimmer item over the table.
 */
final class ShimmerHelper {
    private ShimmerHelper() {
    }

    static void show(ReportBinding binding, Pair<Integer, Integer> layout) {
        // Clearing first keeps repeated show calls from stacking extra copies.
        binding.shimmerItems.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
        for (int i = 0; i < layout.getSecond(); i++) {
            inflater.inflate(layout.getFirst(), binding.shimmerItems, true);
        }
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmer();
        binding.reportContent.getRoot().setVisibility(View.GONE);
    }

    static void hide(ReportBinding binding) {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.reportContent.getRoot().setVisibility(View.VISIBLE);
    }
}
