/*
 * Holds a WeChat user's profile fields, as described beside each field.
 */
package com.ralnoto.ui.member.bean;

import java.io.Serializable;

public class WeixinUserInfoBean implements Serializable {
	/**
	 * Serializable with a fixed version id, so a saved or passed instance can be read back as long
	 * as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	  public String openid;//     OPENID
      public String nickname;//     昵称
      public int sex;//     性别：0表示未填，1表示是男，2表示是女
      public String language;//     微信上设置的语言
      public String city;//     城市
      public String province;//     省份
      public String country;//     国家
      public String headimgurl;//     用户头像
      public String unionid;//     用户绑定平台后，才有该字段。同一用户在同一平台下唯一标识
}
