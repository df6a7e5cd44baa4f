/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * model.Street, a street or town, the fourth level of an address (obfuscated e.d_2 in the tree).
 */
package com.fingerth.jdaddressselector.model;

public class Street {
    public int id;
    public String name;

    /** The name, as the selector lists it. */
    @Override
    public String toString() {
        return name;
    }
}
