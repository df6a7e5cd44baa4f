/*
 * Stand-in for fingerth JD-style address selector (a JitPack library that no registry serves):
 * interfac.OnAddressSelectedListener (obfuscated d.b_2 in the tree), told of the address picked;
 * the levels below the last one that had choices are null.
 */
package com.fingerth.jdaddressselector.interfac;

import com.fingerth.jdaddressselector.model.City;
import com.fingerth.jdaddressselector.model.County;
import com.fingerth.jdaddressselector.model.Province;
import com.fingerth.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
