package network;

import app.network.Resource;
import app.playback.BaseActivity;
import app.utils.AppUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call made by a screen: hands the answer to onSuccess, and on a failure
 * hides the screen's loading and shows the error.
 */
public abstract class ApiCallback<T> implements Observer<T> {
    private final BaseActivity<?> activity;

    public ApiCallback(BaseActivity<?> activity) {
        this.activity = activity;
    }

    /** For a call made by a report fragment: its host activity. */
    public ApiCallback(androidx.fragment.app.Fragment fragment) {
        this((BaseActivity<?>) fragment.requireActivity());
    }

    public abstract void onSuccess(T response);

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable throwable) {
        activity.hideLoading();
        Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
        AppUtils.showDataError(new Resource.DataResultError<>(exception), activity);
    }

    @Override
    public void onComplete() {
    }
}
