/*
 * Part of the stand-in for the app's REST backend (a server we cannot have): the API. Replies are
 * what the client parses: flat JSON, "code" 0 for success, "msg" for errors, one object's fields at
 * the top level, lists under "list" with "pagination" {next, total} (next -1 on the last page).
 *
 * A few paths are handled by name (sign-in and sign-up, profile, QR codes, check-in, friends,
 * favourites, orders, statistics...). Every other path maps onto a collection of the store:
 *   GET    /v1/<coll>/listing, /v1/search/<coll>  -> filtered page (start/num; search matches "word")
 *   GET    /v1/<coll>/{id}                         -> that record
 *   GET    /v1/<coll>                              -> first record matching the params, plus "list"
 *   POST   /v1/<coll>                              -> create (or update the record with the same KEYS)
 *   POST   /v1/<coll>/{id}                         -> update
 *   DELETE /v1/<coll>/{id} or /v1/<coll>?filters   -> delete
 * Calls that need a user take the token from sign-in; without a valid one the reply is code 401.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Api {

    /** One request as the app sends it: loopj RequestParams or Retrofit query and form fields. */
    static final class Req {
        final String method, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Form field -> names of the uploaded files as the store keeps them. */
        final Map<String, List<String>> files = new LinkedHashMap<>();
        String token;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        void add(String key, String value) {
            if (!params.containsKey(key)) params.put(key, new ArrayList<String>());
            params.get(key).add(value);
        }

        /** The first non-empty value of the first key present, or null. */
        String p(String... keys) {
            for (String k : keys) {
                List<String> v = params.get(k);
                if (v != null && !v.get(0).isEmpty()) return v.get(0);
            }
            return null;
        }
    }

    /** Params that are no record field: the system params of every call, and ids the server gives. */
    private static final Set<String> SYSTEM = set("app_key", "timestamp", "signature", "app_ver", "app_uuid",
            "i18n_lang", "token", "id");
    /** Params that select records when the record has the field (or the same name plus "s", a list). */
    private static final List<String> FILTERS = Arrays.asList("eventid", "uid", "companyid", "objid", "orderid",
            "cateid", "tid", "target", "isrcmd", "type", "status", "assignuid", "seatno", "traffic", "hotel", "tag",
            "channel");
    /** Form fields that are lists even when sent once (Retrofit sends a List as repeated keys). */
    private static final Set<String> LISTS = set("uids", "targets", "results", "tags");
    /** Collections whose records belong to the signed-in user: listed for and created with uid = me. */
    private static final Set<String> MINE = set("favorites", "friend", "task");
    /** Paths that name another collection ("x/listing" only for the listing). */
    private static final Map<String, String> ALIAS = pairs("user/event/auth", "exhibitor", "user/order", "order",
            "roledex", "user", "organization/fans", "user", "exhibitor/application", "exhibitor",
            "attendee/seats", "attendee", "attendee/traffics", "attendee", "attendee/hotels", "attendee",
            "bthorder/follow", "bthorder", "tag/article", "article", "company/listing", "user/company");
    /** Fields that make a POST update the existing record instead of adding one. */
    private static final Map<String, String[]> KEYS = new HashMap<>();
    /**
     * Related records added to each record on the way out: "field=coll.fk" puts the record of coll
     * whose id is this record's fk ("*" merges its fields, "w:" wraps it in {"w": ...} or, for "[]:",
     * a list); "field=coll[fk]" lists the records of coll whose fk is this record's id.
     */
    private static final Map<String, String[]> JOINS = new HashMap<>();

    static {
        KEYS.put("favorites", new String[] {"uid", "objid", "type"});
        KEYS.put("attendee", new String[] {"eventid", "uid"});
        KEYS.put("potential/person", new String[] {"eventid", "uid"});
        KEYS.put("potential/exhibitor", new String[] {"eventid", "uid", "companyid"});
        KEYS.put("exhibitor", new String[] {"eventid", "companyid"});
        KEYS.put("exhibitor/contact", new String[] {"eventid", "companyid", "uid"});
        KEYS.put("exhibitor/reception", new String[] {"eventid", "companyid", "uid"});
        KEYS.put("task/todo", new String[] {"tid", "target"});
        String[] exhibitor = {"company=zh-cn:company.companyid", "person=user.uid"};
        String[] person = {"*=user.uid"};
        JOINS.put("event", new String[] {"ticketlist=ticket[eventid]", "eventlist=event[pid]",
                "attendeelist=attendee[eventid]"});
        JOINS.put("attendee", person);
        JOINS.put("exhibitor/contact", person);
        JOINS.put("exhibitor/reception", person);
        JOINS.put("admission", new String[] {"*=user.uid", "ticket=ticket.ticketid"});
        JOINS.put("exhibitor", exhibitor);
        JOINS.put("potential/exhibitor", exhibitor);
        JOINS.put("potential/person", new String[] {"*=user.uid", "person=user.uid"});
        JOINS.put("worker", new String[] {"exhibitor=zh-cn:company.companyid"});
        JOINS.put("notes", new String[] {"user=user.cuid", "person=person.objid"});
        JOINS.put("task", new String[] {"person=user.cuid"});
        JOINS.put("task/todo", new String[] {"person=user.uid", "customer=person.target"});
        JOINS.put("order", new String[] {"events=[]:event.eventid", "catalog=[]:ticket.ticketid",
                "company=company.companyid", "person=user.uid"});
        JOINS.put("bthorder", new String[] {"company=company.companyid", "sales=user.salesuid",
                "creator=user.cuid"});
    }

    private final Store db;
    private final Map<String, Long> tokens = new HashMap<>();
    /** Mobile -> the verification code last sent to it. */
    private final Map<String, String> vcodes = new HashMap<>();
    private final Random random = new Random();

    Api(Store db) {
        this.db = db;
    }

    synchronized JsonObject handle(Req r) {
        List<String> seg = new ArrayList<>();
        for (String s : r.path.split("/")) if (!s.isEmpty()) seg.add(s);
        if (!seg.isEmpty() && seg.get(0).matches("v\\d+")) seg.remove(0);
        String code = null; // a code in the path: /v1/qr/{code}, /v1/admission/chkin/{code}
        Long id = null;
        if (seg.size() > 1 && (seg.get(0).equals("qr") || seg.get(seg.size() - 2).equals("chkin"))) {
            code = seg.remove(seg.size() - 1);
        } else if (seg.size() > 1 && seg.get(seg.size() - 1).matches("-?\\d+")) {
            id = Long.valueOf(seg.remove(seg.size() - 1));
        }
        boolean listing = !seg.isEmpty() && seg.get(seg.size() - 1).equals("listing");
        if (listing) seg.remove(seg.size() - 1);
        String key = String.join("/", seg);
        boolean get = r.method.equals("GET");
        JsonObject me = user(r.token);
        if (me == null && needsUser(key, get)) return error(401, "登录已失效，请重新登录");

        switch (key) {
            case "auth/exist": return put(ok(), "exist", findUser(mobile(r)) != null ? 1 : 0);
            case "auth/signin": return signIn(r);
            case "auth/vcode": return r.p("code", "vcode") == null ? sendCode(r) : checkCode(r);
            case "auth/signup": return signUp(r);
            case "auth/resetpwd": return resetPassword(r);
            case "auth/transfer": return transfer(r, me);
            case "user/profile":
            case "person/profile":
                if (!get) db.update(me, fields(r, "password", "username"));
                return whole(view("user", me, 1));
            case "rong/token": { // the IM stand-in (io.rong) signs its calls with it
                String token = "rong-" + UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, Store.num(me, "id"));
                return put(put(ok(), "token", token), "userid", id(me));
            }
            case "rong/message":
            case "rong/conversation": return im(key, r, me);
            case "qr": return decodeQr(code);
            case "admission/chkin": return checkIn(r, code);
            case "friend":
            case "friend/accept":
            case "friend/decline":
            case "friend/invitor":
            case "friend/ship": return friend(key, id, r, me);
            case "user/event": return page(eventsOf(r.p("uid") != null ? r.p("uid") : id(me)), r, ok());
            case "organization": return projects();
            case "event/stats": return eventStats(r.p("eventid"));
            case "task/todo/bulk": return todoBulk(r, me);
            case "emergcode/chkin":
            case "emergcode/reception":
            case "exhibitor/emergcode": return emergencyCode(!key.equals("emergcode/chkin"), r);
            case "pay/pingpp/charge":
            case "pay/offline/charge": return pay(key.contains("offline"), r);
            case "utility/u2p": {
                List<JsonObject> people = select("person", filters(r), null);
                return people.isEmpty() ? error(901, "没有该用户的人脉") : put(ok(), "pid", Store.num(people.get(0), "id"));
            }
        }
        if (!get && id == null && (key.equals("admission") || key.equals("admission/register"))) {
            return createAdmission(r, me);
        }
        if (!get && id == null && key.equals("order")) return createOrder(r, me);
        if (get && listing && key.equals("favorites")) return favorites(r, me);
        if (get && !listing && key.equals("wechat/poster")) { // the asker's share, and every share of the event
            List<JsonObject> mine = select(key, filters(r), null);
            Map<String, String> event = filters(r);
            event.remove("uid");
            List<JsonObject> shares = select(key, event, null);
            Collections.sort(shares, (a, b) -> Long.compare(Store.num(b, "sharenum"), Store.num(a, "sharenum")));
            return page(shares, r, mine.isEmpty() ? ok() : whole(mine.get(0)));
        }
        if (!get && key.equals("exhibitor/contact") && db.get("user", parseId(r.p("uid"))) == null) {
            return error(901, "记录不存在"); // a contact is an account
        }
        if (get && !listing && key.startsWith("potential/")) {
            return put(ok(), "potential", select(key, filters(r), null).isEmpty() ? 0 : 1);
        }
        if (get && key.equals("promos") && id != null && db.get("promos", id) != null && r.p("code") != null
                && !r.p("code").equals(Store.str(db.get("promos", id), "scode"))) {
            return error(901, "优惠码无效");
        }
        return generic(key, id, listing, r, me);
    }

    private JsonObject generic(String key, Long id, boolean listing, Req r, JsonObject me) {
        boolean search = key.startsWith("search/");
        String name = search ? key.substring("search/".length()) : key;
        String coll = ALIAS.get(listing ? name + "/listing" : name);
        if (coll == null) coll = ALIAS.containsKey(name) ? ALIAS.get(name) : name;
        boolean mine = me != null && (key.startsWith("user/") || coll.startsWith("user/") || MINE.contains(coll));
        Map<String, String> filters = filters(r);
        if (mine && !filters.containsKey("uid")) filters.put("uid", id(me));
        if (coll.equals("event") && !search) { // the events under eventid (its schedule), else the top ones
            filters.put("pid", filters.containsKey("eventid") ? filters.remove("eventid") : "0");
        }
        JsonObject record = id == null ? null : db.get(coll, id);
        // a user is a person too: the creator (cuid) of a person is a user id
        if (record == null && id != null && coll.equals("person") && r.method.equals("GET")) record = db.get("user", id);
        if (id != null && record == null) return error(901, "记录不存在");

        if (r.method.equals("GET")) {
            if (record != null) return whole(view(coll, record, 2));
            String word = r.p("word");
            if (word != null && key.startsWith("search/tag/")) word = word.replaceFirst("^TAG", "");
            List<JsonObject> found = select(coll, filters, search ? word : null);
            if (coll.equals("attendee") && listing) found = guests(found, r);
            if (listing || search) return page(found, r, ok());
            JsonObject out = found.isEmpty() ? ok() : whole(found.get(0));
            if (coll.equals("attendee")) out.add("eventlist", list(eventsOf(filters.get("uid"))));
            return page(found, r, out);
        }
        if (r.method.equals("DELETE")) {
            List<JsonObject> doomed = new ArrayList<>();
            if (record != null) doomed.add(record);
            else if (!filters.isEmpty()) for (JsonObject x : db.all(coll)) if (matches(x, filters, true)) doomed.add(x);
            if (doomed.isEmpty()) return error(901, "记录不存在");
            for (JsonObject x : doomed) db.remove(coll, x);
            return ok();
        }
        JsonObject fields = fields(r);
        if (mine && !fields.has("uid")) fields.addProperty("uid", Long.parseLong(id(me)));
        if (record == null) record = byKeys(coll, fields);
        if (record != null) {
            db.update(record, fields);
        } else {
            if (me != null) fields.addProperty("cuid", Long.parseLong(id(me)));
            record = db.insert(coll, fields);
        }
        return whole(view(coll, record, 2));
    }

    /**
     * The guests of an attendee listing that are checked in when chkin is asked for (0: any), by
     * an admission of theirs to the event, and that have the badge count asked for, if any.
     */
    private List<JsonObject> guests(List<JsonObject> attendees, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attendees) {
            boolean in = false;
            for (JsonObject x : db.all("admission")) {
                in |= Store.str(x, "uid").equals(Store.str(a, "uid")) && has(x.get("eventids"), Store.str(a, "eventid"))
                        && Store.num(x, "chkin") > 0;
            }
            if ((parseId(r.p("chkin")) <= 0 || in) && (r.p("badge") == null || r.p("badge").equals(Store.str(a, "badge")))) {
                out.add(a);
            }
        }
        return out;
    }

    // ---- accounts -------------------------------------------------------------------------------

    private static boolean needsUser(String key, boolean get) {
        if (key.startsWith("auth/")) return key.equals("auth/transfer");
        return !get || key.startsWith("user/") || key.equals("person/profile") || key.startsWith("rong/")
                || MINE.contains(key.split("/")[0]);
    }

    private JsonObject user(String token) {
        Long uid = token == null ? null : tokens.get(token);
        return uid == null ? null : db.get("user", uid);
    }

    /** The user whose user name, cellphone or email is the login. */
    private JsonObject findUser(String login) {
        if (login == null) return null;
        for (JsonObject u : db.all("user")) {
            for (String f : new String[] {"username", "cellphone", "email"}) {
                if (login.equalsIgnoreCase(Store.str(u, f))) return u;
            }
        }
        return null;
    }

    private static String mobile(Req r) {
        return r.p("mobile", "cellphone", "username", "phone");
    }

    private JsonObject signIn(Req r) {
        JsonObject u = findUser(r.p("username", "mobile", "cellphone"));
        if (u == null || !Store.str(u, "password").equals(r.p("password", "pwd"))) {
            return error(901, "用户名或密码错误");
        }
        return signedIn(u);
    }

    /** The profile with a new token and the user's id as "uid". */
    private JsonObject signedIn(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Store.num(u, "id"));
        return put(put(whole(view("user", u, 1)), "token", token), "uid", Store.num(u, "id"));
    }

    /** Sends a code for sign-up (type 1) or finding the password (type 2); the reply carries it. */
    private JsonObject sendCode(Req r) {
        String mobile = mobile(r);
        if (mobile == null) return error(901, "请输入手机号");
        String type = r.p("type") == null ? "1" : r.p("type");
        if (type.equals("2") && findUser(mobile) == null) return error(901, "该手机号尚未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        vcodes.put(mobile, code);
        return put(put(put(ok(), "mobile", mobile), "vcode", code), "type", Integer.parseInt(type));
    }

    /** Null when "code" (or "vcode") is the one last sent to the mobile, else the error reply. */
    private JsonObject wrongCode(Req r) {
        String mobile = mobile(r), code = r.p("code", "vcode");
        return mobile != null && code != null && code.equals(vcodes.get(mobile)) ? null : error(901, "验证码错误");
    }

    private JsonObject checkCode(Req r) {
        JsonObject wrong = wrongCode(r);
        return wrong != null ? wrong : put(put(ok(), "mobile", mobile(r)), "vcode", r.p("code", "vcode"));
    }

    private JsonObject signUp(Req r) {
        String mobile = mobile(r), password = r.p("password", "pwd");
        if (findUser(mobile) != null) return error(57346, "帐号已存在");
        JsonObject wrong = wrongCode(r);
        if (wrong != null) return wrong;
        if (password == null) return error(901, "请输入密码");
        vcodes.remove(mobile);
        JsonObject u = new JsonObject();
        u.addProperty("username", mobile);
        u.addProperty("cellphone", mobile);
        u.addProperty("password", password);
        u.addProperty("countrycode", "CN");
        u.addProperty("status", 0);
        db.insert("user", u);
        u.addProperty("qr", "U" + id(u));
        return signedIn(u);
    }

    private JsonObject resetPassword(Req r) {
        JsonObject u = findUser(mobile(r)), wrong = wrongCode(r);
        if (wrong != null) return wrong;
        String password = r.p("password", "pwd", "newpassword");
        if (u == null) return error(901, "该手机号尚未注册");
        if (password == null) return error(901, "请输入密码");
        vcodes.remove(mobile(r));
        db.update(u, put(new JsonObject(), "password", password));
        return put(ok(), "username", Store.str(u, "username"));
    }

    /** Moves the signed-in account to a verified mobile (and password, when given). */
    private JsonObject transfer(Req r, JsonObject me) {
        String mobile = mobile(r);
        JsonObject owner = findUser(mobile), wrong = wrongCode(r);
        if (wrong != null) return wrong;
        if (owner != null && owner != me) return error(57346, "帐号已存在");
        vcodes.remove(mobile);
        JsonObject f = put(put(new JsonObject(), "username", mobile), "cellphone", mobile);
        if (r.p("password", "pwd") != null) f.addProperty("password", r.p("password", "pwd"));
        db.update(me, f);
        return ok();
    }

    // ---- named paths ----------------------------------------------------------------------------

    /** The record whose "qr" is the code, under the key the client looks for. */
    private JsonObject decodeQr(String code) {
        String[][] kinds = {{"product", "product"}, {"event", "event"}, {"user", "user"}, {"person", "person"},
                {"article", "news"}, {"admission", "admission"}};
        for (String[] kind : kinds) {
            for (JsonObject x : db.all(kind[0])) {
                if (!Store.str(x, "qr").equals(code)) continue;
                JsonObject v = view(kind[0], x, 2);
                JsonObject holder = db.get("user", Store.num(x, "uid"));
                if (kind[0].equals("admission") && holder != null) v.add("person", view("user", holder, 1));
                JsonObject out = ok();
                out.add(kind[1], v);
                return out;
            }
        }
        return error(901, "无效的二维码");
    }

    /** Checks in the admission with this qr (or id) at the event "eventid". */
    private JsonObject checkIn(Req r, String code) {
        for (JsonObject a : db.all("admission")) {
            if (!Store.str(a, "qr").equals(code) && !Store.str(a, "id").equals(code)) continue;
            String eventid = r.p("eventid");
            if (eventid != null && a.has("eventids") && !has(a.get("eventids"), eventid)) {
                return error(901, "该门票不能进入本活动");
            }
            long now = System.currentTimeMillis() / 1000;
            db.update(a, put(put(put(new JsonObject(), "status", 1), "chkin", 1), "chkintime", now));
            return whole(view("admission", a, 2));
        }
        return error(901, "无效的门票");
    }

    private JsonObject createAdmission(Req r, JsonObject me) {
        JsonObject f = fields(r);
        if (!f.has("uid")) f.addProperty("uid", Long.parseLong(id(me)));
        if (!f.has("ticketid") && f.has("ticketno")) f.add("ticketid", f.get("ticketno"));
        if (!f.has("eventids")) {
            String eventid = Store.str(f, "eventid");
            if (eventid.isEmpty()) eventid = Store.str(db.get("ticket", Store.num(f, "ticketid")), "eventid");
            if (eventid.isEmpty()) eventid = Store.str(db.get("order", Store.num(f, "orderid")), "eventid");
            JsonArray ids = new JsonArray();
            if (!eventid.isEmpty()) ids.add(Long.parseLong(eventid));
            f.add("eventids", ids);
        }
        for (JsonObject a : db.all("admission")) { // registering again gives the same admission
            if (Store.str(a, "uid").equals(Store.str(f, "uid"))
                    && String.valueOf(a.get("eventids")).equals(String.valueOf(f.get("eventids")))
                    && Store.str(a, "ticketid").equals(Store.str(f, "ticketid"))) {
                return whole(view("admission", a, 2));
            }
        }
        f.addProperty("status", 0);
        f.addProperty("chkin", 0);
        f.addProperty("cuid", Long.parseLong(id(me)));
        f.addProperty("qr", "A" + Long.toHexString(random.nextLong() & 0xffffffffffL).toUpperCase());
        return whole(view("admission", db.insert("admission", f), 2));
    }

    /** Prices the goods (tickets, products or dues), applies a promo code and deduction. */
    private JsonObject createOrder(Req r, JsonObject me) {
        JsonObject f = fields(r);
        f.addProperty("uid", Long.parseLong(id(me)));
        long amount = 0, discounted = 0;
        StringBuilder subject = new StringBuilder();
        JsonObject promos = null;
        for (JsonObject p : db.all("promos")) if (Store.str(p, "scode").equals(Store.str(f, "promocode"))) promos = p;
        for (JsonElement g : f.has("goods") && f.get("goods").isJsonArray() ? f.getAsJsonArray("goods") : new JsonArray()) {
            long gid = Store.num(g.getAsJsonObject(), "id"), n = Math.max(1, Store.num(g.getAsJsonObject(), "num"));
            JsonObject item = null;
            for (String c : new String[] {"ticket", "product", "dues"}) {
                if (item == null && (item = db.get(c, gid)) != null && !c.equals("dues")) {
                    f.addProperty("eventid", Store.num(item, "eventid"));
                    if (c.equals("ticket")) f.addProperty("ticketid", gid);
                }
            }
            if (item == null) return error(901, "商品不存在");
            long price = Store.num(item, "price") * n;
            amount += price;
            discounted += promos != null && has(promos.get("ticketids"), String.valueOf(gid))
                    ? price * (100 - Store.num(promos, "discount")) / 100 : price;
            subject.append(subject.length() > 0 ? "、" : "").append(Store.str(item, "name"));
        }
        long deal = Math.max(0, discounted - Math.max(0, Store.num(f, "deduction")));
        f.addProperty("amount", amount);
        f.addProperty("dealamount", deal);
        f.addProperty("paystatus", deal == 0 ? 100 : 0);
        f.addProperty("subject", subject.toString());
        if (!f.has("currency")) f.addProperty("currency", "CNY");
        f.addProperty("cuid", Long.parseLong(id(me)));
        JsonObject order = db.insert("order", f);
        order.addProperty("sn", "SN" + id(order));
        return whole(view("order", order, 2));
    }

    /** A Ping++ charge object for the order (the client checks no code), or an offline payment. */
    private JsonObject pay(boolean offline, Req r) {
        JsonObject order = db.get("order", parseId(r.p("orderid")));
        if (order == null) return error(901, "订单不存在");
        if (offline) {
            db.update(order, put(new JsonObject(), "paysource", 4));
            return ok();
        }
        String channel = r.p("channel");
        JsonObject credential = new JsonObject();
        credential.add(channel, new JsonObject());
        JsonObject charge = put(put(put(ok(), "id", "ch_" + id(order) + "_" + System.currentTimeMillis()),
                "object", "charge"), "channel", channel);
        put(put(put(put(charge, "amount", Store.num(order, "dealamount")), "order_no", Store.str(order, "sn")),
                "currency", "cny"), "paid", false);
        charge.add("credential", credential);
        return charge;
    }

    private JsonObject friend(String key, Long id, Req r, JsonObject me) {
        String my = id(me);
        JsonObject other = key.equals("friend/accept") || key.equals("friend/decline")
                ? db.get("user", parseId(r.p("uid"))) : findInvitee(id != null ? String.valueOf(id) : r.p("invitee"));
        JsonObject link = other == null ? null : link(my, id(other));
        boolean invitedMe = link != null && Store.str(link, "uid").equals(id(other));
        switch (key) {
            case "friend/ship":
                return put(ok(), "ship", link == null ? 0 : Store.num(link, "status") == 100 ? 100 : 1);
            case "friend/invitor": {
                List<JsonObject> invitors = new ArrayList<>();
                for (JsonObject l : db.all("friend")) {
                    if (Store.str(l, "fid").equals(my) && Store.num(l, "status") == 0) {
                        invitors.add(view("user", db.get("user", Store.num(l, "uid")), 1));
                    }
                }
                return page(invitors, r, ok());
            }
            case "friend/accept":
            case "friend/decline":
                if (!invitedMe || Store.num(link, "status") == 100) return error(901, "没有该好友请求");
                if (key.equals("friend/accept")) db.update(link, put(new JsonObject(), "status", 100));
                else db.remove("friend", link);
                return ok();
        }
        if (r.method.equals("GET")) {
            List<JsonObject> friends = new ArrayList<>();
            for (JsonObject l : db.all("friend")) {
                boolean mineL = Store.str(l, "uid").equals(my), mineR = Store.str(l, "fid").equals(my);
                if ((mineL || mineR) && Store.num(l, "status") == 100) {
                    JsonObject u = db.get("user", Store.num(l, mineL ? "fid" : "uid"));
                    if (u != null) friends.add(put(view("user", u, 1), "isFriend", true));
                }
            }
            return page(friends, r, ok());
        }
        if (r.method.equals("DELETE")) {
            if (link == null) return error(901, "不是好友");
            db.remove("friend", link);
            return ok();
        }
        if (other == null) return error(901, "用户不存在");
        if (id(other).equals(my)) return error(901, "不能添加自己为好友");
        if (link != null && Store.num(link, "status") == 100) return error(901, "已经是好友");
        if (invitedMe) db.update(link, put(new JsonObject(), "status", 100));
        else if (link == null) db.insert("friend", put(put(put(new JsonObject(), "uid", Long.parseLong(my)),
                "fid", Long.parseLong(id(other))), "status", 0));
        return ok();
    }

    /** A user named by id, qr code, cellphone, email or user name. */
    private JsonObject findInvitee(String invitee) {
        for (JsonObject u : db.all("user")) {
            for (String f : new String[] {"id", "qr"}) if (Store.str(u, f).equals(invitee)) return u;
        }
        return findUser(invitee);
    }

    private JsonObject link(String a, String b) {
        for (JsonObject l : db.all("friend")) {
            String u = Store.str(l, "uid"), f = Store.str(l, "fid");
            if (u.equals(a) && f.equals(b) || u.equals(b) && f.equals(a)) return l;
        }
        return null;
    }

    /** The favourite events (type 1), companies (2) or products (3) of the user. */
    private JsonObject favorites(Req r, JsonObject me) {
        String[] kinds = {null, "event", "company", "product"};
        int type = (int) parseId(r.p("type"));
        if (type < 1 || type > 3) return error(901, "收藏类型错误");
        Map<String, String> filters = filters(r);
        filters.put("uid", id(me));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject fav : db.all("favorites")) {
            JsonObject x = matches(fav, filters, true) ? db.get(kinds[type], Store.num(fav, "objid")) : null;
            if (x != null) items.add(view(kinds[type], x, 1));
        }
        return page(items, r, ok());
    }

    /** The events the user attends. */
    private List<JsonObject> eventsOf(String uid) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject a : db.all("attendee")) {
            JsonObject e = Store.str(a, "uid").equals(uid) ? db.get("event", Store.num(a, "eventid")) : null;
            if (e != null) events.add(view("event", e, 1));
        }
        return events;
    }

    /** The projects, as an object keyed by project id. */
    private JsonObject projects() {
        JsonObject map = new JsonObject();
        for (JsonObject p : db.all("organization")) map.add(id(p), view("organization", p, 1));
        JsonObject out = ok();
        out.add("list", map);
        return out;
    }

    /** Counts for one event (EventStats), with orders and payments per ticket. */
    private JsonObject eventStats(String eventid) {
        Map<String, String> ev = new HashMap<>();
        ev.put("eventid", eventid);
        JsonObject potential = put(put(new JsonObject(), "person", count("potential/person", ev)),
                "exhibitor", count("potential/exhibitor", ev));
        JsonObject num = put(put(put(put(new JsonObject(), "register", count("admission", ev)),
                "order", count("order", ev)), "worker", count("worker", ev)), "guest", count("attendee", ev));
        num.add("pontential", potential);
        ev.put("chkin", "1");
        num.addProperty("chkin", count("admission", ev));
        ev.remove("chkin");
        ev.put("badge", "1");
        num.addProperty("badge", count("attendee", ev));
        ev.remove("badge");
        JsonArray tickets = new JsonArray();
        for (JsonObject t : db.all("ticket")) {
            if (!matches(t, ev, true)) continue;
            long ordered = 0, paid = 0, total = 0;
            for (JsonObject o : db.all("order")) {
                if (Store.num(o, "ticketid") != Store.num(t, "id")) continue;
                ordered++;
                if (Store.num(o, "paystatus") == 100) {
                    paid++;
                    total += Store.num(o, "dealamount");
                }
            }
            tickets.add(put(put(put(put(new JsonObject(), "ticketid", Store.num(t, "id")), "ordcount", ordered),
                    "paycount", paid), "paytotal", total));
        }
        JsonObject out = ok();
        out.add("num", num);
        out.add("ticket", tickets);
        return out;
    }

    /** Runs the command's search ({"uri":..., "param":{...}}) and adds a to-do for each person found. */
    private JsonObject todoBulk(Req r, JsonObject me) {
        JsonObject task = db.get("task", parseId(r.p("tid")));
        if (task == null) return error(901, "任务不存在");
        JsonObject command = JsonParser.parseString(r.p("command")).getAsJsonObject();
        Req search = new Req("GET", Store.str(command, "uri"));
        search.token = r.token;
        search.add("num", "1000");
        if (command.has("param")) {
            for (Map.Entry<String, JsonElement> e : command.getAsJsonObject("param").entrySet()) {
                search.add(e.getKey(), e.getValue().getAsString());
            }
        }
        JsonObject found = handle(search);
        if (Store.num(found, "code") != 0) return found;
        for (JsonElement p : found.getAsJsonArray("list")) {
            JsonObject todo = put(put(put(put(new JsonObject(), "tid", Store.num(task, "id")),
                    "target", Store.num(p.getAsJsonObject(), "id")), "uid", Long.parseLong(id(me))), "status", 0);
            if (byKeys("task/todo", todo) == null) db.insert("task/todo", todo);
        }
        Map<String, String> byTask = new HashMap<>();
        byTask.put("tid", id(task));
        db.update(task, put(new JsonObject(), "numtodo", count("task/todo", byTask)));
        return whole(view("task", task, 2));
    }

    /** Checks an emergency code at the event; at a reception it also records the visitor there. */
    private JsonObject emergencyCode(boolean reception, Req r) {
        Map<String, String> f = filters(r);
        f.remove("companyid");
        f.put("code", r.p("code"));
        for (JsonObject c : db.all("emergcode")) {
            if (!matches(c, f, false) || !c.has("code")) continue;
            JsonObject holder = db.get("user", Store.num(c, "uid"));
            if (reception && holder != null) {
                JsonObject visit = fields(r, "code");
                visit.addProperty("uid", Store.num(holder, "id"));
                if (byKeys("exhibitor/reception", visit) == null) db.insert("exhibitor/reception", visit);
            }
            JsonObject out = ok();
            if (holder != null) out.add("person", view("user", holder, 1));
            return out;
        }
        return error(901, "应急码无效");
    }

    // ---- IM (the io.rong stand-in in stubs/java) -------------------------------------------------

    /**
     * Private chat. A record of "messages": uid (sender), target, content, read (0/1), owners (the
     * users whose conversation list still holds it). Every reply adds the caller's "userid", its
     * "unread" total and "lastid" (the newest message to the caller).
     *   POST   rong/message               target, content -> the message
     *   GET    rong/message/listing       target=X: the last num (120) messages with X, oldest
     *                                     first, and X's ones count as read; else since=N: the
     *                                     messages to the caller newer than id N
     *   GET    rong/conversation/listing  per partner: target, unread, latest message; newest first
     *   DELETE rong/conversation          target=X: off the caller's list (X keeps it)
     */
    private JsonObject im(String key, Req r, JsonObject me) {
        String my = id(me), target = r.p("target");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : db.all("messages")) if (has(m.get("owners"), my)) mine.add(m);
        JsonObject out = ok();
        List<JsonObject> shown = new ArrayList<>();
        if (key.equals("rong/message") && r.method.equals("POST")) {
            if (db.get("user", parseId(target)) == null) return error(901, "用户不存在");
            JsonArray owners = new JsonArray();
            owners.add(Long.parseLong(my));
            owners.add(Long.parseLong(target));
            JsonObject m = put(put(put(put(new JsonObject(), "uid", Long.parseLong(my)), "target", Long.parseLong(target)),
                    "content", r.p("content") == null ? "" : r.p("content")), "read", 0);
            m.add("owners", owners);
            out = whole(db.insert("messages", m));
            mine.add(m);
        } else if (key.equals("rong/message")) {
            for (JsonObject m : mine) {
                boolean toMe = Store.str(m, "target").equals(my);
                if (target != null && (Store.str(m, "uid").equals(target) && toMe
                        || Store.str(m, "target").equals(target) && Store.str(m, "uid").equals(my))) {
                    if (toMe) db.update(m, put(new JsonObject(), "read", 1));
                    shown.add(m);
                } else if (target == null && toMe && Store.num(m, "id") > parseId(r.p("since"))) {
                    shown.add(m);
                }
            }
            int num = (int) parseId(r.p("num"));
            if (target != null) shown = shown.subList(Math.max(0, shown.size() - (num > 0 ? num : 120)), shown.size());
        } else if (r.method.equals("GET")) {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject m : mine) { // in id order, so the last one of a partner is the latest
                String partner = Store.str(m, "uid").equals(my) ? Store.str(m, "target") : Store.str(m, "uid");
                if (!rows.containsKey(partner)) rows.put(partner, put(put(new JsonObject(), "target", partner), "unread", 0));
                JsonObject row = rows.get(partner);
                row.add("latest", m);
                if (!partner.equals(Store.str(m, "uid"))) continue;
                if (Store.num(m, "read") == 0) row.addProperty("unread", Store.num(row, "unread") + 1);
            }
            shown.addAll(rows.values());
            Collections.sort(shown, (a, b) -> Long.compare(Store.num(b.getAsJsonObject("latest"), "id"),
                    Store.num(a.getAsJsonObject("latest"), "id")));
        } else {
            for (JsonObject m : mine) {
                if (!Store.str(m, "uid").equals(target) && !Store.str(m, "target").equals(target)) continue;
                JsonArray owners = new JsonArray();
                for (JsonElement o : m.getAsJsonArray("owners")) if (!o.getAsString().equals(my)) owners.add(o);
                m.add("owners", owners);
                if (owners.size() == 0) db.remove("messages", m);
            }
        }
        if (!r.method.equals("POST")) out.add("list", list(shown));
        long unread = 0, last = 0;
        for (JsonObject m : mine) {
            if (!Store.str(m, "target").equals(my) || !has(m.get("owners"), my)) continue;
            last = Math.max(last, Store.num(m, "id"));
            if (Store.num(m, "read") == 0) unread++;
        }
        return put(put(put(out, "userid", my), "unread", unread), "lastid", last);
    }

    // ---- the mobitide service (com.mobitide.common.net.HttpResponse) ----------------------------

    /**
     * The service of the maker's mobitide library: the part of "Method" after its last ';' names
     * the call. Success is XML as the app's parsers read it (attributes named like their fields),
     * failure an HTTP status with a text. Returns {status, body}.
     */
    synchronized String[] mobitide(Req r) {
        String method = r.p("Method") == null ? "" : r.p("Method").replaceFirst(".*;", "");
        if (method.equals("Login")) { // an expo account; LoginModuleHandler reads one element
            for (JsonObject a : db.all("mobitide/account")) {
                if (!Store.str(a, "username").equals(r.p("UserName"))
                        || !Store.str(a, "password").equals(r.p("UserPwd"))) continue;
                String token = UUID.randomUUID().toString().replace("-", "");
                db.update(a, put(new JsonObject(), "token", token));
                return new String[] {"200", xml("Login", "UserID", id(a), "Token", token, "ExpoID", Store.str(a, "expoid"),
                        "ExpoNameCn", Store.str(a, "exponamecn"), "ExpoNameEn", Store.str(a, "exponameen"),
                        "CompanyID", Store.str(a, "companyid"))};
            }
            return new String[] {"404", "帐号或密码错误"};
        }
        if (method.equals("GetBoothList")) { // the booths of an expo's hall; BoothMapHandler reads each element
            Map<String, String> f = new HashMap<>();
            if (r.p("ExpoID") != null) f.put("eventid", r.p("ExpoID"));
            if (r.p("HallNo") != null) f.put("hallno", r.p("HallNo"));
            StringBuilder out = new StringBuilder("<Booths>");
            for (JsonObject b : db.all("booth")) {
                if (!matches(b, f, true)) continue;
                JsonObject company = null;
                for (JsonObject e : db.all("exhibitor")) {
                    if (Store.str(e, "boothid").equals(Store.str(b, "sn")) && Store.str(e, "eventid").equals(Store.str(b, "eventid"))) {
                        company = db.get("company", Store.num(e, "companyid"));
                    }
                }
                out.append(xml("Booth", "BoothID", id(b), "HallNo", Store.str(b, "hallno"), "BoothNo", Store.str(b, "sn"),
                        "BoothWidth", Store.str(b, "width"), "BoothLength", Store.str(b, "length"),
                        "CompanyName", Store.str(company, "fullname"), "CompanySName", Store.str(company, "abbrname")));
            }
            return new String[] {"200", out.append("</Booths>").toString()};
        }
        if (method.equals("GetHallMap")) { // an expo's booth map: picture, halls, outline corners; HallMapHandler reads it
            for (JsonObject m : db.all("mobitide/hallmap")) {
                if (r.p("ExpoID") != null && !Store.str(m, "eventid").equals(r.p("ExpoID"))) continue;
                StringBuilder out = new StringBuilder("<HallMap>").append(xml("Map", "LocID", id(m), "LocUrl", Store.str(m, "locurl")));
                for (JsonElement h : m.getAsJsonArray("halls")) {
                    JsonObject hall = h.getAsJsonObject();
                    out.append(xml("Hall", "HallID", Store.str(hall, "hallid"), "HallEName", Store.str(hall, "ename"),
                            "HallCName", Store.str(hall, "cname")));
                    JsonArray outline = hall.getAsJsonArray("outline");
                    for (int i = 0; i < outline.size(); i++) {
                        JsonObject corner = outline.get(i).getAsJsonObject();
                        out.append(xml("Location", "HallID", Store.str(hall, "hallid"), "LX", Store.str(corner, "x"),
                                "LY", Store.str(corner, "y"), "iOrder", String.valueOf(i + 1)));
                    }
                }
                return new String[] {"200", out.append("</HallMap>").toString()};
            }
            return new String[] {"404", "没有展位图"};
        }
        return new String[] {"400", "unknown Method " + r.p("Method")};
    }

    /** An empty element with the attributes (name, value, ...) that have a value. */
    private static String xml(String element, String... attributes) {
        StringBuilder out = new StringBuilder("<").append(element);
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i + 1].isEmpty()) continue;
            out.append(' ').append(attributes[i]).append("=\"").append(attributes[i + 1].replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
        }
        return out.append("/>").toString();
    }

    // ---- records --------------------------------------------------------------------------------

    /** Records of coll matching the filters, joined, and containing the word when one is given. */
    private List<JsonObject> select(String coll, Map<String, String> filters, String word) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : db.all(coll)) {
            if (!matches(x, filters, false)) continue;
            JsonObject v = view(coll, x, 2);
            if (word == null || contains(v, word.toLowerCase())) out.add(v);
        }
        return out;
    }

    private int count(String coll, Map<String, String> filters) {
        int n = 0;
        for (JsonObject x : db.all(coll)) if (matches(x, filters, true)) n++;
        return n;
    }

    /** The record of coll that has the same KEYS values as the fields, if coll has KEYS. */
    private JsonObject byKeys(String coll, JsonObject fields) {
        if (!KEYS.containsKey(coll)) return null;
        Map<String, String> f = new HashMap<>();
        for (String k : KEYS.get(coll)) {
            if (!fields.has(k)) return null;
            f.put(k, Store.str(fields, k));
        }
        for (JsonObject x : db.all(coll)) if (matches(x, f, true)) return x;
        return null;
    }

    /** A copy of the record for a reply: no password, JOINS resolved down to the given depth. */
    private JsonObject view(String coll, JsonObject record, int depth) {
        JsonObject v = record.deepCopy();
        v.remove("password");
        if (depth == 0 || !JOINS.containsKey(coll)) return v;
        for (String join : JOINS.get(coll)) {
            String field = join.substring(0, join.indexOf('=')), spec = join.substring(join.indexOf('=') + 1);
            if (spec.endsWith("]")) {
                String c = spec.substring(0, spec.indexOf('[')), fk = spec.substring(spec.indexOf('[') + 1, spec.length() - 1);
                JsonArray related = new JsonArray();
                for (JsonObject x : db.all(c)) if (Store.num(x, fk) == Store.num(record, "id")) related.add(view(c, x, depth - 1));
                v.add(field, related);
                continue;
            }
            String wrap = spec.contains(":") ? spec.substring(0, spec.indexOf(':')) : null;
            spec = spec.substring(spec.indexOf(':') + 1);
            String c = spec.substring(0, spec.indexOf('.'));
            JsonObject x = db.get(c, Store.num(record, spec.substring(spec.indexOf('.') + 1)));
            if (x == null) continue;
            JsonObject t = view(c, x, depth - 1);
            if (field.equals("*")) {
                for (Map.Entry<String, JsonElement> e : t.entrySet()) if (!v.has(e.getKey())) v.add(e.getKey(), e.getValue());
            } else if (wrap == null) {
                v.add(field, t);
            } else if (wrap.equals("[]")) {
                JsonArray one = new JsonArray();
                one.add(t);
                v.add(field, one);
            } else {
                JsonObject w = new JsonObject();
                w.add(wrap, t);
                v.add(field, w);
            }
        }
        return v;
    }

    /** The FILTERS params the request gives; -1 (and 0 for ids) means "any". */
    private static Map<String, String> filters(Req r) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : FILTERS) {
            String v = r.p(k);
            if (v != null && !v.equals("-1") && !(k.endsWith("id") && v.equals("0"))) f.put(k, v);
        }
        return f;
    }

    /**
     * Whether the record has each filter value in the field of that name (or in the list named
     * with an added "s"). A field the record lacks matches only when not strict.
     */
    private static boolean matches(JsonObject x, Map<String, String> filters, boolean strict) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            JsonElement e = x.has(f.getKey()) ? x.get(f.getKey()) : x.get(f.getKey() + "s");
            if (e == null ? strict : !has(e, f.getValue())) return false;
        }
        return true;
    }

    /** Whether the value is the element, or one of its items when it is a list. */
    private static boolean has(JsonElement e, String value) {
        if (e == null) return false;
        if (!e.isJsonArray()) return e.isJsonPrimitive() && e.getAsString().equals(value);
        for (JsonElement item : e.getAsJsonArray()) if (has(item, value)) return true;
        return false;
    }

    /** Whether any plain value in the element contains the (lower-case) word. */
    private static boolean contains(JsonElement e, String word) {
        if (e.isJsonPrimitive()) return e.getAsString().toLowerCase().contains(word);
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (contains(x, word)) return true;
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) if (contains(x.getValue(), word)) return true;
        return false;
    }

    /**
     * The request's record fields: params other than SYSTEM and the skipped ones (JSON text such as
     * goods or eventids becomes JSON), and for each uploaded "fileX" the stored name as "X" and its
     * address as "Xurl" ("Xs" and "Xurls" for several files, e.g. fileslider[]).
     */
    private JsonObject fields(Req r, String... skipped) {
        Set<String> skip = set(skipped);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            String k = e.getKey().replace("[]", "");
            if (SYSTEM.contains(k) || skip.contains(k)) continue;
            JsonArray values = new JsonArray();
            for (String s : e.getValue()) values.add(parse(s));
            boolean single = values.size() == 1 && (!LISTS.contains(k) || values.get(0).isJsonArray());
            o.add(k, single ? values.get(0) : values);
        }
        for (Map.Entry<String, List<String>> e : r.files.entrySet()) {
            String base = e.getKey().replace("[]", "").replaceFirst("^file", "");
            JsonArray names = new JsonArray(), urls = new JsonArray();
            for (String n : e.getValue()) {
                names.add(n);
                urls.add(db.base + "/files/" + n);
            }
            boolean several = e.getKey().endsWith("[]") || names.size() > 1;
            o.add(several ? base + "s" : base, several ? names : names.get(0));
            o.add(several ? base + "urls" : base + "url", several ? urls : urls.get(0));
        }
        return o;
    }

    private static JsonElement parse(String s) {
        if (s.startsWith("[") || s.startsWith("{")) {
            try {
                return JsonParser.parseString(s);
            } catch (JsonParseException e) {
                // plain text after all
            }
        }
        return new JsonPrimitive(s);
    }

    // ---- replies --------------------------------------------------------------------------------

    private static JsonObject ok() {
        return put(put(new JsonObject(), "code", 0), "msg", "");
    }

    private static JsonObject error(int code, String msg) {
        return put(put(new JsonObject(), "code", code), "msg", msg);
    }

    /** The record's fields at the top level of a success reply. */
    private static JsonObject whole(JsonObject record) {
        JsonObject out = record.deepCopy();
        return put(put(out, "code", 0), "msg", "");
    }

    /**
     * Adds the page of items given by start/num (default 120) and its pagination. Some lists start
     * at 0, others at 1: both get the first record, and send back pagination.next (one past the
     * offset of the next page) for the next.
     */
    private static JsonObject page(List<JsonObject> items, Req r, JsonObject out) {
        int start = (int) Math.max(0, parseId(r.p("start")) - 1), num = (int) parseId(r.p("num"));
        if (num <= 0) num = 120;
        List<JsonObject> shown = start >= items.size() ? new ArrayList<JsonObject>()
                : items.subList(start, Math.min(items.size(), start + num));
        out.add("list", list(shown));
        out.add("pagination", put(put(new JsonObject(), "next", start + num < items.size() ? start + num + 1 : -1),
                "total", items.size()));
        return out;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject x : items) a.add(x);
        return a;
    }

    private static JsonObject put(JsonObject o, String k, Object v) {
        if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, String.valueOf(v));
        return o;
    }

    private static String id(JsonObject record) {
        return Store.str(record, "id");
    }

    /** A numeric param, or -1. */
    private static long parseId(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    private static Map<String, String> pairs(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
