/*
 * Empty top-level class, separate from the inner CurrencyBean.CurrencyData.
 */
package com.elreto.base.model.setting;

public class CurrencyData {
}
