// Stand-in for the shop's backend: app-level endpoints (config, splashes, devices, job codes, version, popup ad,
// emergency note) plus the placeholder images its data links to.
package backend;

import static backend.Backend.json;
import static backend.Backend.obj;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class AppApi {
    private AppApi() {}

    public static void register(Backend b) {
        State s = b.state;
        b.route("GET", "/bbs/config", r -> {
            b.basic(r);
            return json(200, s.config);
        });
        b.route("GET", "/bbs/config/version/{code}", r -> {
            b.basic(r);
            int code;
            try { code = Integer.parseInt(r.var("code")); } catch (NumberFormatException e) { throw new Backend.Fail(400, "版本号错误"); }
            State.Version v = s.version;
            return json(200, obj("checkResult", code >= v.versionCode,
                    "versionInfo", obj("version", v.version, "size", v.size, "log", v.log, "link", v.link)));
        });
        b.route("GET", "/bbs/config/code/job", r -> {
            b.sid(r);
            b.basic(r);
            List<JsonObject> items = s.jobs.stream().map(j -> obj("id", j.id, "code_id", j.id, "code_key", "job", "name", j.name,
                    "value", j.value, "order", j.id, "parent", 0, "depth", 1, "status", 1)).collect(Collectors.toList());
            return json(200, obj("item_count", items.size(), "item_list", items));
        });
        b.route("GET", "/bbs/splashes/today", r -> {
            b.sid(r);
            List<JsonObject> items = s.splashes.stream().filter(x -> State.active(x.startDate, x.endDate))
                    .map(x -> obj("id", x.id, "type", x.type, "src", x.src, "link", x.link, "duration", x.duration)).collect(Collectors.toList());
            return json(200, obj("item_count", items.size(), "item_list", items));
        });
        b.route("POST", "/bbs/devices", r -> {
            b.basic(r);
            JsonObject body = r.json();
            String id = str(body, "device_id");
            if (id.isEmpty()) throw new Backend.Fail(400, "缺少设备号");
            State.Device d = s.devices.stream().filter(x -> x.deviceId.equals(id)).findFirst().orElse(null);
            if (d == null) {
                d = new State.Device();
                d.deviceId = id;
                d.sid = UUID.randomUUID().toString().replace("-", "");
                s.devices.add(d);
            }
            return json(201, obj("device_id", d.deviceId, "sid", d.sid));
        });
        b.route("GET", "/bbs/ads/popup", r -> {
            b.sid(r);
            State.PopupAd ad = s.popupAds.stream().filter(x -> State.active(x.startDate, x.endDate)).findFirst().orElse(null);
            return ad == null ? Backend.noContent() : json(200, obj("title", ad.title, "link", ad.link, "image_src", ad.imageSrc));
        });
        b.route("GET", "/emergency/emergency_note.json", r -> json(200, s.emergency));
        b.route("GET", "/img/{name}", r -> Backend.bytes("image/png", placeholder(r.var("name"))));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString().trim() : "";
    }

    /** A solid square whose colour comes from the image name. */
    static byte[] placeholder(String name) throws java.io.IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
