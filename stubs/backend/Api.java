/*
 * Backend stand-in, part 3: the HTTP endpoints (paths as Contants builds them: "/api/" + lower-case constant name).
 * Each answer is computed from the request and the state in Backend; keys and success conventions follow
 * ../shared/spec/api.md (code 0 / status true / result 0, flat bodies where the app parses them flat).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api extends Backend {
    Api(int httpPort, int socketPort) throws IOException { super(httpPort, socketPort); }

    static <T> List<T> page(List<T> l, int pnum, int size) {
        if (size <= 0) return l;
        int from = Math.max(0, pnum - 1) * size;
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    Map<String, Object> loggedIn(User u) {
        u.token = md5(u.id + ":" + System.nanoTime() + ":" + rnd.nextLong());
        return ok("data", m("login_user", m("user_id", "" + u.id, "nickname", u.nick, "headimg", head(u), "token", u.token,
                "roomid", u.state == 1 ? "" + u.id : "0", "room_pic", u.roomPic.isEmpty() ? "" : url(u.roomPic))));
    }

    Map<String, Object> live(Room r) {
        User a = r.anchor;
        return m("room_id", "" + a.id, "anchor_id", "" + a.id, "room_pic", roomPic(a), "headimg", head(a), "anchor_nick", a.nick,
                "live_province", r.province, "live_city", r.city, "room_name", r.name, "online", "" + r.conns.size(),
                "isopen", r.open ? "1" : "0", "theme", r.theme);
    }

    List<Room> open() {
        List<Room> l = new ArrayList<>();
        for (Room r : rooms.values()) if (r.open) l.add(r);
        l.sort(Comparator.comparingInt((Room r) -> -r.conns.size()).thenComparingLong(r -> -r.openedAt));
        return l;
    }

    Map<String, Object> lives(List<Room> l, Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Room r : page(l, q.i("pnum"), q.i("pamount"))) out.add(live(r));
        return ok("data", out);
    }

    /** An entry of the follow / fans lists (FocusModel / FansModel ArrBean). */
    Map<String, Object> person(User o, User viewer) {
        return m("userid", "" + o.id, "nick", o.nick, "headimg", head(o), "userlevel", "" + level(o),
                "gender", o.sex == 0 ? "女" : "男", "isfollow", viewer != null && viewer.follows.contains(o.id) ? 1 : 0,
                "isopen", isOpen(o) ? 1 : 0, "roomid", o.state == 1 ? "" + o.id : "");
    }

    Map<String, Object> people(List<User> l, Req q) {
        int size = q.i("pagesize") > 0 ? q.i("pagesize") : 20;
        List<Map<String, Object>> arr = new ArrayList<>();
        for (User o : page(l, Math.max(1, q.i("currpage")), size)) arr.add(person(o, q.u("friendid")));
        return ok("data", m("pageinfo", m("pagecount", (l.size() + size - 1) / size, "currpage", Math.max(1, q.i("currpage")),
                "total", l.size()), "arr", arr));
    }

    Map<String, Object> ranked(List<long[]> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            User o = users.get((int) l.get(i)[0]);
            if (o == null) continue;
            out.add(m("userid", "" + o.id, "nickname", o.nick, "headimg", head(o), "sex", o.sex, "userlevel", "" + level(o),
                    "rank", i + 1, "sumgold", "" + l.get(i)[1], "gold", "" + l.get(i)[1]));
        }
        return ok("data", out);
    }

    static boolean inRange(long t, String begin, String end) {
        String d = day(t), b = begin.replaceAll("\\D", ""), e = end.replaceAll("\\D", "");
        if (b.length() >= 6 && d.compareTo(b.substring(0, Math.min(8, b.length()))) < 0) return false;
        return e.length() < 6 || d.substring(0, Math.min(8, e.length())).compareTo(e.substring(0, Math.min(8, e.length()))) <= 0;
    }

    List<Map<String, Object>> since(List<Map<String, Object>> l, Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : l) if (inRange((long) x.get("at"), q.s("begindate"), q.s("enddate"))) out.add(x);
        return out;
    }

    Twit twit(Req q) {
        for (Twit t : twits) if (("" + t.id).equals(q.s("twitid")) || ("" + t.id).equals(q.s("twit_id"))) return t;
        return null;
    }

    Map<String, Object> comment(Req q, Twit t) {
        if (t == null) return m("code", 1, "msg", "动态不存在", "status", "false");
        int uid = q.i("userid"), reply = q.i("reply_userid");
        if (users.get(uid) == null || q.s("content").isEmpty()) return m("code", 2, "msg", "评论内容不能为空", "status", "false");
        t.comments.add(m("comment_id", "" + (nextId++), "twit_id", "" + t.id, "userid", uid, "reply_userid", reply,
                "content", q.s("content"), "at", System.currentTimeMillis()));
        return ok();
    }

    Room roomOf(Req q) {
        User a = users.get(q.i("roomid"));
        return a == null ? null : rooms.get(a.id);
    }

    @Override
    void routes() {
        // ------------------------------------------------------------ accounts
        on("get_code", q -> {
            String phone = q.s("phoneNum"), action = q.s("action");
            if (!phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
            User owner = byPhone(phone);
            if ((action.equals("reg") || action.equals("bind")) && owner != null) return fail(2, action.equals("reg") ? "该手机号已注册" : "该手机号已被绑定");
            if (action.equals("resetpwd") && owner == null) return fail(3, "该手机号未注册");
            issueCode(phone, action);
            return ok();
        });
        on("register", q -> {
            String phone = q.s("username");
            if (!phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
            if (q.s("password").isEmpty()) return fail(1, "请输入密码");
            if (byPhone(phone) != null) return fail(2, "该手机号已注册");
            if (!checkCode(phone, q.s("code"), "reg")) return fail(3, "验证码错误");
            User u = newUser(q.s("nickname"));
            u.phone = phone;
            u.pwd = q.s("password");
            return ok("data", m("userid", "" + u.id));
        });
        on("/phone/i/reg", q -> {
            if (q.s("username").isEmpty() || q.s("password").isEmpty()) return m("status", "false", "msg", "请输入用户名和密码");
            for (User o : users.values()) if (o.phone.equals(q.s("username"))) return m("status", "false", "msg", "用户名已存在");
            User u = newUser(q.s("nickname"));
            u.phone = q.s("username");
            u.pwd = q.s("password");
            return m("status", "true", "msg", "注册成功", "userid", "" + u.id);
        });
        on("login", q -> {
            User u = byPhone(q.s("username"));
            if (u == null || !u.pwd.equalsIgnoreCase(q.s("userpasswd"))) return fail(1, "用户名或密码错误");
            if (u.status == 2) return fail(2, "账号已被封禁");
            return loggedIn(u);
        });
        on("third_login", q -> {
            if (q.s("openid").isEmpty()) return fail(1, "登录失败");
            String key = q.s("source") + ":" + q.s("openid");
            for (User u : users.values()) if (u.openid.equals(key)) return loggedIn(u);
            User u = newUser(q.s("nickname"));
            u.openid = key;
            u.head = q.s("headimg");
            u.sex = q.i("sex");
            return loggedIn(u);
        });
        on("reset_password", q -> {
            User u = byPhone(q.s("phonenum"));
            if (u == null) return fail(1, "该手机号未注册");
            if (!checkCode(u.phone, q.s("code"), "resetpwd")) return fail(2, "验证码错误");
            if (q.s("pwd").isEmpty()) return fail(3, "请输入新密码");
            u.pwd = q.s("pwd");
            return ok();
        });
        on("bind_mobile", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            if (byPhone(q.s("phonenum")) != null) return fail(2, "该手机号已被绑定");
            if (!checkCode(q.s("phonenum"), q.s("verifycode"), "bind")) return fail(3, "验证码错误");
            u.phone = q.s("phonenum");
            return ok();
        });
        on("get_userinfo", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            return ok("userid", "" + u.id, "nickname", u.nick, "headimg", head(u), "sex", u.sex, "signature", u.sign,
                    "province", u.province, "city", u.city, "birthday", u.birthday, "phonenumber", u.phone,
                    "userlevel", level(u), "game_level", 0, "follows", u.follows.size(), "fans", fans(u),
                    "income", u.allprofit, "income_now", "" + u.cash, "gold", u.gold, "showcount", u.shows.size(),
                    "roomid", u.state == 1 ? "" + u.id : "0");
        });
        on("get_userinfo_list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            JsonArray ids = q.s("list").startsWith("[") ? JsonParser.parseString(q.s("list")).getAsJsonArray() : new JsonArray();
            for (JsonElement e : ids) {
                User o = users.get(toInt(e.getAsString()));
                if (o != null) out.add(m("userid", "" + o.id, "nick", o.nick, "headimg", head(o) + "?v=1",
                        "userlevel", "" + level(o), "gender", o.sex == 0 ? "女" : "男"));
            }
            return ok("data", out);
        });
        on("version", q -> {
            JsonObject v = obj("version");
            return ok("data", m("isforce", v.has("isforce") ? v.get("isforce").getAsInt() : 0, "versioncode", str(v, "versioncode"),
                    "versionname", str(v, "versionname"), "info", str(v, "info"), "url", url("/apk/" + str(v, "file"))));
        });
        on("app_active", q -> {
            if (q.s("mserial").isEmpty()) return fail(1, "缺少设备号");
            devices.add(q.s("mserial"));
            return ok("data", m("devices", devices.size()));
        });
        on("get_token", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            if (u.imToken.isEmpty()) u.imToken = "im:" + u.id + ":" + md5(u.id + ":" + rnd.nextLong()).substring(0, 12);
            return ok("data", m("token", u.imToken, "userid", "" + u.id));
        });

        // ------------------------------------------------------------ home lists
        on("actives", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("banners"))
                out.add(m("pic", url("/img/" + str(e.getAsJsonObject(), "pic") + ".png"), "url", url(str(e.getAsJsonObject(), "url"))));
            return ok("data", out);
        });
        on("search_room", q -> {
            List<Room> l = new ArrayList<>();
            int gender = q.p.containsKey("gender") ? q.i("gender") : 2;
            for (Room r : open())
                if ((q.s("province").isEmpty() || r.province.contains(q.s("province"))) && (gender == 2 || r.anchor.sex == gender)) l.add(r);
            return lives(l, q);
        });
        on("lives_new", q -> {
            List<Room> l = open();
            l.sort(Comparator.comparingLong((Room r) -> -r.openedAt));
            return lives(l, q);
        });
        on("lives_followed", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            List<Room> l = new ArrayList<>();
            for (int id : u.follows) if (rooms.containsKey(id) && rooms.get(id).open) l.add(rooms.get(id));
            return lives(l, q);
        });
        on("channel", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("channels")) {
                String code = str(e.getAsJsonObject(), "channelCode");
                List<Map<String, Object>> rs = new ArrayList<>();
                int n = 0;
                for (Room r : open())
                    if (r.channel.equals(code) && n++ < 2)
                        rs.add(m("roomPic", roomPic(r.anchor), "userid", "" + r.anchor.id, "liveProvince", r.province,
                                "onlineNum", r.conns.size(), "roomid", "" + r.anchor.id));
                out.add(m("channelName", str(e.getAsJsonObject(), "channelName"), "channelCode", code, "amount", n, "channelRooms", rs));
            }
            return ok("data", out);
        });
        on("lives_by_channel", q -> {
            List<Room> l = new ArrayList<>();
            for (Room r : open()) if (r.channel.equals(q.s("code"))) l.add(r);
            return lives(l, q);
        });
        on("lives_by_theme", q -> {
            List<Room> l = new ArrayList<>();
            for (Room r : open()) if (!q.s("ptheme").isEmpty() && (r.theme.equals(q.s("ptheme")) || r.name.contains(q.s("ptheme")))) l.add(r);
            return lives(l, q);
        });
        on("theme", q -> {
            Map<String, Integer> topics = new LinkedHashMap<>();
            for (JsonElement e : arr("topics")) topics.put(e.getAsString(), 0);
            for (Room r : open()) if (!r.theme.isEmpty()) topics.merge(r.theme, r.conns.size(), Integer::sum);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> t : topics.entrySet())
                if (t.getKey().contains(q.s("keyword"))) out.add(m("theme", t.getKey(), "online_num", t.getValue()));
            out.sort(Comparator.comparingInt(t -> -(Integer) t.get("online_num")));
            return ok("data", page(out, q.i("pnum"), q.i("pamount")));
        });
        on("filter_cities", q -> {
            Map<String, int[]> by = new LinkedHashMap<>();
            for (Room r : open()) if (!r.province.isEmpty()) by.computeIfAbsent(r.province, k -> new int[2])[r.anchor.sex == 1 ? 0 : 1]++;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, int[]> e : by.entrySet()) out.add(m("province", e.getKey(), "manNum", e.getValue()[0], "womenNum", e.getValue()[1]));
            return ok("data", out);
        });
        on("live_list_search", q -> {
            User viewer = q.u("userid");
            String k = q.s("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (User o : users.values()) {
                boolean hit = q.s("type").equals("anchor_id") ? ("" + o.id).contains(k) : !k.isEmpty() && o.nick.contains(k);
                if (!hit || (q.i("num") > 0 && out.size() >= q.i("num"))) continue;
                out.add(m("anchor_id", "" + o.id, "anchor_nick", o.nick, "anchor_level", level(o), "anchor_sex", o.sex,
                        "headimg", head(o), "isopen", isOpen(o) ? "1" : "0", "isfollow", viewer != null && viewer.follows.contains(o.id) ? 1 : 0,
                        "room_id", o.state == 1 ? "" + o.id : "", "room_pic", roomPic(o)));
            }
            return ok("data", out);
        });

        // ------------------------------------------------------------ rooms and going live
        on("room_info", q -> {
            Room r = roomOf(q);
            if (r == null) return fail(1, "房间不存在");
            User a = r.anchor, v = q.u("userid");
            String hostname = q.host.replaceAll(":\\d+$", "").replaceAll("^\\[(.*)\\]$", "$1");
            return ok("data", m(
                    "owner", m("is_roomteam", v != null && medal(r, v) > 0 ? 1 : 0, "userid", v == null ? "" : "" + v.id,
                            "is_actor", v != null && v.id == a.id ? 1 : 0, "is_manager", v != null && r.admins.contains(v.id) ? 1 : 0),
                    "roominfo", m("v_room_id", a.id, "v_anchor_id", a.id, "v_anchor_nick", a.nick, "v_anchor_sex", a.sex,
                            "headimg", head(a), "v_room_pic", roomPic(a), "v_room_name", r.name, "v_isopen", r.open ? 1 : 0,
                            "v_isfollow", v != null && v.follows.contains(a.id) ? 1 : 0,
                            "v_pull_url", "http://" + q.host + "/live/" + a.id + ".flv", "v_ip", hostname, "v_port", "" + socketPort,
                            "v_online", r.conns.size(), "v_fans", fans(a), "v_manager", v != null && r.admins.contains(v.id) ? 1 : 0,
                            "v_game_permission", 0, "familyid", "", "v_live_city", r.city, "v_live_province", r.province)));
        });
        on("check_anchor_status", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            if (u.state == 0 && System.currentTimeMillis() - u.applied >= rule("reviewSeconds", 5) * 1000) {
                u.state = 1;
                room(u);
                sysmsg(u, "恭喜，您的主播认证已通过审核，快去开播吧！", null);
            }
            return ok("data", m("state", u.state, "roomid", u.state == 1 ? "" + u.id : "", "reason", u.reason));
        });
        on("open_close_live", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            Room r = rooms.get(u.id);
            if (q.s("type").equals("open")) {
                if (u.state != 1 || r == null) return fail(2, "您还没有通过主播认证");
                openShow(r, q.s("roomname"), q.s("province"), q.s("city"));
                return ok("rtmp_url", "rtmp://" + q.host.replaceAll(":\\d+$", "") + "/live", "rtmp_param", u.id + "?key=" + md5(u.token).substring(0, 8));
            }
            if (r != null && r.open) {
                endShow(r);
                roomServer.anchorLeft(r);
            }
            return ok();
        });
        on("count_live_over", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            Room r = rooms.get(u.id);
            if (r != null && r.open) {
                long s = (System.currentTimeMillis() - r.openedAt) / 1000;
                return ok("data", m("online", "" + r.peak, "income", "" + r.income, "ztime", String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)));
            }
            Map<String, Object> last = u.shows.isEmpty() ? m("online", "0", "income", "0", "ztime", "00:00:00") : u.shows.get(0);
            return ok("data", m("online", last.get("online"), "income", last.get("income"), "ztime", last.get("ztime")));
        });
        on("set_room_icon", q -> {
            User u = q.u("userid");
            Object[] f = q.file("roompic");
            if (u == null) return fail(1, "请先登录");
            if (f == null) return fail(2, "请选择图片");
            u.roomPic = store(f);
            return ok("data", m("imgurl", url(u.roomPic)));
        });
        on("up_image", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            if (q.s("type").equals("list")) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : u.images) out.add(m("imageid", id, "image_url", url("/files/" + id)));
                return ok("data", out);
            }
            Object[] f = q.file(null);
            if (f == null) return fail(2, "请选择图片");
            String id = store(f).substring("/files/".length());
            u.images.add(id);
            return ok("imageid", id, "image_url", url("/files/" + id));
        });

        // ------------------------------------------------------------ follows, reports, room admins
        on("add_focus", q -> {
            User u = q.u("userid"), f = q.u("friendid");
            if (u == null || f == null || u == f) return fail(1, "关注失败");
            u.follows.add(f.id);
            return ok();
        });
        on("cancel_focus", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            u.follows.remove(q.i("friendid"));
            return ok();
        });
        on("is_follow", q -> {
            User u = q.u("userid");
            return ok("data", u != null && u.follows.contains(q.i("friendid")) ? 1 : 0);
        });
        on("check_follow", q -> {
            User u = q.u("userid");
            boolean can = u != null && (u.follows.contains(q.i("friendid")) || q.s("friendid").equals(str(seed, "customerService")));
            return m("code", 0, "state", can ? 0 : 1, "msg", can ? "" : "关注对方后才能发私信");
        });
        on("get_follow_list", q -> {
            User u = q.u("userid");
            List<User> l = new ArrayList<>();
            if (u != null) for (int id : u.follows) if (users.containsKey(id)) l.add(users.get(id));
            return people(l, q);
        });
        on("get_fanslist", q -> {
            List<User> l = new ArrayList<>();
            for (User o : users.values()) if (o.follows.contains(q.i("userid"))) l.add(o);
            return people(l, q);
        });
        on("report_user", q -> {
            if (q.u("userid") == null) return fail(1, "用户不存在");
            reports.add(m("reporter", q.s("reporter"), "userid", q.s("userid"), "reason", dec(q.s("reason")),
                    "usertype", q.s("usertype"), "time", fmt(System.currentTimeMillis())));
            System.out.println("[backend] report on user " + q.s("userid") + ": " + dec(q.s("reason")));
            return ok();
        });
        on("is_ban", q -> {
            Room r = roomOf(q);
            Long t = r == null ? null : r.muted.get(q.i("userid"));
            return ok("isBan", t != null && t > System.currentTimeMillis() ? 1 : 0);
        });
        on("get_guanli_list", q -> {
            Room r = roomOf(q);
            if (r == null) return fail(1, "房间不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : r.admins) {
                User o = users.get(id);
                out.add(m("userid", "" + o.id, "nick", o.nick, "userlevel", level(o), "headimg", head(o)));
            }
            return ok("data", out);
        });

        // ------------------------------------------------------------ gifts and balances
        on("gift_list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("gifts")) {
                JsonObject g = e.getAsJsonObject();
                out.add(m("giftId", str(g, "giftId"), "giftName", str(g, "giftName"), "Small_Pic", url("/img/gift_" + str(g, "giftId") + ".png"),
                        "price", str(g, "price"), "giftType", str(g, "giftType"), "is_checked", false));
            }
            return ok("data", out);
        });
        on("game_gift_list", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Integer> p : u.props.entrySet())
                if (p.getValue() > 0) out.add(m("userid", "" + u.id, "prop_id", p.getKey(), "prop_count", p.getValue(),
                        "prop_name", str(prop(p.getKey()), "prop_name"), "pic", url("/img/gift_" + p.getKey() + ".png"), "is_checked", false));
            return ok("data", out);
        });
        on("gif_list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("gifs")) {
                JsonObject g = e.getAsJsonObject();
                String id = str(g, "giftId");
                out.add(m("giftId", id, "gifPic", url("/img/gif_" + id + ".gif"), "hash", md5("gif:" + id).substring(0, 16),
                        "gifWidth", g.get("gifWidth").getAsInt(), "gifHeight", g.get("gifHeight").getAsInt(),
                        "gifScale", g.get("gifScale").getAsInt(), "gifLoop", g.get("gifLoop").getAsInt(), "gifPosition", g.get("gifPosition").getAsInt()));
            }
            return ok("data", out);
        });
        on("get_money", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            return ok("gold", u.gold, "uDou", u.udou);
        });
        on("get_u_money", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            return ok("gold", u.gold, "allprofit", u.allprofit, "cashprofit", u.cash, "scoreDou", u.scoreDou, "uDou", u.udou);
        });
        on("api_pay_consumeu", q -> {
            User u = q.u("userid");
            long g = q.l("gold");
            if (u == null) return fail(1, "用户不存在");
            if (g <= 0 || u.gold < g) return fail(2, "余额不足");
            u.gold -= g;
            return ok("gold", u.gold);
        });

        walletRankingAndProfileRoutes();
    }

    /** Wallet, fan club, rankings, U-beans, turntable, moments, profile, messages, anchor application, music. */
    void walletRankingAndProfileRoutes() {
        // ------------------------------------------------------------ wallet
        on("pay_list", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("packages")) out.add(m("ubi", str(e.getAsJsonObject(), "ubi"), "des", str(e.getAsJsonObject(), "des")));
            return ok("data", out);
        });
        H order = q -> {
            User u = q.u("userid");
            String fee = q.s(q.p.containsKey("total_fee") ? "total_fee" : "cashnum");
            double rmb;
            try { rmb = Double.parseDouble(fee); } catch (NumberFormatException e) { rmb = 0; }
            if (u == null) return fail(1, "请先登录");
            if (rmb <= 0) return fail(2, "金额有误");
            String no = day(System.currentTimeMillis()) + (nextId++);
            boolean wx = q.s("paytype").equals("wcpay");
            long now = System.currentTimeMillis();
            u.orders.add(0, m("addtime", fmt(now), "paytype", wx ? "wcpay" : "alipay", "rmb", rmb, "gold", Math.round(rmb * 100),
                    "state", 0, "no", no, "at", now));
            // Unlike Alipay's app payment, which takes an order string that the server builds and
            // signs with the merchant's key (app_id, biz_content, sign and more), this stub
            // returns an unsigned plain query string. It also only records the order here, without
            // asking any payment service.
            if (!wx) return ok("data", "out_trade_no=" + no + "&total_amount=" + fee + "&subject=" + fee + "U币&seller=stand-in");
            String nonce = md5(no).substring(0, 16), ts = "" + now / 1000;
            // The keys follow WeChat Pay's app-pay parameters, but the values differ from what
            // WeChat gives. The prepayid is the local order number rather than one issued by
            // WeChat's unified-order call. The appid and partnerid are fixed, and the sign is an
            // MD5 of three values instead of WeChat's signature over all the sorted parameters
            // plus the merchant key.
            return ok("data", m("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", no, "noncestr", nonce, "timestamp", ts,
                    "package", "Sign=WXPay", "sign", md5(no + nonce + ts).toUpperCase()));
        };
        on("api_aplipay", order);
        on("api_watchat", order);
        on("api_chongzhi_jl", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            double sum = 0;
            for (Map<String, Object> o : u.orders) if ((int) o.get("state") == 1) sum += (double) o.get("rmb");
            return ok("rmbsum", String.format("%.2f", sum), "data", u.orders);
        });
        on("get_up_ub_change", q -> {
            User u = q.u("userid");
            long amount = q.l("amount");
            if (u == null) return fail(1, "请先登录");
            if (amount <= 0) return fail(2, "兑换数额有误");
            if (u.cash < amount * 25) return fail(5, "U票不足");
            u.cash -= amount * 25;
            u.gold += amount;
            u.exchanges.add(0, m("gold", amount, "addtime", fmt(System.currentTimeMillis()), "at", System.currentTimeMillis()));
            return ok("gold", u.gold);
        });
        on("get_dui_jl", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            List<Map<String, Object>> l = since(u.exchanges, q);
            long sum = 0;
            for (Map<String, Object> x : l) sum += (long) x.get("gold");
            return ok("sumgold", sum, "data", l);
        });
        on("app_applyinfo", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            return ok("data", m("taxrate", obj("rules").has("taxrate") ? str(obj("rules"), "taxrate") : "1", "phonenumber", u.phone,
                    "bankname", u.bankname, "bankcard", u.bankcard));
        });
        on("app_sms", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            issueCode(q.s("phoneNum"), "withdraw");
            return ok();
        });
        on("app_withdrawh", q -> {
            User u = q.u("userid");
            long amount = q.l("amount");
            if (u == null) return fail(1, "请先登录");
            if (!checkCode(u.phone, q.s("code"), "withdraw")) return fail(2, "验证码错误");
            if (amount <= 0 || amount % 10 != 0) return fail(3, "只能提现10的倍数");
            if (u.cash < amount * 2500) return fail(4, "U票不足");
            u.cash -= amount * 2500;
            long now = System.currentTimeMillis();
            u.withdraws.add(0, m("cashamount", "" + amount, "addtime", fmt(now), "cstate", "审核中", "at", now));
            sysmsg(u, "您的提现申请（" + amount + "元）已提交，等待审核", null);
            return ok();
        });
        on("get_tixian_jl", q -> {
            User u = q.u("userid");
            return ok("data", u == null ? new ArrayList<>() : since(u.withdraws, q));
        });
        on("api_query", q -> {
            User u = q.u("userid");
            return u == null ? m("code", 0, "msg", "账号不存在") : m("code", u.status, "msg", u.status == 1 ? "正常" : "受限");
        });

        // ------------------------------------------------------------ fan club and rankings
        on("love_info", q -> {
            Room r = roomOf(q);
            if (r == null) return fail(1, "房间不存在");
            User v = q.u("userid");
            long now = System.currentTimeMillis();
            List<long[]> month = ranking(r.anchor.id, "month", false);
            int med = v == null ? 0 : medal(r, v), rank = v == null ? 0 : rankOf(month, v.id), members = 0;
            long mine = v == null ? 0 : sumOf(month, v.id), total = 0, top = 0;
            for (long[] x : month) total += x[1];
            for (Map.Entry<Integer, Long> f : r.fans.entrySet()) if (f.getValue() > now) members++;
            for (long[] x : ranking(r.anchor.id, "all", false)) if (r.fans.getOrDefault((int) x[0], 0L) > now) { top = x[0]; break; }
            List<String> medals = new ArrayList<>();
            for (int i = 1; i <= med; i++) medals.add("" + i);
            if (med > 0 && top == v.id) medals.add("4");
            return ok("nick_name", r.anchor.nick, "medal", medals, "img_url", head(r.anchor),
                    "days_remaining", med > 0 ? "" + (r.fans.get(v.id) - now + 86_399_999L) / 86_400_000L : "0",
                    "rank", rank, "this_gift_sum", mine, "distanceLast", rank > 1 ? month.get(rank - 2)[1] - mine : 0,
                    "fans_num", members, "gift_sum", total);
        });
        on("open_love", q -> {
            Room r = roomOf(q);
            User u = q.u("userid");
            int months = Math.max(1, q.i("month"));
            long cost = rule("lovePrice", 100) * months, now = System.currentTimeMillis();
            if (r == null || u == null) return fail(2, "房间不存在");
            if (u.id == r.anchor.id) return fail(3, "不能加入自己的粉丝团");
            if (u.gold < cost) return fail(1, "U币余额不足");
            u.gold -= cost;
            record(u, r.anchor, "love", months, cost, 0);
            r.fans.put(u.id, Math.max(now, r.fans.getOrDefault(u.id, 0L)) + months * 30L * 86_400_000L);
            return ok("gold", u.gold);
        });
        H love = q -> {
            Room r = roomOf(q);
            if (r == null) return fail(1, "房间不存在");
            String type = q.path.endsWith("love_all") ? "all" : "month";
            long now = System.currentTimeMillis(), total = 0;
            List<Map<String, Object>> out = new ArrayList<>();
            List<long[]> given = ranking(r.anchor.id, type, false);
            for (long[] x : given) total += x[1];
            List<Integer> members = new ArrayList<>();
            for (Map.Entry<Integer, Long> f : r.fans.entrySet()) if (f.getValue() > now) members.add(f.getKey());
            members.sort(Comparator.comparingLong(id -> -sumOf(given, id)));
            for (int id : members) {
                User o = users.get(id);
                out.add(m("userid", "" + id, "nickname", o.nick, "img_url", head(o), "sumgold", "" + sumOf(given, id),
                        "level", level(o), "type", medal(r, o)));
            }
            int rank = rankOf(anchorRanking(type), r.anchor.id);
            return ok("data", out, "month_rank", "" + rank, "all_rank", "" + rank, "fans", "" + members.size(), "all_gold", "" + total);
        };
        on("love_month", love);
        on("love_all", love);
        on("get_rank", q -> {
            Room r = roomOf(q);
            return r == null ? ok("data", new ArrayList<>()) : ranked(ranking(r.anchor.id, q.s("type"), false));
        });
        on("get_total_rank", q -> ranked(ranking(0, "all", false)));
        on("udou_list", q -> {
            Map<Integer, Long> sum = new LinkedHashMap<>();
            long since = periodStart(q.s("type").equals("last_month") ? "last_month" : "month");
            long until = q.s("type").equals("last_month") ? periodStart("month") : Long.MAX_VALUE;
            for (Gift g : gifts) if (g.udou > 0 && g.time >= since && g.time < until) sum.merge(g.to, g.udou, Long::sum);
            List<Map.Entry<Integer, Long>> l = new ArrayList<>(sum.entrySet());
            l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < l.size(); i++) {
                User o = users.get(l.get(i).getKey());
                out.add(m("userid", "" + o.id, "udou", "" + l.get(i).getValue(), "headimg", head(o), "sex", o.sex, "userlevel", level(o),
                        "nickname", o.nick, "ranking", i + 1, "distanceLast", "" + (i > 0 ? l.get(i - 1).getValue() - l.get(i).getValue() : 0),
                        "roomid", "" + o.id));
            }
            return ok("data", out);
        });

        // ------------------------------------------------------------ U-beans and turntable
        on("get_u_message", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            newDay(u);
            List<Map<String, Object>> steps = new ArrayList<>();
            JsonArray s = arr("ubeans");
            for (int i = 0; i < s.size(); i++)
                steps.add(m("step", i + 1, "time", s.get(i).getAsJsonObject().get("time").getAsInt(),
                        "awards", s.get(i).getAsJsonObject().get("awards").getAsInt(), "state", i < u.ubStep ? 1 : 0));
            return ok("data", m("steps", steps, "ud", u.udou));
        });
        on("get_ubeans", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            newDay(u);
            JsonArray s = arr("ubeans");
            if (u.ubStep >= s.size()) return fail(2, "今日U豆已领完，明日再来");
            JsonObject step = s.get(u.ubStep).getAsJsonObject();
            long now = System.currentTimeMillis();
            if ((now - u.ubLast) / 1000 + 3 < step.get("time").getAsLong()) return fail(3, "U豆还在发芽，请稍后再来");
            int awards = step.get("awards").getAsInt();
            u.udou += awards;
            u.ubStep++;
            u.ubLast = now;
            boolean last = u.ubStep >= s.size();
            return ok("islast", last, "data", m("time", last ? 0 : s.get(u.ubStep).getAsJsonObject().get("time").getAsInt(),
                    "unixtime", (int) (now / 1000), "awards", awards, "ud", u.udou, "step", last ? u.ubStep : u.ubStep + 1));
        });
        on("turntable_init", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("prizes")) out.add(prize(e.getAsJsonObject()));
            return ok("data", out);
        });
        on("turntable_userinfo", q -> {
            User u = q.u("userid");
            return u == null ? fail(1, "请先登录") : ok("gold", u.gold, "card", u.card);
        });
        on("turntable_start", q -> {
            User u = q.u("userid");
            int n = q.i("number");
            if (u == null) return fail(1, "请先登录");
            if (n != 1 && n != 3 && n != 10) return fail(2, "抽奖次数有误");
            if (u.card >= n) u.card -= n;
            else if (u.gold < n * rule("turntablePrice", 10) * 100) return fail(3, "余额不足，请充值");
            else u.gold -= n * rule("turntablePrice", 10) * 100;
            JsonArray ps = arr("prizes");
            int weights = 0;
            for (JsonElement e : ps) weights += e.getAsJsonObject().get("weight").getAsInt();
            List<Map<String, Object>> won = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                int w = rnd.nextInt(Math.max(1, weights));
                for (JsonElement e : ps) {
                    JsonObject p = e.getAsJsonObject();
                    if ((w -= p.get("weight").getAsInt()) >= 0) continue;
                    long v = p.get("value").getAsLong();
                    switch (str(p, "type")) {
                        case "prop": u.props.merge(str(p, "prop_id"), (int) v, Integer::sum); break;
                        case "gold": u.gold += v; break;
                        case "card": u.card += v; break;
                        case "udou": u.udou += v; break;
                        default:
                    }
                    won.add(prize(p));
                    break;
                }
            }
            return ok("gold", u.gold, "card", u.card, "data", won);
        });

        // ------------------------------------------------------------ moments
        on("up_tw", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            if (q.s("type").equals("add")) {
                if (q.s("content").isEmpty() && q.s("photos").length() < 3) return fail(2, "内容不能为空");
                Twit t = new Twit();
                t.id = nextId++;
                t.userid = u.id;
                t.content = q.s("content");
                t.time = System.currentTimeMillis();
                if (q.s("photos").startsWith("["))
                    for (JsonElement e : JsonParser.parseString(q.s("photos")).getAsJsonArray())
                        if (files.containsKey(e.getAsString()) && t.photos.size() < 9) t.photos.add(e.getAsString());
                twits.add(0, t);
                return ok("twit_id", "" + t.id);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Twit t : twits) {
                if (t.userid != u.id) continue;
                List<Map<String, Object>> likes = new ArrayList<>(), photos = new ArrayList<>();
                for (int id : t.likes) likes.add(m("userid", "" + id));
                for (String p : t.photos) photos.add(m("image_url", url("/files/" + p)));
                out.add(m("twit_id", "" + t.id, "userid", "" + u.id, "nick", u.nick, "iconUrl", head(u), "create_time", "" + t.time / 1000,
                        "content", URLEncoder.encode(t.content, "UTF-8"), "likesCount", "" + t.likes.size(),
                        "commentCount", "" + t.comments.size(), "likeUserids", likes, "photos", photos));
            }
            return ok("data", out);
        });
        on("api_frind_show_img", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Twit t : twits) if (t.userid == q.i("userid")) for (String p : t.photos) out.add(m("image_url", url("/files/" + p)));
            return ok("data", out);
        });
        on("api_tw_like", q -> {
            Twit t = twit(q);
            if (t == null || q.u("userid") == null) return fail(1, "动态不存在");
            if (q.s("type").equals("delete")) t.likes.remove(q.i("userid"));
            else t.likes.add(q.i("userid"));
            return ok("likesCount", "" + t.likes.size());
        });
        on("api_tw_delete", q -> {
            Twit t = twit(q);
            if (t == null) return m("code", 1, "status", "false", "msg", "动态不存在");
            if (t.userid != q.i("userid")) return m("code", 2, "status", "false", "msg", "只能删除自己的动态");
            twits.remove(t);
            return ok("status", "true");
        });
        on("api_twcomment_list", q -> {
            Twit t = twit(q);
            if (q.s("type").equals("delete")) {
                for (Twit x : twits)
                    for (Map<String, Object> c : x.comments)
                        if (c.get("comment_id").equals(q.s("comment_id"))) {
                            int uid = q.i("uid") != 0 ? q.i("uid") : q.i("userid");
                            if (uid != (int) c.get("userid") && uid != (int) c.get("reply_userid")) return fail(2, "只能删除自己的评论");
                            x.comments.remove(c);
                            return ok();
                        }
                return fail(1, "评论不存在");
            }
            if (q.s("type").equals("add") || q.s("type").equals("reply")) return comment(q, t);
            if (t == null) return fail(1, "动态不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : t.comments) {
                User a = users.get((int) c.get("userid")), b = users.get((int) c.get("reply_userid"));
                Map<String, Object> x = new LinkedHashMap<>(c);
                x.put("nick", a == null ? "" : a.nick);
                x.put("reply_nick", b == null ? "" : b.nick);
                x.put("time", fmt((long) c.get("at")));
                out.add(x);
            }
            return ok("data", out);
        });
        on("api_pl_twreply", q -> {
            Map<String, Object> r = comment(q, twit(q));
            if ((int) r.get("code") == 0) r.put("status", "true");
            return r;
        });

        // ------------------------------------------------------------ profile
        on("update_userinfo", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            if (q.p.containsKey("sign")) u.sign = q.s("sign");
            if (q.p.containsKey("gender")) u.sex = q.i("gender") == 0 ? 0 : 1;
            if (!q.s("nickname").isEmpty()) u.nick = q.s("nickname");
            if (q.p.containsKey("province")) u.province = q.s("province");
            if (q.p.containsKey("city")) u.city = q.s("city");
            if (q.p.containsKey("birthday")) u.birthday = q.s("birthday");
            return ok();
        });
        on("set_icon", q -> {
            User u = q.u("id");
            Object[] f = q.file(null);
            if (u == null) return fail(1, "用户不存在");
            if (f == null) return fail(2, "请选择图片");
            u.head = store(f);
            return ok("url", url(u.head));
        });
        on("api_own_leavel", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "用户不存在");
            JsonArray ls = arr("levels");
            int l = level(u);
            JsonObject next = ls.get(Math.min(l + 1, ls.size() - 1)).getAsJsonObject();
            return ok("data", m("current_xp", "" + u.xp, "next_xp", "" + Math.max(u.xp, next.get("xp").getAsLong()),
                    "level_name", str(ls.get(l).getAsJsonObject(), "name"), "level", l));
        });
        on("get_zhibo_time", q -> {
            User u = q.u("userid");
            return ok("data", u == null ? new ArrayList<>() : since(u.shows, q));
        });

        // ------------------------------------------------------------ messages
        on("get_systemmsg", q -> {
            User u = q.u("userid");
            return u == null ? fail(1, "请先登录") : ok("data", u.msgs, "unread_num", u.unread);
        });
        on("read_systemmsg", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            u.unread = 0;
            return ok();
        });
        on("delete_systemmsg", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            u.msgs.clear();
            u.unread = 0;
            return ok();
        });
        on("get_push_message", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            List<Map<String, Object>> rs = new ArrayList<>();
            for (int id : u.follows) {
                Room r = rooms.get(id);
                if (r != null) rs.add(m("anchorid", "" + id, "anchorlevel", level(r.anchor), "gender", r.anchor.sex, "headimg", head(r.anchor),
                        "nickname", r.anchor.nick, "notify", u.notify.getOrDefault(id, 1), "roomid", "" + id, "roomname", r.name, "roompic", roomPic(r.anchor)));
            }
            return ok("data", m("allnotify", u.allnotify, "roomnotify", rs));
        });
        on("open_close_message", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            int n = q.i("notify") == 0 ? 0 : 1;
            if (q.s("type").equals("all")) u.allnotify = n;
            else if (rooms.containsKey(q.i("roomid"))) u.notify.put(q.i("roomid"), n);
            else return fail(2, "房间不存在");
            return ok();
        });

        // ------------------------------------------------------------ anchor application
        on("authentication", q -> {
            User u = q.u("userid");
            if (u == null) return fail(1, "请先登录");
            if (u.state == 1) return fail(2, "您已通过主播认证");
            if (u.state == 0) return fail(3, "您的申请正在审核中");
            if (q.s("realname").isEmpty() || q.s("cnumber").isEmpty() || q.file("imga") == null || q.file("imgb") == null || q.file("imgc") == null)
                return fail(4, "请填写完整的认证资料并上传三张照片");
            if (!checkCode(q.s("phonenum"), q.s("verifycode"), null)) return fail(5, "验证码错误");
            for (String k : new String[]{"imga", "imgb", "imgc"}) u.images.add(store(q.file(k)).substring("/files/".length()));
            u.realname = q.s("realname");
            u.bankname = q.s("bankname");
            u.bankcard = q.s("bankcard");
            u.applied = System.currentTimeMillis();
            boolean idOk = q.s("cnumber").matches("\\d{17}[\\dXx]|\\d{15}");
            u.state = idOk ? 0 : 2;
            u.reason = idOk ? "" : "身份证号码有误";
            sysmsg(u, idOk ? "您的主播认证申请已提交，请等待审核" : "您的主播认证未通过：" + u.reason, null);
            return ok();
        });

        // ------------------------------------------------------------ music
        on("/music/search", q -> {
            String k = q.s("k").contains("%") ? dec(q.s("k")) : q.s("k");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : arr("songs")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "songname").contains(k) || str(s, "singer").contains(k))
                    out.add(m("hash128", str(s, "hash128"), "songname", str(s, "songname"), "singer", str(s, "singer"),
                            "duration", s.get("duration").getAsInt(), "extname", "wav"));
            }
            return ok("data", m("music_list", page(out, Math.max(1, q.i("page")), q.i("pagesize"))));
        });
        on("/music/play_info", q -> {
            for (JsonElement e : arr("songs")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "hash128").equals(q.s("hash")))
                    return ok("data", m("url", url("/song/" + str(s, "hash128") + ".wav"),
                            "songtext", Base64.getEncoder().encodeToString(str(s, "lrc").getBytes(U8))));
            }
            return fail(1, "歌曲不存在");
        });
    }

    Map<String, Object> prize(JsonObject p) {
        return m("prop_id", str(p, "prop_id"), "prop_name", str(p, "prop_name"), "pic", url("/img/gift_" + str(p, "prop_id") + ".png"),
                "prop_count", p.get("value").getAsInt());
    }

    void newDay(User u) {
        String today = day(System.currentTimeMillis());
        if (!today.equals(u.ubDay)) {
            u.ubDay = today;
            u.ubStep = 0;
            u.ubLast = System.currentTimeMillis();
        }
    }
}
