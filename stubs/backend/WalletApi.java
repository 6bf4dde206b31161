// Replacement for the app's backend server: wallet endpoints (recharge bills, withdrawals, balance payments, records,
// bank cards, transaction password). Money lives in the user record (rechargeMoney = balance, p2cMoney = bonus
// balance) and in db "records" (recType 1 recharge, 2 withdrawal, 3 consumption; recStatus 0 pending,
// 1 done, 2 failed, 4 cancelled). Fees come from db "rules". Transaction passwords are kept as sent (DES text).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers wallet, bank-card and transaction-password handlers on the BackendServer, moving money
 * between a user's two balance fields and the Store's "records" array. amount() rejects
 * non-numeric, non-positive, NaN or infinite input and rounds to cents, as set() and fee() also
 * do. A withdrawal deducts at once and files a pending record; cancelling it credits the record's
 * amount back to the balance named by its source. pay() draws from rechargeMoney before p2cMoney.
 * The str() and num() here give null and 0 for a missing field, where UserApi's give "" and 0.
 */
class WalletApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.route("walletrecord/addmoney", r -> {
            JsonObject u = r.user();
            double m = amount(r.need("moneyNum"));
            String bill = "DZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId();
            JsonObject rec = record(st, u, "1", "0", m, r.getInt("type", 1) == 1 ? "充值" : r.getInt("type", 1) == 2 ? "合伙人费用" : "订单支付");
            rec.addProperty("billNo", bill);
            rec.addProperty("payType", r.get("type"));
            rec.addProperty("refId", r.get("refId"));
            return bill;
        });
        s.route("walletrecord/getWalletRecord", r -> Store.page(records(st, r.user(), null, null), r.getInt("page", 1), r.getInt("pageSize", 30)));
        s.route("walletrecord/getwaitrecord", r -> Store.page(records(st, r.user(), "2", "0"), r.getInt("page", 1), 20));
        s.route("consumerecord/getList", r -> Store.page(records(st, r.user(), "3", null), r.getInt("page", 1), 20));
        s.route("walletrecord/cancelrecord", r -> {
            JsonObject u = r.user();
            JsonObject rec = st.findBy("records", "recid", r.need("recordId"));
            if (rec == null || !uid(u).equals(str(rec, "userId")) || !"2".equals(str(rec, "recType")) || !"0".equals(str(rec, "recStatus")))
                throw new ApiError(400, "该提现记录不可取消");
            rec.addProperty("recStatus", "4");
            String field = "2".equals(str(rec, "source")) ? "p2cMoney" : "rechargeMoney";
            set(u, field, num(u, field) + num(rec, "recMoney"));
            return "取消提现成功";
        });
        s.route("walletrecord/serviceCharge", r -> {
            r.user();
            double m = amount(r.need("money")), fee = fee(st, m, r.getInt("type", 1));
            return "提现金额" + fmt(m) + "元，手续费" + fmt(fee) + "元，实际到账" + fmt(m - fee) + "元";
        });
        s.route("walletrecord/takerecord", r -> {
            JsonObject u = r.user();
            checkPwd(u, r.get("tranPwd"));
            double m = amount(r.need("moneyNum"));
            JsonObject card = st.findBy("cards", "id", r.need("id"));
            if (card == null || !uid(u).equals(str(card, "userId")) || "0".equals(str(card, "isNew")))
                throw new ApiError(400, "请选择可用的银行卡");
            int type = r.getInt("type", 1);
            String field = type == 2 ? "p2cMoney" : "rechargeMoney";
            if (m > num(u, field) + 1e-9) throw new ApiError(400, "提现金额超过可提现金额");
            set(u, field, num(u, field) - m);
            JsonObject rec = record(st, u, "2", "0", m, "提现到" + str(card, "theBank"));
            rec.addProperty("source", field.equals("p2cMoney") ? "2" : "1");
            rec.addProperty("fee", fmt(fee(st, m, type)));
            rec.addProperty("cardId", str(card, "cardId"));
            return str(rec, "recid");
        });
        s.route("walletrecord/getP2cRechargeInfo", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            o.addProperty("money", num(u, "rechargeMoney") + num(u, "p2cMoney"));
            o.addProperty("rechargeMoney", num(settings(st), "partnerFee"));
            return o;
        });
        s.route("walletrecord/p2cPartnerCharge", r -> {
            JsonObject u = r.user();
            if (r.get("tranPwd") != null) checkPwd(u, r.get("tranPwd"));
            if (r.getInt("type", 0) == 1) {
                if (num(u, "partnerStatus") != 0) throw new ApiError(400, "您已是合伙人");
                double fee = num(settings(st), "partnerFee");
                pay(st, u, fee, "合伙人费用");
                u.addProperty("partnerStatus", 1);
                return "支付成功";
            }
            JsonObject o = OrderApi.order(st, u, r.need("orderCode"));
            // The amount the cashier sends must be the order's.
            if (r.get("money") != null && Math.abs(amount(r.get("money")) - num(o, "housePrice")) > 0.001)
                throw new ApiError(400, "支付金额与订单金额不符");
            OrderApi.payOrder(st, u, o);
            return "支付成功";
        });

        s.route("moneycard/getcardDetail", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("cards"))
                if (uid(u).equals(str(e.getAsJsonObject(), "userId"))) out.add(e);
            return out;
        });
        s.route("moneycard/addCard", r -> {
            JsonObject u = r.user();
            checkPwd(u, r.get("tranPwd"));
            String no = r.get("bankCardNumber") != null ? r.get("bankCardNumber") : r.need("cardId");
            no = no.replace(" ", "");
            if (!no.matches("\\d{15,19}")) throw new ApiError(400, "银行卡号不正确");
            for (JsonElement e : st.list("cards"))
                if (uid(u).equals(str(e.getAsJsonObject(), "userId")) && no.equals(str(e.getAsJsonObject(), "cardId")))
                    throw new ApiError(400, "该银行卡已绑定");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            c.add("userId", u.get("id"));
            c.addProperty("theBank", bank(st, no));
            c.addProperty("cardId", no);
            c.addProperty("cardName", r.get("cardName") != null ? r.get("cardName") : str(u, "realName"));
            c.addProperty("isNew", "1");
            st.list("cards").add(c);
            return "绑定成功";
        });
        s.route("moneycard/delCard", r -> {
            JsonObject u = r.user();
            if (r.get("tranPwd") != null) checkPwd(u, r.get("tranPwd"));
            JsonObject c = st.findBy("cards", "id", r.get("id") != null ? r.get("id") : r.need("cardId"));
            if (c == null || !uid(u).equals(str(c, "userId"))) throw new ApiError(400, "银行卡不存在");
            st.list("cards").remove(c);
            return "解绑成功";
        });

        s.route("moneycard/saveTranpPwd", r -> {
            JsonObject u = r.user();
            if ("1".equals(str(u, "isTranPwd"))) throw new ApiError(400, "交易密码已设置");
            return setPwd(u, r.need("tranpPwd"));
        });
        s.route("moneycard/checkTranpPwd", r -> {
            checkPwd(r.user(), r.get("tranpPwd"));
            return "交易密码正确";
        });
        s.route("moneycard/updateTranpPwd", r -> {
            JsonObject u = r.user();
            checkPwd(u, r.get("tranpPwd"));
            return setPwd(u, r.need("newTranpPwd"));
        });
        s.route("moneycard/reseTranpPwd", r -> {
            JsonObject u = r.user();
            checkCode(st, u, r);
            return setPwd(u, r.need("TranpPwd"));
        });
        s.route("moneycard/getTranpPwdCode", r -> {
            String mobile = r.need("mobile");
            if (st.userByMobile(mobile) == null) throw new ApiError(400, "该手机号未注册");
            st.code(mobile, "tranPwd");
            return "验证码已发送";
        });
        s.route("moneycard/reseCode", r -> {
            checkCode(st, r.user(), r);
            return "验证成功";
        });
        s.route("moneycard/valiUserData", r -> {
            JsonObject u = r.user();
            checkCode(st, u, r);
            if (!r.need("userName").equals(str(u, "realName")) || !r.need("IdeCard").equalsIgnoreCase(str(u, "idCard")))
                throw new ApiError(400, "姓名或身份证号与实名信息不符");
            return "验证成功";
        });
    }

    // --- helpers shared with OrderApi and MiscApi ---

    static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String f) {
        try {
            return Double.parseDouble(str(o, f));
        } catch (Exception e) {
            return 0;
        }
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }

    static String uid(JsonObject u) {
        return str(u, "id");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject settings(Store st) {
        return st.db.has("rules") ? st.db.getAsJsonObject("rules") : new JsonObject();
    }

    static double amount(String text) {
        double m;
        try {
            m = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            m = -1;
        }
        if (!(m > 0) || Double.isInfinite(m)) throw new ApiError(400, "请输入合法金额");
        return Math.round(m * 100) / 100.0;
    }

    /** Withdrawal fee: rules.withdrawRate[type] of the amount. */
    static double fee(Store st, double m, int type) {
        return Math.round(m * num(settings(st).getAsJsonObject("withdrawRate"), String.valueOf(type)) * 100) / 100.0;
    }

    static void set(JsonObject u, String field, double v) {
        u.addProperty(field, Math.round(v * 100) / 100.0);
    }

    /** Pays from the balance first, then the bonus balance, and lists a consumption record. */
    static void pay(Store st, JsonObject u, double m, String what) {
        double bal = num(u, "rechargeMoney"), bonus = num(u, "p2cMoney");
        if (bal + bonus + 1e-9 < m) throw new ApiError(400, "余额不足");
        double fromBal = Math.min(bal, m);
        set(u, "rechargeMoney", bal - fromBal);
        set(u, "p2cMoney", bonus - (m - fromBal));
        record(st, u, "3", "1", m, what);
    }

    static JsonObject record(Store st, JsonObject u, String type, String status, double m, String remark) {
        JsonObject rec = new JsonObject();
        rec.addProperty("recid", st.newId());
        rec.add("userId", u.get("id"));
        rec.addProperty("recType", type);
        rec.addProperty("recStatus", status);
        rec.addProperty("recMoney", fmt(m));
        rec.addProperty("recTime", now());
        rec.addProperty("remark", remark);
        st.list("records").add(rec);
        return rec;
    }

    /** The user's records of a type and status (null = any), newest first. */
    static JsonArray records(Store st, JsonObject u, String type, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("records")) {
            JsonObject o = e.getAsJsonObject();
            if (uid(u).equals(str(o, "userId")) && (type == null || type.equals(str(o, "recType")))
                    && (status == null || status.equals(str(o, "recStatus")))) out.add(o);
        }
        JsonArray sorted = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) sorted.add(out.get(i));
        return sorted;
    }

    static void checkPwd(JsonObject u, String pwd) {
        if (!"1".equals(str(u, "isTranPwd"))) throw new ApiError(400, "请先设置交易密码");
        if (pwd == null || !pwd.equals(str(u, "tranPwd"))) throw new ApiError(400, "交易密码错误");
    }

    private static String setPwd(JsonObject u, String pwd) {
        u.addProperty("tranPwd", pwd);
        u.addProperty("isTranPwd", "1");
        return "交易密码设置成功";
    }

    private static void checkCode(Store st, JsonObject u, Req r) {
        String mobile = r.need("mobile");
        if (!mobile.equals(str(u, "mobile")) || !st.checkCode(mobile, "tranPwd", r.need("code")))
            throw new ApiError(400, "验证码错误");
    }

    private static String bank(Store st, String no) {
        JsonObject bins = settings(st).getAsJsonObject("bins");
        if (bins != null) for (String k : bins.keySet()) if (no.startsWith(k)) return str(bins, k);
        return "银行卡";
    }
}
