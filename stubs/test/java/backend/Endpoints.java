/*
 * The portal backend stand-in's endpoints (see PortalServer): each works on the server's
 * in-memory data and answers the data shape that the app's request classes read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Endpoints {

    private Endpoints() {
    }

    static void register(PortalServer s) {
        JsonObject d = s.data();

        // --- sign-in and session -------------------------------------------------------------
        s.on("loginByAccount", c -> useInfo(s, userByPassword(d, c.get("loginCode"), c.get("password"))));
        s.on("login", c -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", s.newSession(userByPassword(d, c.get("userCode"), c.get("password")).get("userId").getAsString()));
            return token;
        });
        s.on("getVfCode", c -> {
            userByPhone(d, c.get("phone"));
            s.putSmsCode(c.get("phone"), d.get("smsCode").getAsString());
            return new JsonArray();
        });
        s.on("loginByPhone", c -> {
            JsonObject user = userByPhone(d, c.get("phone"));
            if (!c.get("vfCode").equals(s.smsCode(c.get("phone")))) {
                throw new PortalServer.Refusal(1, "验证码错误");
            }
            return useInfo(s, user);
        });
        s.on("S20200527002", c -> new JsonObject());
        s.on("queryByAccount", c -> {
            JsonObject info = useInfo(s, user(d, c.userId));
            info.remove("token");
            return info;
        });
        s.on("signOut", c -> {
            s.endSession(c);
            return new JsonArray();
        });
        s.on("ping", c -> {
            s.endSession(c);
            return new JsonArray();
        });
        s.on("updateOuterId", c -> {
            user(d, c.userId).addProperty("outerId", c.get("ID"));
            return new JsonArray();
        });
        s.on("checkPassWord", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", user(d, c.userId).get("password").getAsString().equals(c.get("password")));
            answer.addProperty("url", s.baseUrl() + "/h/YSSCINFO_8DC6KBNV");
            return answer;
        });
        s.on("S20190613001", c -> {
            JsonObject config = new JsonObject();
            config.addProperty("watermark", 0);
            config.addProperty("watermarkText", "");
            config.addProperty("screen", 0);
            JsonObject answer = new JsonObject();
            answer.add("config", config);
            answer.add("info", userInfo2(s, user(d, c.userId)));
            return answer;
        });
        s.on("getPersonMsg", c -> {
            JsonObject user = user(d, c.userId);
            JsonArray rows = new JsonArray();
            for (String key : new String[]{"name", "userNum", "orgName", "userTypeName", "userNote", "tel", "email"}) {
                JsonObject row = new JsonObject();
                row.addProperty("key", key);
                row.add("value", user.get(key));
                rows.add(row);
            }
            return rows;
        });
        s.on("S20190611002", c -> {
            JsonObject user = user(d, c.get("reqUserId").isEmpty() ? c.userId : c.get("reqUserId"));
            String[][] fields = {{"userName", "name"}, {"sex", "sex"}, {"tel", "tel"}, {"birthDay", "birthDay"},
                    {"remark", "remark"}, {"address", "address"}, {"email", "email"}, {"area", "area"}, {"userPhoto", "photo"}, {"isValidate", "isValidate"}};
            for (String[] field : fields) {
                if (c.form.containsKey(field[0])) {
                    user.addProperty(field[1], c.get(field[0]));
                }
            }
            // A new photo arrives as the uploader's answer: the list of stored files.
            if (c.get("userPhoto").startsWith("[")) {
                user.add("photo", com.google.gson.JsonParser.parseString(c.get("userPhoto")).getAsJsonArray().get(0).getAsJsonObject().get("path"));
            }
            return new JsonArray();
        });

        // --- versions and start pictures -------------------------------------------------------
        s.on("queryAppVersion", c -> {
            JsonObject latest = latestVersion(d);
            if (new com.gardevo.zhxy.school.utils.Version(latest.get("version").getAsString())
                    .compareTo(new com.gardevo.zhxy.school.utils.Version(c.get("realVersion").isEmpty() ? "0" : c.get("realVersion"))) <= 0) {
                return null;
            }
            JsonObject info = latest.deepCopy();
            info.addProperty("size", s.appSize(latest));
            return info;
        });
        s.on("S20190822001", c -> {
            JsonObject latest = latestVersion(d);
            JsonObject info = latest.deepCopy();
            JsonArray appFile = new JsonArray();
            JsonObject file = new JsonObject();
            file.add("path", latest.get("appFile"));
            file.addProperty("size", s.appSize(latest));
            appFile.add(file);
            info.addProperty("appFile", appFile.toString());
            return info;
        });
        s.on("S20200515001", c -> {
            JsonObject info = new JsonObject();
            info.add("content", latestVersion(d).get("content"));
            return info;
        });
        s.on("clientKey", c -> d.get("startPics"));
        s.on("menu", c -> d.get("menus"));
        s.on("home", c -> d.get("home"));

        // --- the portal's home, work and search ------------------------------------------------
        s.on("indexTopSwiper", c -> d.getAsJsonObject("banners").get("top"));
        s.on("indexSwiper", c -> d.getAsJsonObject("banners").get("mid"));
        s.on("serviceSwiper", c -> d.getAsJsonObject("banners").get("service"));
        s.on("indexNotice", c -> d.get("notices"));
        s.on("indexNews", c -> d.get("news"));
        s.on("indexService", c -> {
            JsonArray services = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("services")) {
                JsonObject service = e.getAsJsonObject();
                services.add(pick(service, "serviceId", "serviceName", "serviceIcon", "url"));
            }
            return services;
        });
        s.on("getNewService", c -> {
            JsonArray services = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("services")) {
                services.add(serviceInfo(e.getAsJsonObject()));
            }
            return services;
        });
        s.on("getService", c -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("services")) {
                JsonObject service = e.getAsJsonObject();
                JsonObject type = null;
                for (JsonElement t : types) {
                    if (t.getAsJsonObject().get("typeName").equals(service.get("typeName"))) {
                        type = t.getAsJsonObject();
                    }
                }
                if (type == null) {
                    type = new JsonObject();
                    type.add("typeName", service.get("typeName"));
                    type.add("services", new JsonArray());
                    types.add(type);
                }
                type.getAsJsonArray("services").add(serviceInfo(service));
            }
            return types;
        });
        s.on("useService", c -> {
            JsonObject service = byField(d.getAsJsonArray("services"), "serviceId", c.get("serviceId"));
            int visitors = service.get("visitorNum").isJsonNull() ? 0 : service.get("visitorNum").getAsInt();
            service.addProperty("visitorNum", visitors + 1);
            return new JsonArray();
        });
        s.on("searchByWord", c -> {
            String word = c.get("content");
            JsonArray history = listOf(d.getAsJsonObject("history"), c.userId);
            history.remove(new JsonPrimitive(word));
            history.add(word);
            JsonObject found = new JsonObject();
            JsonArray services = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("services")) {
                JsonObject service = e.getAsJsonObject();
                if (!word.isEmpty() && service.get("serviceName").getAsString().toLowerCase().contains(word.toLowerCase())) {
                    JsonObject bean = pick(service, "serviceId", "serviceName", "serviceIcon", "visitorNum");
                    bean.add("serviceUrl", service.get("url"));
                    services.add(bean);
                }
            }
            JsonArray news = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("news")) {
                JsonObject item = e.getAsJsonObject();
                if (!word.isEmpty() && item.get("tittle").getAsString().toLowerCase().contains(word.toLowerCase())) {
                    news.add(pick(item, "tittle", "columnName", "publishTime", "url"));
                }
            }
            found.add("services", services);
            found.add("infomations", news);
            return found;
        });
        s.on("getHistory", c -> {
            JsonArray history = new JsonArray();
            JsonArray words = listOf(d.getAsJsonObject("history"), c.userId);
            for (int i = words.size() - 1; i >= 0; i--) {
                JsonObject entry = new JsonObject();
                entry.add("searchContent", words.get(i));
                history.add(entry);
            }
            return history;
        });
        s.on("deleteHistory", c -> {
            d.getAsJsonObject("history").add(c.userId, new JsonArray());
            return new JsonArray();
        });

        // --- the message centre ------------------------------------------------------------------
        s.on("getMessage", c -> {
            JsonArray all = listOf(d.getAsJsonObject("messages"), c.userId);
            int page = c.get("pageIndex").isEmpty() ? 1 : Integer.parseInt(c.get("pageIndex"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                rows.add(all.get(all.size() - 1 - i));
            }
            return rows;
        });
        s.on("getMsgNum", c -> {
            int unread = 0;
            for (JsonElement e : listOf(d.getAsJsonObject("messages"), c.userId)) {
                unread += "1".equals(e.getAsJsonObject().get("hasRead").getAsString()) ? 0 : 1;
            }
            return new JsonPrimitive(unread);
        });
        s.on("readMessage", c -> {
            byField(listOf(d.getAsJsonObject("messages"), c.userId), "msgId", c.get("msgId")).addProperty("hasRead", "1");
            return new JsonArray();
        });
        s.on("deleteMessage", c -> {
            JsonArray all = listOf(d.getAsJsonObject("messages"), c.userId);
            for (String id : c.get("msgIds").split(",")) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).getAsJsonObject().get("msgId").getAsString().equals(id.trim())) {
                        all.remove(i);
                    }
                }
            }
            return new JsonArray();
        });

        s.on("SMT599TC_7NR6OJO9", c -> {
            JsonArray matching = new JsonArray();
            for (JsonElement e : listOf(d.getAsJsonObject("notices101"), "all")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(c.get("type"))) {
                    matching.add(e);
                }
            }
            int page = Integer.parseInt(c.get("page").isEmpty() ? "1" : c.get("page"));
            int rows = Integer.parseInt(c.get("row").isEmpty() ? "20" : c.get("row"));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(matching.size(), page * rows); i++) {
                result.add(matching.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return answer;
        });

        // --- people, friends, organisations and groups -------------------------------------------
        s.on("S20190611001", c -> {
            JsonObject info = userInfo2(s, user(d, c.get("frientUserId")));
            JsonObject mine = objectOf(objectOf(d, "remarks"), c.userId);
            if (mine.has(c.get("frientUserId"))) {
                info.add("frientUserName", mine.get(c.get("frientUserId")));
            }
            return info;
        });
        s.on("friendExists", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("exists", listOf(d.getAsJsonObject("friends"), c.userId).contains(new JsonPrimitive(c.get("friendUserId"))));
            return answer;
        });
        s.on("friendList", c -> {
            JsonArray friends = new JsonArray();
            for (JsonElement id : listOf(d.getAsJsonObject("friends"), c.userId)) {
                JsonObject user = user(d, id.getAsString());
                JsonObject friend = new JsonObject();
                friend.addProperty("friendUserId", Integer.parseInt(user.get("userId").getAsString()));
                friend.add("friendUserName", user.get("name"));
                friend.add("nickName", user.get("name"));
                friend.addProperty("photo", relative(s, user.get("headImg").getAsString()));
                friends.add(friend);
            }
            return friends;
        });
        s.on("S20190611005", c -> {
            JsonArray mine = listOf(d.getAsJsonObject("friends"), c.userId);
            JsonPrimitive other = new JsonPrimitive(c.get("frientUserId"));
            JsonObject target = user(d, c.get("frientUserId"));
            // A person who asks for verification gets an application with its message instead.
            if (!target.has("isValidate") || target.get("isValidate").getAsString().equals("1")) {
                JsonObject application = new JsonObject();
                application.addProperty("userId", c.userId);
                application.addProperty("appendInfo", c.get("appendInfo"));
                listOf(objectOf(d, "applications"), c.get("frientUserId")).add(application);
            } else if (!mine.contains(other)) {
                mine.add(other);
                listOf(d.getAsJsonObject("friends"), c.get("frientUserId")).add(c.userId);
            }
            return new JsonArray();
        });
        s.on("S20190611003", c -> {
            // A friend's settings: the remark name is kept for the caller.
            if (!c.get("frientUserName").isEmpty()) {
                objectOf(objectOf(d, "remarks"), c.userId).addProperty(c.get("frientUserId"), c.get("frientUserName"));
            }
            return new JsonArray();
        });
        s.on("S20190528005", c -> {
            // The people search names each person under the friend keys, as its rows read them.
            JsonArray found = usersNamed(s, d, c.get("userName"));
            for (JsonElement e : found) {
                e.getAsJsonObject().add("frientUserName", e.getAsJsonObject().get("userName"));
                e.getAsJsonObject().add("frientUserId", e.getAsJsonObject().get("userId"));
            }
            return found;
        });
        s.on("S20190611006", c -> usersNamed(s, d, c.get("userName")));
        s.on("S20190728001", c -> {
            JsonArray rows = new JsonArray();
            rows.add(userInfo2(s, user(d, c.get("reqUserId"))));
            return rows;
        });
        s.on("S20190611007", c -> {
            JsonArray members = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("orgCode").getAsString().equals(c.get("orgCode"))) {
                    members.add(userInfo2(s, e.getAsJsonObject()));
                }
            }
            return members;
        });
        s.on("S20190611008", c -> {
            JsonArray orgs = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("orgs")) {
                if (e.getAsJsonObject().get("parentOrgCode").getAsString().equals(c.get("parentOrgCode"))) {
                    orgs.add(e);
                }
            }
            return orgs;
        });
        s.on("S20190528001", c -> {
            JsonArray menus = new JsonArray();
            int order = 0;
            for (JsonElement e : d.getAsJsonArray("menus")) {
                JsonObject menu = new JsonObject();
                menu.add("name", e.getAsJsonObject().get("menuName"));
                menu.addProperty("orderNum", ++order);
                menu.add("code", e.getAsJsonObject().get("menuCode"));
                menu.add("headIcon", e.getAsJsonObject().get("menuIcon"));
                menu.add("icon", e.getAsJsonObject().get("menuIcon"));
                menus.add(menu);
            }
            return menus;
        });
        s.on("S20190528002", c -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("groups")) {
                JsonObject group = e.getAsJsonObject();
                boolean member = group.getAsJsonArray("members").contains(new JsonPrimitive(c.userId));
                if (member && (c.get("groupType").isEmpty() || group.get("groupType").getAsString().equals(c.get("groupType")))) {
                    groups.add(groupInfo(group));
                }
            }
            return groups;
        });
        s.on("S20190528007", c -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("groups")) {
                if (e.getAsJsonObject().get("groupName").getAsString().contains(c.get("groupName"))) {
                    groups.add(groupInfo(e.getAsJsonObject()));
                }
            }
            return groups;
        });
        s.on("joinGroup", c -> {
            JsonObject group = byField(d.getAsJsonArray("groups"), "groupId", c.get("groupId"));
            JsonArray applications = group.has("applications") ? group.getAsJsonArray("applications") : new JsonArray();
            JsonObject application = new JsonObject();
            application.addProperty("userId", c.get("reqUserId"));
            application.addProperty("remark", c.get("remark"));
            applications.add(application);
            group.add("applications", applications);
            return new JsonArray();
        });
        s.on("S20190621001", c -> {
            JsonObject group = byField(d.getAsJsonArray("groups"), "groupId", c.get("groupId"));
            JsonObject info = groupInfo(group);
            info.add("notice", group.get("notice"));
            return info;
        });
        s.on("S20190918001", c -> {
            byField(d.getAsJsonArray("groups"), "groupId", c.get("groupId")).addProperty("notice", c.get("content"));
            return new JsonArray();
        });
        s.on("S20190611017", c -> new JsonArray());

        // --- QR codes, favourites and uploads ------------------------------------------------
        s.on("S20190716005", c -> qrCode(d, c, false));
        s.on("refreshQrCode", c -> qrCode(d, c, true));
        s.on("S20190716006", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : listOf(objectOf(d, "collects"), c.userId)) {
                if (c.get("collectType").isEmpty() || e.getAsJsonObject().get("collectType").getAsString().equals(c.get("collectType"))) {
                    rows.add(e);
                }
            }
            return rows;
        });
        s.on("S20190716008", c -> {
            JsonArray all = listOf(objectOf(d, "collects"), c.userId);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("Id").getAsString().equals(c.get("collectId"))) {
                    all.remove(i);
                }
            }
            return new JsonObject();
        });
        s.on("uploadIm", c -> {
            if (c.fileBytes == null) {
                throw new PortalServer.Refusal(1, "no file");
            }
            // The stored file as the uploader reads it: a list with one file's details.
            JsonObject stored = new JsonObject();
            stored.addProperty("path", s.storeFile(c.get("iplatform_file_upload_path"), c.fileName, c.fileBytes));
            stored.addProperty("name", c.fileName);
            stored.addProperty("size", String.valueOf(c.fileBytes.length));
            stored.addProperty("ext", c.fileName.contains(".") ? c.fileName.substring(c.fileName.lastIndexOf('.') + 1) : "");
            JsonArray files = new JsonArray();
            files.add(stored);
            return files;
        });
    }

    // --- helpers ---------------------------------------------------------------------------

    static JsonObject user(JsonObject d, String userId) {
        return byField(d.getAsJsonArray("users"), "userId", userId);
    }

    private static JsonObject userByPassword(JsonObject d, String account, String password) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        throw new PortalServer.Refusal(1, "账号或密码错误");
    }

    private static JsonObject userByPhone(JsonObject d, String phone) {
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new PortalServer.Refusal(1, "该手机号未注册");
    }

    /** The school login's answer (UseInfo) with a new session token. */
    private static JsonObject useInfo(PortalServer s, JsonObject user) {
        JsonObject info = pick(user, "userId", "name", "tel", "email", "headImg", "orgName", "userTypeName", "userNote", "indexUrl");
        info.addProperty("token", s.newSession(user.get("userId").getAsString()));
        return info;
    }

    /** A person as the card screens read it (UserInfo2); the photo is a server path. */
    private static JsonObject userInfo2(PortalServer s, JsonObject user) {
        JsonObject info = new JsonObject();
        info.add("userId", user.get("userId"));
        info.add("userName", user.get("name"));
        info.add("nickName", user.get("name"));
        info.add("userCode", user.get("account"));
        info.add("userNum", user.get("userNum"));
        info.add("tel", user.get("tel"));
        info.add("email", user.get("email"));
        info.add("sex", user.get("sex"));
        info.add("orgName", user.get("orgName"));
        info.add("orgCode", user.get("orgCode"));
        info.add("rootOrgName", user.get("orgName"));
        info.add("postName", user.get("postName"));
        info.addProperty("userPhoto", user.has("photo") ? user.get("photo").getAsString() : relative(s, user.get("headImg").getAsString()));
        for (String key : new String[]{"birthDay", "remark", "address", "area"}) {
            info.addProperty(key, user.has(key) ? user.get(key).getAsString() : "");
        }
        info.addProperty("isValidate", user.has("isValidate") ? user.get("isValidate").getAsString() : "1");
        return info;
    }

    private static JsonArray usersNamed(PortalServer s, JsonObject d, String name) {
        JsonArray found = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (!name.isEmpty() && e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(name.toLowerCase())) {
                found.add(userInfo2(s, e.getAsJsonObject()));
            }
        }
        return found;
    }

    private static JsonObject groupInfo(JsonObject group) {
        JsonObject info = pick(group, "groupId", "groupCode", "groupName", "groupType", "remark", "groupPhoto");
        info.addProperty("memberCnt", String.valueOf(group.getAsJsonArray("members").size()));
        return info;
    }

    private static JsonObject serviceInfo(JsonObject service) {
        JsonObject info = pick(service, "serviceId", "serviceName", "serviceIcon", "visitorNum");
        info.add("serviceUrl", service.get("url"));
        return info;
    }

    private static JsonObject qrCode(JsonObject d, PortalServer.Call c, boolean renew) {
        JsonObject user = user(d, c.userId);
        if (renew || !user.has("qrVersion")) {
            user.addProperty("qrVersion", user.has("qrVersion") ? user.get("qrVersion").getAsInt() + 1 : 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("qrCode", "/files/qr/" + c.userId + "_" + user.get("qrVersion").getAsInt() + ".png");
        return answer;
    }

    private static JsonObject latestVersion(JsonObject d) {
        JsonArray versions = d.getAsJsonArray("versions");
        return versions.get(versions.size() - 1).getAsJsonObject();
    }

    static JsonObject byField(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new PortalServer.Refusal(1, "not found: " + field + "=" + value);
    }

    private static JsonArray listOf(JsonObject lists, String key) {
        if (!lists.has(key)) {
            lists.add(key, new JsonArray());
        }
        return lists.getAsJsonArray(key);
    }

    private static JsonObject objectOf(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, from.get(key));
        }
        return picked;
    }

    private static String relative(PortalServer s, String url) {
        return url.startsWith(s.baseUrl()) ? url.substring(s.baseUrl().length()) : url;
    }
}
