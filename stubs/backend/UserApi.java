// Replacement for the app's backend server: user endpoints (user/*, userInfo/*, appShare/*, welcomeHome/getPhone).
// Users are db "users": id, mobile, password and tranPwd (DesUtil texts as received, never decrypted), token, ryToken,
// nickName, headImg, userSex, birthday, email, rechargeMoney and p2cMoney (the two balances; money = their sum),
// partnerStatus, isTranPwd ("0"/"1"), realName, idCard, bankCard (real-name check), invitationCode, inviter (mobile),
// openId, openidType, frozen, collects, occupants. SMS purposes: getValiLongCode type ("1".."4"), "fast", "modifyPwd".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Registers user, profile and share handlers on the BackendServer, each reading request fields and
 * changing user objects in the Store's "users" array in place. Static helpers read fields
 * leniently (a missing or JSON-null field gives "" and so 0), copy chosen fields into replies, and
 * create users with empty defaults and an invitation code of "DZ" plus the id. Handlers that need
 * an SMS code compare it with the code last stored for that mobile and purpose. Each login reply
 * carries newly issued token and ryToken values, and order counts skip orders marked deleted.
 */
class UserApi {
    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    static double num(JsonObject o, String f) {
        String s = str(o, f);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static JsonObject copy(JsonObject o, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) if (o.has(f)) r.add(f, o.get(f));
        return r;
    }

    static JsonObject login(Store st, JsonObject u) {
        u.addProperty("token", st.newToken());
        u.addProperty("ryToken", st.newToken());
        return copy(u, "id", "nickName", "token", "headImg", "ryToken", "mobile", "openId", "isTranPwd");
    }

    static JsonObject settings(Store st) {
        return st.db.getAsJsonObject("settings");
    }

