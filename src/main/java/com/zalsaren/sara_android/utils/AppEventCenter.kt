package com.zalsaren.sara_android.utils

import java.util.EnumMap

/*
 *  AppEventCenter is used to the propagate app-wide events.
 *  To listen to an event, implement the EventChangedResponder interface and then call the method subscribeToEventChangedCallback.
 *  To send an event again the event key must be given and also an event parameter. For any event, add the corresponding key in the Event enum structure.
 *
 */

object AppEventCenter {
    /* Define your event keys here */
    enum class Event {
        SESSION_DELETED,
    }

    /* Each subscriber must implement this interface to listen to app events */
    interface EventChangedResponder {
        fun onEventChanged(event: Event, parameter: Any?)
    }

    /**
     * Every Event gets a list in init, so getValue and the !! below never fail for a declared key.
     */
    private val responders: MutableMap<Event, ArrayList<EventChangedResponder>>

    init {
        val responders = HashMap<Event, ArrayList<EventChangedResponder>>()

        for (event in Event.values()) {
            responders[event] = ArrayList()
        }

        // EnumMap keeps keys in enum order; the HashMap is only a builder for it.
        this.responders = EnumMap(responders)
    }

    /* To emit an app event call this method */
    fun notifyEventChanged(event: Event, parameter: Any? = null) {
        // Responders run synchronously on the caller's thread; a copy of the list is iterated,
        // so subscribing or unsubscribing from inside onEventChanged is safe.
        for (responder in responders.getValue(event).toList()) {
            responder.onEventChanged(event, parameter)
        }
    }

    /* This function is used to listen to a specific event */
    fun subscribeToEventChangedCallback(event: Event, responder: EventChangedResponder) {
        // Duplicate subscriptions are ignored, so one responder is called at most once per event.
        if (!responders.getValue(event).contains(responder)) {
            responders[event]!!.add(responder)
        }
    }

    /* This function is used to unlisten to a specific event */
    fun unsubscribeToEventChangedCallback(event: Event, responder: EventChangedResponder) {
        // Removing a responder that was never subscribed does nothing.
        responders.getValue(event).remove(responder)
    }
}
