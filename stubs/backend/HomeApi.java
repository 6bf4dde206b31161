// Replacement for the app's backend server: home page, cities, activities, the discover page and hotel search.
// Data: db "cities" (with "area", "hot", "featured" for the home city blocks), "hotels" (coordinates as BD-09 strings,
// "themes" = theme searchKeywork values, "labels" = search "jump" values: "1" boutique, "2".."5" the discover page
// labels' tagId, "saleType" 1 special offer / 2 discount, "services" = the hotel's agents), "landmarks", "themes",
// "activities" (type 1 home, 2 weekend), "activityTypes", "banners" (place home / my / find), "find", "saleTypes".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.UserApi.copy;
import static backend.UserApi.num;
import static backend.UserApi.settings;
import static backend.UserApi.str;

class HomeApi {
    static List<JsonObject> all(Store st, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.list(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    static double[] point(String lng, String lat) {
        try {
            return new double[]{Double.parseDouble(lng), Double.parseDouble(lat)};
        } catch (Exception e) {
            return null;
        }
    }

    static double km(double[] p, JsonObject h) {
        double[] q = point(str(h, "hotelXcoordinate"), str(h, "hotelYcoordinate"));
        double dLat = Math.toRadians(q[1] - p[1]), dLng = Math.toRadians(q[0] - p[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static boolean has(JsonObject o, String arrayField, String value) {
        for (JsonElement e : o.getAsJsonArray(arrayField)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static List<JsonObject> cityHotels(Store st, String cityNumber) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : all(st, "hotels")) if (cityNumber == null || cityNumber.equals(str(h, "cityId"))) l.add(h);
        l.sort(Comparator.comparingDouble(h -> num(h, "sort")));
        return l;
    }

    static JsonObject typeInfo(Store st, String type) {
        return st.db.getAsJsonObject("activityTypes").getAsJsonObject(type);
    }

    static List<JsonObject> activities(Store st, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : all(st, "activities")) if (type.equals(str(a, "type"))) l.add(a);
        return l;
    }

    static JsonObject cache(String sent, String now) {
        JsonObject c = new JsonObject();
        c.addProperty("cacheFlag", now.equals(sent) ? 0 : 1);
        c.addProperty("cacheVersion", now);
        return c;
    }

    /** What the search matches text against: name, address, city, district and theme names. */
    static String text(Store st, JsonObject h) {
        StringBuilder b = new StringBuilder(str(h, "hotelName") + str(h, "hotelAddress"));
        JsonObject city = st.findBy("cities", "cityNumber", str(h, "cityId"));
        if (city != null) {
            b.append(str(city, "cityName"));
            for (JsonElement a : city.getAsJsonArray("area"))
                if (str(a.getAsJsonObject(), "areaNumber").equals(str(h, "areaNumber"))) b.append(str(a.getAsJsonObject(), "areaName"));
        }
        for (JsonElement g : st.list("themes"))
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("subs"))
                if (has(h, "themes", str(t.getAsJsonObject(), "searchKeywork"))) b.append(str(t.getAsJsonObject(), "itemName"));
        return b.toString();
    }

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("home/findProvinceList", r -> {
            JsonArray res = new JsonArray();
            for (JsonObject c : all(st, "cities")) res.add(copy(c, "cityNumber", "cityName", "area"));
            return res;
        });
        s.route("home/findhotCityList", r -> {
            JsonArray res = new JsonArray();
            for (JsonObject c : all(st, "cities")) if (c.get("hot").getAsBoolean()) res.add(copy(c, "cityNumber", "cityName", "area"));
            return res;
        });
        s.route("home/cacheindex", r -> {
            JsonObject res = new JsonObject();
            res.add("lunboCache", cache(r.get("lunboTime"), str(settings(st), "bannerDate")));
            res.add("findCache", cache(r.get("findTime"), str(settings(st), "activityDate")));
            return res;
        });
        s.route("home/homePage", r -> {
            JsonObject res = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject b : all(st, "banners"))
                if ("home".equals(str(b, "place")) && (!b.has("cityNumber") || str(b, "cityNumber").equals(r.get("cityNumber"))))
                    list.add(b);
            res.add("welcomeHomeDtos", list);
            res.add("date", settings(st).get("bannerDate"));
            return res;
        });
        s.route("home/homePageNew", r -> {
            List<JsonObject> featured = new ArrayList<>();
            for (JsonObject c : all(st, "cities")) if (c.has("featured")) featured.add(c);
            featured.sort(Comparator.comparingDouble(c -> num(c, "featured")));
            JsonArray res = new JsonArray();
            for (JsonObject c : featured) {
                JsonObject o = copy(c, "image", "cityDescription");
                o.addProperty("name", str(c, "cityName"));
                o.add("hotels", array(cityHotels(st, str(c, "cityNumber"))));
                res.add(o);
            }
            return res;
        });
        s.route("home/boutiqueHotel", r -> {
            JsonObject city = st.findBy("cities", "cityNumber", r.need("cityNumber"));
            if (city == null) throw new ApiError(400, "城市不存在");
            JsonObject res = new JsonObject();
            res.addProperty("title", str(city, "cityName").replace("市", "") + str(settings(st), "boutiqueTitle"));
            res.addProperty("context", str(settings(st), "boutiqueContext"));
            res.addProperty("imgUrl", str(settings(st), "boutiqueImg"));
            JsonArray list = new JsonArray();
            for (JsonObject h : cityHotels(st, str(city, "cityNumber")))
                if (has(h, "labels", "1")) list.add(copy(h, "id", "hotelTitleImg", "hotelName", "hotelLowestPrice"));
            res.add("hotelDtos", list);
            return res;
        });
        s.route("homePageActivity/show", r -> {
            JsonObject res = copy(typeInfo(st, "1"), "miniTag", "miniMsg", "miniImg");
            JsonArray list = new JsonArray();
            for (JsonObject a : activities(st, "1")) if (list.size() < 3) list.add(a);
            res.add("activity", list);
            res.add("date", settings(st).get("activityDate"));
            return res;
        });
        s.route("homePageActivity/showActivity", r -> {
            String type = r.need("type");
            if (typeInfo(st, type) == null) throw new ApiError(400, "活动类型不存在");
            JsonObject res = copy(typeInfo(st, type), "tagTitle");
            res.add("activity", Store.page(array(activities(st, type)), r.getInt("page", 1), r.getInt("pageSize", 20)));
            return res;
        });
        s.route("welcomeHome/cacheStatus", r -> cache(r.get("version"), str(settings(st), "findVersion")));
        s.route("welcomeHome/showWelImgs", r -> {
            JsonObject res = new JsonObject(), find = st.db.getAsJsonObject("find");
            JsonArray rotation = new JsonArray();
            for (JsonObject b : all(st, "banners"))
                if ("find".equals(str(b, "place"))) {
                    JsonObject o = copy(b, "link", "title");
                    o.addProperty("titleImg", str(b, "image"));
                    o.addProperty("linkType", str(b, "linkType"));
                    rotation.add(o);
                }
            res.add("rotationAdvertisement", rotation);
            res.add("advertisementLable", find.get("labels"));
            res.add("fixedAdvertisement", find.get("ads"));
            JsonObject act = copy(typeInfo(st, "2"), "miniTag", "miniMsg", "miniImg");
            JsonArray msgs = new JsonArray();
            for (JsonObject a : activities(st, "2")) if (msgs.size() < 3) msgs.add(copy(a, "titleImg", "titile", "content", "activityId"));
            act.add("activityMsg", msgs);
            res.add("activity", act);
            return res;
        });
        s.route("hotel/showHotel", r -> {
            String type = r.need("saleType");
            JsonObject info = st.db.getAsJsonObject("saleTypes").getAsJsonObject(type);
            if (info == null) throw new ApiError(400, "类型不存在");
            JsonObject res = copy(info, "tagMSG", "tagImg");
            JsonArray list = new JsonArray();
            for (JsonObject h : cityHotels(st, null))
                if (type.equals(str(h, "saleType"))) {
                    JsonObject o = copy(h, "hotelName", "hotelAddress", "lowestDiscountRate");
                    o.add("hotelId", h.get("id"));
                    o.add("hotelImg", h.get("hotelTitleImg"));
                    o.add("startPrice", h.get("hotelLowestPrice"));
                    list.add(o);
                }
            res.add("hotelData", list);
            return res;
        });
        s.route("hotel/getSearchItem", r -> {
            String cityId = r.get("cityId");
            JsonArray res = new JsonArray();
            if (r.getInt("type", 0) == 1) return st.list("themes");
            JsonObject city = st.findBy("cities", "cityNumber", cityId);
            if (city == null) return res;
            JsonObject districts = new JsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement e : city.getAsJsonArray("area")) {
                JsonObject a = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("itemName", str(a, "areaName"));
                o.addProperty("itemLongitude", "");
                o.addProperty("itemLatitude", "");
                o.addProperty("districtId", str(a, "areaNumber"));
                subs.add(o);
            }
            districts.addProperty("name", "行政区");
            districts.add("subs", subs);
            res.add(districts);
            for (JsonObject l : all(st, "landmarks")) {
                if (!cityId.equals(str(l, "cityId"))) continue;
                JsonObject group = null;
                for (JsonElement g : res) if (str(g.getAsJsonObject(), "name").equals(str(l, "group"))) group = g.getAsJsonObject();
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("name", str(l, "group"));
                    group.add("subs", new JsonArray());
                    res.add(group);
                }
                JsonObject o = copy(l, "itemName", "itemLongitude", "itemLatitude");
                o.addProperty("districtId", "");
                group.getAsJsonArray("subs").add(o);
            }
            return res;
        });
        s.route("hotel/findHotelByContion", r -> {
            double[] p = point(r.get("hotelXcoordinate"), r.get("hotelYcoordinate"));
            String cityId = r.get("cityId"), search = r.get("hotelSearch"), theme = r.get("theme"), jump = r.get("jump"),
                    sale = r.get("hotelSaleArg"), district = r.get("districtId"), type = r.get("type") == null ? "" : r.get("type");
            String position = r.get("positionName") == null || r.get("positionName").isEmpty() ? "我" : r.get("positionName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : cityHotels(st, cityId == null || cityId.isEmpty() ? null : cityId)) {
                if (search != null && !search.isEmpty() && !text(st, h).contains(search)) continue;
                if (theme != null && !theme.isEmpty() && !has(h, "themes", theme)) continue;
                if (jump != null && !jump.isEmpty() && !has(h, "labels", jump)) continue;
                if (sale != null && !sale.isEmpty() && !sale.equals(str(h, "saleType"))) continue;
                if (district != null && !district.isEmpty() && !district.equals(str(h, "areaNumber"))) continue;
                if (!"我".equals(position) && p != null && km(p, h) > 10) continue;
                found.add(h);
            }
            Comparator<JsonObject> by;
            if ("2".equals(type)) by = Comparator.comparingDouble(h -> -num(h, "hotelEvaluateScore"));
            else if ("3".equals(type)) by = Comparator.comparingDouble(h -> num(h, "hotelLowestPrice"));
            else if ("4".equals(type)) by = Comparator.comparingDouble(h -> -num(h, "hotelLowestPrice"));
            else if ("5".equals(type)) by = Comparator.comparingDouble(h -> -num(h, "hotelEvaluateNum"));
            else if ("".equals(type) && p != null) by = Comparator.comparingDouble(h -> km(p, h));
            else by = Comparator.comparingDouble(h -> num(h, "sort"));
            found.sort(by);
            JsonArray res = new JsonArray();
            for (JsonObject h : found) {
                JsonObject o = copy(h, "hotelName", "hotelAddress", "hotelStart", "hotelXcoordinate", "hotelYcoordinate",
                        "hotelTitleImg", "hotelSales", "joinType");
                o.addProperty("id", str(h, "id"));
                o.addProperty("hotelPrice", str(h, "hotelLowestPrice"));
                o.add("evanum", h.get("hotelEvaluateNum"));
                o.add("score", h.get("hotelEvaluateScore"));
                o.addProperty("positionName", position);
                double d = p == null ? -1 : km(p, h);
                o.addProperty("distance", d < 0 ? "" : d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d));
                o.addProperty("activities", num(h, "saleType") == 0 ? 0 : 1);
                res.add(o);
            }
            return Store.page(res, r.getInt("page", 1), r.getInt("pageSize", 20));
        });
        s.route("hotel/findHouseListByMap", r -> {
            double[] p = point(r.need("hotelXcoordinate"), r.need("hotelYcoordinate"));
            if (p == null) throw new ApiError(400, "坐标不正确");
            String name = r.get("hotelName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : all(st, "hotels"))
                if (name != null && !name.isEmpty() ? str(h, "hotelName").contains(name) : km(p, h) <= 20) found.add(h);
            found.sort(Comparator.comparingDouble(h -> km(p, h)));
            JsonArray res = new JsonArray();
            for (JsonObject h : found) {
                JsonObject o = copy(h, "id", "hotelName", "hotelXcoordinate", "hotelYcoordinate", "hotelEvaluateNum",
                        "hotelEvaluateScore", "hotelLowestPrice");
                o.add("hotelIMG", h.get("hotelTitleImg"));
                o.add("hotelAdress", h.get("hotelAddress"));
                o.add("housePrice", h.get("hotelLowestPrice"));
                res.add(o);
            }
            return res;
        });
        s.route("hotel/getHotel", r -> {
            r.user();
            JsonObject h = st.findBy("hotels", "id", r.need("id"));
            if (h == null) throw new ApiError(400, "酒店不存在");
            return copy(h, "services");
        });
    }
}
