/*
 * Seed data of the API stand-in (stubs/server): the catalogue read from seed.json (cities, store
 * types, stores with their menus, coupons, texts) with lookups by id, and the small files the
 * server hands out (a PDF built here, a placeholder image).
 */
package net.teltanex.eeatingh.stub;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {

    static final class Country {
        String currency, dial_code;
        List<City> cities;
    }

    static final class City {
        int city_id;
        String city_name;
    }

    static final class StoreType {
        int id;
        String name;
        String name_singular;
    }

    static final class Store {
        int id, city_id, store_type, allow_preorder, allow_leave_packet_before_door;
        String name, phone, address, open, close, delivery_time, confirm_order, promo, message, message_type,
                legal_info, legal_activities;
        double lat, lng, delivery_fee, min_order, free_delivery_from;
        boolean is_new;
        Map<String, String> payment_systems;
        List<CartRule> cart_discounts;
        List<Pack> packages;
        List<ExtraGroup> extra_groups;
        List<Category> categories;
        transient String country;

        boolean isOpen(LocalTime now) {
            LocalTime from = LocalTime.parse(open);
            return close.equals("24:00") ? !now.isBefore(from) : !now.isBefore(from) && now.isBefore(LocalTime.parse(close));
        }

        String hours() {
            return open + " - " + close;
        }
    }

    static final class CartRule {
        String name, type;
        double value, min_cart;
    }

    static final class Pack {
        int id;
        String name;
        double price;
    }

    static final class ExtraGroup {
        int id, min, max;
        String name;
        boolean quantity_support;
        List<Extra> items;
    }

    static final class Extra {
        int id;
        String name;
        double price;
        transient ExtraGroup group;
    }

    static final class Category {
        int id;
        String name;
        List<Product> products;
    }

    static final class Product {
        int id;
        String name, description;
        List<Integer> extra_groups;
        List<Size> sizes;
        transient Category category;
        transient Store store;
    }

    static final class Size {
        int id;
        String name, weight;
        double price, sgr_tax;
        Integer package_id;
        transient Product product;
    }

    static final class Coupon {
        int id, usage_limit;
        String code, label, type, valid_until;
        double value, min_order;
        Integer store_id;
    }

    static final class QuickButton {
        int id, store_type;
        String name;
    }

    static final class Campaign {
        String campaign_name, valid_until, regulation;
        int store_id;
    }

    static final class SeedCustomer {
        String name, email, phone, password;
        int member_since_days;
    }

    static final class PastOrder {
        String email, payment, review;
        int store_id, days_ago, status;
        Integer rating;
        List<Map<String, Object>> items;
    }

    Map<String, Country> countries;
    List<StoreType> store_types;
    List<Store> stores;
    List<Coupon> coupons;
    List<QuickButton> quick_buttons;
    List<Campaign> campaigns;
    Map<String, String> app_version;
    Map<String, String> terms;
    List<String> delete_reasons;
    Map<String, String> report_form;
    List<SeedCustomer> customers;
    List<PastOrder> past_orders;

    transient Map<Integer, Store> storeById;
    transient Map<Integer, Size> sizeById;
    transient Map<Integer, Product> productById;
    transient Map<Integer, City> cityById;

    static Catalog load() {
        try (InputStreamReader in = new InputStreamReader(
                Catalog.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Catalog c = ApiServer.GSON.fromJson(in, Catalog.class);
            c.index();
            return c;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json cannot be read", e);
        }
    }

    private void index() {
        storeById = new HashMap<>();
        sizeById = new HashMap<>();
        productById = new HashMap<>();
        cityById = new HashMap<>();
        for (Map.Entry<String, Country> country : countries.entrySet()) {
            for (City city : country.getValue().cities) cityById.put(city.city_id, city);
        }
        for (Store s : stores) {
            storeById.put(s.id, s);
            for (Map.Entry<String, Country> country : countries.entrySet()) {
                for (City city : country.getValue().cities) if (city.city_id == s.city_id) s.country = country.getKey();
            }
            for (ExtraGroup g : s.extra_groups) for (Extra e : g.items) e.group = g;
            for (Category cat : s.categories) {
                for (Product p : cat.products) {
                    p.category = cat;
                    p.store = s;
                    productById.put(p.id, p);
                    for (Size z : p.sizes) {
                        z.product = p;
                        sizeById.put(z.id, z);
                    }
                }
            }
        }
    }

    String currency(Store s) {
        return countries.get(s.country).currency;
    }

    City city(Store s) {
        return cityById.get(s.city_id);
    }

    Pack pack(Store s, Integer id) {
        if (id == null) return null;
        for (Pack p : s.packages) if (p.id == id) return p;
        return null;
    }

    /** The extra with this id among the product's extra groups, or null. */
    Extra extra(Product p, int extraId) {
        for (ExtraGroup g : p.store.extra_groups) {
            if (!p.extra_groups.contains(g.id)) continue;
            for (Extra e : g.items) if (e.id == extraId) return e;
        }
        return null;
    }

    List<ExtraGroup> extraGroups(Product p) {
        List<ExtraGroup> groups = new ArrayList<>();
        for (ExtraGroup g : p.store.extra_groups) if (p.extra_groups.contains(g.id)) groups.add(g);
        return groups;
    }

    Coupon coupon(String idOrCode) {
        if (idOrCode == null) return null;
        for (Coupon c : coupons) {
            if (String.valueOf(c.id).equals(idOrCode) || c.code.equalsIgnoreCase(idOrCode.trim())) return c;
        }
        return null;
    }

    /** Lower case without diacritics, for search and city names. */
    static String fold(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /**
     * A one-page PDF listing the store's menu with the allergen note of each product, built with
     * correct object offsets.
     */
    byte[] allergensPdf(Store s) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td (" + pdfText(s.name + " - menu and allergens") + ") Tj ET\n");
        int y = 750;
        for (Category cat : s.categories) {
            for (Product p : cat.products) {
                text.append("BT /F1 11 Tf 50 ").append(y).append(" Td (")
                        .append(pdfText(p.name + ": " + p.description)).append(") Tj ET\n");
                y -= 18;
            }
        }
        String content = text.toString();
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7e]", "")
                .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A 1x1 grey PNG: the picture behind every logo and photo URL. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYsGEDAAQkAhG7+/aHAAAAAElFTkSuQmCC");
}
