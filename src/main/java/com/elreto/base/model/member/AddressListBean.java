/*
 * Holds an address-list reply and formats each address for display. AddressListData carries five
 * address levels as code and name pairs, a detail line, phone parts, a salutation code and a
 * default flag. Its getters join the level names, prefix the phone with a bracketed area code, and
 * attach a localized title whose position depends on the current language. The one-argument
 * constructor wraps a single address in a new list.
 */
package com.elreto.base.model.member;

import android.content.Context;
import android.text.TextUtils;

import com.elreto.base.util.AppAreaUtils;
import com.elreto.base.util.green_dao.language.LanguageDaoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListBean implements Serializable {
    public int status;
    public String msg;
    public List<AddressListData> data;

    public AddressListBean() {

    }

    public AddressListBean(AddressListData data) {
        this.data = new ArrayList<>();
        this.data.add(data);
    }

    public class AddressListData implements Serializable {
        public String AddressId;
        public String ReceiverName;
        public String Salutation;
        public String Address1;
        public String Address1Name;
        public String Address2;
        public String Address2Name;
        public String Address3;
        public String Address3Name;
        public String Address4;
        public String Address4Name;
        public String Address5;
        public String Address5Name;
        public String AddressDetail;
        public String PhoneArea;
        public String ReceiverPhone;
        public int IsDefault;//0=否，1=是

        /**
         * Joins the first four level names with single spaces and leaves out Address5Name and
         * AddressDetail. For example, "A","B","C","D" gives "A B C D". A null name appears as the
         * text null.
         */
        public String getAdress() {
            return Address1Name + " " + Address2Name + " " + Address3Name + " " + Address4Name;
        }
        /**
         * Concatenates the first four names and the detail with no separator. For example,
         * "A","B","C","D","5 Main St" gives "ABCD5 Main St".
         */
        public String getAdressString() {
            return Address1Name + "" + Address2Name + "" + Address3Name + "" + Address4Name + "" + AddressDetail;
        }

        /**
         * With PhoneArea "44" and ReceiverPhone "1234", returns "(44)1234". A null or empty area
         * returns the phone alone.
         */
        public String getPhone() {
            if (TextUtils.isEmpty(PhoneArea)) {
                return ReceiverPhone;
            } else {
                return "(" + PhoneArea + ")" + ReceiverPhone;
            }
        }

        /**
         * A null Salutation gives no title. Codes 1 to 3 map to localized titles. Any other code,
         * or an empty localized text, returns the bare name.
         */
        public String getReceiverName(Context context) {
            String salutation = "";
            // A null code is switched on as an empty string, because a String switch on null
            // throws NullPointerException.
            switch (Salutation == null ? "" : Salutation) {
                case "1":
                    salutation = LanguageDaoUtils.getStrByFlag(context, "Mr");
                    break;
                case "2":
                    salutation = LanguageDaoUtils.getStrByFlag(context, "Ms");
                    break;
                case "3":
                    salutation = LanguageDaoUtils.getStrByFlag(context, "Mrs");
                    break;
            }
            if (TextUtils.isEmpty(salutation)) {
                return ReceiverName;
            } else {
                // 英文稱謂放在名字前，其他語言放在名字後的括號內
                String area = new AppAreaUtils().getLanguage(context);
                // With title text "Mr" and name "Ann", "en" gives "Mr Ann" and any other language
                // gives "Ann(Mr)". The language must not be null, since a String switch on null
                // throws.
                switch (area) {
                    case "en":
                        return salutation + " " + ReceiverName;
                    default:
                        return ReceiverName + "(" + salutation + ")";
                }
            }
        }

        /**
         * Returns 1 to 3 for the known codes and -1 for anything else, a null Salutation included.
         */
        public int getSalutation() {
            switch (Salutation == null ? "" : Salutation) {
                case "1":
                   return 1;
                case "2":
                   return 2;
                case "3":
                    return 3;
                default:
                    break;
            }
                return -1;
        }
    }
}
