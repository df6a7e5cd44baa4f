/*
 * Maps the mutable dialogStype code to one of two style constants. 0 yields SYSTEM_STYPE, 1 yields
 * SVP_STYPE, and any other value falls back to SYSTEM_STYPE, so the result is always one of the
 * two.
 */
package com.ralnoto.property.dialog;

public class DiaLogPreperty {

    public static final int SYSTEM_STYPE = 17;

    public static final int SVP_STYPE = 18;


   //0是系统样式，1是svp样式
   public static int dialogStype = 1;

    /**
     * get dialog style
     */
    public static int getDialogStype() {
        int stype = SYSTEM_STYPE;
        switch (dialogStype) {
            case 0:
                stype = SYSTEM_STYPE;
                break;
            case 1:
                stype = SVP_STYPE;
                break;
            default:
                stype = SYSTEM_STYPE;
                break;
        }
        return stype;
    }
}
