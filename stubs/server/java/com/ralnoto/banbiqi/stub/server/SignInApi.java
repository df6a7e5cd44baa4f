/*
 * Part of the shop server stand-in (stubs/server; test and run support, not shipped with the app):
 * the endpoints of third-party and QR sign-in, uploaded files and the member's avatar, and the
 * account's phone and e-mail bindings.
 */
package com.ralnoto.banbiqi.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import static com.ralnoto.banbiqi.stub.server.ShopData.error;
import static com.ralnoto.banbiqi.stub.server.ShopData.find;
import static com.ralnoto.banbiqi.stub.server.ShopData.ok;
import static com.ralnoto.banbiqi.stub.server.ShopData.status;
import static com.ralnoto.banbiqi.stub.server.ShopData.text;

/**
 * A member signed in through a platform keeps "PLATFORM:user" in its "thirds"; uploaded files
 * are kept in "uploads" (their bytes in Base64) and served at the URL that the upload answers.
 */
final class SignInApi {

    private SignInApi() {
    }

    static void register(ShopServer server) {
        // RegisterBean: logs in the member bound to the platform's user (token). A user new to the
        // shop becomes a new member, who has yet to bind a phone or an e-mail (hasMoreInfo 1).
        server.add("Account/ThiredLoginV6", call -> {
            ShopData data = server.data();
            String platform = call.param("thirdPlatform");
            if (find(data.object("loginEnter").getAsJsonArray("third"), "platForm", platform) == null) {
                return error(1, "The shop offers no sign-in through " + platform);
            }
            if (!call.has("token")) {
                return error(1, "The platform named no user");
            }
            JsonPrimitive third = new JsonPrimitive(platform + ":" + call.param("token"));
            JsonObject member = null;
            for (JsonElement element : data.array("members")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.has("thirds") && candidate.getAsJsonArray("thirds").contains(third)) {
                    member = candidate;
                }
            }
            if (member == null) {
                member = new JsonObject();
                String id = data.nextId();
                member.addProperty("memberId", id);
                member.addProperty("password", "");
                member.addProperty("loginName", "");
                member.addProperty("memberNo", "M" + id);
                member.addProperty("memberName", call.has("nickname") ? call.param("nickname") : platform + " " + id);
                member.addProperty("email", "");
                member.addProperty("areaCode", "");
                member.addProperty("phone", "");
                member.addProperty("integral", 0);
                member.addProperty("memberCardNo", "C" + id);
                member.add("thirds", new JsonArray());
                member.getAsJsonArray("thirds").add(third);
                member.add("favourites", new JsonArray());
                member.add("cart", new JsonArray());
                member.add("addresses", new JsonArray());
                data.array("members").add(member);
            }
            JsonObject result = MemberApi.login(member);
            result.addProperty("hasMoreInfo", text(member, "phone").isEmpty() && text(member, "email").isEmpty() ? 1 : 0);
            return ok(result);
        });

