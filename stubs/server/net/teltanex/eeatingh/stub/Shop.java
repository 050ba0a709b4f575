/*
 * State and rules of the API stand-in (stubs/server): customers and passwords, tokens, phone and
 * email codes, addresses, cards, favourites, orders, ratings, notifications and received forms,
 * kept in memory over the seed Catalog. Every answer is computed here: logins checked, carts
 * priced from the store's products, sizes, extras and packages with cart discounts, coupons,
 * delivery fee and minimum order; lists paged and counted.
 */
package net.teltanex.eeatingh.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.teltanex.eeatingh.stub.ApiServer.Req;
import net.teltanex.eeatingh.stub.Catalog.Coupon;
import net.teltanex.eeatingh.stub.Catalog.Extra;
import net.teltanex.eeatingh.stub.Catalog.Size;
import net.teltanex.eeatingh.stub.Catalog.Store;

final class Shop {

    static final Duration ACCESS_TTL = Duration.ofHours(1);
    static final Duration REFRESH_TTL = Duration.ofDays(30);
    static final Duration CODE_TTL = Duration.ofMinutes(10);
    static final int PAGE_SIZE = 10;
    static final int MAX_CODE_TRIES = 5;
    /** Row type of a store in a store list (the campaign banner comes from restaurants/campaign). */
    static final int STORE_ROW = 3;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order statuses: 1 received and 5 accepted are the active ones. */
    static final Map<Integer, String> STATUS = Map.of(1, "Received", 5, "Accepted", 2, "Delivered", 3, "Cancelled");
    static final String[][] PAYMENT_LABELS = {
            {"cash", "Cash on delivery"}, {"credit_card_pos", "Card on delivery (POS)"}, {"online_card", "Card online"}};

    static final class ApiException extends RuntimeException {
        ApiException(String message) {
            super(message);
        }
    }

    static final class AuthException extends RuntimeException {
        AuthException(String message) {
            super(message);
        }
    }

    /** A reply that is not JSON. */
    static final class Raw {
        final byte[] bytes;
        final String type;
        final int status;
        String location;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Customer {
        int id;
        String name, email, phone, passwordHash, salt, facebookId, googleSubject, nationalId, tcVersion, deviceToken;
        boolean emailConfirmed, phoneConfirmed, oneClick, payWithNewCard, deleted;
        LocalDate memberSince = LocalDate.now();
        final Map<String, String> notify = new LinkedHashMap<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        final Set<Integer> favourites = new HashSet<>();
    }

    static final class Session {
        int customerId;
        String access, refresh;
        Instant accessUntil, refreshUntil;
    }

    /** A code sent by SMS: for a phone login (process token) or a profile phone confirmation. */
    static final class SmsCode {
        String phone, code, name;
        Integer customerId;
        Instant until;
        int tries;
    }

    static final class Line {
        Size size;
        int qty;
        String note;
        final Map<Extra, Integer> extras = new LinkedHashMap<>();
        double unit, total;
    }

    /** A cart priced by the store's rules. */
    static final class Priced {
        Store store;
        final List<Line> lines = new ArrayList<>();
        final Map<Catalog.Pack, Integer> packs = new LinkedHashMap<>();
        final List<Map<String, Object>> discounts = new ArrayList<>();
        int taxQty, method;
        double products, packsTotal, taxes, subtotal, discount, delivery, couponDiscount, minCart, total;
        Coupon coupon;
        String couponError, deliveryMessage, addressId;
        boolean deliveryAvailable = true;
    }

    static final class Order {
        int id, customerId, status;
        String incrementId, uniqid, hash, phone, email, address, notes, paymentType, paymentStatus, preorderDate, review;
        Map<String, Object> addressData;
        boolean leaveAtDoor;
        Integer rating;
        LocalDateTime createdAt;
        Priced priced;
    }

    static final class Notification {
        int id, customerId, orderId;
        String message;
        LocalDateTime at;
        boolean isNew = true, viewed;
    }

    final Catalog cat = Catalog.load();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, SmsCode> phoneLogins = new HashMap<>();
    private final Map<Integer, SmsCode> phoneConfirmations = new HashMap<>();
    private final Map<String, SmsCode> activations = new HashMap<>();
    private final Map<String, Integer> emailLinks = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<String, Integer> shares = new HashMap<>();
    final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    volatile String lastSmsCode;
    private int nextId = 1;

    Shop() {
        for (Catalog.SeedCustomer s : cat.customers) {
            Customer c = newCustomer(s.name, s.email, s.password);
            c.phone = phone(s.phone);
            c.emailConfirmed = c.phoneConfirmed = true;
            c.tcVersion = cat.terms.get("version");
            c.memberSince = LocalDate.now().minusDays(s.member_since_days);
        }
        for (Catalog.PastOrder p : cat.past_orders) {
            Customer c = byEmail(p.email);
            JsonObject body = ApiServer.GSON.toJsonTree(Map.of("store_id", p.store_id, "delivery_method_id", 2,
                    "cart", Map.of("items", p.items))).getAsJsonObject();
            Order o = newOrder(c, price(body, c), p.payment);
            o.createdAt = LocalDateTime.now().minusDays(p.days_ago).withNano(0);
            o.status = p.status;
            o.rating = p.rating;
            o.review = p.review;
            o.paymentStatus = p.status == 2 ? "paid" : "cancelled";
            notify(o, "Your order #" + o.incrementId + (p.status == 2 ? " was delivered" : " was cancelled by " + o.priced.store.name));
            Notification n = notifications.get(notifications.size() - 1);
            n.at = o.createdAt.plusHours(1);
            n.isNew = p.status != 2;
            n.viewed = !n.isNew;
        }
    }

    // ------------------------------------------------------------------ routes

    void register(Map<String, Function<Req, Object>> r) {
        Map<String, Function<Req, Object>> h = new LinkedHashMap<>();
        h.put("restaurants/get_latest_app_version", this::appVersion);
        // Loopback and private addresses are taken to be in the first country of the seed.
        h.put("tools/get_country_code_by_ip", q -> ok(null, map("country_code", cat.countries.keySet().iterator().next())));
        h.put("restaurants/cities", this::cities);
        h.put("restaurants/get_store_types", this::storeTypes);
        h.put("restaurants/data_city_stores", this::stores);
        h.put("restaurants/quick_buttons", this::quickButtons);
        h.put("restaurants/campaign", this::campaign);
        h.put("restaurants/store_info", this::storeInfo);
        h.put("restaurants/store_messages", this::storeMessage);
        h.put("restaurants/data_store_products", this::menu);
        h.put("restaurants/data_product", this::product);
        h.put("restaurants/data_product_extras", this::productExtras);
        h.put("searchapi/v1/api/mobile_search", this::search);
        h.put("restaurants/onshare", this::share);
        h.put("restaurants/push_notif_update", this::pushToken);
        h.put("customers/login", this::login);
        h.put("customers/register", this::registerCustomer);
        h.put("customers/auth_refersh", this::refresh);
        h.put("customers/forgot_password", this::forgotPassword);
        h.put("customers/resend_confirmation_email", this::resendConfirmation);
        h.put("customers/confirm_email", this::confirmEmail);
        h.put("customers/phone_login", this::phoneLogin);
        h.put("customers/phone_login_validate_login_code", this::phoneLoginCode);
        h.put("customers/phone_login_activate_customer_login", this::activateLogin);
        h.put("customers/profile", this::profile);
        h.put("customers/update_profile", this::updateProfile);
        h.put("customers/update_profile_one_click_payment", this::oneClick);
        h.put("customers/update_profile_one_click_payment_override_card", this::newCard);
        h.put("customers/update_customer_default_card", this::defaultCard);
        h.put("customers/remove_customer_card", this::removeCard);
        h.put("customers/send_confirmation_email", this::sendConfirmationEmail);
        h.put("customers/phone_number_send_confirmation_sms", this::phoneConfirmationSms);
        h.put("customers/phone_number_confirmation", this::phoneConfirmation);
        h.put("customers/create_address", this::createAddress);
        h.put("customers/delete_address", this::deleteAddress);
        h.put("customers/customer_favorite_stores", this::favourites);
        h.put("customers/set_customer_favorite_store", this::setFavourite);
        h.put("customers/customer_coupons", this::myCoupons);
        h.put("customers/notifications", this::notificationList);
        h.put("customers/customer_notifications_summary", q -> ok(null, counts(customer(q))));
        h.put("customers/set_order_notifications_viewed", this::orderNotificationsSeen);
        h.put("customers/get_terms_and_conditions", q -> ok(null, map("tc_content", cat.terms.get("html"), "tc_version", cat.terms.get("version"))));
        h.put("customers/update_customer_tc_consent", this::acceptTerms);
        h.put("customers/remove_account_reasons", this::deleteReasons);
        h.put("customers/remove_account", this::deleteAccount);
        h.put("customers/customer_report_form_info", q -> ok(null, cat.report_form));
        h.put("customers/send_customer_report", this::report);
        h.put("restaurants/send_support_feedback", this::feedback);
        h.put("restaurants/cart_processor", this::cartProcessor);
        h.put("restaurants/cart_discounts", this::cartDiscounts);
        h.put("restaurants/validate_coupon", this::validateCoupon);
        h.put("restaurants/checkouts", this::checkout);
        h.put("restaurants/save_orders", this::saveOrder);
        h.put("orders/order_data", this::orderData);
        h.put("restaurants/my_orders", this::myOrders);
        h.put("restaurants/order", this::orderData);
        h.put("restaurants/save_review", this::rate);
        h.put("restaurants/order_check", this::reorderCheck);
        h.put("payment", this::payment);
        h.put("thankyou", this::thankYou);
        h.put("files", this::file);
        for (Map.Entry<String, Function<Req, Object>> e : h.entrySet()) {
            Function<Req, Object> handler = e.getValue();
            r.put(e.getKey(), q -> {
                synchronized (this) {
                    return handler.apply(q);
                }
            });
        }
    }

    // ------------------------------------------------------------------ replies

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return map("success", true, "message", message == null ? "" : message, "data", data);
    }

