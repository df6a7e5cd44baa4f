/*
 * Holds an upload reply: status, message and the uploaded file's Url.
 */
package com.elreto.base.model.login;

public class UpLoadPicBean {

    public UbLoadData data;
    public String msg;
    public String status;

    public class UbLoadData {
        public String Url;
    }
}
