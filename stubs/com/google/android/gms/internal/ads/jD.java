package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's decoder counters under their shrunk name: an object to lock on
 * and hand on with an event.
 */
public final class jD {
}