        // {code, message}: the logged-in member signs in the session of another site that the
        // scanned code names (guid); a session is signed in once.
        server.add("Account/ScavengingLoginV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            if (!call.has("guid")) {
                return error(1, "The code names no session");
            }
            if (find(data.array("scanLogins"), "guid", call.param("guid")) != null) {
                return error(1, data.translate(call, "ThisCodeHasBeenUsed"));
            }
            JsonObject session = new JsonObject();
            session.addProperty("guid", call.param("guid"));
            session.addProperty("memberId", text(member, "memberId"));
            data.array("scanLogins").add(session);
            return done(data.translate(call, "SignedIn"));
        });

        // UpLoadPicBean {status 100, data {Url}}: keeps the posted file, served at Url.
        server.add("file/upload", call -> {
            byte[] file = filePart(call.raw);
            if (file == null) {
                return error(1, "No file was posted");
            }
            ShopData data = server.data();
            JsonObject upload = new JsonObject();
            upload.addProperty("id", data.nextId());
            upload.addProperty("bytes", Base64.getEncoder().encodeToString(file));
            data.array("uploads").add(upload);
            JsonObject result = new JsonObject();
            result.addProperty("Url", "https://file01.shop.example/shop/api/file/get?id=" + text(upload, "id"));
            return status(result);
        });
        // The bytes of an upload; a size that the app appends to the URL ("_200x200.ashx") is passed over.
        server.add("file/get", call -> {
            String id = call.param("id").replaceFirst("_\\d+x\\d+(\\.\\w+)?$", "");
            JsonObject upload = find(server.data().array("uploads"), "id", id);
            if (upload == null) {
                return new ShopServer.Answer(404, "text/plain", new byte[0]);
            }
            return new ShopServer.Answer(200, "application/octet-stream", Base64.getDecoder().decode(text(upload, "bytes")));
        });

        // {code, message}: the member's avatar is the picture at headerUrl.
        server.add("Member/UpdateHeaderImgV5", call -> {
            JsonObject member = server.data().member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            if (!call.has("headerUrl")) {
                return error(1, "No picture was given");
            }
            member.addProperty("headerUrl", call.param("headerUrl"));
            return done(server.data().translate(call, "TheAvatarIsChanged"));
        });

        // {code, message}: the member's phone, with the code that was sent to it.
        server.add("Member/BindPhoneV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String area = call.param("area");
            String phone = call.param("phone");
            JsonObject holder = MemberApi.memberByPhone(data, area, phone);
            if (holder != null && holder != member) {
                return error(1, data.translate(call, "ThePhoneIsRegistered"));
            }
            if (!MemberApi.useCode(data, MemberApi.phoneKey(area, phone), call.param("code"))) {
                return MemberApi.wrongCode(data, call);
            }
            member.addProperty("areaCode", area.replace("+", "").trim());
            member.addProperty("phone", phone.trim());
            return done(data.translate(call, "ThePhoneIsBound"));
        });

        // {code, message}: the member's e-mail address, with the code that was sent to it.
        server.add("Member/BindEmailV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String email = call.param("email").trim();
            if (!freeEmail(data, member, email)) {
                return error(1, data.translate(call, "TheEmailIsRegistered"));
            }
            if (!MemberApi.useCode(data, MemberApi.emailKey(email), call.param("code"))) {
                return MemberApi.wrongCode(data, call);
            }
            member.addProperty("email", email);
            return done(data.translate(call, "TheEmailIsBound"));
        });

        // {code, message}: the member's phone, where the shop asks for no code.
        server.add("Member/UpdatePhoneV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String area = call.param("area");
            String phone = call.param("phone").trim();
            JsonObject holder = MemberApi.memberByPhone(data, area, phone);
            if (holder != null && holder != member) {
                return error(1, data.translate(call, "ThePhoneIsRegistered"));
            }
            member.addProperty("areaCode", area.replace("+", "").trim());
            member.addProperty("phone", phone);
            return done(data.translate(call, "ThePhoneIsBound"));
        });

        // {code, message}: the member's e-mail address, where the shop asks for no code.
        server.add("Member/UpdateEmailV5", call -> {
            ShopData data = server.data();
            JsonObject member = data.member(call);
            if (member == null) {
                return error(1, "Please log in");
            }
            String email = call.param("email").trim();
            if (!email.contains("@")) {
                return error(1, data.translate(call, "pleaseInputYourEmail"));
            }
            if (!freeEmail(data, member, email)) {
                return error(1, data.translate(call, "TheEmailIsRegistered"));
            }
            member.addProperty("email", email);
            return done(data.translate(call, "TheEmailIsBound"));
        });
    }

    /**
     * The profile shows the member's option fields as texts and posts them as their 1-based
     * place in its list: the field's text, in the request's language, for the stored place.
     */
    static void showOption(ShopData data, Call call, JsonObject info, String field, String... flags) {
        String place = text(info, field);
        int index = place.matches("\\d+") ? Integer.parseInt(place) - 1 : -1;
        if (index >= 0 && index < flags.length) {
            info.addProperty(field, data.translate(data.language(call), flags[index]));
        }
    }

    private static boolean freeEmail(ShopData data, JsonObject member, String email) {
        for (JsonElement element : data.array("members")) {
            if (element != member && email.equalsIgnoreCase(text(element.getAsJsonObject(), "email"))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject done(String message) {
        JsonObject answer = ok(null);
        answer.addProperty("message", message);
        return answer;
    }

    /** The bytes of the first file part of a multipart body, or null. */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int firstLine = text.indexOf("\r\n");
        int name = text.indexOf("filename=\"");
        if (!text.startsWith("--") || firstLine < 0 || name < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", name);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + text.substring(0, firstLine), start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }
}
