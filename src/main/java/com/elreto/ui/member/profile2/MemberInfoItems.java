/*
 * Builds the rows of the member profile screens as ValueTextModel lists (numeric id, localized
 * label, value) from the stored member info. It also splits stored phone strings into an area code
 * and a number. Each list method reads MemberInfoUtilsV5.getAppInfo afresh. When the info is
 * missing, its code is not 0 or its data is null, the method falls back to blank values but still
 * builds the same rows. getContactItems writes the phone as "(areaCode)number", which is the
 * format splitAreaCodePhone parses back.
 */
package com.elreto.ui.member.profile2;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.log.LogUtil;
import com.elreto.base.model.member.MemberInfoBeanV6;
import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.AppInfoUtils;
import com.elreto.base.util.MemberInfoUtilsV5;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;
import com.elreto.ui.member.bean.ValueTextModel;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoItems {

    /**
     * Splits a phone stored as "(code)number" into {code, number}. For example, "(852)12345678" is
     * trimmed and split on "(" into ["", "852)12345678"], then split on ")" into ["852",
     * "12345678"], which is returned. Any other shape falls through to the default code with the
     * whole phone as the number. That includes "12345678", and also "(852)", because split drops
     * its trailing empty part.
     */
    public String[] splitAreaCodePhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            String[] split = phone.trim().split("\\(");
            // An empty first part means the string began with "(", and length 2 means it contained
            // exactly one "(".
            if (split.length == 2 && TextUtils.isEmpty(split[0])) {
                split = split[1].split("\\)");
                for (int i = 0; i < split.length; i++) {
                    LogUtil.verbose("", "" + i + "" + split[i]);
                }
                if (split.length == 2) {
                    return split;
                }
            }
        } else {
            // A null or empty phone becomes "", so the number slot of the result is never null.
            phone = "";
        }
        String[] result = new String[2];
        // The default code depends only on whether AppAreaUtils reports an empty language: "86" in
        // that case, otherwise "852".
        if (TextUtils.equals(new AppAreaUtils().getLanguage(context), "")) {
            result[0] = "86";
        } else {
            result[0] = "852";
        }
        // The fallback returns the phone untrimmed, while the parsed branch works on the trimmed
        // string.
        result[1] = phone;
        return result;
    }

    public List<ValueTextModel> getMemberBasicItems(Context context) {
        String memberNo;
        String memberCardNo;
        String membershipLevel;
        String invalidDate;
        String loginName;
        String salutation;
        String memberName;
        String lastName;
        String sex;
        String birthday;
        String memberFreezeText;
        String memberFreezeDate;
        MemberInfoBeanV6 memberInfo = MemberInfoUtilsV5.getAppInfo(context);
        // Missing info, a non-zero code or null data blanks every field. All the rows below are
        // still added, so the list keeps its shape.
        if (memberInfo == null || memberInfo.code != 0 || memberInfo.data == null) {
            memberNo = "";
            memberCardNo = "";
            membershipLevel = "";
            invalidDate = "";
            loginName = "";
            salutation = "";
            memberName = "";
            lastName = "";
            sex = "";
            birthday = "";
            memberFreezeText = "";
            memberFreezeDate = "";
        } else {
            memberNo = memberInfo.data.memberNo;
            memberCardNo = memberInfo.data.memberCardNo;
            membershipLevel = memberInfo.data.membershipLevel;
            invalidDate = memberInfo.data.getInvalidDate();
            loginName = memberInfo.data.loginName;
            salutation = memberInfo.data.salutation;
            memberName = memberInfo.data.memberName;
            lastName = memberInfo.data.lastName;
            sex = memberInfo.data.sex;
            birthday = memberInfo.data.birthday;
            memberFreezeText = memberInfo.data.memberFreezeText;
            memberFreezeDate = memberInfo.data.memberFreezeDate;
        }
        // Row ids identify each field. The optional due-date row (201) and freeze row (28) go
        // between the level row (3) and the login-name row (4).
        List<ValueTextModel> arrayList = new ArrayList<>();
        arrayList.add(new ValueTextModel(1, LanguageDaoUtils.getStrByFlag(context, "MemberNumber"), memberNo));
        arrayList.add(new ValueTextModel(2, LanguageDaoUtils.getStrByFlag(context, "MemberShipCardNumber"), memberCardNo));
        arrayList.add(new ValueTextModel(3, LanguageDaoUtils.getStrByFlag(context, "MembershipLevels"), membershipLevel));
        if (!TextUtils.isEmpty(invalidDate) && invalidDate.length() > 0) {
            arrayList.add(new ValueTextModel(201, LanguageDaoUtils.getStrByFlag(context, "MembershipDuedate"), invalidDate));
        }
        if (!TextUtils.isEmpty(memberFreezeDate) && memberFreezeDate.length() > 0) {
            // This row's label is the memberFreezeText value itself rather than a language-key
            // lookup, and the row appears only when a freeze date is present.
            arrayList.add(new ValueTextModel(28, memberFreezeText, memberFreezeDate));
        }
        arrayList.add(new ValueTextModel(4, LanguageDaoUtils.getStrByFlag(context, "LoginName"), loginName));
        arrayList.add(new ValueTextModel(5, LanguageDaoUtils.getStrByFlag(context, "Salutation"), salutation));
        arrayList.add(new ValueTextModel(6, LanguageDaoUtils.getStrByFlag(context, "MemberName"), memberName));
        arrayList.add(new ValueTextModel(7, LanguageDaoUtils.getStrByFlag(context, "LastName"), lastName));
        arrayList.add(new ValueTextModel(8, LanguageDaoUtils.getStrByFlag(context, "Gender"), sex));
        arrayList.add(new ValueTextModel(9, LanguageDaoUtils.getStrByFlag(context, "Birthday"), birthday));
        return arrayList;
    }

    public List<ValueTextModel> getContactItems(Context context) {
        // Initialised to "" because only the success branch assigns it.
        String phone = "";
        String email;
        String fax;
        String address;
        String city;
        String country;
        String zipCode;
        MemberInfoBeanV6 memberInfo = MemberInfoUtilsV5.getAppInfo(context);
        if (memberInfo == null || memberInfo.code != 0 || memberInfo.data == null) {
            email = "";
            fax = "";
            address = "";
            city = "";
            country = "";
            zipCode = "";
        } else {
            if (TextUtils.isEmpty(memberInfo.data.areaCode)) {
                phone = memberInfo.data.phone;
            } else {
                // Builds "(areaCode)phone", the format splitAreaCodePhone later splits back into
                // its two parts.
                phone = "(" + memberInfo.data.areaCode + ")" + memberInfo.data.phone;
            }
            email = memberInfo.data.email;
            fax = memberInfo.data.fax;
            address = memberInfo.data.address;
            city = memberInfo.data.city;
            country = memberInfo.data.country;
            zipCode = memberInfo.data.zipCode;
        }
        List<ValueTextModel> arrayList = new ArrayList<>();
        arrayList.add(new ValueTextModel(11, LanguageDaoUtils.getStrByFlag(context, "phone"), phone));
        arrayList.add(new ValueTextModel(12, LanguageDaoUtils.getStrByFlag(context, "mailbox"), email));
        arrayList.add(new ValueTextModel(13, LanguageDaoUtils.getStrByFlag(context, ""), fax));
        arrayList.add(new ValueTextModel(14, LanguageDaoUtils.getStrByFlag(context, "Address"), address));
        arrayList.add(new ValueTextModel(15, LanguageDaoUtils.getStrByFlag(context, "City"), city));
        arrayList.add(new ValueTextModel(16, LanguageDaoUtils.getStrByFlag(context, "Country"), country));
        arrayList.add(new ValueTextModel(17, LanguageDaoUtils.getStrByFlag(context, "ZipCode"), zipCode));
        return arrayList;
    }

    public List<ValueTextModel> getIndustryItems(Context context) {
        MemberInfoBeanV6 memberInfo = MemberInfoUtilsV5.getAppInfo(context);
        String integral = "";
        // Both start as "" and keep that value when member info is unavailable.
        String industry = integral;
        if (memberInfo != null && memberInfo.code == 0 && memberInfo.data != null) {
            industry = memberInfo.data.industry;
            // String concatenation turns integral into its text form.
            integral = "" + memberInfo.data.integral;
        }
        List<ValueTextModel> arrayList = new ArrayList<>();
        arrayList.add(new ValueTextModel(21, LanguageDaoUtils.getStrByFlag(context, "Industry"), industry));
        // The points row (23) is added only when AppInfoUtils.showIntergal allows it, so this list
        // has one or two rows.
        if (AppInfoUtils.showIntergal(context)) {
            arrayList.add(new ValueTextModel(23, LanguageDaoUtils.getStrByFlag(context, "Integral"), integral));
        }
        return arrayList;
    }
}
