/*
 * Declares an empty utility class with no fields or methods.
 */
package com.ralnoto.base.util;

public class ABLEBroadcastReceiverUtils {
}
