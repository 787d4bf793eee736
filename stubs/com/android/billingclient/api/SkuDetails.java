/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package com.android.billingclient.api;

/** Details of an old-style product; the app never builds any. */
public final class SkuDetails {
}
