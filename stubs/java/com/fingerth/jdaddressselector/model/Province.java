/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * model.Province, a province, the first level of an address (obfuscated e.c_2 in the tree).
 */
package com.fingerth.jdaddressselector.model;

public class Province {
    public int id;
    public String name;

    /** The name, as the selector lists it. */
    @Override
    public String toString() {
        return name;
    }
}
