/*
 * Lists express companies under a status and msg response. Both the outer class and the inner
 * class implement Serializable, so the list can be serialized with its owner.
 */
package com.elreto.base.model.buy;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressCompanyBean implements Serializable {

    public String status;
    public String msg;
    public ArrayList<ExpressCompanyData> data;

    public class ExpressCompanyData implements Serializable {

        public String ExpressId;
        public String ExpressName;

    }

}
