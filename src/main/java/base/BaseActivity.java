package base;

import android.view.LayoutInflater;
import android.view.Menu;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import kotlin.jvm.functions.Function1;

/**
 * The app's base activity (app.playback.BaseActivity) under the names some screens use: the title and
 * the export menu.
 */
public class BaseActivity<VB extends ViewBinding> extends app.playback.BaseActivity<VB> {
    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }

    public void setActivityTitle(String title) {
        setToolbarTitle(title);
    }

    /** Shows the Excel and PDF export items of the menu. */
    public void setUpExportMenu(Menu menu) {
        menu.findItem(R.id.menu_excel).setVisible(true);
        menu.findItem(R.id.menu_pdf).setVisible(true);
    }
}
