/*
 * A process-wide event bus: publish reaches only current subscribers, and listen keeps just the
 * events of the given class.
 */
package com.restaurant.banglapride.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) = publisher.onNext(event)

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
