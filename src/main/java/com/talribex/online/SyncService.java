/*
 * Declares a final class whose empty body defines no methods or shared state.
 */
package com.talribex.online;

public final class SyncService
{
}
