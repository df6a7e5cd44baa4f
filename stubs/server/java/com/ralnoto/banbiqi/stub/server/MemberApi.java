/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of log in, verification codes, register, member info and addresses.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.local;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * Verification codes: the stand-in sends no SMS or e-mail; every code it "sends" is data.json's
 * "verificationCode", kept per address and code type until used.
 */
final class MemberApi {
    private static final String[] PRIVATE = {"password", "favourites", "cart", "addresses", "orders"};

    private MemberApi() {
    }

    static void register(ShopServer server) {
        // SendPhoneBean: {code "0", data {countDown, isMember}}.
        server.add("Account/SendPhoneVCodeV5", call -> {
            if (!call.has("phone") || "null".equals(call.param("phone"))) {
                return error(1, server.data().translate(call, "PleaseEnterThePhone"));
            }
            String area = call.has("area") ? call.param("area") : call.param("phoneAreaCode");
            return sendCode(server.data(), phoneKey(area, call.param("phone")), call.param("VCodeType"),
                    memberByPhone(server.data(), area, call.param("phone")) != null);
        });
        server.add("Account/SendEmailVCodeV5", call -> {
            if (!call.param("email").contains("@")) {
                return error(1, server.data().translate(call, "pleaseInputYourEmail"));
            }
            return sendCode(server.data(), emailKey(call.param("email")), call.param("VCodeType"),
                    find(server.data().array("members"), "email", call.param("email")) != null);
        });
        // {code, message}: whether the code is the one sent; it stays for the password reset that follows.
        server.add("Account/VerifyPhoneVCodeV5", call -> sent(server.data(),
                phoneKey(call.param("area"), call.param("phone")), call.param("code")) ? ok(null) : wrongCode(server.data(), call));
        server.add("Account/VerifyEmailVCodeV5", call -> sent(server.data(),
                emailKey(call.param("email")), call.param("code")) ? ok(null) : wrongCode(server.data(), call));

        // RegisterBean: log in with a code sent to a phone or an e-mail address.
        server.add("Account/PhoneLoginV5", call -> {
            ShopData data = server.data();
            JsonObject member = memberByPhone(data, call.param("area"), call.param("phone"));
            if (member == null) {
                return error(1, data.translate(call, "NoMemberHasThisPhone"));
            }
            return useCode(data, phoneKey(call.param("area"), call.param("phone")), call.param("code"))
                    ? ok(login(member)) : wrongCode(data, call);
        });
        server.add("Account/EmailLoginV5", call -> {
            ShopData data = server.data();
            JsonObject member = find(data.array("members"), "email", call.param("email"));
            if (member == null) {
                return error(1, data.translate(call, "NoMemberHasThisEmail"));
            }
            return useCode(data, emailKey(call.param("email")), call.param("code")) ? ok(login(member)) : wrongCode(data, call);
        });

        // Log in with a login name, e-mail or phone and the password: both envelopes at once
        // (code 0 and status 100), data {memberId, ..}.
        server.add("account/login", call -> {
            ShopData data = server.data();
            String name = first(call, "loginName", "Email", "email", "phone");
            JsonObject member = null;
            for (JsonElement element : data.array("members")) {
                JsonObject candidate = element.getAsJsonObject();
                for (String field : Arrays.asList("loginName", "email", "phone")) {
                    if (!name.isEmpty() && name.equalsIgnoreCase(text(candidate, field))) {
                        member = candidate;
                    }
                }
            }
            if (name.isEmpty() || !call.has("password")) {
                return error(1, data.translate(call, "PleaseEnterLoginNameAndPassword"));
            }
            if (member == null) {
                return error(1, data.translate(call, "NoMemberHasThisLoginName"));
            }
            if (!text(member, "password").equals(call.param("password"))) {
                return error(1, data.translate(call, "ThePasswordIsWrong"));
            }
            JsonObject answer = ok(login(member));
            answer.addProperty("status", 100);
            answer.addProperty("msg", "OK");
            return answer;
        });

        // RegisterBean: a new member with a login name, a password and a verified phone or e-mail.
        server.add("Account/RegistV6", call -> {
            ShopData data = server.data();
            if (!call.has("loginName") || !call.has("password")) {
                return error(1, data.translate(call, "PleaseEnterLoginNameAndPassword"));
            }
            if (!call.has("phone") && !call.has("email")) {
                return error(1, data.translate(call, "PleaseEnterPhoneOrEmail"));
            }
            if (find(data.array("members"), "loginName", call.param("loginName")) != null) {
                return error(1, data.translate(call, "TheLoginNameIsTaken"));
            }
            String area = call.param("phoneAreaCode");
            if (call.has("phone")) {
                if (memberByPhone(data, area, call.param("phone")) != null) {
                    return error(1, data.translate(call, "ThePhoneIsRegistered"));
                }
                if (call.has("phoneVCode") && !useCode(data, phoneKey(area, call.param("phone")), call.param("phoneVCode"))) {
                    return wrongCode(data, call);
                }
            }
            if (call.has("email")) {
                if (find(data.array("members"), "email", call.param("email")) != null) {
                    return error(1, data.translate(call, "TheEmailIsRegistered"));
                }
                if (call.has("emailVCode") && !useCode(data, emailKey(call.param("email")), call.param("emailVCode"))) {
                    return wrongCode(data, call);
                }
            }
            JsonObject member = new JsonObject();
            String id = data.nextId();
            member.addProperty("memberId", id);
            member.addProperty("password", call.param("password"));
            member.addProperty("loginName", call.param("loginName"));
            member.addProperty("memberNo", "M" + id);
            member.addProperty("memberName", call.param("loginName"));
            member.addProperty("email", call.param("email"));
            member.addProperty("areaCode", area);
            member.addProperty("phone", call.param("phone"));
            member.addProperty("referrer", call.param("recommender"));
            member.addProperty("integral", 0);
            member.addProperty("memberCardNo", "C" + id);
            member.add("favourites", new JsonArray());
            member.add("cart", new JsonArray());
            member.add("addresses", new JsonArray());
            data.array("members").add(member);
            return ok(login(member));
        });

        // MemberInfoBeanV6: the member that memberId names.
        server.add("Member/GetInfoV6", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonObject info = member.deepCopy();
            for (String field : PRIVATE) {
                info.remove(field);
            }
            SignInApi.showOption(server.data(), call, info, "salutation", "Mr", "Ms", "Mrs");
            SignInApi.showOption(server.data(), call, info, "sex", "Male", "Female");
            ReviewApi.showListed(server.data(), call, info, "country", "countries");
            ReviewApi.showListed(server.data(), call, info, "industry", "industries");
            return ok(info);
        });

