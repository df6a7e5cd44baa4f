/*
 * Holds a status, a message and a list of payment options, each with content, image, flag and name
 * text and a boolean check.
 */
package com.elreto.base.model.pay;

import java.util.List;

public class PayStyleBean {

    public String status;
    public String msg;
    public List<PayData> data;

    public class PayData {
        public String Content;
        public String Image;
        public String Flag;
        public String Name;
        public boolean check;
    }
}
