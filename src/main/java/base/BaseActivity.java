package base;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/** The app's base activity (app.playback.BaseActivity) under the name some screens and hosts use. */
public class BaseActivity<VB extends ViewBinding> extends app.playback.BaseActivity<VB> {

    public BaseActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }
}
