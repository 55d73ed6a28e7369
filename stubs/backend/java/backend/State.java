// Stand-in for the shop's backend: its in-memory state, seeded from /backend-seed.json.
package backend;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class State {
    public static class Account {
        public long id;
        public String mobile = "", email = "", passwordHash = "", username = "", nickname = "", name = "", headimg = "",
                birthday = "", job = "", city = "", address = "", contactNumber = "", ucid = "",
                wxId = "", wxUnionid = "", qqId = "", wbId = "";
        public int sex, point, isDeveloper, isInit;
    }
    public static class Device { public String deviceId, sid; }
    public static class Captcha { public String token, mobile, purpose, code; public long expiresAt, validatedAt; }
    public static class Job { public long id; public String name, value; }
    public static class Splash { public long id; public String type, src, link, duration, startDate, endDate; }
    public static class PopupAd { public String title, link, imageSrc, startDate, endDate; }
    public static class Version { public int versionCode; public String version, size, log, link; }
    public static class EmergencyNote { public String emergencyCode, emergencyMessage; }
    public static class Page { public String pageDataId, pageSequence; public List<Region> region = new ArrayList<>(); }
    public static class Region { public String regionTypeId, renderTypeId, title; public List<Item> aList = new ArrayList<>(); }
    public static class Item { public String openType, openId, word, pic; public List<String> cityIds; }
    public static class News { public String newsId, newsTypeId, title, picPath, createdStamp, link; }
    public static class Province { public String provinceId, provinceName; }
    public static class City { public String cityId, cityName, provinceId, cityCodeBaiduMap; public boolean available; }
    public static class District { public String districtId, districtName, cityId; }
    public static class Feature { public String categoryName, itemId, itemName; }
    public static class Promotion { public String type, promoTypeName, name, tag, giftName; public double price; public int giftCount; }
    public static class Product {
        public String productId, pProductId, productName, description = "", category = "", listPageImgUri;
        public List<String> pictures = new ArrayList<>(), keywords = new ArrayList<>();
        public double marketPrice, salePrice;
        public int stock, salesCount;
        public List<Feature> features = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
    }
    public static class Comment {
        public String commentId, productId, orderId, commentor, commentText, commentLevel, createdStamp;
        public long memberId;
        public Set<Long> usefulBy = new HashSet<>();
        public List<String> reports = new ArrayList<>();
    }
    public static class CartLine { public String productId; public int count; public boolean selected = true; }
    public static class CouponDef {
        public String couponId, key, name, scope = "0", startDate, endDate;
        public double amount, minAmount;
        public List<String> productIds = new ArrayList<>();
    }
    public static class MemberCoupon { public String id, couponId; public long memberId; public boolean used; }
    public static class Address { public String addressId, receiver, mobile, districtId, detailAddress; public long memberId; public boolean isDefault; }
    public static class Message {
        public String messageId, messageType = "1", messageTitle, messageContent, messageReadStatus = "0", hasDetail = "0",
                detailOpenType = "", detailOpenId = "", createdStamp;
        public long memberId;
    }
    public static class FeedbackType { public String questionTypeId, questionTypeName; }
    public static class Feedback { public long memberId; public String content, questionType, contact, createdStamp; }
    public static class Named { public String id, name; }
    public static class OrderLine {
        public String productId, productName, listPageImgUri, giftName;
        public int count, giftCount;
        public double salePrice, payablePrice;
        public List<Promotion> promotions = new ArrayList<>();
        public boolean commented;
    }
    public static class Operation {
        public String operationId, orderId, actionId, actionName, beforeStateId, afterStateId, actionDescription, operatorType, createdStamp;
    }
    public static class Order {
        public String orderId, orderSerialNo, stateId, createdStamp, memberCouponId, receiver, mobile, province, city, district,
                detailAddress, invoiceType = "", invoiceTitle = "", invoiceContentName = "", distributor = "", trackingNo = "", payMethod = "";
        public long memberId;
        public List<OrderLine> lines = new ArrayList<>();
        public double totalProductPrice, totalPromotionAmount, expressFee, totalAmountPayable;
        public List<Operation> operations = new ArrayList<>();
    }

    public Map<String, String> config = new HashMap<>();
    public Version version = new Version();
    public EmergencyNote emergency = new EmergencyNote();
    public double expressFee, freeExpressOver;
    public List<Account> accounts = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    public List<Job> jobs = new ArrayList<>();
    public List<Splash> splashes = new ArrayList<>();
    public List<PopupAd> popupAds = new ArrayList<>();
    public List<Page> pages = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<District> districts = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public Map<Long, List<CartLine>> carts = new HashMap<>();
    public List<CouponDef> couponDefs = new ArrayList<>();
    public List<MemberCoupon> memberCoupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<FeedbackType> feedbackTypes = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Named> invoiceContents = new ArrayList<>();
    public PartyApi.Community community = new PartyApi.Community();
    public transient Map<String, Long> tokens = new HashMap<>();
    public transient List<Captcha> captchas = new ArrayList<>();
    public transient Map<String, byte[]> files = new HashMap<>();
    private transient long seq = 90000;

    static State load(String base) {
        try (InputStream in = State.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            return Backend.GSON.fromJson(text, State.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String nextId() { return String.valueOf(++seq); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    public static String today() { return now().substring(0, 10); }
    public static boolean active(String start, String end) {
        String t = today();
        return (start == null || start.compareTo(t) <= 0) && (end == null || end.compareTo(t) >= 0);
    }

    public static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public Account account(long id) { return accounts.stream().filter(a -> a.id == id).findFirst().orElse(null); }
    public Account accountByMobile(String m) { return m.isEmpty() ? null : accounts.stream().filter(a -> m.equals(a.mobile)).findFirst().orElse(null); }
    public Product product(String id) { return products.stream().filter(p -> p.productId.equals(id)).findFirst().orElse(null); }
    public Order order(String id) { return orders.stream().filter(o -> o.orderId.equals(id)).findFirst().orElse(null); }
    public List<CartLine> cart(long memberId) { return carts.computeIfAbsent(memberId, k -> new ArrayList<>()); }
    public List<Order> orders(long memberId) { return orders.stream().filter(o -> o.memberId == memberId).collect(Collectors.toList()); }
    public List<Address> addresses(long memberId) { return addresses.stream().filter(a -> a.memberId == memberId).collect(Collectors.toList()); }
    public List<MemberCoupon> coupons(long memberId) { return memberCoupons.stream().filter(c -> c.memberId == memberId).collect(Collectors.toList()); }
    public List<Message> messages(long memberId) { return messages.stream().filter(m -> m.memberId == memberId).collect(Collectors.toList()); }
    public CouponDef couponDef(String id) { return couponDefs.stream().filter(c -> c.couponId.equals(id)).findFirst().orElse(null); }
    public District district(String id) { return districts.stream().filter(d -> d.districtId.equals(id)).findFirst().orElse(null); }
    public City city(String id) { return cities.stream().filter(c -> c.cityId.equals(id)).findFirst().orElse(null); }
    public Province province(String id) { return provinces.stream().filter(p -> p.provinceId.equals(id)).findFirst().orElse(null); }
    public Device device(String sid) { return devices.stream().filter(d -> d.sid.equals(sid)).findFirst().orElse(null); }
    /** Comments of a product and of its sibling variants. */
    public List<Comment> comments(String productId) {
        Product p = product(productId);
        Set<String> family = products.stream().filter(x -> p != null && p.pProductId.equals(x.pProductId)).map(x -> x.productId).collect(Collectors.toSet());
        family.add(productId);
        return comments.stream().filter(c -> family.contains(c.productId)).collect(Collectors.toList());
    }

    /** Unit price after a group-buying price. */
    public static double payable(Product p) {
        for (Promotion pr : p.promotions) if ("GROUPBUYING".equals(pr.type) && pr.price > 0) return Math.min(pr.price, p.salePrice);
        return p.salePrice;
    }
}
