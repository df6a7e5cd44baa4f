/*
 * Wraps one smart-cabinet area entry in a public field that is set at construction.
 */
package com.elreto.base.event;

import com.elreto.base.model.buy.SmartCabinetAreaBean;

public class SmartCabinetAreaHolder {
    public SmartCabinetAreaBean.ListBean listBean;

    public SmartCabinetAreaHolder(SmartCabinetAreaBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
