/*
 * Holds a registration-check reply: status, message, and data with int flags for whether the
 * member has an email, a phone and a password, plus the member id.
 */
package com.elreto.base.model.login;

public class WinXinRegisterBean {

    /**
     * data : {"HasEmail":1,"HasPhone":0,"Haspwd":1,"memberId":"15310"}
     * msg : 成功
     * status : 0
     */

    public WinXinRegisterData data;
    public String msg;
    public String status;

    public class WinXinRegisterData {
        /**
         * HasEmail : 1
         * HasPhone : 0
         * Haspwd : 1
         * memberId : 15310
         */

        public int HasEmail;
        public int HasPhone;
        public int Haspwd;
        public String memberId;
    }
}