    static JsonObject detail(Store st, JsonObject u, String type) {
        JsonObject r = copy(u, "id", "mobile", "nickName", "headImg", "userSex", "birthday", "email", "partnerStatus");
        r.addProperty("rechargeMoney", String.format("%.2f", num(u, "rechargeMoney")));
        r.addProperty("p2cMoney", String.format("%.2f", num(u, "p2cMoney")));
        r.addProperty("money", String.format("%.2f", num(u, "rechargeMoney") + num(u, "p2cMoney")));
        if (type != null) {
            JsonObject rules = st.db.getAsJsonObject("rules");
            double rate = num(rules.getAsJsonObject("withdrawRate"), type) * 100;
            r.addProperty("chargeMessage", String.format("提现手续费为提现金额的%s%%，1-3个工作日到账",
                    new java.math.BigDecimal(rate).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
        }
        return r;
    }

    static void code(Store st, String mobile, String purpose, String code) {
        if (!st.checkCode(mobile, purpose, code)) throw new ApiError(400, "验证码错误");
    }

    static JsonObject newUser(Store st, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号不合法");
        JsonObject u = new JsonObject();
        String id = st.newId();
        u.addProperty("id", Long.parseLong(id));
        u.addProperty("mobile", mobile);
        for (String f : new String[]{"password", "nickName", "headImg", "userSex", "birthday", "email", "tranPwd",
                "realName", "idCard", "bankCard", "inviter", "openId", "openidType", "latitude", "longitude"})
            u.addProperty(f, "");
        u.addProperty("rechargeMoney", 0);
        u.addProperty("p2cMoney", 0);
        u.addProperty("partnerStatus", 0);
        u.addProperty("isTranPwd", "0");
        u.addProperty("invitationCode", "DZ" + id);
        u.addProperty("frozen", false);
        u.add("collects", new JsonArray());
        u.add("occupants", new JsonArray());
        st.list("users").add(u);
        return u;
    }

    static void setInviter(Store st, JsonObject u, String invitationCode) {
        if (invitationCode == null || invitationCode.isEmpty()) return;
        JsonObject by = st.findBy("users", "invitationCode", invitationCode);
        if (by == null || by == u) throw new ApiError(400, "邀请码不存在");
        u.addProperty("inviter", str(by, "mobile"));
    }

    static int count(Store st, JsonObject u, int houseState) {
        int n = 0;
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(str(u, "id")) && !(o.has("deleted") && o.get("deleted").getAsBoolean())
                    && (int) num(o, "houseState") == houseState) n++;
        }
        return n;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("user/getValiLongCode", r -> {
            String mobile = r.need("mobile"), type = r.need("type");
            JsonObject u = st.userByMobile(mobile);
            if ("1".equals(type) && u != null) throw new ApiError(400, "该手机号已注册");
            if ("2".equals(type) && u == null) throw new ApiError(400, "该手机号未注册");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号不合法");
            st.code(mobile, type);
            return "";
        });
        s.route("user/getValiCodeFastLogin", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号不合法");
            st.code(mobile, "fast");
            return "";
        });
        s.route("user/register", r -> {
            String mobile = r.need("mobile"), password = r.need("password");
            if (st.userByMobile(mobile) != null) throw new ApiError(400, "该手机号已注册");
            code(st, mobile, "1", r.need("code"));
            JsonObject u = newUser(st, mobile);
            setInviter(st, u, r.get("invitationCode"));
            u.addProperty("password", password);
            u.addProperty("longitude", r.get("longitude"));
            u.addProperty("latitude", r.get("latitude"));
            return "";
        });
        s.route("user/login", r -> {
            JsonObject u = st.userByMobile(r.need("mobile"));
            String password = r.need("password");
            if (u == null || !password.equals(str(u, "password"))) throw new ApiError(400, "手机号或密码错误");
            return login(st, u);
        });
        s.route("user/loginfast", r -> {
            String mobile = r.need("mobile");
            code(st, mobile, "fast", r.need("code"));
            JsonObject u = st.userByMobile(mobile);
            if (u == null) u = newUser(st, mobile);
            return login(st, u);
        });
        s.route("user/loginByOther", r -> {
            String openId = r.need("openId"), type = r.need("openidType");
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (openId.equals(str(u, "openId")) && type.equals(str(u, "openidType"))) return login(st, u);
            }
            throw new ApiError(635, "请先绑定手机号");
        });
        s.route("user/registerByOther", r -> {
            String mobile = r.need("mobile"), openId = r.need("openId"), type = r.need("openidType");
            code(st, mobile, "3", r.need("code"));
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                u = newUser(st, mobile);
                if (r.get("password") != null) u.addProperty("password", r.get("password"));
                setInviter(st, u, r.get("invitationCode"));
            }
            u.addProperty("openId", openId);
            u.addProperty("openidType", type);
            if (str(u, "nickName").isEmpty() && r.get("nickName") != null) u.addProperty("nickName", r.get("nickName"));
            if (str(u, "headImg").isEmpty() && r.get("headImg") != null) u.addProperty("headImg", r.get("headImg"));
            return login(st, u);
        });
        s.route("user/checkToken", r -> {
            if (str(r.user(), "mobile").isEmpty()) throw new ApiError(400, "未绑定手机号");
            return "";
        });
        s.route("user/findPwd", r -> {
            String mobile = r.need("mobile"), password = r.need("password");
            JsonObject u = st.userByMobile(mobile);
            if (u == null) throw new ApiError(400, "该手机号未注册");
            code(st, mobile, "2", r.need("code"));
            u.addProperty("password", password);
            return "";
        });
        s.route("user/getMsgCode4ModifyPwd", r -> {
            st.code(str(r.user(), "mobile"), "modifyPwd");
            return "";
        });
        s.route("user/modifyLoginPwd", r -> {
            JsonObject u = r.user();
            String pwd = r.need("newPwd");
            code(st, str(u, "mobile"), "modifyPwd", r.need("code"));
            u.addProperty("password", pwd);
            return "";
        });
        s.route("user/userDetail", r -> detail(st, r.user(), r.get("type")));
        s.route("user/updateWeizhuUser", r -> {
            JsonObject u = r.user();
            String[][] map = {{"nickName", "nickName"}, {"userSex", "userSex"}, {"headImg", "headImg"}, {"birthDate", "birthday"}};
            for (String[] m : map) if (r.get(m[0]) != null) u.addProperty(m[1], r.get(m[0]));
            return detail(st, u, null);
        });
        s.route("user/updateHeadImg", r -> {
            JsonObject u = r.user();
            byte[] img = Base64.getMimeDecoder().decode(r.need("img"));
            String name = "head/" + str(u, "id") + "-" + st.newId() + ".jpg";
            s.files.put(name, img);
            String url = s.baseUrl() + "/files/" + name;
            u.addProperty("headImg", url);
            return url;
        });
        s.route("user/updateUserEmail", r -> {
            JsonObject u = r.user();
            String email = r.need("userEmail");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "邮箱格式不正确");
            u.addProperty("email", email);
            return copy(u, "email");
        });
        s.route("user/findInvitationCode", r -> str(r.user(), "inviter"));
        s.route("user/bandInvitationCode", r -> {
            JsonObject u = r.user();
            if (!str(u, "inviter").isEmpty()) throw new ApiError(400, "已绑定邀请人");
            setInviter(st, u, r.need("invitationCode"));
            return copy(u, "inviter");
        });
        s.route("user/getMyPageInfo", r -> {
            JsonObject u = r.user(), res = new JsonObject();
            String[] profile = {"nickName", "headImg", "userSex", "birthday", "email", "realName"};
            int filled = 0;
            for (String f : profile) if (!str(u, f).isEmpty()) filled++;
            res.addProperty("dataPre", filled / (double) profile.length);
            int coupons = 0;
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            for (JsonElement e : st.list("couponLogs")) {
                JsonObject log = e.getAsJsonObject(), c = st.findBy("coupons", "id", str(log, "couponId"));
                if (c != null && str(log, "userId").equals(str(u, "id")) && num(log, "status") == 0
                        && str(c, "endTime").compareTo(today) >= 0) coupons++;
            }
            res.addProperty("usableCouponCount", coupons);
            res.addProperty("collectNum", u.getAsJsonArray("collects").size());
            res.addProperty("occupant", u.getAsJsonArray("occupants").size());
            res.addProperty("superscriptImgPath", num(u, "partnerStatus") != 0 ? str(settings(st), "superscriptImgPath") : "");
            JsonArray banners = new JsonArray();
            for (JsonElement e : st.list("banners"))
                if ("my".equals(str(e.getAsJsonObject(), "place"))) banners.add(e);
            res.add("welcomeHomes3", banners);
            return res;
        });
        s.route("user/isTranPwd", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("isTranPwd", (int) num(r.user(), "isTranPwd"));
            return res;
        });
        s.route("user/userStatus", r -> {
            JsonObject u = r.user();
            if (u.get("frozen").getAsBoolean()) throw new ApiError(632, "账户已冻结，请联系客服");
            int open = count(st, u, 2) + count(st, u, 3);
            if (open > 0) throw new ApiError(631, "您有" + open + "个未完成的订单，提现后订单退款将退回原账户，是否继续提现？");
            return "";
        });
        s.route("user/getRealNameAuthentication", r -> {
            JsonObject u = r.user();
            if (str(u, "realName").isEmpty()) throw new ApiError(677, "未实名认证");
            return copy(u, "realName", "idCard");
        });
        s.route("user/saveRealNameAuthentication", r -> {
            JsonObject u = r.user();
            if (!str(u, "realName").isEmpty()) throw new ApiError(400, "已完成实名认证");
            String name = r.need("realName"), idCard = r.need("idCard"), bankCard = r.need("bankCard"), mobile = r.need("mobile");
            code(st, mobile, "4", r.need("code"));
            if (st.findBy("users", "idCard", idCard) != null) throw new ApiError(400, "该身份证已认证其他账号");
            u.addProperty("realName", name);
            u.addProperty("idCard", idCard);
            u.addProperty("bankCard", bankCard);
            return "";
        });
        s.route("user/withdrawTips", r -> {
            JsonObject res = new JsonObject();
            JsonArray tips = settings(st).getAsJsonArray("withdrawTips");
            for (int i = 0; i < tips.size(); i++)
                res.addProperty((i + 1) + "." + tips.get(i).getAsJsonArray().get(0).getAsString(), tips.get(i).getAsJsonArray().get(1).getAsString());
            return res;
        });
        s.route("user/setUserAddr", r -> {
            JsonObject u = r.user();
            u.addProperty("latitude", r.need("latitude"));
            u.addProperty("longitude", r.need("longitude"));
            return "";
        });
        s.route("userInfo/unreadPersonalMsgCount", r -> {
            JsonObject u = st.findBy("users", "id", r.need("userId"));
            if (u == null) throw new ApiError(400, "用户不存在");
            JsonObject res = new JsonObject();
            res.addProperty("unPayOrder", count(st, u, 1));
            res.addProperty("nonEvaluateOrder", count(st, u, 6));
            res.addProperty("latestPushMsgTime", (long) num(u, "latestPushMsgTime"));
            return res;
        });
        s.route("appShare/aliyunTouchCode", r -> {
            st.list("touchSessions").add(r.need("sessionId"));
            return "";
        });
        s.route("welcomeHome/getPhone", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("phone", str(settings(st), "servicePhone"));
            return res;
        });
    }
}
