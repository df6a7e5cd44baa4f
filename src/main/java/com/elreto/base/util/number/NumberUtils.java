/*
 * Formats amounts using the number of decimals configured for the app, which every call reads
 * again from the app info of ABLEBaseApplication.instance. A code of 0 gives no decimals, 1 gives
 * one, and any other value gives two. The first pass always rounds with US symbols, so its text
 * can be parsed back with Double.parseDouble. formatMoney then regroups the rounded value into
 * thousands, choosing a pattern by the size of its integer part. showPriceStr converts a price by
 * the exchange rate, raises results at or below zero to 0, and prefixes the currency symbol.
 */
package com.elreto.base.util.number;

import com.elreto.base.app.ABLEBaseApplication;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    public String formatDouble(double num) {
        String result;
        // Every value except 0 and 1, including negative values, falls to the default two-decimal
        // pattern.
        int code = AppInfoUtils.getAppInfo(ABLEBaseApplication.instance).data.decimalLength;
        switch (code) {
            case 0:
                result = "#";
                break;
            case 1:
                result = "#.0";
                break;
            default:
                result = "#.00";
                break;
        }
        // US symbols fix '.' as the decimal separator, whatever the device locale, which is what
        // formatDouble2 needs to parse the result.
        DecimalFormat df = new DecimalFormat(result, new DecimalFormatSymbols(Locale.US));
        String string = df.format(num);
        // The "#" integer part can print no digit, so 0.456 at two decimals gives ".46", which
        // this step turns into "0.46".
        if (string.startsWith(".")) {
            string = "0" + string;
        }
        return string;
    }

    public double formatDouble2(double num) {
        // This works only because formatDouble's output always uses '.', so the returned double is
        // the rounded value.
        return Double.parseDouble(formatDouble(num));
    }

    public String formatMoney(double num) {
        int code = AppInfoUtils.getAppInfo(ABLEBaseApplication.instance).data.decimalLength;
        String digitString;
        switch (code) {
            case 0:
                digitString = "#";
                break;
            case 1:
                digitString = "#.0";
                break;
            default:
                digitString = "#.00";
                break;
        }
        DecimalFormat sb2 = new DecimalFormat(digitString, new DecimalFormatSymbols(Locale.US));
        String bt = sb2.format(num);
        if (bt.startsWith(".")) {
            bt = "0" + bt;
        }

        // v is the rounded amount and versionName is its truncated integer part, which is used
        // only to choose a grouping pattern.
        double v = Double.parseDouble(bt);
        int versionName = (int) v;
        DecimalFormat df = new DecimalFormat();
        // Each band's pattern has as many zeros as its numbers have integer digits, so nothing is
        // padded and only commas are added. For example, 12345.6 at two decimals becomes
        // "12,345.60".
        if (1000000 <= versionName && versionName < 9999999) {
            switch (code) {
                case 0:
                    df.applyPattern("0,000,000");
                    break;
                case 1:
                    df.applyPattern("0,000,000.0");
                    break;
                default:
                    df.applyPattern("0,000,000.00");
                    break;
            }
        } else if (100000 <= versionName && versionName <= 999999) {
            switch (code) {
                case 0:
                    df.applyPattern("000,000");
                    break;
                case 1:
                    df.applyPattern("000,000.0");
                    break;
                default:
                    df.applyPattern("000,000.00");
                    break;
            }
        } else if (10000 <= versionName && versionName <= 99999) {
            switch (code) {
                case 0:
                    df.applyPattern("00,000");
                    break;
                case 1:
                    df.applyPattern("00,000.0");
                    break;
                default:
                    df.applyPattern("00,000.00");
                    break;
            }
        } else if (1000 <= versionName && versionName <= 9999) {
            switch (code) {
                case 0:
                    df.applyPattern("0,000");
                    break;
                case 1:
                    df.applyPattern("0,000.0");
                    break;
                default:
                    df.applyPattern("0,000.00");
                    break;
            }
        } else if (100 <= versionName && versionName <= 999) {
            switch (code) {
                case 0:
                    df.applyPattern("000");
                    break;
                case 1:
                    df.applyPattern("000.0");
                    break;
                default:
                    df.applyPattern("000.00");
                    break;
            }
        } else if (10 <= versionName && versionName <= 99) {
            switch (code) {
                case 0:
                    df.applyPattern("00");
                    break;
                case 1:
                    df.applyPattern("00.0");
                    break;
                default:
                    df.applyPattern("00.00");
                    break;
            }
        } else if (versionName <= 9) {
            switch (code) {
                case 0:
                    df.applyPattern("0");
                    break;
                case 1:
                    df.applyPattern("0.0");
                    break;
                default:
                    df.applyPattern("0.00");
                    break;
            }
        }
        // df is built without locale symbols, so the separators here follow the device's default
        // locale, unlike the US-only first pass.
        String res = df.format(v);
        return res;
    }

    public String showPriceStr(double price) {
        double exchangePrice = price * new AppAreaUtils().getExchangeRate();
        // Zero or negative results become 0, so at two decimals the output is "0.00".
        if (exchangePrice <= 0) {
            exchangePrice = 0;
        }
        // The symbol is joined directly to the number with no space, giving, for example, symbol +
        // "1,250.00".
        return new AppAreaUtils().getCurrencySymbol() + formatMoney(exchangePrice);
    }
}
