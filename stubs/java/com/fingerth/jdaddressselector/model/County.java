/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * model.County, a county or district, the third level of an address (obfuscated e.b_2 in the tree).
 */
package com.fingerth.jdaddressselector.model;

public class County {
    public int id;
    public String name;

    /** The name, as the selector lists it. */
    @Override
    public String toString() {
        return name;
    }
}
