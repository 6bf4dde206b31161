// Replacement for the app's backend server: coupons (db "coupons" = what can be claimed, shareStatus "1" = given for
// sharing; db "couponLogs" = claimed ones, status 0 unused / 1 used; past endTime = expired), points (db "scores"),
// daily sign-in (db "signs", one per user and day, each adding rules.signScore points) and the app version (db "version").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.WalletApi.*;

class MiscApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("coupon/couponList", r -> {
            JsonObject u = r.user();
            String share = r.get("shareStatus") == null || r.get("shareStatus").isEmpty() ? "0" : r.get("shareStatus");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (share.equals(str(c, "shareStatus")) && !expired(c) && claim(st, u, str(c, "id")) == null) out.add(c);
            }
            return out;
        });
        s.route("coupon/saveCouponLog", r -> {
            JsonObject u = r.user();
            JsonObject c = st.findBy("coupons", "id", r.need("couponId"));
            if (c == null || expired(c)) throw new ApiError(400, "优惠券不存在或已过期");
            if (claim(st, u, str(c, "id")) != null) throw new ApiError(400, "您已领取过该优惠券");
            JsonObject log = new JsonObject();
            log.addProperty("couponLogId", st.newId());
            log.add("userId", u.get("id"));
            log.addProperty("couponId", str(c, "id"));
            log.addProperty("status", 0);
            log.addProperty("addTime", now());
            st.list("couponLogs").add(log);
            return "领取成功";
        });
        s.route("coupon/userCouponList", r -> {
            JsonObject u = r.user();
            int status = r.getInt("status", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("couponLogs")) {
                JsonObject log = e.getAsJsonObject(), c = st.findBy("coupons", "id", str(log, "couponId"));
                if (c == null || !uid(u).equals(str(log, "userId"))) continue;
                int now = num(log, "status") == 1 ? 1 : expired(c) ? 2 : 0;
                if (now != status) continue;
                JsonObject v = c.deepCopy();
                v.remove("id");
                v.addProperty("couponId", str(c, "id"));
                v.addProperty("couponLogId", str(log, "couponLogId"));
                v.addProperty("status", now);
                v.addProperty("couponStatus", String.valueOf(now));
                out.add(v);
            }
            return Store.page(out, r.getInt("page", 1), r.getInt("pageSize", 20));
        });

        s.route("score/findScoreRecord", r -> {
            JsonObject u = r.user();
            JsonArray mine = new JsonArray();
            int all = 0;
            for (JsonElement e : st.list("scores")) {
                JsonObject o = e.getAsJsonObject();
                if (!uid(u).equals(str(o, "userId"))) continue;
                all += (int) num(o, "score");
                mine.add(o);
            }
            JsonArray recent = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) recent.add(mine.get(i));
            int level = 0;
            JsonArray levels = settings(st).getAsJsonArray("scoreLevels");
            if (levels != null) for (JsonElement t : levels) if (all >= t.getAsInt()) level++;
            JsonObject o = new JsonObject();
            o.addProperty("scoreAll", all);
            o.addProperty("scoreLevel", Math.max(level, 1));
            o.add("scoreRecordDto", Store.page(recent, r.getInt("page", 1), r.getInt("pageSize", 20)));
            return o;
        });

        s.route("sign/findByYearMonth", r -> {
            JsonObject u = r.user();
            String ym = r.need("queryYearMonth").replace("-", "");
            String prefix = ym.length() == 6 ? ym.substring(0, 4) + "-" + ym.substring(4) + "-" : ym;
            List<JsonObject> days = signs(st, u);
            List<String> inMonth = new ArrayList<>();
            for (JsonObject d : days) if (str(d, "signDate").startsWith(prefix)) inMonth.add(str(d, "signDate").substring(8, 10));
            inMonth.sort(null);
            JsonObject o = new JsonObject();
            JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
            o.addProperty("id", last == null ? 0 : (int) num(last, "id"));
            o.addProperty("userId", (int) num(u, "id"));
            o.addProperty("signDate", last == null ? null : str(last, "signDate"));
            o.addProperty("signDateRecord", inMonth.isEmpty() ? null : String.join(",", inMonth));
            o.addProperty("signperiod", period(days));
            o.addProperty("signLastTime", last == null ? 0 : (long) num(last, "createTime"));
            o.addProperty("createTime", days.isEmpty() ? 0 : (long) num(days.get(0), "createTime"));
            o.addProperty("signTag", last != null && now().startsWith(str(last, "signDate")) ? 1 : 0);
            return o;
        });
        s.route("sign/signGit", r -> {
            JsonObject u = r.user();
            List<JsonObject> days = signs(st, u);
            String today = now().substring(0, 10);
            if (!days.isEmpty() && today.equals(str(days.get(days.size() - 1), "signDate"))) throw new ApiError(400, "今日已签到");
            JsonObject d = new JsonObject();
            d.addProperty("id", st.newId());
            d.add("userId", u.get("id"));
            d.addProperty("signDate", today);
            d.addProperty("createTime", System.currentTimeMillis());
            st.list("signs").add(d);
            JsonObject sc = new JsonObject();
            sc.add("userId", u.get("id"));
            sc.addProperty("scoreTypeName", "签到");
            sc.addProperty("score", (int) num(settings(st), "signScore"));
            sc.addProperty("addTime", now());
            st.list("scores").add(sc);
            return UserApi.detail(st, u, null);
        });

        s.route("version/VersionUp", r -> st.db.getAsJsonObject("version"));
    }

    private static boolean expired(JsonObject c) {
        return str(c, "endTime") != null && str(c, "endTime").compareTo(now().substring(0, 10)) < 0;
    }

    private static JsonObject claim(Store st, JsonObject u, String couponId) {
        for (JsonElement e : st.list("couponLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (uid(u).equals(str(log, "userId")) && couponId.equals(str(log, "couponId"))) return log;
        }
        return null;
    }

    /** The user's sign-in days, oldest first. */
    private static List<JsonObject> signs(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.list("signs")) if (uid(u).equals(str(e.getAsJsonObject(), "userId"))) l.add(e.getAsJsonObject());
        l.sort((a, b) -> str(a, "signDate").compareTo(str(b, "signDate")));
        return l;
    }

    /** Consecutive days signed, ending today or yesterday. */
    private static int period(List<JsonObject> days) {
        java.time.LocalDate d = java.time.LocalDate.now();
        int n = 0, i = days.size() - 1;
        if (i >= 0 && !str(days.get(i), "signDate").equals(d.toString())) d = d.minusDays(1);
        for (; i >= 0 && str(days.get(i), "signDate").equals(d.toString()); i--, d = d.minusDays(1)) n++;
        return n;
    }
}
