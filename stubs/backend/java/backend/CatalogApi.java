// Stand-in for the shop's backend: mall catalogue endpoints (pages, news, cities, product search/detail/features,
// product comments, price calculation).
package backend;

import static backend.Backend.obj;
import static backend.Backend.rows;

import backend.Backend.Fail;
import backend.State.CartLine;
import backend.State.Comment;
import backend.State.Product;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class CatalogApi {
    private CatalogApi() {}

    public static void register(Backend b) {
        State s = b.state;
        b.mall("getPageDataId", false, (r, u) -> {
            State.Page p = s.pages.stream().filter(x -> x.pageSequence.equals(r.param("pageSequence"))).findFirst().orElse(null);
            if (p == null) throw new Fail("页面不存在");
            return obj("pageDataId", p.pageDataId);
        });
        b.mall("getPageDetailInfoByPageDataId", false, (r, u) -> {
            State.Page p = s.pages.stream().filter(x -> x.pageDataId.equals(r.param("pageDataId"))).findFirst().orElse(null);
            if (p == null) throw new Fail("页面不存在");
            String city = r.param("cityId");
            List<JsonObject> regions = new ArrayList<>();
            for (State.Region g : p.region) {
                List<JsonObject> items = g.aList.stream().filter(i -> i.cityIds == null || i.cityIds.isEmpty() || city.isEmpty() || i.cityIds.contains(city))
                        .map(i -> obj("openType", i.openType, "openId", i.openId, "word", i.word, "pic", i.pic,
                                "product", "PRODUCT_TYPE".equals(i.openType) && s.product(i.openId) != null ? summary(s.product(i.openId)) : null))
                        .collect(Collectors.toList());
                regions.add(obj("regionTypeId", g.regionTypeId, "renderTypeId", g.renderTypeId, "title", g.title, "aList", items));
            }
            return obj("data", obj("region", regions));
        });
        b.mall("getNewsList", false, (r, u) -> rows(s.news.stream().filter(n -> r.param("newsTypeId").isEmpty() || n.newsTypeId.equals(r.param("newsTypeId")))
                .sorted(Comparator.comparing((State.News n) -> n.createdStamp).reversed()).collect(Collectors.toList()), r, n -> n));
        b.mall("getAvailableCitys", false, (r, u) -> {
            List<JsonObject> l = s.cities.stream().filter(c -> c.available)
                    .map(c -> obj("cityId", c.cityId, "cityName", c.cityName, "cityCodeBaiduMap", c.cityCodeBaiduMap))
                    .collect(Collectors.toList());
            return obj("total", l.size(), "rows", l);
        });
        b.mall("searchProduct", false, (r, u) -> {
            String cat = r.param("category"), filter = r.param("filter"), order = r.param("orderby");
            Map<String, Product> found = new LinkedHashMap<>();
            for (Product p : s.products) {
                if (!cat.isEmpty() && !cat.equalsIgnoreCase(p.category)) continue;
                if (!filter.isEmpty() && !p.productName.contains(filter) && !p.description.contains(filter) && !p.keywords.contains(filter)) continue;
                if (!found.containsKey(p.pProductId) || p.productId.equals(p.pProductId)) found.put(p.pProductId, p);
            }
            Comparator<Product> c = switch (order) {
                case "price" -> Comparator.comparingDouble(State::payable);
                case "sales" -> Comparator.comparingInt(p -> p.salesCount);
                default -> null;
            };
            List<Product> l = new ArrayList<>(found.values());
            if (c != null) l.sort("desc".equalsIgnoreCase(r.param("sort")) ? c.reversed() : c);
            return rows(l, r, CatalogApi::summary);
        });
        b.mall("getProductFeatureDetail", false, (r, u) -> {
            Product p = product(s, r.param("productId"));
            List<Product> family = s.products.stream().filter(x -> x.pProductId.equals(p.pProductId)).collect(Collectors.toList());
            Set<String> mine = p.features.stream().map(f -> f.itemId).collect(Collectors.toSet());
            List<JsonObject> features = new ArrayList<>();
            for (State.Feature f : p.features) {
                Map<String, JsonObject> items = new LinkedHashMap<>();
                for (Product x : family)
                    for (State.Feature g : x.features)
                        if (g.categoryName.equals(f.categoryName))
                            items.putIfAbsent(g.itemId, obj("itemId", g.itemId, "itemName", g.itemName, "isChecked", String.valueOf(mine.contains(g.itemId))));
                features.add(obj("categoryName", f.categoryName, "productFeatureItemList", new ArrayList<>(items.values())));
            }
            String url = detailUrl(b, p);
            JsonObject product = obj("productId", p.productId, "pProductId", p.pProductId, "productName", p.productName, "description", p.description,
                    "productSharedUrl", url, "detailUri", url, "listPageImgUri", p.listPageImgUri,
                    "proPrice", obj("marketPrice", p.marketPrice, "salePrice", p.salePrice),
                    "pictures", p.pictures.stream().map(x -> obj("imageUri", x)).collect(Collectors.toList()));
            return obj("data", obj("product", product, "featureList", features, "promotions", promotions(p)));
        });
        b.mall("getProductIdByFeature", false, (r, u) -> {
            Set<String> wanted = new HashSet<>(List.of(r.param("feature").split("_")));
            Product p = s.products.stream().filter(x -> x.pProductId.equals(r.param("productId"))
                    && x.features.stream().map(f -> f.itemId).collect(Collectors.toSet()).equals(wanted)).findFirst().orElse(null);
            if (p == null) throw new Fail("该规格的商品暂不存在");
            return obj("data", p.productId);
        });
        b.mall("getProComments", false, (r, u) -> {
            product(s, r.param("productId"));
            List<Comment> l = s.comments(r.param("productId"));
            l.sort(Comparator.comparing((Comment c) -> c.createdStamp).reversed());
            return rows(l, r, c -> obj("commentId", c.commentId, "productId", c.productId, "commentor", c.commentor, "commentText", c.commentText,
                    "commentLevel", c.commentLevel, "createdStamp", c.createdStamp, "usefulCount", String.valueOf(c.usefulBy.size()),
                    "addUsefulCountAlready", u != null && c.usefulBy.contains(u.id), "avatarImageUri", ""));
        });
        b.mall("addProductCommentUsefulCount", true, (r, u) -> {
            Comment c = comment(s, r.param("commentId"));
            c.usefulBy.add(u.id);
            return obj("data", obj("usefulCount", String.valueOf(c.usefulBy.size()), "addUsefulCountAlready", true));
        });
        b.mall("addProductCommentReport", true, (r, u) -> {
            Comment c = comment(s, r.param("commentId"));
            if (c.reports.stream().anyMatch(x -> x.startsWith(u.id + ":"))) throw new Fail("您已举报过该评价");
            c.reports.add(u.id + ":" + r.param("reportContent"));
            return null;
        });
        b.mall("calculateProductPrice", true, (r, u) -> {
            double total = 0;
            for (CartLine l : items(s, r.param("products"))) total += State.payable(s.product(l.productId)) * l.count;
            return obj("data", total);
        });
    }

    static Product product(State s, String id) {
        Product p = s.product(id);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    private static Comment comment(State s, String id) {
        return s.comments.stream().filter(c -> c.commentId.equals(id)).findFirst().orElseThrow(() -> new Fail("评价不存在"));
    }

    static String detailUrl(Backend b, Product p) { return b.mallUrl() + "/productDetail?productId=" + p.productId; }

    static List<JsonObject> promotions(Product p) {
        return p.promotions.stream().map(CatalogApi::promo).collect(Collectors.toList());
    }
    static JsonObject promo(State.Promotion x) {
        return obj("type", x.type, "promoTypeName", x.promoTypeName, "name", x.name, "tag", x.tag);
    }

    /** A product row in lists (search results, page items, coupon products). */
    static JsonObject summary(Product p) {
        return obj("productId", p.productId, "productName", p.productName, "listPageImgUri", p.listPageImgUri,
                "marketPrice", p.marketPrice, "salePrice", p.salePrice, "promotions", promotions(p));
    }

    /** Parses [{"productId":..,"productCount":..}] into checked (productId, count) pairs. */
    static List<CartLine> items(State s, String json) {
        List<CartLine> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) a.add(e);
            for (JsonElement x : a) {
                JsonObject o = x.getAsJsonObject();
                CartLine l = new CartLine();
                l.productId = AppApi.str(o, "productId");
                l.count = o.has("productCount") ? o.get("productCount").getAsInt() : 0;
                out.add(l);
            }
        } catch (RuntimeException e) {
            throw new Fail("商品参数格式错误");
        }
        for (CartLine l : out) {
            product(s, l.productId);
            if (l.count < 1) throw new Fail("商品数量不正确");
        }
        if (out.isEmpty()) throw new Fail("请选择商品");
        return out;
    }
}
