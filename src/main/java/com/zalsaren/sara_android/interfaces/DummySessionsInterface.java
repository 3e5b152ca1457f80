/*
 * Callback reporting how many sessions were created, passed as a plain count.
 */
package com.zalsaren.sara_android.interfaces;

public interface DummySessionsInterface {
    void onSessionsCreated(int numSessions);
}
