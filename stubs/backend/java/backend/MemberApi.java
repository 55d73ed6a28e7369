// Stand-in for the shop's backend: member coupons, postal addresses and regions, messages and feedback.
package backend;

import static backend.Backend.obj;
import static backend.Backend.rows;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.State.Account;
import backend.State.Address;
import backend.State.CouponDef;
import backend.State.MemberCoupon;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public final class MemberApi {
    private MemberApi() {}

    public static void register(Backend b) {
        State s = b.state;
        b.mall("getMemberCoupon", true, (r, u) -> {
            return rows(s.coupons(u.id).stream().filter(c -> status(s, c).equals(r.param("status"))).collect(Collectors.toList()), r, c -> coupon(s, c));
        });
        b.mall("receiveCoupon", true, (r, u) -> {
            String key = r.param("key").replace(" ", "");
            CouponDef d = s.couponDefs.stream().filter(x -> x.key.equalsIgnoreCase(key)).findFirst().orElseThrow(() -> new Fail("优惠码无效"));
            if (!State.active(d.startDate, d.endDate)) throw new Fail("优惠券不在有效期内");
            if (s.coupons(u.id).stream().anyMatch(c -> c.couponId.equals(d.couponId))) throw new Fail("您已领取过该优惠券");
            MemberCoupon c = new MemberCoupon();
            c.id = s.nextId();
            c.couponId = d.couponId;
            c.memberId = u.id;
            s.memberCoupons.add(c);
            return obj("data", coupon(s, c));
        });
        b.mall("getCouponProduct", true, (r, u) -> {
            MemberCoupon c = s.coupons(u.id).stream().filter(x -> x.id.equals(r.param("couponId"))).findFirst().orElseThrow(() -> new Fail("优惠券不存在"));
            CouponDef d = s.couponDef(c.couponId);
            return rows(s.products.stream().filter(p -> p.productId.equals(p.pProductId)
                    && (d.scope.equals("0") || d.productIds.contains(p.productId))).collect(Collectors.toList()), r, CatalogApi::summary);
        });
        b.mall("getPostalAddressList", true, (r, u) -> {
            List<JsonObject> l = s.addresses(u.id).stream().sorted(Comparator.comparing((Address a) -> !a.isDefault))
                    .map(a -> address(s, a)).collect(Collectors.toList());
            return obj("total", l.size(), "rows", l);
        });
        b.mall("addPostalAddress", true, (r, u) -> {
            Address a = new Address();
            a.addressId = s.nextId();
            a.memberId = u.id;
            fill(s, a, r);
            s.addresses.add(a);
            if (r.param("setDefaultAddress").equals("true") || s.addresses(u.id).size() == 1) makeDefault(s, a);
            return obj("data", address(s, a));
        });
        b.mall("updateAddress", true, (r, u) -> {
            Address a = own(s, u, r);
            fill(s, a, r);
            if (r.param("setDefaultAddress").equals("true")) makeDefault(s, a);
            return obj("data", address(s, a));
        });
        b.mall("deletePostalAddress", true, (r, u) -> {
            Address a = own(s, u, r);
            s.addresses.remove(a);
            List<Address> rest = s.addresses(u.id);
            if (a.isDefault && !rest.isEmpty()) makeDefault(s, rest.get(0));
            return null;
        });
        b.mall("setDefaultPostalAddress", true, (r, u) -> {
            makeDefault(s, own(s, u, r));
            return null;
        });
        b.mall("getProvince", true, (r, u) -> obj("total", s.provinces.size(), "rows", s.provinces));
        b.mall("getCityByProvince", true, (r, u) -> {
            if (s.province(r.param("provinceId")) == null) throw new Fail("省份不存在");
            List<JsonObject> l = s.cities.stream().filter(c -> c.provinceId.equals(r.param("provinceId")))
                    .map(c -> obj("cityId", c.cityId, "cityName", c.cityName, "cityCodeBaiduMap", c.cityCodeBaiduMap))
                    .collect(Collectors.toList());
            return obj("total", l.size(), "rows", l);
        });
        b.mall("getDistrictByCity", true, (r, u) -> {
            if (s.city(r.param("cityId")) == null) throw new Fail("城市不存在");
            List<State.District> l = s.districts.stream().filter(d -> d.cityId.equals(r.param("cityId"))).collect(Collectors.toList());
            return obj("total", l.size(), "rows", l);
        });
        b.mall("getMemberMessage", true, (r, u) -> rows(s.messages(u.id).stream().filter(m -> r.param("messageType").isEmpty() || m.messageType.equals(r.param("messageType")))
                .sorted(Comparator.comparing((State.Message m) -> m.createdStamp).reversed()).collect(Collectors.toList()), r, m -> m));
        b.mall("setMemberMessageAlreadyRead", true, (r, u) -> {
            s.messages(u.id).stream().filter(m -> m.messageId.equals(r.param("messageId"))).findFirst()
                    .orElseThrow(() -> new Fail("消息不存在")).messageReadStatus = "1";
            return null;
        });
        b.mall("setAllMemberMessageAlreadyRead", true, (r, u) -> {
            s.messages(u.id).stream().filter(m -> r.param("messageType").isEmpty() || m.messageType.equals(r.param("messageType"))).forEach(m -> m.messageReadStatus = "1");
            return null;
        });
        b.mall("getNoReadMemberMessageCountList", true, (r, u) -> {
            Map<String, Long> n = new TreeMap<>();
            for (State.Message m : s.messages(u.id)) n.merge(m.messageType, m.messageReadStatus.equals("0") ? 1L : 0L, Long::sum);
            return obj("rows", n.entrySet().stream().map(e -> obj("messageType", e.getKey(), "count", String.valueOf(e.getValue()))).collect(Collectors.toList()));
        });
        b.mall("getFeedbackQuestionTypeList", false, (r, u) -> obj("total", s.feedbackTypes.size(), "rows", s.feedbackTypes));
        b.mall("addFeedback", false, (r, u) -> {
            if (s.feedbackTypes.stream().noneMatch(t -> t.questionTypeId.equals(r.param("questionType")))) throw new Fail("请选择问题类型");
            State.Feedback f = new State.Feedback();
            f.memberId = u == null ? 0 : u.id;
            f.content = r.param("content");
            f.questionType = r.param("questionType");
            f.contact = r.param("contact");
            f.createdStamp = State.now();
            s.feedback.add(f);
            return null;
        });
    }

    static String status(State s, MemberCoupon c) {
        CouponDef d = s.couponDef(c.couponId);
        return c.used ? "used" : State.active(null, d.endDate) ? "unused" : "expired";
    }

    /** A member coupon row (UserCouPonBean.rows). */
    static JsonObject coupon(State s, MemberCoupon c) {
        CouponDef d = s.couponDef(c.couponId);
        return obj("id", c.id, "key", d.key, "name", d.name, "scope", d.scope, "amount", d.amount, "minAmount", d.minAmount,
                "startDate", d.startDate, "endDate", d.endDate);
    }

    /** An address row (UserAddressManagerBean.rows / AddressInfoBean.data). */
    static JsonObject address(State s, Address a) {
        State.District d = s.district(a.districtId);
        State.City c = d == null ? null : s.city(d.cityId);
        State.Province p = c == null ? null : s.province(c.provinceId);
        return obj("provinceId", p == null ? "" : p.provinceId, "provinceName", p == null ? "" : p.provinceName,
                "cityId", c == null ? "" : c.cityId, "cityName", c == null ? "" : c.cityName,
                "districtId", a.districtId, "districtName", d == null ? "" : d.districtName,
                "postalAddressInfo", obj("addressId", a.addressId, "receiver", a.receiver, "mobile", a.mobile, "detailAddress", a.detailAddress,
                        "isDefault", a.isDefault));
    }

    private static Address own(State s, Account u, Req r) {
        return s.addresses(u.id).stream().filter(a -> a.addressId.equals(r.param("addressId"))).findFirst().orElseThrow(() -> new Fail("地址不存在"));
    }

    private static void fill(State s, Address a, Req r) {
        if (!r.param("mobile").matches("[0-9-]{6,20}")) throw new Fail("联系电话不正确");
        if (s.district(r.param("districtId")) == null) throw new Fail("请选择所在地区");
        a.receiver = r.param("receiver");
        a.mobile = r.param("mobile");
        a.districtId = r.param("districtId");
        a.detailAddress = r.param("detailAddress");
    }

    private static void makeDefault(State s, Address a) {
        s.addresses(a.memberId).forEach(x -> x.isDefault = x == a);
    }
}
