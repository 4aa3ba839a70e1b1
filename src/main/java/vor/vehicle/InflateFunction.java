/*
 * Wraps FragmentVorAvailableVehicleBinding.inflate as a three-argument Kotlin function object, so
 * the fragment base class can inflate the binding. The single INSTANCE is passed to that base
 * class's constructor.
 */
package vor.vehicle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import welratec.trakzee.databinding.FragmentVorAvailableVehicleBinding;

final class InflateFunction extends FunctionReferenceImpl implements Function3{
    public static final InflateFunction INSTANCE = new InflateFunction();

    InflateFunction() {
        // Arity 3 and the owning class describe the referenced static inflate method.
        super(3, FragmentVorAvailableVehicleBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Luffizio/trakzee/databinding/FragmentVorAvailableVehicleBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casts fail with ClassCastException on wrong types; a null flag throws on unboxing.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    @NotNull
    public final FragmentVorAvailableVehicleBinding inflate
            (@NotNull LayoutInflater layoutInflater,@Nullable ViewGroup viewGroup,
             boolean attachToParent) {
        // A null inflater throws here, but the parent may be null.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return FragmentVorAvailableVehicleBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }
}
