package payment;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** The arguments of the payment terms screen (its navigation destination): the terms document's address. */
public final class PaymentTermConditionArgs {
    private final String pdfUrl;

    private PaymentTermConditionArgs(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    @NonNull
    public static PaymentTermConditionArgs fromBundle(@NonNull Bundle bundle) {
        if (!bundle.containsKey("pdfUrl")) {
            throw new IllegalArgumentException("Required argument \"pdfUrl\" is missing");
        }
        return new PaymentTermConditionArgs(bundle.getString("pdfUrl"));
    }

    @NonNull
    public String getPdfUrl() {
        return pdfUrl;
    }
}
