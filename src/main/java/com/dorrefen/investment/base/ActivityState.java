/*
 * Lifecycle stages; the network calls shown pass DESTROY with the lifecycle subject.
 */
package com.dorrefen.investment.base;

public enum ActivityState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
}
