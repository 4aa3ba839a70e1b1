/*
 * request subscribes on the IO scheduler and delivers on the main thread. A successful response's
 * data goes to the consumer, while failed responses and stream errors both go to the shared error
 * display. Subscriptions are collected and cleared when the dialog stops.
 */
package dialog;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import api.ApiResponse;
import app.network.Resource;
import app.utils.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A report dialog that loads its choices from the server; a failed load shows the error.
 */
public class LoadingDialog extends AppCompatDialog {
    private final FragmentActivity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoadingDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    protected <T> void request(Observable<ApiResponse<T>> call, Consumer<T> onData) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        onData.accept(response.getData());
                    } else {
                        // A failed response carries no exception, so its message is wrapped in
                        // one; a null message becomes the text "null" through String.valueOf.
                        showError(new IllegalStateException(String.valueOf(response.getMessage())));
                    }
                }, error -> showError(error instanceof Exception ? (Exception) error : new Exception(error))));
    }

    private void showError(Exception exception) {
        AppUtils.showDataError(new Resource.DataResultError<>(exception), activity);
    }

    @Override
    protected void onStop() {
        // Clearing drops pending loads, so a response that arrives after the dialog stops never
        // touches its views, and the container stays usable for later requests.
        disposables.clear();
        super.onStop();
    }
}
