/*
 * Screen listing available vehicles in a checkable table, from which the checked ones are sent to
 * the order screen. The constructor registers the order launcher, onViewReady builds the table and
 * wires its listeners, setVehicles fills it, and onDestroy unregisters the launcher. The table
 * field is shared by all of these and stays null until setupTable runs, so every access checks it.
 * A tap on a row unchecks it when its company differs from that of any checked vehicle. A
 * successful order result clears the table.
 */
package vor.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import app.playback.BaseBindingFragment;

import com.google.android.material.tabs.TabLayout;
import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import table.ReportTable;
import title.TitleItem;

import welratec.trakzee.databinding.FragmentVorAvailableVehicleBinding;
import welratec.trakzee.databinding.VorVehicleBinding;
import welratec.trakzee.models.VorDashboardAndVehicleModel;
import welratec.trakzee.vor.activity.PlaceOrderActivity;
import welratec.trakzee.vor.activity.VorVehicleActivity;

public final class VorAvailableVehicleFragment extends BaseBindingFragment<FragmentVorAvailableVehicleBinding> {

   /**
    * Created in the constructor because Activity Result API callbacks must be registered before
    * the fragment is started.
    */
   private final ActivityResultLauncher<Intent> placeOrderLauncher;
   /**
    * Null until onViewReady calls setupTable.
    */
   private ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable;

