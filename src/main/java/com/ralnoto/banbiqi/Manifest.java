/*
 * Exposes one permission name as a String constant, nested inside a permission class.
 */
package com.ralnoto.banbiqi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ralnoto.banbiqi.permission.C2D_MESSAGE";
    }
}
