// Stand-in backend (see Backend.java): the families part (the hot, featured and new family lists,
// one family's header, and its moments: latest, hot and featured). Data: store.families rows in
// the app's FamilyBean names (id, familyName, introduce, photoProfile, memberNums, createdAt,
// leader {userId, nickname, avatar}) plus "featured" (true for the featured list); table "moments"
// rows in FamilyMoment names (familyId, userId, name, momentAvatar, createdAt, isFeature,
// videoInfo {UserVideoInfo names}).
package synorel.taktak.tok.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class FamilyEndpoints {

    private FamilyEndpoints() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.handle("/api/family/getRankList", call -> {
            List<JSONObject> families = store.families.all();
            families.sort(Comparator.comparingInt((JSONObject f) -> f.optInt("memberNums")).reversed());
            return reply(page(families, call.param("pageIndex"), call.param("pageCount")));
        });
        backend.handle("/api/family/getFamilyInfo", call -> {
            JSONObject family = store.families.get(call.param("familyId"));
            return family == null ? new JSONObject().put("code", 404).put("msg", "no such family")
                    : new JSONObject().put("code", 200).put("msg", "ok").put("data", family);
        });
        backend.handle("/api_v2/family/getFeaturedFamilyListByPage", call ->
                pages(store.families.where("featured", true), call));
        backend.handle("/api_v2/family/getNewFamilyListByPage", call -> {
            List<JSONObject> families = store.families.all();
            families.sort(Comparator.comparing((JSONObject f) -> f.optString("createdAt")).reversed());
            return pages(families, call);
        });
        backend.handle("/api/family/getFamilyMoment", call -> {
            List<JSONObject> moments = store.table("moments").where("familyId", call.param("familyId"));
            moments.sort(Comparator.comparing((JSONObject m) -> m.optString("createdAt")).reversed());
            return reply(page(moments, call.param("pageIndex"), call.param("pageSize")));
        });
        backend.handle("/api/family/getFamilyMomentHot", call -> {
            List<JSONObject> moments = store.table("moments").where("familyId", call.param("familyId"));
            moments.sort(Comparator.comparingInt((JSONObject m) -> m.optJSONObject("videoInfo").optInt("watchedTime")).reversed());
            return reply(page(moments, call.param("pageIndex"), call.param("pageSize")));
        });
        backend.handle("/api/family/getFeatureFamilyMoment", call -> {
            List<JSONObject> moments = new ArrayList<>();
            for (JSONObject moment : store.table("moments").where("familyId", call.param("familyId"))) {
                if (moment.optInt("isFeature") == 1) {
                    moments.add(moment);
                }
            }
            Collections.reverse(moments);
            return reply(page(moments, call.param("pageIndex"), call.param("pageSize")));
        });
    }

    /** {code: 200, msg, data: [...]}. */
    private static JSONObject reply(List<JSONObject> rows) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", new JSONArray(rows));
    }

    /** {code: 200, msg, data: {pages, total, current, size, records}}, paged by pageNo and pageSize. */
    private static JSONObject pages(List<JSONObject> rows, Backend.Call call) throws JSONException {
        int size = Integer.parseInt(call.param("pageSize", "10"));
        JSONObject data = new JSONObject().put("pages", (rows.size() + size - 1) / size).put("total", rows.size())
                .put("current", Integer.parseInt(call.param("pageNo", "1"))).put("size", size)
                .put("records", new JSONArray(page(rows, call.param("pageNo"), String.valueOf(size))));
        return new JSONObject().put("code", 200).put("msg", "ok").put("data", data);
    }

    /** The rows of page index (from 1) of size rows. */
    private static List<JSONObject> page(List<JSONObject> rows, String index, String size) {
        int count = Integer.parseInt(size == null ? "10" : size);
        int from = Math.max(0, (Integer.parseInt(index == null ? "1" : index) - 1) * count);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()));
    }
}
