package welratec.trakzee.main.payment

import base.BaseActivity
import databinding.ActivityPaymentBinding

/** Hosts the payment screens in their navigation graph (xml/payment_navigation): the payment overview first. */
class PaymentActivity : BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate)
