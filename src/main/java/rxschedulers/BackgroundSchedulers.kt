package rxschedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava's scheduler for network and disk work, under the name the vehicle-today screen calls it. */
object BackgroundSchedulers {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
