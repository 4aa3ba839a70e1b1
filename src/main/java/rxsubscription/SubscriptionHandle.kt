package rxsubscription

/** RxJava's disposable, under the name the vehicle-today screen gives it. */
typealias SubscriptionHandle = io.reactivex.disposables.Disposable
