// Stand-in for the shop's backend: the "bbs" user endpoints (captcha, register, login, profile, avatar, binds, logout).
package backend;

import static backend.AppApi.str;
import static backend.Backend.json;
import static backend.Backend.obj;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.State.Account;
import backend.State.Captcha;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public final class UserApi {
    private UserApi() {}

    static final long CAPTCHA_TTL = 5 * 60_000, VERIFIED_TTL = 10 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] SOCIAL = {"weixin", "qq", "weibo"};

    public static void register(Backend b) {
        State s = b.state;
        b.route("GET", "/bbs/users/check", r -> {
            b.sid(r);
            b.basic(r);
            String m = r.param("mobile");
            if (!m.matches("\\d{11}")) return json(200, obj("result", false, "message", "手机号格式不正确"));
            boolean free = s.accountByMobile(m) == null;
            return json(200, obj("result", free, "message", free ? "手机号可用" : "手机号已注册"));
        });
        b.route("POST", "/bbs/captcha/sms", r -> sendCaptcha(b, r, "sms"));
        b.route("POST", "/bbs/captcha/passwordSms", r -> sendCaptcha(b, r, "password"));
        b.route("POST", "/bbs/captcha/validate", r -> {
            b.sid(r);
            JsonObject body = r.json();
            String token = str(body, "captcha_token"), code = str(body, "captcha_code");
            Captcha c = s.captchas.stream().filter(x -> x.token.equals(token)).findFirst().orElse(null);
            if (c == null || c.expiresAt < System.currentTimeMillis()) throw new Fail(400, "验证码已失效，请重新获取");
            if (!c.code.equals(code)) throw new Fail(400, "验证码错误");
            c.validatedAt = System.currentTimeMillis();
            return Backend.noContent();
        });
        b.route("POST", "/bbs/users", r -> {
            b.sid(r);
            b.basic(r);
            JsonObject body = r.json();
            String m = str(body, "mobile"), pwd = str(body, "password");
            if (!m.matches("\\d{11}")) throw new Fail(400, "手机号格式不正确");
            if (s.accountByMobile(m) != null) throw new Fail(400, "手机号已注册");
            Account a = new Account();
            if (body.has("social_identity")) bindSocial(s, a, body);
            verified(s, m, "sms");
            a.id = s.accounts.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
            a.mobile = m;
            a.username = m;
            a.passwordHash = State.sha256(pwd);
            a.nickname = "雪友" + m.substring(7);
            s.accounts.add(a);
            return json(201, user(a));
        });
        b.route("POST", "/bbs/users/login", r -> {
            b.sid(r);
            b.basic(r);
            JsonObject body = r.json();
            Account a;
            if (body.has("social_identity")) {
                a = social(s, body, true);
                if (a == null) throw new Fail(404, "该账号尚未注册");
            } else {
                String id = str(body, "identity"), hash = State.sha256(str(body, "password"));
                a = id.isEmpty() ? null : s.accounts.stream().filter(x -> id.equals(x.mobile) || id.equalsIgnoreCase(x.email) || id.equals(x.username))
                        .findFirst().orElse(null);
                if (a == null || !hash.equals(a.passwordHash)) throw new Fail(400, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, a.id);
            return json(200, obj("id", a.id, "authtoken", token, "username", a.username, "nickname", a.nickname, "headimg", a.headimg, "is_init", a.isInit));
        });
        b.route("GET", "/bbs/users", r -> {
            b.sid(r);
            b.basic(r);
            Account a = null;
            for (String[] k : new String[][] {{"mobile", "m"}, {"email", "e"}, {"wbid", "weibo"}, {"qqid", "qq"}, {"wx_unionid", "weixin"}}) {
                String v = r.param(k[0]);
                if (!v.isEmpty()) a = s.accounts.stream().filter(x -> v.equals(k[1].equals("m") ? x.mobile : k[1].equals("e") ? x.email
                        : k[1].equals("weibo") ? x.wbId : k[1].equals("qq") ? x.qqId : x.wxUnionid)).findFirst().orElse(null);
            }
            if (a == null) throw new Fail(404, "用户不存在");
            return json(200, user(a));
        });
        b.route("GET", "/bbs/users/{id}", r -> {
            b.sid(r);
            return json(200, user(self(b, r)));
        });
        b.route("PUT", "/bbs/users/{id}", r -> {
            b.sid(r);
            Account a = self(b, r);
            update(s, a, r.json());
            return json(200, user(a));
        });
        b.route("PUT", "/bbs/users/{id}/headimg", r -> {
            b.sid(r);
            Account a = self(b, r);
            byte[] img = Backend.part(r, "file");
            if (img == null || img.length == 0) throw new Fail(400, "请选择图片");
            String name = "headimg-" + a.id + "-" + s.nextId() + ".jpg";
            s.files.put(name, img);
            a.headimg = b.bbsUrl() + "/files/" + name;
            return json(200, user(a));
        });
        b.route("GET", "/bbs/files/{name}", r -> {
            byte[] f = s.files.get(r.var("name"));
            if (f == null) throw new Fail(404, "文件不存在");
            return Backend.bytes(f.length > 1 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png", f);
        });
        b.route("PUT", "/bbs/users/{id}/password", r -> {
            b.sid(r);
            b.basic(r);
            String id = r.var("id");
            Account a = id.startsWith("mob_") ? s.accountByMobile(id.substring(4)) : null;
            if (a == null) throw new Fail(404, "未找到用户");
            verified(s, a.mobile, "password");
            a.passwordHash = State.sha256(str(r.json(), "password"));
            s.tokens.values().removeIf(v -> v == a.id);
            return Backend.noContent();
        });
        b.route("POST", "/bbs/users/{id}/binds/{type}", r -> {
            b.sid(r);
            Account a = self(b, r);
            JsonObject body = r.json();
            String type = r.var("type");
            if (type.equals("mobile")) {
                String m = str(body, "mobile");
                if (!m.matches("\\d{11}")) throw new Fail(400, "手机号格式不正确");
                Account other = s.accountByMobile(m);
                if (other != null && other != a) throw new Fail(400, "该手机号已被绑定");
                verified(s, m, "sms");
                a.mobile = m;
            } else if (java.util.Arrays.asList(SOCIAL).contains(type) && body.has("social_identity")
                    && body.getAsJsonObject("social_identity").has(type)) {
                bindSocial(s, a, body);
            } else {
                throw new Fail(400, "不支持的绑定类型");
            }
            return json(200, user(a));
        });
        b.route("DELETE", "/bbs/users/{id}/binds/{type}", r -> {
            b.sid(r);
            Account a = self(b, r);
            String type = r.var("type");
            int ways = (a.mobile.isEmpty() ? 0 : 1) + (a.email.isEmpty() ? 0 : 1) + (a.wxUnionid.isEmpty() ? 0 : 1) + (a.qqId.isEmpty() ? 0 : 1) + (a.wbId.isEmpty() ? 0 : 1);
            boolean bound = switch (type) {
                case "mobile" -> !a.mobile.isEmpty();
                case "weixin" -> !a.wxUnionid.isEmpty();
                case "qq" -> !a.qqId.isEmpty();
                case "weibo" -> !a.wbId.isEmpty();
                default -> throw new Fail(400, "不支持的绑定类型");
            };
            if (!bound) throw new Fail(400, "尚未绑定");
            if (ways < 2) throw new Fail(400, "至少保留一种登录方式");
            switch (type) {
                case "mobile" -> a.mobile = "";
                case "weixin" -> { a.wxUnionid = ""; a.wxId = ""; }
                case "qq" -> a.qqId = "";
                default -> a.wbId = "";
            }
            return Backend.noContent();
        });
        b.route("POST", "/bbs/users/_logout", r -> {
            b.sid(r);
            b.bearer(r);
            s.tokens.remove(r.header(Backend.AUTH).substring(Backend.BEARER.length()));
            return Backend.noContent();
        });
    }

    private static Backend.Res sendCaptcha(Backend b, Req r, String purpose) {
        b.sid(r);
        State s = b.state;
        String m = str(r.json(), "mobile");
        if (!m.matches("\\d{11}")) throw new Fail(400, "手机号格式不正确");
        if (purpose.equals("password") && s.accountByMobile(m) == null) throw new Fail(404, "未找到用户");
        s.captchas.removeIf(c -> c.mobile.equals(m) && c.purpose.equals(purpose) || c.expiresAt < System.currentTimeMillis() - VERIFIED_TTL);
        Captcha c = new Captcha();
        c.token = UUID.randomUUID().toString().replace("-", "");
        c.mobile = m;
        c.purpose = purpose;
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + CAPTCHA_TTL;
        s.captchas.add(c);
        b.sms(m, c.code, purpose);
        return json(200, obj("captchaToken", c.token));
    }

    /** Consumes a captcha validated lately for this mobile and purpose. */
    static void verified(State s, String mobile, String purpose) {
        long now = System.currentTimeMillis();
        Captcha c = s.captchas.stream().filter(x -> x.mobile.equals(mobile) && x.purpose.equals(purpose) && x.validatedAt > 0
                && now - x.validatedAt < VERIFIED_TTL).findFirst().orElse(null);
        if (c == null) throw new Fail(403, "请先完成短信验证");
        s.captchas.remove(c);
    }

    private static Account self(Backend b, Req r) {
        Account a = b.bearer(r);
        if (!String.valueOf(a.id).equals(r.var("id"))) throw new Fail(403, "无权访问该用户");
        return a;
    }

    /** The account a social identity belongs to (or null); with login, an access token is required. */
    private static Account social(State s, JsonObject body, boolean login) {
        JsonObject si = body.getAsJsonObject("social_identity");
        for (String t : SOCIAL) {
            if (!si.has(t)) continue;
            JsonObject o = si.getAsJsonObject(t);
            String uid = str(o, "uid"), union = str(o, "unionid");
            if (uid.isEmpty() || login && str(o, "access_token").isEmpty()) throw new Fail(400, "第三方授权信息不完整");
            String key = t.equals("weixin") && !union.isEmpty() ? union : uid;
            return s.accounts.stream().filter(a -> key.equals(t.equals("weixin") ? a.wxUnionid : t.equals("qq") ? a.qqId : a.wbId)).findFirst().orElse(null);
        }
        throw new Fail(400, "不支持的第三方账号");
    }

    private static void bindSocial(State s, Account a, JsonObject body) {
        Account other = social(s, body, false);
        if (other != null && other != a) throw new Fail(400, "该第三方账号已被绑定");
        JsonObject si = body.getAsJsonObject("social_identity");
        if (si.has("weixin")) {
            JsonObject o = si.getAsJsonObject("weixin");
            a.wxId = str(o, "uid");
            a.wxUnionid = str(o, "unionid").isEmpty() ? a.wxId : str(o, "unionid");
        } else if (si.has("qq")) {
            a.qqId = str(si.getAsJsonObject("qq"), "uid");
        } else {
            a.wbId = str(si.getAsJsonObject("weibo"), "uid");
        }
    }

    private static void update(State s, Account a, JsonObject body) {
        if (body.has("orig_password") || body.has("password")) {
            if (!State.sha256(str(body, "orig_password")).equals(a.passwordHash)) throw new Fail(400, "原密码错误");
            a.passwordHash = State.sha256(str(body, "password"));
            s.tokens.values().removeIf(v -> v == a.id);
        }
        if (body.has("email")) {
            String e = str(body, "email");
            if (s.accounts.stream().anyMatch(x -> x != a && e.equalsIgnoreCase(x.email))) throw new Fail(400, "邮箱已被使用");
            a.email = e;
        }
        if (body.has("mobile")) {
            String m = str(body, "mobile");
            if (s.accounts.stream().anyMatch(x -> x != a && m.equals(x.mobile))) throw new Fail(400, "手机号已被使用");
            a.mobile = m;
        }
        if (body.has("nickname")) {
            String n = str(body, "nickname");
            if (s.accounts.stream().anyMatch(x -> x != a && n.equals(x.nickname))) throw new Fail(400, "昵称已被使用");
            a.nickname = n;
            a.isInit = 1;
        }
        if (body.has("sex")) a.sex = Integer.parseInt(str(body, "sex"));
        if (body.has("birthday")) a.birthday = str(body, "birthday");
        if (body.has("job")) a.job = str(body, "job");
        if (body.has("name")) a.name = str(body, "name");
        if (body.has("address")) a.address = str(body, "address");
        if (body.has("contact_number")) a.contactNumber = str(body, "contact_number");
        if (body.has("city")) a.city = str(body, "city");
        if (body.has("headimg")) a.headimg = str(body, "headimg");
    }

    /** The UserBean JSON (snake_case). */
    static JsonObject user(Account a) {
        return obj("id", a.id, "username", a.username, "nickname", a.nickname, "name", a.name, "mobile", a.mobile, "email", a.email,
                "headimg", a.headimg, "sex", a.sex, "birthday", a.birthday, "job", a.job, "city", a.city, "address", a.address,
                "contact_number", a.contactNumber, "is_developer", a.isDeveloper, "is_init", a.isInit, "has_pwd", a.passwordHash.isEmpty() ? 0 : 1,
                "point", a.point, "ucid", a.ucid, "mobile_bind", a.mobile.isEmpty() ? 0 : 1, "wx_bind", a.wxUnionid.isEmpty() ? 0 : 1,
                "qq_bind", a.qqId.isEmpty() ? 0 : 1, "wb_bind", a.wbId.isEmpty() ? 0 : 1, "wx_id", a.wxId, "wx_unionid", a.wxUnionid,
                "qq_id", a.qqId, "wb_id", a.wbId);
    }
}
