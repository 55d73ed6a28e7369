// Stand-in for the shop's backend: checkout quotes, order commit, payment requests, order list/detail/actions,
// logistics flow and product reviews. Payment and shipping come only from the test-facing Backend methods.
package backend;

import static backend.Backend.obj;
import static backend.Backend.rows;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.State.Account;
import backend.State.CartLine;
import backend.State.CouponDef;
import backend.State.MemberCoupon;
import backend.State.Order;
import backend.State.OrderLine;
import backend.State.Product;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public final class OrderApi {
    private OrderApi() {}

    static final Map<String, String> STATES = Map.of("WAITTING_PAY", "待付款", "WAITTING_SEND", "待发货", "WAITTING_RECEIVE", "待收货",
            "FINISHED", "已完成", "CANCELED", "已取消", "REFUNDING", "退款中");

    /** Prices of a set of lines: goods, promotions, coupon, express fee and the amount to pay. */
    static final class Quote {
        final List<OrderLine> lines = new ArrayList<>();
        double product, promotion, coupon, express, payable;
        MemberCoupon mc;
    }

    public static void register(Backend b) {
        State s = b.state;
        b.mall("getCartBalanceProductInfo", true, (r, u) -> obj("data", quoteJson(quote(s, u, selected(s, u), r.param("couponId")))));
        b.mall("getBuyNowProductInfo", true, (r, u) -> obj("data", quoteJson(quote(s, u, CatalogApi.items(s, r.param("products")), r.param("couponId")))));
        b.mall("getValidCouponByCart", true, (r, u) -> validCoupons(s, u, selected(s, u)));
        b.mall("getValidCouponForBuyNow", true, (r, u) -> validCoupons(s, u, CatalogApi.items(s, r.param("products"))));
        b.mall("getInvoiceContentDict", true, (r, u) -> obj("data", s.invoiceContents));
        b.mall("getDefaultPostalAddress", true, (r, u) -> {
            List<State.Address> l = s.addresses(u.id);
            State.Address a = l.stream().filter(x -> x.isDefault).findFirst().orElse(l.isEmpty() ? null : l.get(0));
            return a == null ? null : obj("data", MemberApi.address(s, a));
        });
        b.mall("commitOrderForCartBalance", true, (r, u) -> commit(s, u, r, selected(s, u), true));
        b.mall("commitOrderForBuyNow", true, (r, u) -> commit(s, u, r, CatalogApi.items(s, r.param("products")), false));
        b.mall("payOrderByAlipay", true, (r, u) -> {
            Order o = payable(s, u, r);
            o.payMethod = "ALIPAY";
            // The sign here is only the first 32 characters of State.sha256 over "orderId:amount",
            // not an RSA2 signature over the order string as sign_type=RSA2 declares for Alipay.
            return obj("data", "out_trade_no=" + o.orderId + "&subject=" + o.lines.get(0).productName + "&total_amount="
                    + String.format("%.2f", o.totalAmountPayable) + "&notify_url=" + b.mallUrl() + "/payNotify&sign_type=RSA2&sign=" + sign(o));
        });
        b.mall("payOrderByWXPay", true, (r, u) -> {
            Order o = payable(s, u, r);
            o.payMethod = "WXPAY";
            // Unlike WeChat Pay, where prepayid comes back from the unified order call and sign is
            // computed over the payment fields with the merchant key, this stub builds prepayid
            // from the order id and the clock and reuses the truncated order hash as sign.
            return obj("data", obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1000000001", "prepayid", "wx" + o.orderId + System.currentTimeMillis(),
                    "packageValue", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign(o)));
        });
        b.mall("queryMemberOrderList", true, (r, u) -> rows(s.orders(u.id).stream().filter(o -> r.param("orderStateId").isEmpty() || o.stateId.equals(r.param("orderStateId")))
                .sorted(Comparator.comparing((Order o) -> o.createdStamp).thenComparing(o -> Long.parseLong(o.orderId)).reversed())
                .collect(Collectors.toList()), r, OrderApi::row));
        b.mall("queryMemberOrderCount", true, (r, u) -> {
            List<Order> l = s.orders(u.id);
            return obj("data", obj("waitingPayCount", l.stream().filter(o -> o.stateId.equals("WAITTING_PAY")).count(),
                    "waitingReceiveCount", l.stream().filter(o -> o.stateId.equals("WAITTING_RECEIVE")).count(),
                    "waitingCommentCount", uncommented(s, u).size()));
        });
        b.mall("queryMemberOrderDetail", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            JsonObject d = row(o);
            d.add("orderAddress", obj("receiver", o.receiver, "mobile", o.mobile, "province", o.province, "city", o.city, "district", o.district, "detailAddress", o.detailAddress));
            if (!o.invoiceType.isEmpty()) d.add("orderInvoice", obj("invoiceTitle", o.invoiceTitle, "invoiceContentName", o.invoiceContentName));
            d.addProperty("totalProductPrice", o.totalProductPrice);
            d.addProperty("totalPromotionAmount", o.totalPromotionAmount);
            d.addProperty("expressFee", o.expressFee);
            return obj("data", d);
        });
        b.mall("cancelOrderByMember", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            if (!o.stateId.equals("WAITTING_PAY")) throw new Fail("当前订单不能取消");
            move(s, o, "MEMBER_CANCEL_ORDER", "取消订单", "CANCELED", "会员取消了订单", "MEMBER");
            restock(s, o);
            s.memberCoupons.stream().filter(c -> c.id.equals(o.memberCouponId)).forEach(c -> c.used = false);
            return null;
        });
        b.mall("refundOrderByMember", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            if (!o.stateId.equals("WAITTING_SEND")) throw new Fail("当前订单不能退款");
            move(s, o, "MEMBER_REFOUND_ORDER", "申请退款", "REFUNDING", "会员申请退款，款项将原路退回", "MEMBER");
            restock(s, o);
            return null;
        });
        b.mall("finishOrderByMember", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            if (!o.stateId.equals("WAITTING_RECEIVE")) throw new Fail("当前订单不能确认收货");
            move(s, o, "MEMBER_FINISH_ORDER", "确认收货", "FINISHED", "会员已确认收货", "MEMBER");
            return null;
        });
        b.mall("queryOrderOperationFlow", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            List<JsonObject> ops = new ArrayList<>();
            for (int i = o.operations.size() - 1; i >= 0; i--) {
                State.Operation x = o.operations.get(i);
                ops.add(obj("operationId", x.operationId, "orderId", o.orderId, "actionId", x.actionId, "actionName", x.actionName,
                        "beforeStateId", x.beforeStateId, "beforeStateName", x.beforeStateId == null ? "" : STATES.get(x.beforeStateId),
                        "afterStateId", x.afterStateId, "afterStateName", STATES.get(x.afterStateId), "actionDescription", x.actionDescription, "memo", "",
                        "operatorId", x.operatorType.equals("MEMBER") ? String.valueOf(o.memberId) : "", "operatorType", x.operatorType, "createdStamp", x.createdStamp));
            }
            return obj("data", obj("orderId", o.orderId, "orderNo", o.trackingNo, "distributor", o.distributor, "operationList", ops));
        });
        b.mall("queryNoCommentOrderProductList", true, (r, u) -> rows(uncommented(s, u), r, x -> obj("orderId", x.o.orderId,
                "createdStamp", x.o.createdStamp, "productId", x.l.productId, "productName", x.l.productName, "listPageImgUri", x.l.listPageImgUri)));
        b.mall("queryCommentedOrderProductList", true, (r, u) -> rows(s.comments.stream().filter(c -> c.memberId == u.id && !c.orderId.isEmpty())
                .sorted(Comparator.comparing((State.Comment c) -> c.createdStamp).reversed()).collect(Collectors.toList()), r, c -> {
                    Product p = s.product(c.productId);
                    return obj("productId", c.productId, "productName", p == null ? "" : p.productName,
                            "listPageImgUri", p == null ? "" : p.listPageImgUri, "commentText", c.commentText,
                            "commentLevel", c.commentLevel, "createdStamp", c.createdStamp);
                }));
        b.mall("commitProductComment", true, (r, u) -> {
            Order o = own(s, u, r.param("orderId"));
            if (!o.stateId.equals("FINISHED")) throw new Fail("订单完成后才能评价");
            OrderLine l = o.lines.stream().filter(x -> x.productId.equals(r.param("productId"))).findFirst().orElseThrow(() -> new Fail("订单中没有该商品"));
            if (l.commented) throw new Fail("该商品已评价");
            State.Comment c = new State.Comment();
            c.commentId = s.nextId();
            c.productId = l.productId;
            c.orderId = o.orderId;
            c.memberId = u.id;
            c.commentor = !u.nickname.isEmpty() ? u.nickname : u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : "匿名";
            c.commentText = r.param("commentText");
            c.commentLevel = r.param("commentLevel");
            c.createdStamp = State.now();
            s.comments.add(c);
            l.commented = true;
            return null;
        });
    }

    /** Payment notice: WAITTING_PAY -> WAITTING_SEND. */
    static boolean paid(Backend b, String orderId) {
        Order o = b.state.order(orderId);
        if (o == null || !o.stateId.equals("WAITTING_PAY")) return false;
        move(b.state, o, "PAY_ORDER", "支付订单", "WAITTING_SEND", "订单已支付" + (o.payMethod.isEmpty() ? "" : "（" + o.payMethod + "）"), "SYSTEM");
        return true;
    }

    /** Shipping by the shop: WAITTING_SEND -> WAITTING_RECEIVE, with a message to the member. */
    static boolean ship(Backend b, String orderId, String distributor, String trackingNo) {
        State s = b.state;
        Order o = s.order(orderId);
        if (o == null || !o.stateId.equals("WAITTING_SEND")) return false;
        o.distributor = distributor;
        o.trackingNo = trackingNo;
        move(s, o, "SHOP_SEND_ORDER", "发货", "WAITTING_RECEIVE", "商家已发货，" + distributor + " 运单号 " + trackingNo, "SHOP");
        State.Message m = new State.Message();
        m.messageId = s.nextId();
        m.memberId = o.memberId;
        m.messageTitle = "订单已发货";
        m.messageContent = "您的订单 " + o.orderSerialNo + " 已由" + distributor + "发出，运单号 " + trackingNo;
        m.createdStamp = State.now();
        s.messages.add(m);
        return true;
    }

    private static void move(State s, Order o, String action, String name, String to, String desc, String operator) {
        State.Operation x = new State.Operation();
        x.operationId = s.nextId();
        x.orderId = o.orderId;
        x.actionId = action;
        x.actionName = name;
        x.beforeStateId = o.stateId;
        x.afterStateId = to;
        x.actionDescription = desc;
        x.operatorType = operator;
        x.createdStamp = State.now();
        o.operations.add(x);
        o.stateId = to;
    }

    private static void restock(State s, Order o) {
        for (OrderLine l : o.lines) {
            Product p = s.product(l.productId);
            if (p != null) { p.stock += l.count; p.salesCount -= l.count; }
        }
    }

    private static String sign(Order o) { return State.sha256(o.orderId + ":" + o.totalAmountPayable).substring(0, 32); }

    private static Order own(State s, Account u, String id) {
        Order o = s.order(id);
        if (o == null || o.memberId != u.id) throw new Fail("订单不存在");
        return o;
    }

    private static Order payable(State s, Account u, Req r) {
        Order o = own(s, u, r.param("orderId"));
        if (!o.stateId.equals("WAITTING_PAY")) throw new Fail("当前订单不能支付");
        return o;
    }

    private static List<CartLine> selected(State s, Account u) {
        return s.cart(u.id).stream().filter(l -> l.selected).collect(Collectors.toList());
    }

    /** (order, line) pairs of finished orders not reviewed yet. */
    private record Pending(Order o, OrderLine l) { }
    private static List<Pending> uncommented(State s, Account u) {
        List<Pending> out = new ArrayList<>();
        for (Order o : s.orders(u.id)) if (o.stateId.equals("FINISHED")) for (OrderLine l : o.lines) if (!l.commented) out.add(new Pending(o, l));
        return out;
    }

    private static JsonObject validCoupons(State s, Account u, List<CartLine> items) {
        Quote q = quote(s, u, items, "");
        List<JsonObject> l = s.coupons(u.id).stream().filter(c -> usable(s, c, q.lines)).map(c -> MemberApi.coupon(s, c)).collect(Collectors.toList());
        return obj("total", l.size(), "rows", l);
    }

    /** Unused, in date, and the lines it applies to reach its threshold. */
    private static boolean usable(State s, MemberCoupon mc, List<OrderLine> lines) {
        CouponDef d = s.couponDef(mc.couponId);
        if (d == null || mc.used || !State.active(d.startDate, d.endDate)) return false;
        double base = eligible(s, d, lines);
        return base > 0 && base >= d.minAmount;
    }

    private static double eligible(State s, CouponDef d, List<OrderLine> lines) {
        double sum = 0;
        for (OrderLine l : lines) {
            Product p = s.product(l.productId);
            if (d.scope.equals("0") || d.productIds.contains(l.productId) || p != null && d.productIds.contains(p.pProductId)) sum += l.payablePrice * l.count;
        }
        return sum;
    }

    static Quote quote(State s, Account u, List<CartLine> items, String couponId) {
        if (items.isEmpty()) throw new Fail("请选择要结算的商品");
        Quote q = new Quote();
        for (CartLine i : items) {
            Product p = CatalogApi.product(s, i.productId);
            if (i.count > p.stock) throw new Fail(p.productName + " 库存不足");
            OrderLine l = new OrderLine();
            l.productId = p.productId;
            l.productName = p.productName;
            l.listPageImgUri = p.listPageImgUri;
            l.count = i.count;
            l.salePrice = p.salePrice;
            l.payablePrice = State.payable(p);
            l.promotions = new ArrayList<>(p.promotions);
            p.promotions.stream().filter(x -> "PRODUCT_GIFT".equals(x.type)).findFirst().ifPresent(x -> { l.giftName = x.giftName; l.giftCount = x.giftCount * i.count; });
            q.lines.add(l);
            q.product += l.salePrice * l.count;
            q.promotion += (l.salePrice - l.payablePrice) * l.count;
        }
        if (!couponId.isEmpty()) {
            q.mc = s.coupons(u.id).stream().filter(c -> c.id.equals(couponId)).findFirst().orElse(null);
            if (q.mc == null || !usable(s, q.mc, q.lines)) throw new Fail("该优惠券不可用");
            CouponDef d = s.couponDef(q.mc.couponId);
            q.coupon = Math.min(d.amount, eligible(s, d, q.lines));
        }
        double goods = q.product - q.promotion;
        q.express = goods >= s.freeExpressOver ? 0 : s.expressFee;
        q.payable = Math.max(0, goods - q.coupon) + q.express;
        return q;
    }

    private static JsonObject quoteJson(Quote q) {
        return obj("totalProductPrice", q.product, "totalPromotionAmount", q.promotion + q.coupon, "expressFee", q.express,
                "totalAmountPayable", q.payable, "orderProductList", q.lines.stream().map(OrderApi::line).collect(Collectors.toList()));
    }

    private static JsonObject line(OrderLine l) {
        return obj("productId", l.productId, "count", l.count, "orderProductPrice", obj("salePrice", l.salePrice, "payablePrice", l.payablePrice),
                "orderProductDetail", obj("productName", l.productName, "listPageImgUri", l.listPageImgUri),
                "promotionList", l.promotions.stream().map(CatalogApi::promo).collect(Collectors.toList()),
                "giftName", l.giftName, "giftCount", l.giftName == null ? null : String.valueOf(l.giftCount));
    }

    /** An order row (IndentListBean.rows); the detail adds address, invoice and amounts. */
    private static JsonObject row(Order o) {
        List<JsonObject> actions = new ArrayList<>();
        switch (o.stateId) {
            case "WAITTING_PAY" -> {
                actions.add(obj("actionId", "MEMBER_PAY_ORDER", "actionName", "去支付"));
                actions.add(obj("actionId", "MEMBER_CANCEL_ORDER", "actionName", "取消订单"));
            }
            case "WAITTING_SEND" -> actions.add(obj("actionId", "MEMBER_REFOUND_ORDER", "actionName", "申请退款"));
            case "WAITTING_RECEIVE" -> actions.add(obj("actionId", "MEMBER_FINISH_ORDER", "actionName", "确认收货"));
            default -> { }
        }
        return obj("orderId", o.orderId, "orderSerialNo", o.orderSerialNo, "createdStamp", o.createdStamp, "stateId", o.stateId,
                "stateName", STATES.get(o.stateId), "totalAmountPayable", o.totalAmountPayable, "canDoActionList", actions,
                "orderProductList", o.lines.stream().map(OrderApi::line).collect(Collectors.toList()));
    }

    private static JsonObject commit(State s, Account u, Req r, List<CartLine> items, boolean fromCart) {
        State.Address a = s.addresses(u.id).stream().filter(x -> x.addressId.equals(r.param("memberAddressId"))).findFirst()
                .orElseThrow(() -> new Fail("请选择收货地址"));
        String type = r.param("invoiceType").equals("0") ? "" : r.param("invoiceType"), title = r.param("invoiceTitle"), contentId = r.param("invoiceContentId");
        State.Named content = null;
        if (!type.isEmpty()) {
            content = s.invoiceContents.stream().filter(x -> x.id.equals(contentId)).findFirst().orElseThrow(() -> new Fail("请选择发票内容"));
        }
        Quote q = quote(s, u, items, r.param("couponId"));
        Order o = new Order();
        o.orderId = s.nextId();
        o.orderSerialNo = "SO" + State.today().replace("-", "") + o.orderId;
        o.memberId = u.id;
        o.createdStamp = State.now();
        o.lines = q.lines;
        o.totalProductPrice = q.product;
        o.totalPromotionAmount = q.promotion + q.coupon;
        o.expressFee = q.express;
        o.totalAmountPayable = q.payable;
        o.receiver = a.receiver;
        o.mobile = a.mobile;
        o.detailAddress = a.detailAddress;
        JsonObject where = MemberApi.address(s, a);
        o.province = where.get("provinceName").getAsString();
        o.city = where.get("cityName").getAsString();
        o.district = where.get("districtName").getAsString();
        o.invoiceType = type;
        o.invoiceTitle = type.equals("1") && title.isEmpty() ? "个人" : title;
        o.invoiceContentName = content == null ? "" : content.name;
        for (OrderLine l : o.lines) {
            Product p = s.product(l.productId);
            p.stock -= l.count;
            p.salesCount += l.count;
        }
        if (q.mc != null) {
            q.mc.used = true;
            o.memberCouponId = q.mc.id;
        }
        if (fromCart) s.cart(u.id).removeIf(l -> l.selected);
        move(s, o, "MEMBER_COMMIT_ORDER", "提交订单", "WAITTING_PAY", "订单已提交，等待付款", "MEMBER");
        s.orders.add(o);
        return obj("data", obj("orderId", o.orderId, "totalAmountPayable", o.totalAmountPayable));
    }
}
