package app.playback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import kotlin.jvm.functions.Function3;

/** The fragment base (base.BaseFragment) under the name the VOR screens use. */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    public BaseBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }
}
