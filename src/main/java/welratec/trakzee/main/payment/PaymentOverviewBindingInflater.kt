package welratec.trakzee.main.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import welratec.trakzee.databinding.FragmentPaymentOverviewBinding

/**
 * Supplies BaseFragment with the binding inflater. p2 is the container and p3 says whether to
 * attach to it.
 */
object PaymentOverviewBindingInflater:
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentOverviewBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentPaymentOverviewBinding {
        return FragmentPaymentOverviewBinding.inflate(p1, p2, p3)
    }
}
