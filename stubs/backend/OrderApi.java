// Replacement for the app's backend server: order endpoints. Orders are db "orders" (one per booking, with userId);
// houseState 1 awaiting payment, 2 awaiting check-in, 3 staying, 4 cancelled, 5 finished, 6 awaiting review,
// 7 check-out under review; orderStatus 8 = room change applied for. Hotel fields come from db "hotels" (hotelId).
// Times: addTime/orderStarttime in ms, beginMoneyTime "yyyy-MM-dd HH:mm:ss". An order whose lockOnline is false cannot
// open its lock (542 with the hotel's hotelTel).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.WalletApi.*;

class OrderApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("order/statusOrders", r -> {
            if (!r.hasToken()) return new JsonArray();
            JsonObject u = r.user();
            boolean doing = r.getInt("type", 1) == 1;
            return Store.page(list(st, u, doing ? new int[]{1, 2, 3, 7} : new int[]{4, 5, 6}), r.getInt("page", 1), r.getInt("pageSize", 30));
        });
        s.route("order/openLockHotel", r -> {
            JsonObject u = r.user();
            return Store.page(list(st, u, new int[]{2, 3}), r.getInt("page", 1), r.getInt("pageSize", 20));
        });
        s.route("order/getkHotel", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            out.add(view(st, u, order(st, u, r.need("id"))));
            return out;
        });
        s.route("order/evalateStatusOrders", r -> {
            JsonObject u = r.user();
            return Store.page(list(st, u, new int[]{r.getInt("orderStatus", 2) == 1 ? 5 : 6}), r.getInt("page", 1), r.getInt("pageSize", 10));
        });
        s.route("order/orderDetail", r -> {
            JsonObject u = r.user();
            JsonObject v = view(st, u, order(st, u, r.need("orderId")));
            v.addProperty("userName", str(u, "realName") != null ? str(u, "realName") : str(u, "nickName"));
            v.addProperty("mobile", str(u, "mobile"));
            v.addProperty("email", str(u, "email"));
            if (!v.has("peopleDtos")) v.add("peopleDtos", new JsonArray());
            return v;
        });
        s.route("order/preCancelOrder", r -> freeCancelUsed(st, r.user()) ? "2" : "1");
        s.route("order/payCancel", r -> {
            JsonObject u = r.user();
            JsonObject o = order(st, u, r.need("orderCode"));
            if (state(o) != 2) throw new ApiError(400, "该订单不可取消");
            boolean free = !freeCancelUsed(st, u);
            double paid = num(o, "housePrice"), fee = free ? 0 : Math.min(paid, num(o, "houseDeposit"));
            o.addProperty("houseState", 4);
            o.addProperty("cancelDay", now().substring(0, 10));
            o.addProperty("cancelFee", fmt(fee));
            o.addProperty("backMoneyContent", r.get("backMoneyContent"));
            if (paid - fee > 0) {
                set(u, "rechargeMoney", num(u, "rechargeMoney") + paid - fee);
                record(st, u, "1", "1", paid - fee, "订单退款 " + str(o, "orderCode"));
            }
            return fmt(paid - fee);
        });
        s.route("order/confirmOrder", r -> {
            JsonObject u = r.user();
            checkPwd(u, r.get("tranPwd"));
            payOrder(st, u, order(st, u, r.need("orderCode")));
            return "支付成功";
        });
        s.route("editOrderStatus", r -> {
            JsonObject u = r.user();
            JsonObject o = order(st, u, r.need("orderId"));
            if (r.getInt("orderStatus", 0) != 5 || state(o) != 1) throw new ApiError(400, "订单状态不允许此操作");
            o.addProperty("houseState", 4);
            return "取消订单成功";
        });
        s.route("order/logicalDelet", r -> {
            JsonObject u = r.user();
            JsonObject o = order(st, u, r.need("orderId"));
            if (state(o) != 4 && state(o) != 5) throw new ApiError(400, "该订单不可删除");
            o.addProperty("deleted", true);
            return "删除订单成功";
        });
        s.route("order/applyChangeHouse", r -> {
            JsonObject u = r.user();
            JsonObject o = order(st, u, r.need("orderId"));
            int to = r.getInt("orderStatus", 0);
            if (state(o) != 3 || !"0".equals(str(o, "changeHouseStatus")) || (to != 8 && to != 1))
                throw new ApiError(400, "该订单不可换房");
            o.addProperty("orderStatus", to);
            return to == 8 ? "换房申请已提交" : "已取消换房申请";
        });
        s.route("lock/openLockErWeiMa", r -> {
            JsonObject u = r.user();
            JsonObject o = order(st, u, r.need("orderId"));
            if (state(o) != 2 && state(o) != 3) throw new ApiError(400, "该订单当前不能开锁");
            if (o.has("lockOnline") && !o.get("lockOnline").getAsBoolean())
                throw new ApiError(542, "门锁暂时无法打开，请联系酒店", str(view(st, u, o), "hotelTel"));
            if (state(o) == 2) {
                o.addProperty("houseState", 3);
                o.addProperty("beginMoneyTime", now());
                o.addProperty("signStatus", "1");
            }
            return s.baseUrl() + "/app.api/h5/openLock.html?from=native&orderId=" + str(o, "id");
        });
    }

    /** Whether the user already cancelled an order free of charge today. */
    private static boolean freeCancelUsed(Store st, JsonObject u) {
        String today = now().substring(0, 10);
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid(u).equals(str(o, "userId")) && today.equals(str(o, "cancelDay")) && num(o, "cancelFee") == 0) return true;
        }
        return false;
    }

    static int state(JsonObject o) {
        return (int) num(o, "houseState");
    }

    /** The user's (not deleted) order by id or order code. */
    static JsonObject order(Store st, JsonObject u, String key) {
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid(u).equals(str(o, "userId")) && !(o.has("deleted") && o.get("deleted").getAsBoolean())
                    && (key.equals(str(o, "id")) || key.equals(str(o, "orderCode")))) return o;
        }
        throw new ApiError(400, "订单不存在");
    }

    static void payOrder(Store st, JsonObject u, JsonObject o) {
        if (state(o) != 1) throw new ApiError(400, "该订单不是待付款订单");
        pay(st, u, num(o, "housePrice"), "订单支付 " + str(o, "orderCode"));
        o.addProperty("houseState", 2);
        o.addProperty("payMoneyTime", now());
    }

    /** The user's orders in the given states, newest first, as the list entities read them. */
    private static JsonArray list(Store st, JsonObject u, int[] states) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid(u).equals(str(o, "userId")) && !(o.has("deleted") && o.get("deleted").getAsBoolean())
                    && Arrays.stream(states).anyMatch(x -> x == state(o))) l.add(o);
        }
        l.sort((a, b) -> Double.compare(num(b, "addTime"), num(a, "addTime")));
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(view(st, u, o));
        return out;
    }

    /** A copy with the hotel's fields and those that depend on time and balance: liveTime (seconds), costMoney, liveOrStateTime, myMoney, type. */
    static JsonObject view(Store st, JsonObject u, JsonObject o) {
        JsonObject v = o.deepCopy(), h = st.findBy("hotels", "id", str(o, "hotelId"));
        if (h != null) for (String f : new String[]{"hotelName", "hotelTitleImg", "hotelAddress", "hotelXcoordinate", "hotelYcoordinate", "hotelTel"})
            v.add(f, h.get(f));
        long now = System.currentTimeMillis(), live = 0;
        int state = state(o);
        if (state == 1) live = Math.max(0, ((long) num(o, "addTime") + 600_000 - now) / 1000);
        if (state == 2) live = Math.max(0, ((long) num(o, "orderStarttime") - now) / 1000);
        if (state == 3) {
            try {
                live = Math.max(0, (now - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "beginMoneyTime")).getTime()) / 1000);
            } catch (Exception ignored) {
            }
            double cost = Math.max(num(o, "houseDeposit"), Math.ceil(live / 3600.0) * num(o, "timeMoney"));
            double left = num(o, "timeMoney") > 0 ? Math.max(0, num(o, "housePrice") - cost) / num(o, "timeMoney") : 0;
            v.addProperty("costMoney", Math.round(cost * 100) / 100.0);
            v.addProperty("liveOrStateTime", (int) left + "小时" + (int) Math.round(left % 1 * 60) + "分");
        }
        v.addProperty("liveTime", String.valueOf(live));
        v.addProperty("myMoney", num(u, "rechargeMoney") + num(u, "p2cMoney"));
        v.addProperty("type", state == 2 ? "0" : state == 3 ? "1" : "2");
        return v;
    }
}
