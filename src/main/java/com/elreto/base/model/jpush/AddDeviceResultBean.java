/*
 * Carries a device-registration reply: a nested RegisterId, an error code and a message.
 */
package com.elreto.base.model.jpush;

public class AddDeviceResultBean {

    public class BackResult {
        public String RegisterId;
    }

    public BackResult Result;
    public int ErrorCode;
    public String Message;
}
