// Stand-in for the shop's backend: the community ("bbs") endpoints: circles and their news, topics (lists, publish,
// images, praise, report, share, delete), comments and replies, the blacklist and parties.
package backend;

import static backend.AppApi.str;
import static backend.Backend.json;
import static backend.Backend.obj;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.State.Account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class PartyApi {
    private PartyApi() {}

    public static class Community {
        public List<Circle> circles = new ArrayList<>();
        public List<Topic> topics = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public List<Party> parties = new ArrayList<>();
        public Map<Long, Set<Long>> blacklists = new HashMap<>();
    }
    public static class Circle { public long id; public String name, tag = "", groupImg = ""; public List<Link> news = new ArrayList<>(); }
    public static class Link { public String title, url; }
    public static class Img { public String imgurl, smimgurl; }
    public static class Topic {
        public long id, groupId, userId;
        public String content, createTime, city = "";
        public boolean essence;
        public int forwardCount;
        public List<Img> imgs = new ArrayList<>();
        public Set<Long> praisedBy = new HashSet<>();
        public List<String> reports = new ArrayList<>();
    }
    public static class Comment {
        public long id, topicId, userId, replyTo;
        public int floor;
        public String content, createTime;
        public Set<Long> usefulBy = new HashSet<>();
        public List<String> reports = new ArrayList<>();
    }
    public static class Party {
        public long id;
        public String content, time, location, detailAddress, peopleNumber, liquor;
        public List<State.CartLine> products = new ArrayList<>();
    }

    public static void register(Backend b) {
        Community c = b.state.community;
        b.route("GET", "/bbs/groups", r -> {
            b.sid(r);
            return json(200, obj("item_list", page(c.circles, r).stream().map(g -> obj("id", g.id, "name", g.name, "tag", g.tag, "groupImg", g.groupImg,
                    "topiccount", c.topics.stream().filter(t -> t.groupId == g.id).count())).collect(Collectors.toList())));
        });
        b.route("GET", "/bbs/groups/{id}", r -> {
            b.sid(r);
            Circle g = circle(c, r.var("id"));
            return json(200, obj("id", g.id, "name", g.name, "tag", g.tag, "groupImg", g.groupImg));
        });
        b.route("GET", "/bbs/groups/{id}/news", r -> {
            b.sid(r);
            return json(200, obj("item_list", page(circle(c, r.var("id")).news, r)));
        });
        b.route("GET", "/bbs/topics", r -> {
            b.sid(r);
            Account me = b.user(r);
            // group_id <= 0 is the community feed: every circle's topics, newest first; a circle's page filters essence or orders by heat.
            long group = num(r.param("group_id"));
            Comparator<Topic> order = Comparator.comparing((Topic t) -> t.createTime).thenComparingLong(t -> t.id);
            if (group > 0 && r.num("hot", 0) == 1) order = Comparator.comparingLong((Topic t) -> t.praisedBy.size() + comments(c, t.id).count()).thenComparing(order);
            List<Topic> l = c.topics.stream().filter(t -> (group <= 0 || t.groupId == group && (r.num("essence", 0) != 1 || t.essence))
                    && !blocked(c, me, t.userId)).sorted(order.reversed()).collect(Collectors.toList());
            return json(200, obj("item_list", page(l, r).stream().map(t -> topic(b, t, me)).collect(Collectors.toList())));
        });
        b.route("GET", "/bbs/topics/{id}", r -> {
            b.sid(r);
            return json(200, topic(b, topic(c, r.var("id")), b.user(r)));
        });
        b.route("POST", "/bbs/topics", r -> {
            b.sid(r);
            Account me = b.bearer(r);
            JsonObject body = r.json();
            Topic t = new Topic();
            t.groupId = circle(c, str(body, "group_id")).id;
            t.content = str(body, "content");
            if (t.content.isEmpty()) throw new Fail(400, "请输入内容");
            if (body.has("imgs") && body.get("imgs").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("imgs")) {
                    Img i = Backend.GSON.fromJson(e, Img.class);
                    if (i != null && i.imgurl != null && !i.imgurl.isEmpty()) t.imgs.add(i);
                }
            }
            t.id = Long.parseLong(b.state.nextId());
            t.userId = me.id;
            t.createTime = State.now();
            t.city = str(body, "city");
            c.topics.add(t);
            return json(201, topic(b, t, me));
        });
        b.route("POST", "/bbs/topics/images", r -> {
            b.sid(r);
            b.bearer(r);
            byte[] img = Backend.part(r, "file");
            if (img == null || img.length == 0) throw new Fail(400, "请选择图片");
            String name = "topic-" + b.state.nextId();
            b.state.files.put(name + ".jpg", img);
            b.state.files.put(name + "-sm.jpg", thumbnail(img));
            return json(201, obj("img_url", b.bbsUrl() + "/files/" + name + ".jpg", "sm_img_url", b.bbsUrl() + "/files/" + name + "-sm.jpg"));
        });
        b.route("POST", "/bbs/topics/{id}/praise", r -> {
            b.sid(r);
            toggle(topic(c, r.var("id")).praisedBy, b.bearer(r).id);
            return Backend.noContent();
        });
        b.route("POST", "/bbs/topics/{id}/reports", r -> {
            b.sid(r);
            topic(c, r.var("id")).reports.add(report(b, r));
            return Backend.noContent();
        });
        b.route("POST", "/bbs/topics/{id}/share", r -> {
            b.sid(r);
            topic(c, r.var("id")).forwardCount++;
            return Backend.noContent();
        });
        b.route("DELETE", "/bbs/topics/{id}", r -> {
            b.sid(r);
            Account me = b.bearer(r);
            Topic t = topic(c, r.var("id"));
            if (t.userId != me.id) throw new Fail(403, "只能删除自己的话题");
            c.topics.remove(t);
            c.comments.removeIf(x -> x.topicId == t.id);
            return Backend.noContent();
        });
        b.route("GET", "/bbs/topics/{id}/comments", r -> {
            b.sid(r);
            Account me = b.user(r);
            Topic t = topic(c, r.var("id"));
            List<Comment> l = comments(c, t.id).filter(x -> (!"1".equals(r.param("filter")) || x.userId == t.userId) && !blocked(c, me, x.userId))
                    .sorted(Comparator.comparingInt(x -> x.floor)).collect(Collectors.toList());
            return json(200, obj("item_count", l.size(), "item_list", page(l, r).stream().map(x -> comment(b, x, me)).collect(Collectors.toList())));
        });
        b.route("POST", "/bbs/topics/{id}/comments", r -> {
            b.sid(r);
            Account me = b.bearer(r);
            Topic t = topic(c, r.var("id"));
            JsonObject body = r.json();
            Comment x = new Comment();
            x.content = str(body, "content");
            if (x.content.isEmpty()) throw new Fail(400, "请输入评论内容");
            x.replyTo = num(str(body, "reply_comment_id"));
            if (x.replyTo > 0 && comments(c, t.id).noneMatch(y -> y.id == x.replyTo)) throw new Fail(404, "评论不存在");
            x.id = Long.parseLong(b.state.nextId());
            x.topicId = t.id;
            x.userId = me.id;
            x.floor = comments(c, t.id).mapToInt(y -> y.floor).max().orElse(0) + 1;
            x.createTime = State.now();
            c.comments.add(x);
            return json(201, comment(b, x, me));
        });
        b.route("POST", "/bbs/comments/{id}/useful", r -> {
            b.sid(r);
            toggle(comment(c, r.var("id")).usefulBy, b.bearer(r).id);
            return Backend.noContent();
        });
        b.route("POST", "/bbs/comments/{id}/reports", r -> {
            b.sid(r);
            comment(c, r.var("id")).reports.add(report(b, r));
            return Backend.noContent();
        });
        b.route("DELETE", "/bbs/comments/{id}", r -> {
            b.sid(r);
            Account me = b.bearer(r);
            Comment x = comment(c, r.var("id"));
            if (x.userId != me.id) throw new Fail(403, "只能删除自己的评论");
            c.comments.remove(x);
            return Backend.noContent();
        });
        b.route("POST", "/bbs/users/{id}/blacklist", r -> {
            b.sid(r);
            Account me = b.bearer(r);
            if (!String.valueOf(me.id).equals(r.var("id"))) throw new Fail(403, "无权访问该用户");
            long other = num(str(r.json(), "user_id"));
            if (other == me.id) throw new Fail(400, "不能拉黑自己");
            if (b.state.account(other) == null) throw new Fail(404, "用户不存在");
            c.blacklists.computeIfAbsent(me.id, k -> new HashSet<>()).add(other);
            return Backend.noContent();
        });
        b.route("POST", "/bbs/parties", r -> {
            b.sid(r);
            b.bearer(r);
            JsonObject body = r.json();
            Party p = new Party();
            p.content = str(body, "content");
            p.time = str(body, "time");
            p.location = str(body, "location");
            p.peopleNumber = str(body, "people_number");
            if (p.content.isEmpty() || p.time.isEmpty() || p.location.isEmpty() || p.peopleNumber.isEmpty()) throw new Fail(400, "请完善聚会信息");
            if (body.has("products") && body.get("products").isJsonArray() && body.getAsJsonArray("products").size() > 0)
                p.products = CatalogApi.items(b.state, body.get("products").toString());
            p.detailAddress = str(body, "detail_address");
            p.liquor = str(body, "liquor");
            p.id = Long.parseLong(b.state.nextId());
            c.parties.add(p);
            return json(201, obj("partySharedUrl", b.bbsUrl() + "/parties/" + p.id));
        });
    }

    /** One page (page from 0); with no rows parameter, all. */
    static <T> List<T> page(List<T> all, Req r) {
        int rows = Math.max(1, r.num("rows", Integer.MAX_VALUE));
        long from = (long) Math.max(0, r.num("page", 0)) * rows;
        return all.stream().skip(from).limit(rows).collect(Collectors.toList());
    }

    private static long num(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static void toggle(Set<Long> who, long id) {
        if (!who.remove(id)) who.add(id);
    }

    private static boolean blocked(Community c, Account me, long userId) {
        return me != null && c.blacklists.getOrDefault(me.id, Set.of()).contains(userId);
    }

    private static java.util.stream.Stream<Comment> comments(Community c, long topicId) { return c.comments.stream().filter(x -> x.topicId == topicId); }

    private static Circle circle(Community c, String id) {
        return c.circles.stream().filter(g -> String.valueOf(g.id).equals(id.trim())).findFirst().orElseThrow(() -> new Fail(404, "圈子不存在"));
    }
    private static Topic topic(Community c, String id) {
        return c.topics.stream().filter(t -> String.valueOf(t.id).equals(id)).findFirst().orElseThrow(() -> new Fail(404, "话题不存在"));
    }
    private static Comment comment(Community c, String id) {
        return c.comments.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElseThrow(() -> new Fail(404, "评论不存在"));
    }

    private static String report(Backend b, Req r) {
        return b.bearer(r).id + ":" + str(r.json(), "reason");
    }

    private static JsonObject topic(Backend b, Topic t, Account me) {
        Account a = b.state.account(t.userId);
        Circle g = b.state.community.circles.stream().filter(x -> x.id == t.groupId).findFirst().orElse(null);
        return obj("id", t.id, "userId", String.valueOf(t.userId), "userName", a == null ? "" : a.nickname, "userImg", a == null ? "" : a.headimg,
                "createTime", t.createTime, "groupName", g == null ? "" : g.name, "content", t.content, "shareUrl", b.bbsUrl() + "/topics/" + t.id + "/page",
                "imgs", t.imgs, "praiseCount", t.praisedBy.size(), "isPraise", me != null && t.praisedBy.contains(me.id) ? 1 : 0,
                "commentCount", comments(b.state.community, t.id).count(), "forwardCount", t.forwardCount, "canDelete", me != null && me.id == t.userId ? 1 : 0);
    }

    private static JsonObject comment(Backend b, Comment x, Account me) {
        Account a = b.state.account(x.userId);
        List<Comment> replies = comments(b.state.community, x.topicId).filter(y -> y.replyTo == x.id).collect(Collectors.toList());
        return obj("id", x.id, "userId", String.valueOf(x.userId), "userName", a == null ? "" : a.nickname, "headImg", a == null ? "" : a.headimg,
                "content", x.content, "createTime", x.createTime, "floor", x.floor, "canDelete", me != null && me.id == x.userId ? 1 : 0,
                "isReply", me != null && replies.stream().anyMatch(y -> y.userId == me.id) ? 1 : 0, "isUseful", me != null && x.usefulBy.contains(me.id) ? 1 : 0,
                "replyCount", replies.size(), "usefulCount", x.usefulBy.size());
    }

    /** A JPEG at most 200 px wide, or the image itself when it can't be read. */
    private static byte[] thumbnail(byte[] img) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(img));
            if (src == null) return img;
            int w = Math.min(200, src.getWidth()), h = Math.max(1, src.getHeight() * w / src.getWidth());
            BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            t.createGraphics().drawImage(src, 0, 0, w, h, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(t, "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return img;
        }
    }
}
