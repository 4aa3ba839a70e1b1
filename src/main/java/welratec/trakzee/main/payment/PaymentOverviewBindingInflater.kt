package welratec.trakzee.main.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.trakzee.databinding.FragmentPaymentOverviewBinding

/**
 * Supplies BaseFragment with the binding inflater: parent is the container, attachToParent whether to
 * attach to it.
 */
object PaymentOverviewBindingInflater:
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentOverviewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPaymentOverviewBinding {
        return FragmentPaymentOverviewBinding.inflate(inflater, parent, attachToParent)
    }
}
