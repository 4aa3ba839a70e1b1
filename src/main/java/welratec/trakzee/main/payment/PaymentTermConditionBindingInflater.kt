package welratec.trakzee.main.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.trakzee.databinding.FragmentPaymentTermConditionBinding

/**
 * Supplies BaseFragment with the binding inflater. p2 is the container and p3 says whether to
 * attach to it.
 */
object PaymentTermConditionBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentTermConditionBinding {
    override fun invoke(
        p1: LayoutInflater, p2: ViewGroup?, p3: Boolean
    ): FragmentPaymentTermConditionBinding {
        return FragmentPaymentTermConditionBinding.inflate(p1, p2, p3)
    }
}
