/*
 * Marker type with no methods, passed to the version model as the caller.
 */
package com.elreto.ui.main.update;

public interface VersionModelCallback {
}