    static Map<String, Object> fail(String message) {
        return map("success", false, "message", message);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A whole amount without decimals ("30"), as the app reads minimum orders as integers. */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : money(v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private String newCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /**
     * No SMS leaves the process here: the code is only kept in lastSmsCode and written to the log,
     * whereas the real service texts it to the phone, so phone login and phone confirmation can be
     * completed only with the code read from there.
     */
    private void sms(String phone, String text, String code) {
        lastSmsCode = code;
        ApiServer.log("SMS to " + phone + ": " + text);
    }

    /**
     * Mail is only written to the log, never delivered as the real service does it, so
     * confirmation links and the new password from forgot_password have to be taken from the log.
     */
    private void email(String to, String subject, String text) {
        ApiServer.log("Email to " + to + " [" + subject + "]: " + text);
    }

    static String digits(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9]", "");
    }

    /**
     * A phone number in international form, "+" and digits; a local number (leading 0) takes the
     * dial code of the seed's first country. Null when it has not 10 to 15 digits.
     */
    String phone(String raw) {
        String d = digits(raw);
        if (d == null) return null;
        if (raw.trim().startsWith("00")) d = d.substring(2);
        else if (d.startsWith("0")) d = cat.countries.values().iterator().next().dial_code + d.substring(1);
        return d.length() < 10 || d.length() > 15 ? null : "+" + d;
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    }

    // ------------------------------------------------------------------ customers and tokens

    private Customer newCustomer(String name, String email, String password) {
        Customer c = new Customer();
        c.id = nextId++;
        c.notify.put("order_notify", "1");
        c.notify.put("news_notify", "1");
        c.notify.put("marketing_notify", "0");
        c.notify.put("review_reminder_notify", "1");
        c.name = name;
        c.email = email;
        if (password != null) setPassword(c, password);
        customers.put(c.id, c);
        return c;
    }

    private void setPassword(Customer c, String password) {
        c.salt = newToken(8);
        c.passwordHash = hash(c.salt + password);
    }

    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Customer byEmail(String email) {
        for (Customer c : customers.values()) {
            if (!c.deleted && c.email != null && c.email.equalsIgnoreCase(email == null ? "" : email.trim())) return c;
        }
        return null;
    }

    private Map<String, Object> issueTokens(Customer c, String message) {
        Session s = new Session();
        s.customerId = c.id;
        s.access = newToken(16);
        s.refresh = newToken(24);
        s.accessUntil = Instant.now().plus(ACCESS_TTL);
        s.refreshUntil = Instant.now().plus(REFRESH_TTL);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return map("success", true, "message", message, "login_token", s.access, "refresh_token", s.refresh,
                "suggest_resending_email_confirmation", false);
    }

    private void revokeTokens(Customer c) {
        byAccess.values().removeIf(s -> s.customerId == c.id);
        byRefresh.values().removeIf(s -> s.customerId == c.id);
    }

    synchronized void expireTokens() {
        for (Session s : byAccess.values()) s.accessUntil = Instant.now().minusSeconds(1);
    }

    /**
     * The customer of the request's token, or null when it carries none or an unknown one; an
     * expired token is refused (HTTP 401) so that the client refreshes it.
     */
    private Customer optionalCustomer(Req q) {
        String token = q.token();
        if (token == null || token.isEmpty()) return null;
        Session s = byAccess.get(token);
        if (s == null) return null;
        if (Instant.now().isAfter(s.accessUntil)) throw new AuthException("Your session has expired");
        Customer c = customers.get(s.customerId);
        return c == null || c.deleted ? null : c;
    }

    /** The customer of the token: none is a plain refusal, an unknown or expired one an HTTP 401. */
    private Customer customer(Req q) {
        if (q.token() == null || q.token().isEmpty()) throw new ApiException("Please log in");
        Customer c = optionalCustomer(q);
        if (c == null) throw new AuthException("Your session is no longer valid");
        return c;
    }

    private Object login(Req q) {
        if (q.p("google_id_token") != null) return loginGoogle(q.p("google_id_token"));
        if (q.p("facebook_id") != null) return loginFacebook(q.p("facebook_id"), q.p("facebook_name"), q.p("facebook_email"));
        Customer c = byEmail(q.p("email"));
        if (c == null || c.passwordHash == null || q.p("password") == null
                || !c.passwordHash.equals(hash(c.salt + q.p("password")))) {
            return fail("Wrong email or password");
        }
        if (!c.emailConfirmed) {
            return map("success", false, "message", "Please confirm your email address first",
                    "suggest_resending_email_confirmation", true);
        }
        return issueTokens(c, "Welcome, " + c.name);
    }

    /**
     * The Google ID token is a JWT; this stand-in reads its claims (it cannot check Google's
     * signature) and needs a verified email in them.
     */
    private Object loginGoogle(String idToken) {
        JsonObject claims;
        try {
            String[] parts = idToken.split("\\.");
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("Invalid Google sign-in");
        }
        String email = claims.has("email") ? claims.get("email").getAsString() : null;
        if (!validEmail(email) || claims.has("exp") && claims.get("exp").getAsLong() < Instant.now().getEpochSecond()) {
            return fail("Invalid Google sign-in");
        }
        Customer c = byEmail(email);
        if (c == null) c = newCustomer(claims.has("name") ? claims.get("name").getAsString() : email, email, null);
        c.googleSubject = claims.has("sub") ? claims.get("sub").getAsString() : email;
        c.emailConfirmed = true;
        return issueTokens(c, "Welcome, " + c.name);
    }

    private Object loginFacebook(String facebookId, String name, String email) {
        Customer c = null;
        for (Customer x : customers.values()) if (!x.deleted && facebookId.equals(x.facebookId)) c = x;
        if (c == null && validEmail(email)) c = byEmail(email);
        if (c == null) {
            if (!validEmail(email)) return fail("Your Facebook account shares no email address");
            c = newCustomer(name == null || name.isBlank() ? email : name, email, null);
            c.emailConfirmed = true;
        }
        c.facebookId = facebookId;
        return issueTokens(c, "Welcome, " + c.name);
    }

    private Object refresh(Req q) {
        Session s = byRefresh.get(q.p("refresh_token"));
        if (s == null || Instant.now().isAfter(s.refreshUntil) || customers.get(s.customerId).deleted) {
            return fail("Please log in again");
        }
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
        return issueTokens(customers.get(s.customerId), "");
    }

    private Object registerCustomer(Req q) {
        String name = q.p("name") == null ? "" : q.p("name").trim();
        String email = q.p("email") == null ? "" : q.p("email").trim();
        String password = q.p("password");
        if (name.isEmpty()) return fail("Please enter your name");
        if (!validEmail(email)) return fail("The email address is not valid");
        if (byEmail(email) != null) return fail("An account with this email already exists");
        if (password == null || password.length() < 8) return fail("The password must have at least 8 characters");
        if (q.p("confirm_password") != null && !password.equals(q.p("confirm_password"))) return fail("The passwords do not match");
        if ("0".equals(q.p("terms_accepted"))) return fail("Please accept the terms and conditions");
        Customer c = newCustomer(name, email, password);
        if (q.p("phone") != null) c.phone = phone(q.p("phone"));
        if ("1".equals(q.p("terms_accepted"))) c.tcVersion = cat.terms.get("version");
        sendConfirmationLink(c, q);
        return map("success", true, "message", "Your account was created. Open the link we sent to " + email + " to confirm it.");
    }

    private void sendConfirmationLink(Customer c, Req q) {
        String code = newToken(12);
        emailLinks.put(code, c.id);
        email(c.email, "Confirm your email", "open " + q.base() + "customers/confirm_email/" + code);
    }

    private Object confirmEmail(Req q) {
        Integer id = emailLinks.remove(q.arg(0) == null ? q.p("code") : q.arg(0));
        if (id == null) return html("Link expired", "<p>This confirmation link is no longer valid.</p>");
        customers.get(id).emailConfirmed = true;
        return html("Email confirmed", "<p>You can now log in with " + esc(customers.get(id).email) + ".</p>");
    }

    private Object resendConfirmation(Req q) {
        Customer c = byEmail(q.p("email"));
        if (c == null) return fail("No account with this email");
        if (c.emailConfirmed) return fail("This email address is already confirmed");
        sendConfirmationLink(c, q);
        return map("success", true, "message", "We sent a new confirmation link to " + c.email);
    }

    private Object sendConfirmationEmail(Req q) {
        Customer c = customer(q);
        if (c.emailConfirmed) return fail("Your email address is already confirmed");
        sendConfirmationLink(c, q);
        return map("success", true, "message", "We sent a confirmation link to " + c.email);
    }

    private Object forgotPassword(Req q) {
        Customer c = byEmail(q.p("email"));
        if (c == null) return fail("No account with this email");
        String password = newToken(5);
        setPassword(c, password);
        revokeTokens(c);
        email(c.email, "Your new password", "your new password is " + password);
        return map("success", true, "message", "We sent a new password to " + c.email);
    }

    // ------------------------------------------------------------------ phone login and confirmation

    private Object phoneLogin(Req q) {
        String phone = phone(q.p("phone"));
        if (phone == null) return fail("The phone number is not valid");
        boolean known = false;
        for (Customer c : customers.values()) known |= !c.deleted && phone.equals(c.phone);
        SmsCode s = new SmsCode();
        s.phone = phone;
        s.code = newCode();
        s.until = Instant.now().plus(CODE_TTL);
        String processToken = newToken(12);
        phoneLogins.put(processToken, s);
        sms(phone, "your login code is " + s.code, s.code);
        return map("success", true, "message", "We sent a code by SMS to " + phone, "phone_login_process_token", processToken,
                "phone", phone, "customer_is_new", flag(!known));
    }

    private static String checkCode(SmsCode s, String code) {
        if (s == null || Instant.now().isAfter(s.until)) return "The code has expired; ask for a new one";
        if (s.tries >= MAX_CODE_TRIES) return "Too many wrong codes; ask for a new one";
        if (code == null || !code.trim().equals(s.code)) {
            s.tries++;
            return "The code is not correct";
        }
        return null;
    }

    /**
     * A right code lists the accounts of the phone: each confirmed one gets a one-time activation
     * code, the others must confirm the phone in their profile first. A new phone gets an account.
     */
    private Object phoneLoginCode(Req q) {
        String token = q.p("phone_login_process_token");
        SmsCode s = phoneLogins.get(token);
        String phone = q.p("phone") == null ? null : phone(q.p("phone").trim().startsWith("+") ? q.p("phone") : "+" + q.p("phone"));
        if (s != null && phone != null && !phone.equals(s.phone)) return fail("The phone number does not match the code");
        String error = checkCode(s, q.p("code"));
        if (error != null) return fail(error);
        phoneLogins.remove(token);
        List<Customer> owners = new ArrayList<>();
        for (Customer c : customers.values()) if (!c.deleted && s.phone.equals(c.phone)) owners.add(c);
        if (owners.isEmpty()) {
            String name = q.p("name");
            if (name == null || name.isBlank()) return fail("Please enter your name");
            Customer c = newCustomer(name.trim(), null, null);
            c.phone = s.phone;
            c.phoneConfirmed = true;
            owners.add(c);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Customer c : owners) {
            String label = c.name + (c.email == null ? "" : " (" + c.email + ")");
            if (c.phoneConfirmed) {
                SmsCode a = new SmsCode();
                a.customerId = c.id;
                a.until = Instant.now().plus(CODE_TTL);
                String code = newToken(10);
                activations.put(code, a);
                list.add(map("label", label, "activation_code", code, "login_required", 0, "message", ""));
            } else {
                list.add(map("label", label, "login_required", 1,
                        "message", "This number is not confirmed on this account; log in with your email and confirm it in your profile."));
            }
        }
        return map("success", true, "message", "Choose the account to log in to", "activation_list", list);
    }

    private Object activateLogin(Req q) {
        SmsCode a = activations.remove(q.p("activation_code") == null ? "" : q.p("activation_code"));
        if (a == null || Instant.now().isAfter(a.until) || customers.get(a.customerId).deleted) {
            return fail("The activation has expired; log in again");
        }
        Customer c = customers.get(a.customerId);
        return issueTokens(c, "Welcome, " + c.name);
    }

    private Object phoneConfirmationSms(Req q) {
        Customer c = customer(q);
        if (c.phone == null) return fail("Add your phone number to your profile first");
        if (c.phoneConfirmed) return fail("Your phone number is already confirmed");
        SmsCode s = new SmsCode();
        s.phone = c.phone;
        s.code = newCode();
        s.until = Instant.now().plus(CODE_TTL);
        phoneConfirmations.put(c.id, s);
        sms(c.phone, "your confirmation code is " + s.code, s.code);
        return map("success", true, "message", "We sent a code by SMS to " + c.phone, "phone", c.phone);
    }

    private Object phoneConfirmation(Req q) {
        Customer c = customer(q);
        SmsCode s = phoneConfirmations.get(c.id);
        String error = s != null && !s.phone.equals(c.phone) ? "Your phone number changed; ask for a new code" : checkCode(s, q.p("code"));
        if (error != null) return fail(error);
        phoneConfirmations.remove(c.id);
        c.phoneConfirmed = true;
        return map("success", true, "message", "Your phone number is confirmed");
    }

    // ------------------------------------------------------------------ profile

    private Map<String, Object> customerData(Customer c) {
        String defaultAddress = null;
        for (int i = orders.size() - 1; i >= 0 && defaultAddress == null; i--) {
            Order o = orders.get(i);
            if (o.customerId == c.id && o.priced.addressId != null && address(c, o.priced.addressId) != null) {
                defaultAddress = o.priced.addressId;
            }
        }
        if (defaultAddress == null && !c.addresses.isEmpty()) defaultAddress = (String) c.addresses.get(0).get("id");
        boolean trusted = false;
        for (Order o : orders) trusted |= o.customerId == c.id && o.status == 2;
        return map("email", c.email, "phone", c.phone, "email_confirmed", flag(c.emailConfirmed),
                "phone_confirmed", flag(c.phoneConfirmed), "is_trusted", flag(trusted), "addresses", c.addresses,
                "default_address_id", defaultAddress, "agree_one_click_payment", flag(c.oneClick),
                "has_card_token_id", c.cards.isEmpty() ? 0 : 1, "approved_tc_version", c.tcVersion,
                "system_last_tc_version", cat.terms.get("version"));
    }

    private Object profile(Req q) {
        Customer c = customer(q);
        Map<String, Object> data = map("name", c.name, "email", c.email, "phone", c.phone, "addresses", c.addresses,
                "agreed_one_click", flag(c.oneClick), "has_card_token_id", c.cards.isEmpty() ? 0 : 1,
                "customer_cards", c.cards, "notifications", c.notify);
        Map<String, Object> reply = ok(null, data);
        reply.put("customer", customerData(c));
        return reply;
    }

    private Object updateProfile(Req q) {
        Customer c = customer(q);
        String name = q.p("name"), email = q.p("email"), phone = q.p("phone");
        if (name != null && !name.trim().matches("\\p{L}[\\p{L}\\p{M}0-9 \\-.',]*")) return fail("The name is not valid");
        if (email != null) {
            if (!validEmail(email)) return fail("The email address is not valid");
            Customer other = byEmail(email);
            if (other != null && other != c) return fail("An account with this email already exists");
        }
        if (phone != null && phone(phone) == null) return fail("The phone number is not valid");
        if (name != null) c.name = name.trim();
        if (email != null && !email.trim().equalsIgnoreCase(c.email)) {
            c.email = email.trim();
            c.emailConfirmed = false;
            sendConfirmationLink(c, q);
        }
        if (phone != null && !phone(phone).equals(c.phone)) {
            c.phone = phone(phone);
            c.phoneConfirmed = false;
        }
        if (q.p("national_id") != null) c.nationalId = q.p("national_id");
        for (String key : c.notify.keySet()) {
            String v = q.p(key);
            if (v != null) c.notify.put(key, "1".equals(v) || "true".equalsIgnoreCase(v) ? "1" : "0");
        }
        return map("success", true, "message", "Your profile was saved");
    }

    private Object oneClick(Req q) {
        Customer c = customer(q);
        c.oneClick = "1".equals(q.p("agree_one_click_payment"));
        return map("success", true, "message", c.oneClick ? "One-click payment is on" : "One-click payment is off");
    }

    private Object newCard(Req q) {
        Customer c = customer(q);
        c.payWithNewCard = "1".equals(q.p("new_card"));
        return map("success", true, "message", c.payWithNewCard ? "The next online payment asks for a new card" : "Your saved card will be used");
    }

    private Map<String, Object> card(Customer c, String id) {
        for (Map<String, Object> card : c.cards) if (card.get("id").equals(id)) return card;
        return null;
    }

    private Object defaultCard(Req q) {
        Customer c = customer(q);
        Map<String, Object> card = card(c, q.p("card_id"));
        if (card == null) return fail("No such card");
        for (Map<String, Object> other : c.cards) other.put("default_select", flag(other == card));
        return map("success", true, "message", "Default card saved");
    }

    private Object removeCard(Req q) {
        Customer c = customer(q);
        Map<String, Object> card = card(c, q.p("card_id"));
        if (card == null) return fail("No such card");
        c.cards.remove(card);
        if ("1".equals(card.get("default_select")) && !c.cards.isEmpty()) c.cards.get(0).put("default_select", "1");
        return map("success", true, "message", "The card was removed");
    }

    private Map<String, Object> address(Customer c, String id) {
        for (Map<String, Object> a : c.addresses) if (a.get("id").equals(id)) return a;
        return null;
    }

    /** Saves a new address, or the customer's address with the id given. */
    private Object createAddress(Req q) {
        Customer c = customer(q);
        Map<String, Object> in = new LinkedHashMap<>();
        if (q.json != null) {
            for (Map.Entry<String, JsonElement> e : q.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) in.put(e.getKey(), e.getValue().getAsString().trim());
            }
        } else if (q.p("address") != null) {
            in.put("address_text", q.p("address").trim());
        }
        Map<String, Object> a = in.get("id") == null ? null : address(c, (String) in.get("id"));
        if (in.get("id") != null && a == null) return fail("No such address");
        String street = (String) in.get("street"), city = (String) in.get("city");
        if (q.json != null ? isBlank(street) || isBlank(city) : isBlank(in.get("address_text"))) {
            return fail("Please enter the street and the city");
        }
        if (q.json != null) {
            String nr = (String) in.getOrDefault("nr", ""), ap = (String) in.getOrDefault("ap", "");
            in.put("address_text", street + (isBlank(nr) ? "" : " " + nr) + (isBlank(ap) ? "" : ", ap. " + ap) + ", " + city);
        }
        in.remove("modified");
        if (a == null) {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(nextId++));
            c.addresses.add(a);
        }
        String id = (String) a.get("id");
        a.putAll(in);
        a.put("id", id);
        return map("success", true, "message", "The address was saved", "address_id", id);
    }

    private static boolean isBlank(Object o) {
        return o == null || o.toString().isBlank();
    }

    private Object deleteAddress(Req q) {
        Customer c = customer(q);
        Map<String, Object> a = address(c, q.p("address_id"));
        if (a == null) return fail("No such address");
        c.addresses.remove(a);
        return map("success", true, "message", "The address was deleted");
    }

    private Object acceptTerms(Req q) {
        Customer c = customer(q);
        c.tcVersion = cat.terms.get("version");
        return map("success", true, "message", "Thank you");
    }

    private Object deleteReasons(Req q) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String r : cat.delete_reasons) labels.add(map("label", r));
        return ok(null, map("remove_account_reasons", labels));
    }

    private Object deleteAccount(Req q) {
        Customer c = customer(q);
        if (isBlank(q.p("reason"))) return fail("Please tell us why you leave");
        c.deleted = true;
        revokeTokens(c);
        received.add(map("form", "remove_account", "customer_id", c.id, "reason", q.p("reason")));
        return map("success", true, "message", "Your account was deleted");
    }

    private Object pushToken(Req q) {
        String token = q.p("device_token");
        if (isBlank(token)) return fail("No device token");
        Customer c = optionalCustomer(q);
        if (c != null) c.deviceToken = token;
        received.add(map("form", "push_notif_update", "device_token", token, "customer_id", c == null ? null : c.id));
        return map("success", true, "message", "");
    }

    // ------------------------------------------------------------------ forms

    private Object feedback(Req q) {
        Map<String, Object> form = map("form", "feedback");
        for (String k : new String[]{"name", "email", "phone", "message"}) {
            if (isBlank(q.p(k))) return fail("Please fill in every field");
            form.put(k, q.p(k));
        }
        form.put("additional_message", q.p("additional_message"));
        if (!validEmail(q.p("email"))) return fail("The email address is not valid");
        Customer c = optionalCustomer(q);
        if (c != null) form.put("customer_id", c.id);
        received.add(form);
        return map("success", true, "message", "Thank you for your feedback");
    }

    private Object report(Req q) {
        Map<String, Object> form = map("form", "report");
        for (String k : new String[]{"name", "email", "message"}) {
            if (isBlank(q.p(k))) return fail("Please fill in every field");
            form.put(k, q.p(k));
        }
        form.put("additional_message", q.p("additional_message"));
        if (!validEmail(q.p("email"))) return fail("The email address is not valid");
        if (q.files.size() > 3) return fail("At most three attachments");
        for (Map<String, Object> f : q.files) {
            if ((int) f.get("size") > 10 * 1024 * 1024) return fail("An attachment is larger than 10 MB");
        }
        form.put("attachments", new ArrayList<>(q.files));
        received.add(form);
        return map("success", true, "message", "Your report was sent");
    }

    // ------------------------------------------------------------------ catalogue

    private Object appVersion(Req q) {
        Map<String, String> v = cat.app_version;
        String mine = q.p("app_version");
        boolean required = mine != null && compareVersions(mine, v.get("min_version")) < 0;
        boolean suggested = mine != null && compareVersions(mine, v.get("version_name")) < 0;
        return ok(null, map("app_type", v.get("app_type"), "version_name", v.get("version_name"),
                "release_notes", v.get("release_notes"), "app_upgrade_required", required ? 1 : 0,
                "app_upgrade_suggested", suggested && !required ? 1 : 0));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private Object cities(Req q) {
        String country = q.p("country_code", "country");
        List<Catalog.City> list = new ArrayList<>();
        for (Map.Entry<String, Catalog.Country> e : cat.countries.entrySet()) {
            if (country == null || e.getKey().equalsIgnoreCase(country)) list.addAll(e.getValue().cities);
        }
        return ok(null, list);
    }

    private Object storeTypes(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.StoreType t : cat.store_types) {
            list.add(map("id", t.id, "label", t.name, "ic_url", q.base() + "files/store_type_" + t.id + ".png",
                    "ic_selected_url", q.base() + "files/store_type_" + t.id + "_selected.png"));
        }
        return ok(null, list);
    }

    private Map<String, Object> restaurant(Store s, Req q, String addressCity) {
        boolean open = s.isOpen(LocalTime.now());
        Catalog.City city = cat.city(s);
        boolean delivers = addressCity == null || Catalog.fold(addressCity).equals(Catalog.fold(city.city_name));
        Map<String, String> payments = new LinkedHashMap<>();
        s.payment_systems.forEach((k, v) -> {
            if ("1".equals(v)) payments.put(k, v);
        });
        return map("id", String.valueOf(s.id), "name", s.name, "type", STORE_ROW, "logo", logo(s, q),
                "logo_share", logo(s, q), "full_link", q.base() + "files/store_" + s.id + ".html", "phone", s.phone,
                "hours", s.hours(), "min_cart", amount(s.min_order), "currency", cat.currency(s),
                "confirm_order", s.confirm_order, "opened", open ? 1 : 0,
                "closed_label", open ? "" : (s.allow_preorder == 1 ? "Closed - pre-order for " + s.open : "Closed - opens at " + s.open),
                "allow_preorder", s.allow_preorder, "delivery_available", delivers ? 1 : 0,
                "promo", !isBlank(s.promo) || !s.cart_discounts.isEmpty(), "is_new", s.is_new,
                "info_text", isBlank(s.promo) ? s.delivery_time : s.promo, "payment_systems", payments);
    }

    private String logo(Store s, Req q) {
        return q.base() + "files/store_" + s.id + ".png";
    }

    /** Open stores first, then by name. */
    private List<Store> sorted(List<Store> list) {
        LocalTime now = LocalTime.now();
        list.sort((a, b) -> a.isOpen(now) != b.isOpen(now) ? (a.isOpen(now) ? -1 : 1) : a.name.compareToIgnoreCase(b.name));
        return list;
    }

    private Object stores(Req q) {
        Customer c = optionalCustomer(q);
        int city = q.pInt(0, "city_id"), type = q.pInt(0, "store_type");
        List<Store> list = new ArrayList<>();
        for (Store s : cat.stores) if (s.city_id == city && (type <= 0 || s.store_type == type)) list.add(s);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store s : page(sorted(list), q.pInt(1, "page"), q.pInt(PAGE_SIZE, "page_size"))) {
            Map<String, Object> r = restaurant(s, q, null);
            r.put("is_favorite", flag(c != null && c.favourites.contains(s.id)));
            data.add(r);
        }
        return ok(null, data);
    }

    private Object quickButtons(Req q) {
        int type = q.pInt(0, "store_type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.QuickButton b : cat.quick_buttons) {
            if (type <= 0 || b.store_type == type) {
                list.add(map("id", b.id, "name", b.name, "icon_url", q.base() + "files/quick_" + b.id + ".png"));
            }
        }
        return ok(null, list);
    }

    private Object campaign(Req q) {
        for (int i = 0; i < cat.campaigns.size(); i++) {
            Catalog.Campaign c = cat.campaigns.get(i);
            if (!LocalDate.parse(c.valid_until).isBefore(LocalDate.now())) {
                return ok(null, map("campaign_name", c.campaign_name, "photo", q.base() + "files/campaign_" + i + ".png",
                        "photo_mob", q.base() + "files/campaign_" + i + "_mob.png",
                        "regulation_url", q.base() + "files/regulation_" + i + ".html", "store_id", String.valueOf(c.store_id)));
            }
        }
        return fail("No campaign is running");
    }

    private Store store(String id) {
        Store s = null;
        try {
            s = cat.storeById.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException ignored) {
        }
        if (s == null) throw new ApiException("No such store");
        return s;
    }

    private Object storeInfo(Req q) {
        Customer c = optionalCustomer(q);
        Store s = store(q.p("store_id", "id"));
        boolean open = s.isOpen(LocalTime.now());
        Map<String, Object> address = c == null || q.p("address_id") == null ? null : address(c, q.p("address_id"));
        String infoMessage = null, infoType = null;
        if (!open) {
            infoMessage = s.allow_preorder == 1 ? s.name + " is closed now; you can pre-order for later" : s.name + " is closed now; it opens at " + s.open;
            infoType = "warning";
        } else if (address != null && address.get("city") != null && !Catalog.fold((String) address.get("city")).equals(Catalog.fold(cat.city(s).city_name))) {
            infoMessage = s.name + " does not deliver to " + address.get("city");
            infoType = "warning";
        }
        return ok(null, map("legal_activities", s.legal_activities, "legal_info", s.legal_info,
                "allergens_doc_url", q.base() + "files/allergens_" + s.id + ".pdf",
                "is_favorite", flag(c != null && c.favourites.contains(s.id)), "store_name", s.name, "opened", flag(open),
                "min_cart", amount(s.min_order), "online_cart_checkout", "1", "store_message", s.message,
                "info_message", infoMessage, "info_message_type", infoType, "store_logo", logo(s, q)));
    }

    /** The store's message for a screen; on the checkout a closed store says so first. */
    private Object storeMessage(Req q) {
        Store s = store(q.p("store_id"));
        String text = s.message;
        if ("checkout".equals(q.p("screen")) && !s.isOpen(LocalTime.now())) {
            text = s.name + " is closed now" + (s.allow_preorder == 1 ? "; you can pre-order" : "; it opens at " + s.open);
        }
        return ok(null, map("message_text", text));
    }

    private Map<String, Object> productJson(Catalog.Product p, Req q) {
        List<Map<String, Object>> simple = new ArrayList<>();
        for (Size z : p.sizes) {
            Catalog.Pack pack = cat.pack(p.store, z.package_id);
            simple.add(map("id", String.valueOf(z.id), "name", z.name, "description", z.name, "weight", z.weight,
                    "dimensions", "", "price", money(z.price), "special_price", "0", "on_promotion", "0",
                    "currency", cat.currency(p.store), "package_id", pack == null ? "" : String.valueOf(pack.id), "unique_package", "0",
                    "package", pack == null ? null : map("id", String.valueOf(pack.id), "name", pack.name, "price", money(pack.price))));
        }
        return map("id", String.valueOf(p.id), "name", p.name, "description", p.description,
                "photo", q.base() + "files/product_" + p.id + ".png", "photo_medium", q.base() + "files/product_" + p.id + ".png",
                "allergens", "", "simple", simple);
    }

    private Map<String, Object> menuJson(Store s, Catalog.Product only, Customer c, Req q) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Catalog.Category category : s.categories) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Catalog.Product p : category.products) if (only == null || only == p) products.add(productJson(p, q));
            if (products.isEmpty()) continue;
            types.add(map("id", String.valueOf(category.id), "name", category.name, "featured", "0", "count", String.valueOf(products.size()),
                    "product_type_photo", q.base() + "files/category_" + category.id + ".png", "configurable", products));
        }
        List<Map<String, Object>> packages = new ArrayList<>();
        for (Catalog.Pack p : s.packages) packages.add(map("id", String.valueOf(p.id), "name", p.name, "price", money(p.price)));
        return map("currency", cat.currency(s), "product_types", types, "packages", packages,
                "is_favorite", flag(c != null && c.favourites.contains(s.id)));
    }

    private Object menu(Req q) {
        Store s = store(q.p("store_id"));
        return ok(null, menuJson(s, null, optionalCustomer(q), q));
    }

    /** A product by its id or by the id of one of its sizes. */
    private Catalog.Product productOf(String id) {
        try {
            int n = Integer.parseInt(id.trim());
            if (cat.sizeById.containsKey(n)) return cat.sizeById.get(n).product;
            if (cat.productById.containsKey(n)) return cat.productById.get(n);
        } catch (RuntimeException ignored) {
        }
        throw new ApiException("No such product");
    }

    private Object product(Req q) {
        Catalog.Product p = productOf(q.p("product_id"));
        return ok(null, menuJson(p.store, p, null, q));
    }

    private Object productExtras(Req q) {
        Catalog.Product p = productOf(q.p("product_id"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Catalog.ExtraGroup g : cat.extraGroups(p)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Extra e : g.items) {
                list.add(map("id", String.valueOf(e.id), "name", e.name, "price", money(e.price), "sku", "X-" + e.id));
            }
            groups.add(map("id", String.valueOf(g.id), "name", g.name, "min", String.valueOf(g.min), "max", String.valueOf(g.max),
                    "quantity_support", g.quantity_support, "list", list));
        }
        return ok(null, groups);
    }

    /** Products and stores of the city whose names (or product descriptions) hold every word searched. */
    private Object search(Req q) {
        String text = Catalog.fold(q.p("search", "q"));
        if (text.length() < 2) return fail("Type at least two letters");
        String[] words = text.split("\\s+");
        int city = q.pInt(0, "city_id"), type = q.pInt(0, "store_type");
        List<Store> stores = new ArrayList<>();
        List<Map<String, Object>> products = new ArrayList<>();
        for (Store s : sorted(new ArrayList<>(cat.stores))) {
            if (city > 0 && s.city_id != city || type > 0 && s.store_type != type) continue;
            if (matches(words, s.name)) stores.add(s);
            for (Catalog.Category c : s.categories) {
                for (Catalog.Product p : c.products) {
                    if (!matches(words, p.name + " " + p.description + " " + c.name)) continue;
                    Size first = p.sizes.get(0);
                    products.add(map("id", String.valueOf(first.id), "name", p.name, "description", p.description,
                            "photo", q.base() + "files/product_" + p.id + ".png", "price", money(first.price), "special_price", "0",
                            "on_promotion", "0", "product_type_id", String.valueOf(c.id), "store_id", String.valueOf(s.id),
                            "store_name", s.name, "store_logo", logo(s, q)));
                }
            }
        }
        List<Map<String, Object>> storeJson = new ArrayList<>();
        int page = q.pInt(1, "page");
        for (Store s : page(stores, page, PAGE_SIZE)) storeJson.add(restaurant(s, q, null));
        return ok(null, map("stores", storeJson, "products", page(products, page, PAGE_SIZE)));
    }

    private static boolean matches(String[] words, String text) {
        String t = Catalog.fold(text);
        for (String w : words) if (!t.contains(w)) return false;
        return true;
    }

    private Object share(Req q) {
        if (isBlank(q.p("id")) || isBlank(q.p("type"))) return fail("Nothing to share");
        if (q.p("type").equalsIgnoreCase("store")) store(q.p("id"));
        int n = shares.merge(q.p("type") + ":" + q.p("id"), 1, Integer::sum);
        return map("success", true, "message", "", "shares", n);
    }

    private Object favourites(Req q) {
        Customer c = customer(q);
        int type = q.pInt(0, "store_type");
        List<Store> list = new ArrayList<>();
        for (int id : c.favourites) {
            Store s = cat.storeById.get(id);
            if (type <= 0 || s.store_type == type) list.add(s);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store s : page(sorted(list), q.pInt(1, "page"), PAGE_SIZE)) {
            Map<String, Object> r = restaurant(s, q, null);
            r.put("is_favorite", "1");
            data.add(r);
        }
        return ok(null, data);
    }

    private Object setFavourite(Req q) {
        Customer c = customer(q);
        Store s = store(q.p("store_id"));
        boolean on = "1".equals(q.p("favorite")) || "true".equalsIgnoreCase(q.p("favorite"));
        if (on) c.favourites.add(s.id);
        else c.favourites.remove(s.id);
        return map("success", true, "message", on ? s.name + " was added to your favourites" : s.name + " was removed from your favourites");
    }

    // ------------------------------------------------------------------ coupons

    private int usage(Customer c, Coupon coupon) {
        int n = 0;
        for (Order o : orders) if (c != null && o.customerId == c.id && o.priced.coupon == coupon && o.status != 3) n++;
        return n;
    }

    /** Why the coupon cannot be used on this cart, or null when it can. */
    private String couponError(Coupon k, Store s, Customer c, double amount) {
        if (k == null) return "This coupon does not exist";
        if (LocalDate.parse(k.valid_until).isBefore(LocalDate.now())) return "This coupon has expired";
        if (k.store_id != null && k.store_id != s.id) return "This coupon is valid only at " + cat.storeById.get(k.store_id).name;
        if (c == null) return "Log in to use a coupon";
        if (usage(c, k) >= k.usage_limit) return "You have already used this coupon";
        if (amount < k.min_order) return "This coupon needs an order of at least " + money(k.min_order) + " " + cat.currency(s);
        return null;
    }

    private static double couponValue(Coupon k, double amount) {
        return k.type.equals("percent") ? round(amount * k.value / 100) : Math.min(k.value, amount);
    }

    private Object myCoupons(Req q) {
        Customer c = customer(q);
        return ok(null, couponsOf(c, null, q));
    }

    private List<Map<String, Object>> couponsOf(Customer c, Store only, Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon k : cat.coupons) {
            if (LocalDate.parse(k.valid_until).isBefore(LocalDate.now()) || usage(c, k) >= k.usage_limit) continue;
            if (only != null && k.store_id != null && k.store_id != only.id) continue;
            Store s = k.store_id == null ? null : cat.storeById.get(k.store_id);
            String currency = s == null ? cat.countries.values().iterator().next().currency : cat.currency(s);
            list.add(map("id", String.valueOf(k.id), "coupon_code", k.code, "coupon_expiration", k.valid_until,
                    "coupon_type", k.type.equals("percent") ? "2" : "1", "coupon_label", k.label,
                    "coupon_cart_product_compatibility_label", k.min_order > 0 ? "Orders from " + money(k.min_order) + " " + currency : "Any order",
                    "coupon_customer_usage_limit", String.valueOf(k.usage_limit), "coupon_usage", String.valueOf(usage(c, k)),
                    "coupon_rule_type", k.type.equals("percent") ? "%" : currency, "coupon_value", money(k.value),
                    "store_id", s == null ? "" : String.valueOf(s.id), "store_name", s == null ? "All stores" : s.name,
                    "store_logo", s == null ? null : logo(s, q)));
        }
        return list;
    }

    // ------------------------------------------------------------------ cart

    /**
     * Prices a cart request: {store_id, delivery_method_id, address_id, coupon_id, cart: {items:
     * [{product_simple, qty, note, extras: [{extra_id, qty}]}]}}.
     */
    Priced price(JsonObject body, Customer c) {
        Priced p = new Priced();
        p.store = store(str(body, "store_id"));
        JsonObject cart = body.has("cart") && body.get("cart").isJsonObject() ? body.getAsJsonObject("cart") : new JsonObject();
        JsonArray items = cart.has("items") && cart.get("items").isJsonArray() ? cart.getAsJsonArray("items") : new JsonArray();
        for (JsonElement el : items) {
            JsonObject it = el.getAsJsonObject();
            Line line = new Line();
            line.size = cat.sizeById.get(intOf(it, "product_simple"));
            if (line.size == null || line.size.product.store != p.store) {
                throw new ApiException("A product of your cart is no longer on the menu of " + p.store.name);
            }
            line.qty = intOf(it, "qty");
            if (line.qty < 1 || line.qty > 99) throw new ApiException("The quantity of " + line.size.product.name + " must be between 1 and 99");
            line.note = str(it, "note");
            Map<Catalog.ExtraGroup, Integer> perGroup = new HashMap<>();
            if (it.has("extras") && it.get("extras").isJsonArray()) {
                for (JsonElement xe : it.getAsJsonArray("extras")) {
                    Extra x = cat.extra(line.size.product, intOf(xe.getAsJsonObject(), "extra_id"));
                    int n = intOf(xe.getAsJsonObject(), "qty");
                    if (x == null) throw new ApiException("An extra of " + line.size.product.name + " is no longer offered");
                    if (n < 1 || n > 1 && !x.group.quantity_support) throw new ApiException("Choose " + x.name + " at most once");
                    line.extras.merge(x, n, Integer::sum);
                    perGroup.merge(x.group, n, Integer::sum);
                }
            }
            for (Catalog.ExtraGroup g : cat.extraGroups(line.size.product)) {
                int n = perGroup.getOrDefault(g, 0);
                if (n < g.min || n > g.max) {
                    throw new ApiException(line.size.product.name + ": choose " + (g.min == g.max ? String.valueOf(g.min) : g.min + " to " + g.max)
                            + " of " + g.name);
                }
            }
            line.unit = line.size.price;
            for (Map.Entry<Extra, Integer> x : line.extras.entrySet()) line.unit += x.getKey().price * x.getValue();
            line.unit = round(line.unit);
            line.total = round(line.unit * line.qty);
            p.products += line.total;
            Catalog.Pack pack = cat.pack(p.store, line.size.package_id);
            if (pack != null) p.packs.merge(pack, line.qty, Integer::sum);
            if (line.size.sgr_tax > 0) {
                p.taxQty += line.qty;
                p.taxes += line.size.sgr_tax * line.qty;
            }
            p.lines.add(line);
        }
        for (Map.Entry<Catalog.Pack, Integer> e : p.packs.entrySet()) p.packsTotal += e.getKey().price * e.getValue();
        p.products = round(p.products);
        p.packsTotal = round(p.packsTotal);
        p.taxes = round(p.taxes);
        p.subtotal = round(p.products + p.packsTotal + p.taxes);
        for (Map<String, Object> d : discounts(p.store, p.products)) {
            p.discount += (double) d.get("price");
            p.discounts.add(map("name", d.get("name"), "price", "-" + money((double) d.get("price")), "currency", d.get("currency")));
        }
        p.discount = round(p.discount);
        p.method = body.has("delivery_method_id") && !body.get("delivery_method_id").isJsonNull() ? intOf(body, "delivery_method_id") : 1;
        if (p.method != 2) {
            p.method = 1;
            p.minCart = p.store.min_order;
            p.delivery = p.store.free_delivery_from > 0 && p.products >= p.store.free_delivery_from ? 0 : p.store.delivery_fee;
            p.addressId = str(body, "address_id");
            Map<String, Object> a = c == null || p.addressId == null ? null : address(c, p.addressId);
            if (a != null && a.get("city") != null && !Catalog.fold((String) a.get("city")).equals(Catalog.fold(cat.city(p.store).city_name))) {
                p.deliveryAvailable = false;
                p.deliveryMessage = p.store.name + " does not deliver to " + a.get("city") + "; choose pick-up or another address";
            }
        }
        String couponKey = str(body, "coupon_id");
        if (couponKey != null) {
            Coupon k = cat.coupon(couponKey);
            double base = round(p.products - p.discount);
            p.couponError = couponError(k, p.store, c, base);
            if (p.couponError == null) {
                p.coupon = k;
                p.couponDiscount = couponValue(k, base);
            }
        }
        p.total = round(Math.max(0, p.subtotal - p.discount + p.delivery - p.couponDiscount));
        return p;
    }

    private static String str(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) return null;
        String s = o.get(key).getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private List<Map<String, Object>> extrasJson(Line line, int times, String currency) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Extra, Integer> x : line.extras.entrySet()) {
            list.add(map("item_id", String.valueOf(x.getKey().id), "parent_id", String.valueOf(x.getKey().group.id), "type", "extra",
                    "name", x.getKey().name, "sku", "X-" + x.getKey().id, "price", money(x.getKey().price * x.getValue()),
                    "qty", String.valueOf(x.getValue() * times), "currency", currency));
        }
        return list;
    }

    private List<Map<String, Object>> shippingMethods(Store s) {
        return List.of(map("id", 1, "name", "Delivery", "price", (float) s.delivery_fee, "min_cart", amount(s.min_order), "max_cart", ""),
                map("id", 2, "name", "Pick-up", "price", 0f, "min_cart", "0", "max_cart", ""));
    }

    private Map<String, Object> cartJson(Priced p) {
        String currency = cat.currency(p.store);
        List<Map<String, Object>> products = new ArrayList<>(), packs = new ArrayList<>(), taxes = new ArrayList<>();
        int count = 0;
        for (Line l : p.lines) {
            count += l.qty;
            products.add(map("product_simple_id", l.size.id, "package_id", l.size.package_id == null ? "" : String.valueOf(l.size.package_id),
                    "in_store_code", "P-" + l.size.id, "name", l.size.product.name + " " + l.size.name, "qty", l.qty, "note", l.note,
                    "price", l.unit, "line_total", l.total, "extras", extrasJson(l, 1, currency)));
        }
        for (Map.Entry<Catalog.Pack, Integer> e : p.packs.entrySet()) {
            packs.add(map("package_id", String.valueOf(e.getKey().id), "name", e.getKey().name, "qty", e.getValue(),
                    "price", e.getKey().price, "line_total", round(e.getKey().price * e.getValue())));
        }
        if (p.taxQty > 0) taxes.add(map("name", "SGR deposit", "qty", p.taxQty, "price", round(p.taxes / p.taxQty), "line_total", p.taxes));
        boolean open = p.store.isOpen(LocalTime.now());
        return map("nr_of_products", count, "subtotal", p.subtotal, "added_products", products, "added_packages", packs,
                "added_taxes", taxes, "discount_items", p.discounts, "packagestotal", p.packsTotal,
                "total_before_coupon", round(p.subtotal - p.discount + p.delivery), "total", p.total,
                "coupon_id", p.coupon == null ? null : String.valueOf(p.coupon.id), "coupon_code", p.coupon == null ? null : p.coupon.code,
                "coupon_in_store_code", p.coupon == null ? null : "C-" + p.coupon.id, "coupon_discount", p.couponDiscount,
                "min_cart", amount(p.minCart), "confirm_order", p.store.confirm_order,
                "delivery_method_id", p.method, "delivery_method_name", p.method == 1 ? "Delivery" : "Pick-up",
                "delivery_method_price", money(p.delivery), "delivery_available", p.deliveryAvailable ? 1 : 0,
                "delivery_available_message", p.deliveryMessage, "show_delivery_methods", 1,
                "store_info_message", open ? p.store.message : p.store.name + " is closed now" + (p.store.allow_preorder == 1 ? "; pre-order for later" : ""),
                "store_info_message_type", open ? p.store.message_type : "warning");
    }

    private Object cartProcessor(Req q) {
        if (q.json == null) return fail("The cart is missing");
        Priced p = price(q.json, optionalCustomer(q));
        return ok(null, cartJson(p));
    }

    /** The store's cart discounts on an amount of products. */
    private List<Map<String, Object>> discounts(Store s, double products) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.CartRule rule : s.cart_discounts) {
            if (products < rule.min_cart) continue;
            double d = rule.type.equals("percent") ? round(products * rule.value / 100) : Math.min(rule.value, products);
            list.add(map("name", rule.name, "price", d, "currency", cat.currency(s)));
        }
        return list;
    }

    /** The older discount call: the form maps product_simple ids to quantities (sizes' prices, no extras). */
    private Object cartDiscounts(Req q) {
        Store store = null;
        double products = 0;
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            if (!e.getKey().matches("\\d+")) continue;
            Size z = cat.sizeById.get(Integer.parseInt(e.getKey()));
            if (z == null || store != null && z.product.store != store) return fail("A product of your cart is no longer on the menu");
            store = z.product.store;
            products += z.price * Math.max(0, Integer.parseInt(e.getValue().trim()));
        }
        List<Map<String, Object>> list = store == null ? List.of() : discounts(store, round(products));
        double total = 0;
        for (Map<String, Object> d : list) total += (double) d.get("price");
        return ok(null, map("items", list, "total_discount", round(total)));
    }

    private Object validateCoupon(Req q) {
        if (q.json == null) return fail("The cart is missing");
        Customer c = optionalCustomer(q);
        String code = str(q.json, "code");
        JsonObject body = q.json.deepCopy();
        body.remove("coupon_id");
        body.addProperty("delivery_method_id", 2);
        Priced p = price(body, c);
        Coupon k = cat.coupon(code);
        String error = code == null ? "Please enter a coupon code" : couponError(k, p.store, c, round(p.products - p.discount));
        if (error != null) return fail(error);
        return map("success", true, "message", "The coupon " + k.code + " was applied", "data", map("id", String.valueOf(k.id),
                "code", k.code, "value", money(k.value), "type", k.type.equals("percent") ? "2" : "1",
                "min_order", money(k.min_order), "currency", cat.currency(p.store)));
    }

    // ------------------------------------------------------------------ checkout and orders

    private Map<String, Object> preorderProgram(Store s) {
        List<Map<String, Object>> days = new ArrayList<>(), hours = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            days.add(map("date", d.toString(), "date_day", String.valueOf(d.getDayOfMonth()),
                    "short_name", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
        }
        LocalTime from = LocalTime.parse(s.open).isBefore(LocalTime.of(10, 0)) ? LocalTime.of(10, 0) : LocalTime.parse(s.open);
        LocalTime to = s.close.equals("24:00") || LocalTime.parse(s.close).isAfter(LocalTime.of(22, 0)) ? LocalTime.of(22, 0) : LocalTime.parse(s.close);
        for (LocalTime t = from.plusMinutes(30); t.isBefore(to); t = t.plusMinutes(30)) {
            hours.add(map("h", String.format("%02d", t.getHour()), "m", String.format("%02d", t.getMinute())));
        }
        return map("days", days, "hours", hours);
    }

    private Object checkout(Req q) {
        Customer c = customer(q);
        Store s = store(q.p("store_id"));
        Map<String, String> methods = new LinkedHashMap<>();
        for (String[] m : PAYMENT_LABELS) if ("1".equals(s.payment_systems.get(m[0]))) methods.put(m[0], m[1]);
        return ok(null, map("payment_methods", methods, "delivery_methods", shippingMethods(s), "shipping_methods", true,
                "currency", cat.currency(s), "credit_card_payment_method_enabled", "1".equals(s.payment_systems.get("online_card")) ? 1 : 0,
                "credit_card_pos_payment_method_enabled", "1".equals(s.payment_systems.get("credit_card_pos")) ? 1 : 0,
                "allow_preorder", s.allow_preorder, "preorder_program", s.allow_preorder == 1 ? preorderProgram(s) : null,
                "customer", customerData(c), "allow_mobilpay_one_click_payment", "1".equals(s.payment_systems.get("online_card")) ? 1 : 0,
                "allow_leave_packet_before_door", s.allow_leave_packet_before_door, "customer_cards", c.cards,
                "login_refresh_necessary", 0, "confirm_order", s.confirm_order, "customer_coupons", couponsOf(c, s, q)));
    }

    private Order newOrder(Customer c, Priced p, String paymentType) {
        Order o = new Order();
        o.id = 1000 + orders.size() + 1;
        o.incrementId = String.valueOf(100000000 + o.id);
        o.uniqid = newToken(7);
        o.hash = newToken(16);
        o.customerId = c.id;
        o.priced = p;
        o.paymentType = paymentType;
        o.status = 1;
        o.email = c.email;
        o.phone = c.phone;
        o.createdAt = LocalDateTime.now().withNano(0);
        o.address = p.method == 1 ? null : cat.storeById.get(p.store.id).address;
        orders.add(o);
        return o;
    }

    private void notify(Order o, String message) {
        Notification n = new Notification();
        n.id = nextId++;
        n.customerId = o.customerId;
        n.orderId = o.id;
        n.message = message;
        n.at = LocalDateTime.now().withNano(0);
        notifications.add(n);
        Customer c = customers.get(o.customerId);
        if (c.deviceToken != null && "1".equals(c.notify.get("order_notify"))) {
            // The push is only written to the log; no notification reaches the device whose token
            // was registered, as it would with the real service.
            ApiServer.log("Push to " + c.deviceToken + ": " + message);
        }
    }

    private Object saveOrder(Req q) {
        Customer c = customer(q);
        if (q.json == null) return fail("The cart is missing");
        Priced p = price(q.json, c);
        Store s = p.store;
        // The older makeOrder form (ACommand's cart) sends no door, pre-order or card field; its
        // PriceManager takes a percent coupon off the rounded total before the coupon.
        if (!q.json.has("leave_packet_before_door") && p.coupon != null && p.coupon.type.equals("percent")) {
            double beforeCoupon = p.subtotal - p.discount + p.delivery;
            p.couponDiscount = couponValue(p.coupon, Math.round(beforeCoupon));
            p.total = round(Math.max(0, beforeCoupon - p.couponDiscount));
        }
        if (p.lines.isEmpty()) return fail("Your cart is empty");
        if (p.couponError != null) return fail(p.couponError);
        if (c.tcVersion == null || !c.tcVersion.equals(cat.terms.get("version"))) return fail("Please accept the terms and conditions");
        String phone = str(q.json, "phone") == null ? null : phone(str(q.json, "phone"));
        if (phone == null) return fail("Please enter a valid phone number");
        String email = str(q.json, "email");
        if (!validEmail(email)) return fail("Please enter a valid email address");
        Map<String, Object> address = null;
        if (p.method == 1) {
            address = p.addressId == null ? null : address(c, p.addressId);
            if (address == null) return fail("Please choose a delivery address");
            if (!p.deliveryAvailable) return fail(p.deliveryMessage);
        }
        if (round(p.products - p.discount) < p.minCart) {
            return fail("The minimum order for delivery is " + amount(p.minCart) + " " + cat.currency(s));
        }
        String preorder = str(q.json, "preorder_date");
        if (preorder != null) {
            if (s.allow_preorder != 1) return fail(s.name + " does not take pre-orders");
            LocalDateTime when;
            try {
                when = LocalDateTime.parse(preorder, DateTimeFormatter.ofPattern("yyyy-MM-dd H:mm"));
            } catch (RuntimeException e) {
                return fail("The pre-order time is not valid");
            }
            if (when.isBefore(LocalDateTime.now().plusMinutes(30)) || when.isAfter(LocalDateTime.now().plusDays(3))) {
                return fail("Choose a pre-order time from 30 minutes to 3 days from now");
            }
        } else if (!s.isOpen(LocalTime.now())) {
            return fail(s.name + " is closed now" + (s.allow_preorder == 1 ? "; choose a pre-order time" : ""));
        }
        String payment = str(q.json, "payment_method");
        if (payment == null || !"1".equals(s.payment_systems.get(payment))) return fail("Please choose a payment method");
        double sent = q.json.has("total") && !q.json.get("total").isJsonNull() ? q.json.get("total").getAsDouble() : p.total;
        if (Math.abs(sent - p.total) > 0.01) {
            return fail("The prices have changed: the total is now " + money(p.total) + " " + cat.currency(s) + ". Please check your cart.");
        }
        Map<String, Object> card = null;
        if (payment.equals("online_card") && !c.payWithNewCard && c.oneClick && str(q.json, "card_id") != null) {
            card = card(c, str(q.json, "card_id"));
            if (card == null) return fail("Please choose one of your cards");
        }
        Order o = newOrder(c, p, payment);
        o.phone = phone;
        o.email = email;
        o.notes = str(q.json, "notes");
        o.preorderDate = preorder;
        o.leaveAtDoor = "1".equals(str(q.json, "leave_packet_before_door")) && s.allow_leave_packet_before_door == 1;
        o.addressData = address;
        o.address = address != null ? (String) address.get("address_text") : s.address;
        o.paymentStatus = payment.equals("online_card") ? (card != null ? "paid" : "pending") : "on_delivery";
        // No card is charged here: a chosen saved card only writes this line to the log. The
        // payment page marks an order paid for any number that passes the Luhn check with an
        // unexpired date, where the real service charges the card.
        if (card != null) ApiServer.log("Charged " + money(p.total) + " on card " + card.get("pan_masked") + " for order " + o.incrementId);
        c.payWithNewCard = false;
        if (c.phone == null) c.phone = phone;
        notify(o, "Your order #" + o.incrementId + " was received by " + s.name);
        List<Map<String, Object>> items = new ArrayList<>();
        String currency = cat.currency(s);
        for (Line l : p.lines) {
            items.add(map("name", l.size.product.name + " " + l.size.name, "price", money(l.unit), "qty", String.valueOf(l.qty), "currency", currency));
        }
        p.packs.forEach((pack, n) -> items.add(map("name", pack.name, "price", money(pack.price), "qty", String.valueOf(n), "currency", currency)));
        if (p.taxQty > 0) items.add(map("name", "SGR deposit", "price", money(p.taxes / p.taxQty), "qty", String.valueOf(p.taxQty), "currency", currency));
        if (p.delivery > 0) items.add(map("name", "Delivery", "price", money(p.delivery), "qty", "1", "currency", currency));
        for (Map<String, Object> d : p.discounts) items.add(map("name", d.get("name"), "price", d.get("price"), "qty", "1", "currency", currency));
        // The app shows a line whose name holds "Cupon" as the coupon, with its negative price.
        if (p.coupon != null) items.add(map("name", "Cupon " + p.coupon.code, "price", "-" + money(p.couponDiscount), "qty", "1", "currency", currency));
        return map("success", true, "message", "Your order was sent", "data", map("id", o.id, "store_id", String.valueOf(s.id),
                "increment_id", o.incrementId, "total", money(p.total), "uniqid", o.uniqid, "auto_send_coupon", false,
                "webview_payment_link", "pending".equals(o.paymentStatus) ? q.base() + "payment/" + o.uniqid : null, "items", items));
    }

    private Order order(String id, String uniqid, Customer c) {
        for (Order o : orders) {
            if (uniqid != null && o.uniqid.equals(uniqid) || id != null && String.valueOf(o.id).equals(id) && c != null && o.customerId == c.id) {
                return o;
            }
        }
        throw new ApiException("No such order");
    }

    private Map<String, Object> orderJson(Order o, Req q) {
        Store s = o.priced.store;
        String currency = cat.currency(s);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Line l : o.priced.lines) {
            Map<String, Object> it = map("line_item_id", String.valueOf(items.size() + 1), "id", String.valueOf(l.size.id),
                    "item_id", String.valueOf(l.size.id), "product_simple_id", String.valueOf(l.size.id),
                    "configurable_id", String.valueOf(l.size.product.id), "product_configurable_id", String.valueOf(l.size.product.id),
                    "configurable_name", l.size.product.name, "product_type_id", String.valueOf(l.size.product.category.id),
                    "product_type_name", l.size.product.category.name, "type", "product", "name", l.size.product.name + " " + l.size.name,
                    "name_full", l.size.product.name + " " + l.size.name, "description", l.size.product.description,
                    "weight", l.size.weight, "dimensions", "", "price", money(l.size.price), "qty", String.valueOf(l.qty),
                    "note", l.note, "currency", currency, "extra_list", extrasJson(l, l.qty, currency));
            items.add(it);
        }
        for (Map.Entry<Catalog.Pack, Integer> e : o.priced.packs.entrySet()) {
            items.add(map("type", "package", "item_id", String.valueOf(e.getKey().id), "name", e.getKey().name,
                    "price", money(e.getKey().price * e.getValue()), "qty", String.valueOf(e.getValue()), "currency", currency));
        }
        if (o.priced.taxQty > 0) {
            items.add(map("type", "tax", "name", "SGR deposit", "price", money(o.priced.taxes), "qty", String.valueOf(o.priced.taxQty),
                    "currency", currency));
        }
        List<Map<String, Object>> notes = new ArrayList<>();
        for (Notification n : notifications) if (n.orderId == o.id) notes.add(0, notificationJson(n, o));
        boolean card = o.paymentType.equals("online_card");
        String thanks = o.status == 3 ? "Your order was cancelled by " + s.name
                : o.preorderDate != null ? s.name + " will deliver your order on " + o.preorderDate
                : s.name + " received your order; delivery takes about " + s.delivery_time;
        Map<String, Object> messages = map("message", thanks, "contact_message", "Questions about your order? Call " + s.phone,
                "message_type", o.status == 3 || "pending".equals(o.paymentStatus) ? "ERROR" : "SUCCESS",
                "payment_status", card ? o.paymentStatus.toUpperCase(Locale.ROOT) : "",
                "payment_status_message", card ? ("paid".equals(o.paymentStatus) ? "Payment received" : "Payment not completed") : "",
                "notification_enabled", false);
        return map("id", String.valueOf(o.id), "increment_id", o.incrementId, "hash", o.hash, "uniqid", o.uniqid, "unique_id", o.uniqid,
                "status", String.valueOf(o.status), "status_id", String.valueOf(o.status), "status_label", STATUS.get(o.status),
                "created_at", o.createdAt.format(STAMP), "store_id", String.valueOf(s.id), "store_name", s.name, "store_phone", s.phone,
                "store_logo", logo(s, q), "store_logo_small", logo(s, q), "store_logo_share", logo(s, q),
                "store_type", String.valueOf(s.store_type), "customer_id", String.valueOf(o.customerId), "items", items,
                "subtotal", money(o.priced.subtotal), "total_cart_discount", money(o.priced.discount), "total", money(o.priced.total),
                "delivery_method_id", String.valueOf(o.priced.method), "delivery_method_name", o.priced.method == 1 ? "Delivery" : "Pick-up",
                "delivery_method_price", money(o.priced.delivery), "sgr_tax", money(o.priced.taxes),
                "coupon_id", o.priced.coupon == null ? "" : String.valueOf(o.priced.coupon.id),
                "coupon_code", o.priced.coupon == null ? "" : o.priced.coupon.code, "coupon_discount", money(o.priced.couponDiscount),
                "currency", currency, "payment_type", o.paymentType, "paid_by", o.paymentType, "payment_status", o.paymentStatus,
                "address", o.address, "address_lat", o.addressData == null ? null : o.addressData.get("latitude"),
                "address_lng", o.addressData == null ? null : o.addressData.get("longitude"), "phone", o.phone, "email", o.email,
                "message", o.notes, "preorder", flag(o.preorderDate != null), "preorder_date", o.preorderDate,
                "delivery_time", o.status == 1 || o.status == 5 ? s.delivery_time : "",
                "rating", o.rating == null ? "-1" : String.valueOf(o.rating), "rating_message", o.review,
                "can_be_reordered", reorderProblem(o) == null, "order_thankyou_messages", messages,
                "order_customer_notifications", notes);
    }

    /** By order id (path or order_id, for the customer's own orders, with its hash when given) or by its uniqid. */
    private Object orderData(Req q) {
        Customer c = q.p("uniqid") == null ? customer(q) : optionalCustomer(q);
        String id = q.arg(0) != null ? q.arg(0) : q.p("order_id");
        Order o = order(id, q.p("uniqid"), c);
        if (q.p("hash") != null && !q.p("hash").equals(o.hash)) return fail("No such order");
        return ok(null, orderJson(o, q));
    }

    private Object myOrders(Req q) {
        Customer c = customer(q);
        int type = q.pInt(0, "store_type");
        List<Order> mine = new ArrayList<>();
        double spent = 0;
        for (Order o : orders) {
            if (o.customerId != c.id || type > 0 && o.priced.store.store_type != type) continue;
            mine.add(0, o);
            if (o.status != 3 && !"pending".equals(o.paymentStatus)) spent += o.priced.total;
        }
        mine.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : page(mine, q.pInt(1, "page"), q.pInt(PAGE_SIZE, "page_size"))) {
            list.add(map("id", String.valueOf(o.id), "status_id", o.status, "created_at", o.createdAt.format(STAMP),
                    "total", o.priced.total, "currency", cat.currency(o.priced.store), "rating", o.rating == null ? 0f : (float) o.rating,
                    "store_id", String.valueOf(o.priced.store.id), "store_name", o.priced.store.name, "store_logo", logo(o.priced.store, q),
                    "store_type", o.priced.store.store_type, "increment_id", o.incrementId));
        }
        String currency = mine.isEmpty() ? "" : " " + cat.currency(mine.get(0).priced.store);
        return ok(null, map("my_order_status", map("orders_count", String.valueOf(mine.size()), "total_spent", money(spent) + currency,
                "number_of_days_member", String.valueOf(ChronoUnit.DAYS.between(c.memberSince, LocalDate.now()))), "orders", list));
    }

    private Object rate(Req q) {
        Customer c = customer(q);
        Order o = order(q.p("order_id"), null, c);
        if (o.status != 2) return fail("You can rate an order once it was delivered");
        int stars = q.pInt(0, "rating");
        if (stars < 1 || stars > 5) return fail("Choose from one to five stars");
        o.rating = stars;
        o.review = q.p("review") == null ? "" : q.p("review").trim();
        return map("success", true, "message", "Thank you for rating your order from " + o.priced.store.name);
    }

    /** Why the order cannot be placed again, or null. */
    private String reorderProblem(Order o) {
        Store s = o.priced.store;
        for (Line l : o.priced.lines) {
            if (cat.sizeById.get(l.size.id) == null) return l.size.product.name + " is no longer on the menu";
        }
        if (!s.isOpen(LocalTime.now()) && s.allow_preorder != 1) return s.name + " is closed now; it opens at " + s.open;
        return null;
    }

    private Object reorderCheck(Req q) {
        Customer c = customer(q);
        Order o = order(q.p("order_id"), null, c);
        if (q.p("unique_id") != null && !q.p("unique_id").equals(o.uniqid)) return fail("No such order");
        String problem = reorderProblem(o);
        return map("success", true, "data", map("canBeReordered", problem == null, "reason", problem == null ? "" : problem));
    }

    // ------------------------------------------------------------------ notifications

    private Map<String, Object> notificationJson(Notification n, Order o) {
        return map("id", String.valueOf(n.id), "is_new", n.isNew ? 1 : 0, "viewed", n.viewed ? 1 : 0, "order_id", String.valueOf(o.id),
                "order_increment_id", o.incrementId, "customer_id", String.valueOf(n.customerId), "destination_type", "order",
                "store_type", String.valueOf(o.priced.store.store_type), "store_id", String.valueOf(o.priced.store.id),
                "date_time", n.at.format(STAMP), "message", n.message, "type", 1);
    }

    private Order orderById(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    private Map<String, Object> counts(Customer c) {
        int all = 0, fresh = 0, unseen = 0;
        for (Notification n : notifications) {
            if (n.customerId != c.id) continue;
            all++;
            if (n.isNew) fresh++;
            if (!n.viewed) unseen++;
        }
        return map("nr_of_notifiations", all, "nr_of_new_notifiations", fresh, "nr_of_not_viewed_notifications", unseen);
    }

    /** Newest first; listing a page makes its notifications no longer new (they stay unviewed). */
    private Object notificationList(Req q) {
        Customer c = customer(q);
        List<Notification> mine = new ArrayList<>();
        for (Notification n : notifications) if (n.customerId == c.id) mine.add(0, n);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Notification n : page(mine, q.pInt(1, "page"), q.pInt(PAGE_SIZE, "page_size"))) {
            list.add(notificationJson(n, orderById(n.orderId)));
            n.isNew = false;
        }
        Map<String, Object> reply = ok(null, list);
        reply.put("count", counts(c));
        return reply;
    }

    private Object orderNotificationsSeen(Req q) {
        Customer c = customer(q);
        Order o = order(q.p("order_id"), null, c);
        for (Notification n : notifications) {
            if (n.orderId == o.id) {
                n.viewed = true;
                n.isNew = false;
            }
        }
        return ok(null, counts(c));
    }

    // ------------------------------------------------------------------ payment page and files

    /**
     * The card payment page of an order: GET shows the form, POST checks the card (Luhn, expiry),
     * marks the order paid, saves the card when asked and redirects to thankyou/?orderId=.
     */
    private Object payment(Req q) {
        Order o = null;
        for (Order x : orders) if (x.uniqid.equals(q.arg(0))) o = x;
        if (o == null) return new Raw(404, "text/html; charset=utf-8", "No such payment".getBytes(StandardCharsets.UTF_8));
        String done = q.base() + "thankyou/?orderId=" + o.id;
        if ("paid".equals(o.paymentStatus)) return redirect(done);
        String error = null;
        if (q.method.equals("POST")) {
            String number = digits(q.p("card_number"));
            String exp = q.p("expiry") == null ? "" : q.p("expiry").trim();
            if (number == null || number.length() < 13 || !luhn(number)) {
                error = "The card number is not valid";
            } else if (!exp.matches("(0[1-9]|1[0-2])/\\d{2}")
                    || LocalDate.of(2000 + Integer.parseInt(exp.substring(3)), Integer.parseInt(exp.substring(0, 2)), 1).plusMonths(1)
                    .isBefore(LocalDate.now().plusDays(1))) {
                error = "The card has expired";
            } else {
                o.paymentStatus = "paid";
                Customer c = customers.get(o.customerId);
                if ("1".equals(q.p("save_card")) || c.oneClick) {
                    String last4 = number.substring(number.length() - 4);
                    for (Map<String, Object> card : c.cards) card.put("default_select", "0");
                    c.cards.add(map("id", String.valueOf(nextId++), "customer_id", String.valueOf(c.id), "pan_masked",
                            number.substring(0, 4) + " **** **** " + last4, "token_id", newToken(8), "token_expiration_date", exp,
                            "card_type", number.startsWith("4") ? "VISA" : "MASTERCARD", "default_select", "1", "is_active", 1,
                            "card_number_label", "**** " + last4, "token_expiration_label", exp,
                            "updated_at", LocalDateTime.now().withNano(0).format(STAMP), "note", "", "override", "0"));
                }
                notify(o, "The payment of order #" + o.incrementId + " was received");
                return redirect(done);
            }
        }
        return html("Pay order #" + o.incrementId, (error == null ? "" : "<p style=\"color:red\">" + esc(error) + "</p>")
                + "<p>" + esc(o.priced.store.name) + ": " + money(o.priced.total) + " " + cat.currency(o.priced.store) + "</p>"
                + "<form method=\"post\"><input name=\"card_number\" placeholder=\"Card number\"> <input name=\"expiry\" placeholder=\"MM/YY\"> "
                + "<input name=\"cvv\" placeholder=\"CVV\"> <label><input type=\"checkbox\" name=\"save_card\" value=\"1\"> Save card</label> "
                + "<button type=\"submit\">Pay</button></form>");
    }

    private Object thankYou(Req q) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(q.p("orderId")) && "paid".equals(o.paymentStatus)) {
                return html("Payment received", "<p>Thank you, the payment of order #" + o.incrementId + " was received.</p>");
            }
        }
        return html("Payment not received", "<p>No payment was received for this order.</p>");
    }

    private static Raw redirect(String to) {
        Raw r = new Raw(303, "text/html; charset=utf-8", ("<a href=\"" + esc(to) + "\">Continue</a>").getBytes(StandardCharsets.UTF_8));
        r.location = to;
        return r;
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private Object file(Req q) {
        String name = q.arg(0) == null ? "" : q.arg(0);
        if (name.matches("allergens_\\d+\\.pdf") && cat.storeById.containsKey(Integer.parseInt(name.replaceAll("\\D", "")))) {
            return new Raw(200, "application/pdf", cat.allergensPdf(store(name.replaceAll("\\D", ""))));
        }
        if (name.matches("regulation_\\d+\\.html")) {
            int i = Integer.parseInt(name.replaceAll("\\D", ""));
            if (i < cat.campaigns.size()) return html(cat.campaigns.get(i).campaign_name, "<p>" + esc(cat.campaigns.get(i).regulation) + "</p>");
        }
        if (name.matches("store_\\d+\\.html")) {
            Store s = store(name.replaceAll("\\D", ""));
            return html(s.name, "<p>" + esc(s.address) + "</p><p>" + esc(s.hours()) + "</p><p>" + esc(s.phone) + "</p>");
        }
        if (name.endsWith(".png")) return new Raw(200, "image/png", Catalog.PNG);
        return new Raw(404, "text/plain", ("No such file: " + name).getBytes(StandardCharsets.UTF_8));
    }
}
