/*
 * Holds the verification-code type strings as public fields, one each for password retrieval,
 * email change, phone change, dynamic login and registration.
 */
package com.elreto.ui.member.profile2;

public class VerifyCodeType {

    public String retrievePasswordType = "RetrievePasswordVCode";

    public String changeEmailType = "ChangeEmailVCode";

    public String changePhoneType = "ChangePhoneVCode";

    public String dynamicLoginType = "DynamicCodeLogin";

    public String registerType = "RegisterVCode";

}
