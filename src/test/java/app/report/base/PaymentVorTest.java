/*
 * Exercises the payment and vehicle-order screens under Robolectric after logging in through the
 * real login form against the test server. Each test logs in first and only then builds
 * PaymentActivity or VorVehicleActivity. It then waits on state the server drives: either
 * PaymentViewModel reaching PaymentState.Success or the vehicle table filling. The payment tests
 * move through the navigation graph in R.id.navHost. The vehicle test follows the recorded Intent
 * into PlaceOrderActivity and hands its result back to see the available list reload.
 */
package app.report.base;

import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import payment.PaymentViewModel;
import state.PaymentState;
import vor.vehicle.VorAvailableVehicleFragment;
import welratec.trakzee.main.LoginActivity;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.main.payment.PaymentActivity;
import welratec.trakzee.main.payment.PaymentOverviewFragment;
import welratec.trakzee.main.payment.PaymentTermCondition;
import welratec.trakzee.vor.activity.PlaceOrderActivity;
import welratec.trakzee.vor.activity.VorVehicleActivity;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

@RunWith(RobolectricTestRunner.class)
public class PaymentVorTest extends ServerTestSupport {

    /**
     * Fills in and submits the login form, then waits until LoginActivity finishes, which it does
     * once the server has accepted the user.
     */
    private static void login(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().etUserName.setText(user);
        login.getBinding().etPassword.setText(password);
        login.getBinding().btnLoginConnect.performClick();
        waitFor(login::isFinishing);
    }

    private static NavHostFragment navHost(PaymentActivity host) {
        // The payment screens live as children of this host, and its primary navigation fragment
        // is the one currently shown.
        return (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.navHost);
    }

    private static void waitForPayments(PaymentActivity host) throws Exception {
        // ViewModelProvider on the same activity returns the PaymentViewModel already stored for
        // it, so this reads the screen's own state. The wait ends only on Success.
        waitFor(() -> new ViewModelProvider(host).get(PaymentViewModel.class).getPaymentState().getValue()
                instanceof PaymentState.Success);
    }

    /** Picks a custom range in the date screen that the date button opens, and waits for the invoices. */
    private static void pickRange(PaymentActivity host, PaymentOverviewFragment overview) throws Exception {
        // Same round trip as in the report tests, with a fixed range, ending with a wait for the
        // payment state instead of for table rows.
        overview.getBinding().filterButton.performClick();
        Intent request = shadowOf(host).getNextStartedActivity();
        ReportDateDialogFilter dates = Robolectric.buildActivity(ReportDateDialogFilter.class, request).setup().get();
        dates.getBinding().etFrom.setText("2026-12-01 00:00");
        dates.getBinding().etTo.setText("2026-12-31 23:59");
        dates.getBinding().btnApply.performClick();
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        waitForPayments(host);
    }

    /** The first lines (invoice and amount) of the listed invoices. */
    private static List<String> invoices(PaymentOverviewFragment overview) {
        RecyclerView list = overview.getBinding().recyclerView;
        // The RecyclerView is measured and laid out at 1080 by 1920 px so it creates child views
        // to read; without a layout pass getChildCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        // A hidden list reads as empty, and only the rows laid out within that size are counted.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            // Each row's text1 holds the invoice and the amount separated by two spaces, as the
            // expected strings show.
            rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }

