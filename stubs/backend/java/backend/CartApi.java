// Stand-in for the shop's backend: the member's cart (count, list, update actions, add to cart).
package backend;

import static backend.Backend.obj;

import backend.Backend.Fail;
import backend.State.CartLine;
import backend.State.Product;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CartApi {
    private CartApi() {}

    public static void register(Backend b) {
        State s = b.state;
        b.mall("getCartProductNum", true, (r, u) -> obj("data", s.cart(u.id).stream().mapToInt(l -> l.count).sum()));
        b.mall("queryCart", true, (r, u) -> obj("data", cart(s, u.id)));
        b.mall("updCart", true, (r, u) -> {
            List<CartLine> cart = s.cart(u.id);
            String action = r.param("action");
            if (action.equals("select_all") || action.equals("unselect_all")) {
                cart.forEach(l -> l.selected = action.equals("select_all"));
                return obj("data", cart(s, u.id));
            }
            CartLine l = cart.stream().filter(x -> x.productId.equals(r.param("productId"))).findFirst().orElseThrow(() -> new Fail("商品不在购物车中"));
            switch (action) {
                case "add" -> {
                    if (l.count + 1 > CatalogApi.product(s, l.productId).stock) throw new Fail("库存不足");
                    l.count++;
                }
                case "reduce" -> {
                    if (l.count <= 1) throw new Fail("数量不能少于1件");
                    l.count--;
                }
                case "delete" -> cart.remove(l);
                case "change_status" -> l.selected = !l.selected;
                default -> throw new Fail("不支持的操作");
            }
            return obj("data", cart(s, u.id));
        });
        b.mall("addProductToCart", true, (r, u) -> {
            Product p = CatalogApi.product(s, r.param("productId"));
            int n = r.num("productCount", 0);
            if (n < 1) throw new Fail("商品数量不正确");
            List<CartLine> cart = s.cart(u.id);
            CartLine l = cart.stream().filter(x -> x.productId.equals(p.productId)).findFirst().orElse(null);
            if ((l == null ? 0 : l.count) + n > p.stock) throw new Fail(p.stock == 0 ? "商品已售罄" : "库存不足");
            if (l == null) {
                l = new CartLine();
                l.productId = p.productId;
                cart.add(l);
            }
            l.count += n;
            l.selected = true;
            return obj("data", cart.stream().mapToInt(x -> x.count).sum());
        });
    }

    /** The CartInfoBean data: lines, the total payable of the selected lines and the total count. */
    static JsonObject cart(State s, long memberId) {
        List<JsonObject> lines = new ArrayList<>();
        double total = 0;
        int count = 0;
        for (CartLine l : s.cart(memberId)) {
            Product p = s.product(l.productId);
            if (p == null) continue;
            double pay = State.payable(p);
            if (l.selected) total += pay * l.count;
            count += l.count;
            lines.add(obj("productId", p.productId, "productName", p.productName, "listPageImgUri", p.listPageImgUri, "productCount", l.count,
                    "payablePrice", pay, "isSelected", l.selected, "promotions", CatalogApi.promotions(p)));
        }
        return obj("products", lines, "totalAmountPayable", total, "totalProductCount", count);
    }
}
