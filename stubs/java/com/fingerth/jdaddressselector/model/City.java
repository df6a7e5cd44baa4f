/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * model.City, a city, the second level of an address (obfuscated e.a_2 in the tree).
 */
package com.fingerth.jdaddressselector.model;

public class City {
    public int id;
    public String name;

    /** The name, as the selector lists it. */
    @Override
    public String toString() {
        return name;
    }
}