    @Test
    public void aCompanyUserSeesItsCompanysInvoicesOfTheRangeAndTheTermsDocument() throws Exception {
        login("demo", "demo123");
        PaymentActivity host = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The start destination is shown as the nav host's primary navigation fragment once the
        // activity is set up.
        PaymentOverviewFragment overview = (PaymentOverviewFragment) navHost(host).getChildFragmentManager().getPrimaryNavigationFragment();
        waitForPayments(host);
        assertEquals("Payment", host.getTitle().toString());
        pickRange(host, overview);
        // Only the logged-in company's invoices within the range appear.
        assertEquals(Arrays.asList("INV-3101  120.00", "INV-3102  80.00"), invoices(overview));

        Bundle args = new Bundle();
        // The terms fragment reads the PDF address from the pdfUrl argument, which here points at
        // the test server.
        args.putString("pdfUrl", server.getUrl() + "payment/terms.pdf");
        navHost(host).getNavController().navigate(R.id.paymentTermCondition, args);
        // Navigation commits fragments on the main looper, so the looper is idled before the new
        // primary fragment is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PaymentTermCondition terms = (PaymentTermCondition) navHost(host).getChildFragmentManager().getPrimaryNavigationFragment();
        // The WebView loads an online viewer page with the PDF address appended after url=, not
        // the PDF itself.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + server.getUrl() + "payment/terms.pdf",
                shadowOf(terms.getBinding().webView).getLastLoadedUrl());
        host.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Back pops from the terms screen to the overview destination.
        assertEquals(R.id.paymentOverview, navHost(host).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void anAdminChoosesTheCompanyWhoseInvoicesAreListed() throws Exception {
        login("fleetadmin", "admin456");
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
        PaymentActivity host = controller.get();
        PaymentOverviewFragment overview = (PaymentOverviewFragment) navHost(host).getChildFragmentManager().getPrimaryNavigationFragment();
        // For this admin user a dialog opens on start to choose an admin and a company, and it is
        // the latest dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Spinner admins = dialog.findViewById(R.id.spAdmin);
        Spinner companies = dialog.findViewById(R.id.spCompany);
        // Three admins and four companies once both lists load. Each admin selection reloads the
        // company list for that admin.
        waitFor(() -> admins.getCount() == 3 && companies.getCount() == 4);
        admins.setSelection(2);
        waitFor(() -> companies.getCount() == 1);
        assertEquals("South Admin's reseller has no company", 1, companies.getCount());
        admins.setSelection(1);
        waitFor(() -> companies.getCount() == 4);
        companies.setSelection(2);
        // Applying the dialog's choice makes the overview load that company's invoices.
        dialog.findViewById(R.id.btnApply).performClick();
        waitForPayments(host);
        pickRange(host, overview);
        assertEquals(Arrays.asList("INV-3201  200.00"), invoices(overview));
        // recreate runs the configuration-change path. The invoices are then read from the new
        // activity's fragment.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("the invoices stay after a turn of the screen", Arrays.asList("INV-3201  200.00"),
                invoices((PaymentOverviewFragment) navHost(controller.get()).getChildFragmentManager().getPrimaryNavigationFragment()));
    }

    @Test
    public void checkedVehiclesOfOneCompanyAreOrderedAndTheAvailableListReloads() throws Exception {
        login("demo", "demo123");
        ActivityController<VorVehicleActivity> controller = Robolectric.buildActivity(VorVehicleActivity.class).setup();
        VorVehicleActivity vor = controller.get();
        // Three available vehicles, read through the first table column.
        waitFor(() -> column(vor, 0).size() == 3);
        assertEquals(Arrays.asList("TRK-501", "TRK-502", "VAN-503"), column(vor, 0));
        assertEquals("Available [3]", vor.getBinding().tabLayout.getTabAt(0).getText().toString());
        VorAvailableVehicleFragment available = (VorAvailableVehicleFragment) vor.getSupportFragmentManager().findFragmentById(R.id.vorContainer);
        // With nothing checked, the action shows a toast and starts nothing.
        available.getBinding().actionButton.performClick();
        assertEquals("Please select a vehicle", ShadowToast.getTextOfLatestToast());

        // Row indexes start at 1 for the first vehicle, so these taps hit TRK-501 and VAN-503.
        tapRow(vor, 1);
        tapRow(vor, 3);
        // Only vehicles of one company can be checked together, so the tap on VAN-503 leaves it
        // out.
        assertEquals("another company's vehicle is unchecked", Arrays.asList("TRK-501"), checked(available));
        tapRow(vor, 2);
        available.getBinding().actionButton.performClick();
        Intent request = shadowOf(vor).getNextStartedActivity();
        // The ids are joined with commas in the order the rows were checked, and the checked
        // vehicles' company goes along as companyId.
        assertEquals("501,502", request.getStringExtra("vehicle_id"));
        assertEquals(31, request.getIntExtra("companyId", 0));
        PlaceOrderActivity order = Robolectric.buildActivity(PlaceOrderActivity.class, request).setup().get();
        assertEquals("TRK-501,TRK-502", order.getBinding().tvVehicles.getText().toString());
        order.getBinding().btnPlaceOrder.performClick();
        waitFor(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());

        // The result is delivered between start and resume, the order an activity goes through
        // when it comes back from a started screen.
        controller.pause().stop().restart().start();
        shadowOf(vor).receiveResult(request, Activity.RESULT_OK, null);
        controller.resume();
        // The two ordered vehicles leave the available list, and no checks remain.
        waitFor(() -> column(vor, 0).size() == 1);
        assertEquals(Arrays.asList("VAN-503"), column(vor, 0));
        assertTrue(checked(available).isEmpty());
    }

    /**
     * Collects the vehicle numbers of the checked items in the order getCheckedItems returns them.
     */
    private static List<String> checked(VorAvailableVehicleFragment available) {
        List<String> numbers = new ArrayList<>();
        available.getVehicleTable().getCheckedItems().forEach(vehicle -> numbers.add(vehicle.getVehicleno()));
        return numbers;
    }
}
