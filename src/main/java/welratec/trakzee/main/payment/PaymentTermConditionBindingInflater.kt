package welratec.trakzee.main.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.trakzee.databinding.FragmentPaymentTermConditionBinding

/**
 * Supplies BaseFragment with the binding inflater: parent is the container, attachToParent whether to
 * attach to it.
 */
object PaymentTermConditionBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentTermConditionBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): FragmentPaymentTermConditionBinding {
        return FragmentPaymentTermConditionBinding.inflate(inflater, parent, attachToParent)
    }
}
