/*
 * Marker interface with no methods, taken by the version presenter's constructor.
 */
package com.elreto.ui.main.update;

public interface VersionView {
}
