/*
 * Backend stand-in, part 2: the live-room TCP server (see ../shared/spec/socket.md). Frames are 0x00 + UTF-8 JSON +
 * 0xFF both ways; "Msg" is the message code. Every message is answered from the state kept by Backend: logins with
 * the user's token, the viewer count, chat and bullet comments (echoed to the sender too), likes, gifts (charging the
 * giver, crediting the anchor, Re != 0 when the giver is short), red packets, the fan-club/follow notice, room
 * admins, mutes and the user list. A closed socket is a leave: the others get Msg 5; the anchor's leave ends the show.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.G;
import static backend.Backend.U8;
import static backend.Backend.m;

class Rooms {
    final Backend b;
    int nextGuest = 40000001;

    Rooms(Backend b) { this.b = b; }

    void accept() {
        while (b.running) {
            try {
                Socket s = b.server.accept();
                Conn c = new Conn(s);
                b.pool.execute(c::read);
            } catch (IOException e) {
                if (!b.running) return;
            }
        }
    }

    class Conn {
        final Socket s;
        final OutputStream out;
        Backend.Room room;
        Backend.User u;
        int uid;
        boolean gone;
        final String base;

        Conn(Socket s) throws IOException {
            this.s = s;
            out = s.getOutputStream();
            base = "http://" + s.getLocalAddress().getHostAddress().replaceAll("^(.*:.*)$", "[$1]") + ":" + b.httpPort;
        }

        void send(Map<String, Object> msg) {
            byte[] j = G.toJson(msg).getBytes(U8);
            byte[] f = new byte[j.length + 2];
            System.arraycopy(j, 0, f, 1, j.length);
            f[f.length - 1] = (byte) 0xFF;
            synchronized (this) {
                try { out.write(f); out.flush(); } catch (IOException e) { close(); }
            }
        }

        void close() { try { s.close(); } catch (IOException ignored) { } }

        void read() {
            try (InputStream in = new BufferedInputStream(s.getInputStream())) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                int c;
                while ((c = in.read()) >= 0) {
                    if (c != 0xFF) { buf.write(c); continue; }
                    byte[] f = buf.toByteArray();
                    buf.reset();
                    int o = f.length > 0 && f[0] == 0 ? 1 : 0;
                    if (f.length - o <= 0) continue;
                    try {
                        JsonObject j = JsonParser.parseString(new String(f, o, f.length - o, U8)).getAsJsonObject();
                        synchronized (b) {
                            b.base = base;
                            handle(this, j);
                        }
                    } catch (RuntimeException e) {
                        System.out.println("[backend] bad room message ignored: " + e);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                synchronized (b) { leave(this); }
                close();
            }
        }
    }

    static int i(JsonObject j, String k) {
        try { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsInt() : 0; } catch (RuntimeException e) { return 0; }
    }

    static String s(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    void all(Backend.Room r, Map<String, Object> msg) {
        for (Conn c : new ArrayList<>(r.conns)) c.send(msg);
    }

    boolean muted(Backend.Room r, int uid) {
        Long t = r.muted.get(uid);
        return t != null && t > System.currentTimeMillis();
    }

    boolean admin(Backend.Room r, int uid) { return r.admins.contains(uid); }

    String nick(Conn c) { return c.u != null ? c.u.nick : "游客" + String.valueOf(c.uid).substring(4); }

    /** The badge keys every member message carries. */
    Map<String, Object> badges(Conn c, Map<String, Object> m) {
        m.put("userLevel", c.u != null ? b.level(c.u) : 0);
        m.put("love_team_code", c.u != null ? b.medal(c.room, c.u) : 0);
        m.put("is_colonel", 0);
        m.put("bAdmin", admin(c.room, c.uid));
        m.put("superAdmin", false);
        return m;
    }

    void handle(Conn c, JsonObject j) {
        int msg = i(j, "Msg");
        if (msg == 3) { login(c, j); return; }
        Backend.Room r = c.room;
        if (r == null) return;
        long now = System.currentTimeMillis();
        switch (msg) {
            case 22:
                c.send(m("Msg", 22, "roomid", r.anchor.id, "people_num", r.conns.size()));
                break;
            case 1:
                if (c.u == null || muted(r, c.uid)) return;
                all(r, badges(c, m("Msg", 1, "sUserID", c.uid, "sNickName", nick(c), "content", s(j, "content"),
                        "dUserID", i(j, "dUserID"), "dNickName", s(j, "dNickName"), "chatType", i(j, "chatType"),
                        "sRichLevel", b.level(c.u), "sisAnchor", c.uid == r.anchor.id, "sActorLevel", 0, "roomgroup", 0,
                        "mbarrages", 0, "vip", 0, "time", Backend.fmt(now), "IsAdmin", admin(r, c.uid))));
                break;
            case 4:
                if (c.u == null || muted(r, c.uid) || c.u.gold < b.rule("barrageGold", 10)) return;
                all(r, badges(c, m("Msg", 4, "sUserID", c.uid, "sNickName", nick(c), "content", s(j, "content"),
                        "dUserID", i(j, "dUserID"), "headimg", b.head(c.u), "giftCount", 1,
                        "giftPrice", b.rule("barrageGold", 10), "usergold", c.u.gold, "sRichLevel", b.level(c.u),
                        "time", Backend.fmt(now))));
                break;
            case 14:
                all(r, badges(c, m("Msg", 14, "Re", 0, "sUserID", c.uid, "dUserID", r.anchor.id, "userName", nick(c))));
                break;
            case 2:
                gift(c, j);
                break;
            case 518:
                red(c, j);
                break;
            case 8000: {
                int type = i(j, "type");
                boolean ok = c.u != null && (type == 1 ? b.medal(r, c.u) > 0 : type == 2 && c.u.follows.contains(r.anchor.id));
                if (ok) all(r, m("Msg", 8000, "nickname", c.u.nick, "level", b.level(c.u), "type", type));
                break;
            }
            case 11: {
                Backend.User t = b.users.get(i(j, "userid_b"));
                boolean set = i(j, "typeid") == 1;
                boolean ok = c.uid == r.anchor.id && t != null && t.id != r.anchor.id;
                if (ok) { if (set) r.admins.add(t.id); else r.admins.remove(t.id); }
                Map<String, Object> content = m("result", ok ? "0" : "1", "userid", "" + (t != null ? t.id : i(j, "userid_b")),
                        "group", set ? "4" : "0", "nickname", t != null ? t.nick : "", "userlevel", "" + (t != null ? b.level(t) : 0),
                        "love_team_code", "" + (t != null ? b.medal(r, t) : 0), "is_colonel", "0");
                Map<String, Object> out = m("Msg", 11, "Re", ok ? 0 : 1, "content", G.toJson(content));
                if (ok) all(r, out); else c.send(out);
                break;
            }
            case 12: {
                Backend.User t = b.users.get(i(j, "userid_b"));
                int type = i(j, "blacktype");
                boolean ok = t != null && t.id != r.anchor.id && (c.uid == r.anchor.id || admin(r, c.uid) && !admin(r, t.id));
                if (ok) {
                    if (type == 1) r.muted.put(t.id, now + 1000L * Math.max(1, i(j, "limittime")));
                    else r.muted.remove(t.id);
                }
                Map<String, Object> out = m("Msg", 12, "Re", ok ? 0 : 1,
                        "content", G.toJson(m("nickname", t != null ? t.nick : "", "result", "" + type)));
                if (ok) all(r, out); else c.send(out);
                break;
            }
            case 6: {
                List<Map<String, Object>> l = new ArrayList<>();
                List<long[]> rank = b.ranking(r.anchor.id, "all", false);
                List<Conn> cs = new ArrayList<>(r.conns);
                cs.sort((x, y) -> Long.compare(Backend.sumOf(rank, y.uid), Backend.sumOf(rank, x.uid)));
                for (Conn o : cs)
                    l.add(m("userId", o.uid, "sumgold", Backend.sumOf(rank, o.uid), "photo", o.u != null ? b.head(o.u) : b.url("/img/guest.png"),
                            "rank", Backend.rankOf(rank, o.uid), "userLevel", o.u != null ? b.level(o.u) : 0, "nickname", nick(o)));
                int per = Math.max(1, i(j, "num_per_page")), page = Math.max(1, i(j, "pagination"));
                c.send(m("Msg", 6, "userList", l.subList(Math.min(l.size(), (page - 1) * per), Math.min(l.size(), page * per))));
                break;
            }
            default:
        }
    }

    void login(Conn c, JsonObject j) {
        if (c.room != null) leave(c);
        Backend.User u = b.users.get(i(j, "userId"));
        Backend.Room r = b.rooms.get(i(j, "RoomID"));
        if (r == null) return;
        c.u = u != null && !u.token.isEmpty() && u.token.equals(s(j, "token")) ? u : null;
        c.uid = c.u != null ? c.u.id : nextGuest++;
        c.room = r;
        c.gone = false;
        for (Conn o : new ArrayList<>(r.conns))
            if (c.u != null && o.uid == c.uid) { o.gone = true; r.conns.remove(o); o.close(); }
        r.conns.add(c);
        r.peak = Math.max(r.peak, r.conns.size());
        List<long[]> rank = b.ranking(r.anchor.id, "all", false);
        all(r, badges(c, m("Msg", 3, "userId", c.uid, "nickname", nick(c), "photo", c.u != null ? b.head(c.u) : b.url("/img/guest.png"),
                "actorLevel", 0, "richLevel", c.u != null ? b.level(c.u) : 0, "vip", 0, "bActor", c.uid == r.anchor.id,
                "time", Backend.fmt(System.currentTimeMillis()), "DeviceType", i(j, "DeviceType"), "issign", 0, "signcount", 0,
                "sumgold", Backend.sumOf(rank, c.uid), "rank", Backend.rankOf(rank, c.uid), "badmin", false,
                "groupid", admin(r, c.uid) ? 4 : 0, "score", "0", "roomgroup", 0, "mbarrages", 0, "pop", "" + r.conns.size(),
                "IsLogin", 1, "_gold", "" + (c.u != null ? c.u.gold : 0), "people_num", r.conns.size())));
    }

    void leave(Conn c) {
        Backend.Room r = c.room;
        if (r == null || c.gone || !r.conns.remove(c)) return;
        c.gone = true;
        all(r, m("Msg", 5, "UserID", "" + c.uid, "type", "exit", "room_id", "" + r.anchor.id));
        if (c.uid == r.anchor.id) b.endShow(r);
    }

    /** Tells everyone in the room but the anchor that the anchor has left (show stopped over HTTP). */
    void anchorLeft(Backend.Room r) {
        for (Conn c : new ArrayList<>(r.conns))
            if (c.uid != r.anchor.id) c.send(m("Msg", 5, "UserID", "" + r.anchor.id, "type", "exit", "room_id", "" + r.anchor.id));
    }

    void gift(Conn c, JsonObject j) {
        Backend.Room r = c.room;
        Backend.User to = b.users.get(i(j, "p_target_userid"));
        String id = s(j, "p_giftid");
        int count = Math.max(1, i(j, "p_giftcount")), type = i(j, "p_gifttype");
        JsonObject g = type == 1 ? b.prop(id) : b.gift(id);
        Backend.User u = c.u;
        String refuse = u == null ? "请先登录" : to == null ? "用户不存在" : g == null ? "礼物不存在" : null;
        long price = g == null ? 0 : Backend.toInt(Backend.str(g, "price")), cost = 0, udou = 0;
        if (refuse == null) {
            if (type == 1) {
                if (u.props.getOrDefault(id, 0) < count) refuse = "道具数量不足";
                else { u.props.merge(id, -count, Integer::sum); cost = price * count * 100; }
            } else if (id.equals("2000")) {
                if (u.udou < price * count) refuse = "U豆不足"; else u.udou -= udou = price * count;
            } else if (u.gold < price * count * 100) refuse = "余额不足";
            else u.gold -= cost = price * count * 100;
        }
        if (refuse != null) {
            c.send(m("Msg", 2, "Re", 1, "giftstr", G.toJson(m("result", "0", "msg", refuse, "giftId", id, "userid", "" + c.uid))));
            return;
        }
        b.record(u, to, id, count, cost, udou);
        String name = Backend.str(g, type == 1 ? "prop_name" : "giftName");
        Map<String, Object> gs = m("result", "1", "userid", "" + u.id, "groupid", admin(r, u.id) ? "4" : "0",
                "nickname", u.nick, "aftergold", "" + u.gold, "afterscore", "" + to.allprofit, "sonsumegold", "" + cost,
                "afterweight", "" + to.allprofit, "vip", "0", "giftId", id, "giftCount", "" + count, "lianji", "0",
                "lianjinum", "" + count, "afterudou", "" + u.udou, "scoreudou", "" + to.scoreDou, "targetuid", "" + to.id,
                "giftname", name, "afterdiamond", "" + u.gold, "gift_animate", "", "headimg", b.head(u),
                "is_colonel", "0", "love_team_code", "" + b.medal(r, u), "bAdmin", "" + admin(r, u.id),
                "superAdmin", "false", "user_level", "" + b.level(u), "gifttype", "" + type,
                "prop_count", "" + u.props.getOrDefault(id, 0), "image_url", b.url("/img/gift_" + id + ".png"),
                "gift_img", b.url("/img/gift_" + id + ".png"));
        all(r, m("Msg", 2, "Re", 0, "giftstr", G.toJson(gs)));
    }

    void red(Conn c, JsonObject j) {
        Backend.Room r = c.room;
        Backend.User u = c.u;
        if (i(j, "i_type") == 1) {
            long amount = i(j, "i_redEnvelopenum") * 100L;
            int shares = Math.max(1, i(j, "i_redAssignnum"));
            if (u == null || amount <= 0) { c.send(m("Msg", 518, "i_type", -2, "content", G.toJson(m("msg", "请先登录")))); return; }
            if (u.gold < amount) { c.send(m("Msg", 518, "i_type", -1, "content", G.toJson(m("msg", "余额不足")))); return; }
            u.gold -= amount;
            String id = "r" + (b.nextId++);
            b.redPackets.put(id, m("left", amount, "shares", Math.min(shares, amount), "room", r.anchor.id,
                    "from", u.id, "grabbed", new java.util.HashSet<Integer>()));
            all(r, m("Msg", 518, "i_type", 1, "content", G.toJson(m("i_hout_userid", "" + u.id, "nick", u.nick,
                    "s_redEnvelopeid", id, "aftergold", "" + u.gold))));
        } else if (i(j, "i_type") == 2) {
            if (u == null) { c.send(m("Msg", 518, "i_type", -2, "content", G.toJson(m("msg", "请先登录")))); return; }
            Map<String, Object> p = b.redPackets.get(s(j, "s_redEnvelopeid"));
            long got = 0;
            @SuppressWarnings("unchecked")
            java.util.Set<Integer> grabbed = p == null ? null : (java.util.Set<Integer>) p.get("grabbed");
            if (p != null && !grabbed.contains(u.id) && (long) p.get("shares") > 0) {
                long left = (long) p.get("left"), shares = (long) p.get("shares");
                got = shares == 1 ? left : 1 + (long) (b.rnd.nextDouble() * (2.0 * left / shares - 1));
                got = Math.min(got, left - (shares - 1));
                p.put("left", left - got);
                p.put("shares", shares - 1);
                grabbed.add(u.id);
                u.gold += got;
            }
            c.send(m("Msg", 518, "i_type", 2, "content", G.toJson(m("i_hin_userid", "" + u.id, "i_grabvalue", "" + got,
                    "s_redEnvelopeid", s(j, "s_redEnvelopeid")))));
        }
    }
}