        // CountryCodeBean: the phone area codes.
        server.add("Account/GetPhoneAreaCodeV5", call -> {
            ShopData data = server.data();
            JsonArray list = new JsonArray();
            for (JsonElement element : data.array("phoneAreas")) {
                JsonObject item = new JsonObject();
                item.addProperty("areaCode", text(element.getAsJsonObject(), "areaCode"));
                item.addProperty("name", local(element.getAsJsonObject().get("name"), data.language(call)));
                list.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("countryList", list);
            return ok(result);
        });

        // AreaListBean: the regions under parentId (0: the top ones).
        server.add("Address/GetAreaList", call -> {
            ShopData data = server.data();
            JsonArray list = new JsonArray();
            for (JsonElement element : data.array("regions")) {
                JsonObject region = element.getAsJsonObject();
                if (text(region, "parentId").equals(call.has("parentId") ? call.param("parentId") : "0")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("FreightAreaID", region.get("FreightAreaID").getAsInt());
                    item.addProperty("Name", local(region.get("Name"), data.language(call)));
                    list.add(item);
                }
            }
            return status(list);
        });

        // AddressListBean: the member's addresses with their region names.
        server.add("Address/GetList", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : member.getAsJsonArray("addresses")) {
                list.add(address(data, element.getAsJsonObject(), data.language(call)));
            }
            return status(list);
        });

        // {status 100, msg}: saves a new (addressid blank or 0) or changed address.
        server.add("Address/AddOrUpdate", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            for (String field : Arrays.asList("receivename", "receivephone", "address1", "addressdetail")) {
                if (!call.has(field) || "null".equals(call.param(field))) {
                    return error(1, data.translate(call, "PleaseCompleteInformation") + " (" + field + ")");
                }
            }
            JsonArray addresses = member.getAsJsonArray("addresses");
            String id = call.param("addressid");
            JsonObject address;
            if (id.isEmpty() || "0".equals(id) || "null".equals(id)) {
                address = new JsonObject();
                address.addProperty("AddressId", data.nextId());
                address.addProperty("Salutation", "");
                addresses.add(address);
            } else {
                address = find(addresses, "AddressId", id);
                if (address == null) {
                    return error(1, "Unknown address");
                }
            }
            address.addProperty("ReceiverName", call.param("receivename"));
            if (call.has("salutation")) {
                address.addProperty("Salutation", call.param("salutation"));
            }
            for (int level = 1; level <= 5; level++) {
                String region = call.param("address" + level);
                address.addProperty("Address" + level, "null".equals(region) ? "" : region);
            }
            address.addProperty("AddressDetail", call.param("addressdetail"));
            address.addProperty("PhoneArea", "null".equals(call.param("phoneArea")) ? "" : call.param("phoneArea"));
            address.addProperty("ReceiverPhone", call.param("receivephone"));
            boolean isDefault = "true".equalsIgnoreCase(call.param("isdefault")) || "1".equals(call.param("isdefault"))
                    || addresses.size() == 1;
            if (isDefault) {
                for (JsonElement other : addresses) {
                    other.getAsJsonObject().addProperty("IsDefault", 0);
                }
            }
            address.addProperty("IsDefault", isDefault ? 1 : (address.has("IsDefault") ? address.get("IsDefault").getAsInt() : 0));
            JsonObject answer = status(null);
            answer.addProperty("msg", "Saved");
            return answer;
        });

        // {status 100, msg}: deletes the addresses of addressIds (comma separated).
        server.add("Address/DeleteList", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            JsonArray addresses = member.getAsJsonArray("addresses");
            for (String id : call.param("addressIds").split(",")) {
                JsonObject address = find(addresses, "AddressId", id.trim());
                if (address == null) {
                    return error(1, "Unknown address: " + id);
                }
                addresses.remove(address);
            }
            JsonObject answer = status(null);
            answer.addProperty("msg", "Deleted");
            return answer;
        });
    }

    /** AddressListData: a stored address with the names of its regions. */
    static JsonObject address(ShopData data, JsonObject address, String language) {
        JsonObject item = address.deepCopy();
        for (int level = 1; level <= 5; level++) {
            String id = text(address, "Address" + level);
            String name = "";
            for (JsonElement region : data.array("regions")) {
                if (!id.isEmpty() && text(region.getAsJsonObject(), "FreightAreaID").equals(id)) {
                    name = local(region.getAsJsonObject().get("Name"), language);
                }
            }
            item.addProperty("Address" + level + "Name", name);
        }
        return item;
    }

    /** RegisterBean's data for a member who has just logged in or registered. */
    static JsonObject login(JsonObject member) {
        JsonObject result = new JsonObject();
        result.addProperty("memberId", text(member, "memberId"));
        result.addProperty("memberName", text(member, "memberName"));
        result.addProperty("hasMoreInfo", 0);
        result.addProperty("initPassword", 0);
        JsonObject security = new JsonObject();
        security.addProperty("smsVerify", text(member, "phone").isEmpty() ? "0" : "1");
        security.addProperty("emailVerify", text(member, "email").isEmpty() ? "0" : "1");
        result.add("accountSecurity", security);
        return result;
    }

    private static JsonObject sendCode(ShopData data, String key, String type, boolean isMember) {
        JsonArray codes = data.array("codes");
        JsonObject old = find(codes, "key", key);
        if (old != null) {
            codes.remove(old);
        }
        JsonObject code = new JsonObject();
        code.addProperty("key", key);
        code.addProperty("type", type);
        code.addProperty("code", text(data.root, "verificationCode"));
        codes.add(code);
        JsonObject result = new JsonObject();
        result.addProperty("countDown", 60);
        result.addProperty("isMember", isMember ? 1 : 0);
        return ok(result);
    }

    /** true when the code is the last one sent to the address. */
    static boolean sent(ShopData data, String key, String value) {
        JsonObject code = find(data.array("codes"), "key", key);
        return code != null && !value.isEmpty() && text(code, "code").equals(value);
    }

    /** true (and the code is used up) when it is the last one sent to the address. */
    static boolean useCode(ShopData data, String key, String value) {
        if (!sent(data, key, value)) {
            return false;
        }
        data.array("codes").remove(find(data.array("codes"), "key", key));
        return true;
    }

    static JsonObject wrongCode(ShopData data, Call call) {
        return error(1, data.translate(call, "TheVerificationCodeIsIncorrectPleaseReenter"));
    }

    static String phoneKey(String area, String phone) {
        return "phone:" + area.replace("+", "").trim() + "-" + phone.trim();
    }

    static String emailKey(String email) {
        return "email:" + email.trim().toLowerCase(Locale.ROOT);
    }

    static JsonObject memberByPhone(ShopData data, String area, String phone) {
        for (JsonElement element : data.array("members")) {
            JsonObject member = element.getAsJsonObject();
            if (!phone.trim().isEmpty() && text(member, "phone").equals(phone.trim())
                    && (area.trim().isEmpty() || text(member, "areaCode").equals(area.replace("+", "").trim()))) {
                return member;
            }
        }
        return null;
    }

    private static String first(Call call, String... names) {
        for (String name : names) {
            if (call.has(name)) {
                return call.param(name).trim();
            }
        }
        return "";
    }
}