   public VorAvailableVehicleFragment() {
      // The inflate function lets the base class create this screen's binding.
      super(InflateFunction.INSTANCE);
      ActivityResultLauncher<Intent> registerForActivityResult =
              registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                      activityResult -> onPlaceOrderResult(this, activityResult));
      Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul…?.clear()\n        }\n    }");
      placeOrderLauncher = registerForActivityResult;
   }

   /**
    * Called from onViewReady, because the binding views must already exist.
    */
   private void setupTable() {
      FixTableLayout fixTableLayout = getBinding().panelTableView.fixTableLayout;
      Intrinsics.checkNotNullExpressionValue(fixTableLayout, "binding.panelTableView.fixTableLayout");
      ArrayList<TitleItem> titleItems =
              VorDashboardAndVehicleModel.VehicleDataEntity.Companion.getTitleItems(requireActivity());
      // Passed empty, so the table gets no bottom text items.
      ArrayList<TitleItem> bottomTextItems = new ArrayList<>();
      String cornerText = getString(R.string.master_vehicle);
      Intrinsics.checkNotNullExpressionValue(cornerText, "getString(R.string.master_vehicle)");
      ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable =
              new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
      vehicleTable.setTableSelectListener(new VehicleTableListener());
      // Stored before the listeners are set, since both handlers read the table through
      // getVehicleTable.
      this.vehicleTable = vehicleTable;
      FragmentVorAvailableVehicleBinding binding = getBinding();
      binding.actionButton.setOnClickListener(view -> onPlaceOrderClick(this, view));
      // Unchecks the tapped row when its company differs from that of any selected vehicle
      final class SelectionHandler extends Lambda implements Function3 {
         SelectionHandler() {
            // Arity 3 matches the position, item and checked arguments.
            super(3);
         }

         /**
          * The item argument and checked flag are ignored. The tapped row is re-read by position
          * and compared with every entry of getCheckedItems().
          */
         public final void onItemChecked(int position, @NotNull VorDashboardAndVehicleModel.VehicleDataEntity item, boolean checked) {
            // Stays null when the table is missing, so the next check throws NullPointerException.
            Integer checkedCount;
            Intrinsics.checkNotNullParameter(item, "<anonymous parameter 1>");
            ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable1 = VorAvailableVehicleFragment.this.getVehicleTable();
            ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity> items;
            if (vehicleTable1 != null && (items = vehicleTable1.getCheckedItems()) != null) {
               checkedCount = items.size();
            } else {
               checkedCount = null;
            }
            Intrinsics.checkNotNull(checkedCount);
            if (checkedCount.intValue() > 0) {
               ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable2 = VorAvailableVehicleFragment.this.getVehicleTable();
               ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity> selectedItems = vehicleTable2 != null ? vehicleTable2.getCheckedItems() : null;
               Intrinsics.checkNotNull(selectedItems);
               // Example: checked vehicles of companies 5 and 7 and a tapped row of company 5; the
               // entry with company 7 differs, so the row is unchecked.
               for (VorDashboardAndVehicleModel.VehicleDataEntity next : selectedItems) {
                  ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable3 = VorAvailableVehicleFragment.this.getVehicleTable();
                  boolean sameCompany = false;
                  if (vehicleTable3 != null) {
                     VorDashboardAndVehicleModel.VehicleDataEntity itemAt = vehicleTable3.getItemAt(position);
                     // A missing row at the position also counts as a different company.
                     if (itemAt != null && itemAt.getCompanyid() == next.getCompanyid()) {
                        sameCompany = true;
                     }
                  }
                  if (!sameCompany) {
                     ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable4 = VorAvailableVehicleFragment.this.getVehicleTable();
                     Map checkedMap;
                     if (vehicleTable4 != null) {
                        checkedMap = vehicleTable4.getCheckedMap();
                     } else {
                        checkedMap = null;
                     }
                     Intrinsics.checkNotNull(checkedMap);
                     // Writes into the table's own checked map, keyed by position; the view
                     // changes only after notifyDataChanged.
                     checkedMap.put(position, Boolean.FALSE);
                  }
               }
            }
            // Runs on every tap, even when nothing was unchecked.
            ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable5 = VorAvailableVehicleFragment.this.getVehicleTable();
            if (vehicleTable5 != null) {
               vehicleTable5.notifyDataChanged();
            }
         }

         @Override
         public Object invoke(Object position, Object item, Object checked)
         {
            onItemChecked(((Number) position).intValue(), (VorDashboardAndVehicleModel.VehicleDataEntity) item, (Boolean) checked);
            return Unit.INSTANCE;
         }
      }
      vehicleTable.setOnItemCheckedListener(new SelectionHandler());
   }

   /**
    * Runs only when the action is allowed and rows are checked. Ids and numbers are joined with
    * commas, e.g. ids 12 and 15 give "12,15".
    */
   private static final void onPlaceOrderClick(VorAvailableVehicleFragment vorAvailableVehicleFragment, View view) {
      // The action check comes first; when it fails, no row is read.
      Intrinsics.checkNotNullParameter(vorAvailableVehicleFragment, "this$0");
      if (vorAvailableVehicleFragment.isActionAllowed()) {
         ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable = vorAvailableVehicleFragment.getVehicleTable();
         ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity> items = null;
         ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity> selectedItems;
         Integer checkedCount = null;
         if (vehicleTable != null && (selectedItems = vehicleTable.getCheckedItems()) != null) {
            checkedCount = Integer.valueOf(selectedItems.size());
         }
         // Throws if the table is missing, so the table must be built before the button can be
         // used.
         Intrinsics.checkNotNull(checkedCount);
         if (checkedCount.intValue() > 0) {
            ArrayList vehicleNumber = new ArrayList();
            ArrayList vehicleId = new ArrayList();
            // Overwritten on every loop pass, so it ends as the company of the last checked
            // vehicle.
            int companyId = 0;
            ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable1 = vorAvailableVehicleFragment.getVehicleTable();
            if (vehicleTable1 != null) {
               items = vehicleTable1.getCheckedItems();
            }
            Intrinsics.checkNotNull(items);
            for (VorDashboardAndVehicleModel.VehicleDataEntity vehicle : items) {
               String vehicleno = vehicle.getVehicleno();
               // A checked vehicle with no number throws NullPointerException here.
               Intrinsics.checkNotNull(vehicleno);
               vehicleNumber.add(vehicleno);
               vehicleId.add(vehicle.getVehicleid());
               companyId=vehicle.getCompanyid();
            }
            // The order screen's result comes back through onPlaceOrderResult.
            vorAvailableVehicleFragment.placeOrderLauncher.launch(
                    new Intent(vorAvailableVehicleFragment.requireActivity(), PlaceOrderActivity.class)
                            .putExtra("vehicle_id", TextUtils.join(",", vehicleId))
                            .putExtra("vehicle_number", TextUtils.join(",", vehicleNumber))
                            .putExtra("companyId", companyId)
            );
         } else {
            // No checked row shows this message instead of opening the order screen.
            vorAvailableVehicleFragment.showMessage(vorAvailableVehicleFragment.requireActivity().getString(R.string.please_select_vehicle));
         }
      } else {
         vorAvailableVehicleFragment.onActionNotAllowed();
      }
   }

   private static final void onPlaceOrderResult(VorAvailableVehicleFragment vorAvailableVehicleFragment, ActivityResult activityResult) {
      Intrinsics.checkNotNullParameter(vorAvailableVehicleFragment, "this$0");
      // Only a successful order clears the table; a cancel keeps it.
      if (activityResult.getResultCode() == Activity.RESULT_OK) {
         ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable = vorAvailableVehicleFragment.getVehicleTable();
         if (vehicleTable != null) {
            vehicleTable.clear();
         }
      }
   }

   @NotNull
   @Override
   protected String getReportKey() {
      return "vor_available_vehicle";
   }

   @Override
   protected void onViewReady(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(rootView, "rootView");
      setupTable();
   }

   @Override
   public void onDestroy() {
      // Unregistered before the base teardown, so no result is delivered after this point.
      this.placeOrderLauncher.unregister();
      super.onDestroy();
   }

   @Nullable
   public final ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> getVehicleTable() {
      return this.vehicleTable;
   }

   /**
    * Replaces the rows: clear, then add. If the table is not built yet, the list is dropped and
    * only the tab label changes.
    */
   public final void setVehicles(@NonNull ArrayList<VorDashboardAndVehicleModel.VehicleDataEntity> alData) {
      Intrinsics.checkNotNullParameter(alData, "alData");
      ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable = this.vehicleTable;
      if (vehicleTable != null) {
         vehicleTable.clear();
      }
      ReportTable<VorDashboardAndVehicleModel.VehicleDataEntity> vehicleTable2 = this.vehicleTable;
      if (vehicleTable2 != null) {
         vehicleTable2.addItems(alData);
      }
      // Only in VorVehicleActivity is the first tab relabelled, e.g. 4 vehicles give the available
      // text followed by " [4]".
      if (this.requireActivity() instanceof VorVehicleActivity) {
         TabLayout.Tab availableTab = ((VorVehicleBinding) ((VorVehicleActivity) this.requireActivity()).getBinding()).tabLayout.getTabAt(0);
         // getTabAt gives null when the tab layout has no tab at index 0.
         if (availableTab != null) {
            availableTab.setText(this.getString(R.string.available) + " [" + alData.size() + "]");
         }
      }
   }
}
