package base;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

/**
 * The app's base activity (app.playback.BaseActivity) under the names some screens use: the back
 * arrow, the title, the export menu and the date range the screen shows.
 */
public class BaseActivity<VB extends ViewBinding> extends app.playback.BaseActivity<VB> {
    private final Calendar fromCalendar = Calendar.getInstance();
    private final Calendar toCalendar = Calendar.getInstance();

    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }

    public void showBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setActivityTitle(String title) {
        setToolbarTitle(title);
    }

    /** Shows the Excel and PDF export items of the menu. */
    public void setUpExportMenu(Menu menu) {
        menu.findItem(R.id.menu_excel).setVisible(true);
        menu.findItem(R.id.menu_pdf).setVisible(true);
    }

    public Calendar getFromCalendar() {
        return fromCalendar;
    }

    public Calendar getToCalendar() {
        return toCalendar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
