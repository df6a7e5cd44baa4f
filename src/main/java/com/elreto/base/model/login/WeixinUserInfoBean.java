/*
 * Holds a social-login user profile: ids, nickname, an int sex code, location, avatar link and
 * language. serialVersionUID is fixed at 1, so serialized copies stay readable after compatible
 * class changes.
 */
package com.elreto.base.model.login;

import java.io.Serializable;

public class WeixinUserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String language;
    public String unionid;
}
