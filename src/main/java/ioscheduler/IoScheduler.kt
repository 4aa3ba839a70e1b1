package ioscheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler network calls run on: RxJava's I/O scheduler. */
object IoScheduler {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
