/*
 * Displays a PDF, whose address comes from the navigation arguments, inside a WebView through an
 * embedded online document viewer, with JavaScript, zoom and overview scaling enabled. The
 * WebViewClient hides progress and shows a generic error in four cases: the main page fails, an
 * HTTP error hits the main frame, an SSL error occurs, or the page finishes without ever becoming
 * visible. Back presses and the toolbar home button both navigate up in the navigation graph.
 */
package welratec.trakzee.main.payment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment
import com.trackingsrl.plutusfm.R
import payment.PaymentTermConditionArgs
import welratec.trakzee.databinding.FragmentPaymentTermConditionBinding

class PaymentTermCondition : BaseFragment<FragmentPaymentTermConditionBinding>(PaymentTermConditionBindingInflater) {
    override fun getScreenName(): String = "payment_term_condition"
    private lateinit var pdfUrl: String
    /**
     * Set once content first becomes visible and never reset, so after that onPageFinished no
     * longer reports an error.
     */
    private var pageLoaded: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupView(rootView: View, savedInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.payment_term_and_condition))
        setupToolbarNavigation()

        if (arguments != null) {
            val args = PaymentTermConditionArgs.fromBundle(requireArguments())
            pdfUrl = args.pdfUrl
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Called when the new page's content is first ready to draw, which marks the page as
            // rendered.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                hideProgress()
                pageLoaded = true
                super.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // A finish without a preceding visible commit is treated as a failure and shows
                // the error.
                if (pageLoaded.not()) {
                    hideProgress()
                    showError(getString(R.string.oops_something_wrong))
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // This runs for failed subresource requests as well as the main page; only the main
            // page's failure shows the error.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (!request.isForMainFrame) return
                hideProgress()
                showError(getString(R.string.oops_something_wrong))

                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // A null request or a subresource failure is ignored here, as in onReceivedError.
                if (request?.isForMainFrame != true) return
                hideProgress()
                showError(getString(R.string.oops_something_wrong))
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                hideProgress()
                showError(getString(R.string.oops_something_wrong))
                // The default implementation cancels the load, so the page is not shown despite
                // the certificate error.
                super.onReceivedSslError(view, handler, error)
            }
        }
        // Reading the URL fails when no arguments were passed; the viewer below shows the document of pdfUrl
        binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$pdfUrl")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.isVerticalScrollBarEnabled = true
        binding.webView.isHorizontalScrollBarEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setSupportZoom(true)


        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed. While enabled, it replaces the activity's default back handling with
        // navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) navigateBack()
        // Always consumes the item, including items other than home.
        return true
    }

    fun navigateBack() {
        // navigateUp moves to the parent or previous destination of this fragment's NavController.
        val controller = NavHostFragment.findNavController(this)
        controller.navigateUp()
    }
}
