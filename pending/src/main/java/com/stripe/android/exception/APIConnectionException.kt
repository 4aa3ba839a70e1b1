/*
 * Builds the exception raised when a request to the Stripe API fails with an IOException. The
 * IOException becomes the cause, and the message names the request URL when one is given.
 */
package com.stripe.android.exception

import java.io.IOException

/**
 * [APIConnectionException] is used to indicate a problem when communicating with the Stripe API.
 */
class APIConnectionException(message: String? = null, cause: Throwable? = null) :
    StripeException(cause = cause, message = message) {

    internal companion object {
        internal fun create(e: IOException, url: String? = null): APIConnectionException {
            // A null or blank url drops the parenthesised part. With url "v1" the label is "Stripe
            // (v1)"; otherwise it is just "Stripe".
            val message = listOfNotNull(
                "Stripe",
                "($url)".takeUnless { url.isNullOrBlank() },
            ).joinToString(separator = " ")

            return APIConnectionException(
                message = "IOException during API request to $message: ${e.message}." +
                    " Please check your internet connection and try again." +
                    " If this problem persists, you should check Stripe's service status at" +
                    " https://twitter.com/stripestatus, or let us know at support@stripe.com.",
                cause = e
            )
        }
    }
}
