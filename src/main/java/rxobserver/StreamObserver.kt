package rxobserver

/** RxJava's observer, under the name the vehicle-today screen gives it. */
typealias StreamObserver<T> = io.reactivex.Observer<T>
