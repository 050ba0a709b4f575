/*
 * Exercises WSClient against the local ApiServer, through the app's own callers where they exist:
 * the login screen, a call made with an expired token, a cart filled through CartHelper and priced
 * by the server, a coupon check and a report form with two files. Each call is sent with a
 * Recorder, and the main looper runs until an outcome arrives and briefly after, so a doubled
 * reply or error would be counted. Server-side state, such as expired tokens and received forms,
 * is changed and read through ApiServer between calls.
 */
package net.teltanex.eeatingh.network.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.volley.VolleyError;

import net.teltanex.eeatingh.AppRun;
import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.constants.Constants;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.apiV3.LocalOrderItem;
import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;
import net.teltanex.eeatingh.network.models.apiV3.cartresponse.CartResponseV3;
import net.teltanex.eeatingh.network.models.coupon.ValidateCouponResponse;
import net.teltanex.eeatingh.network.models.extras.ProductExtra;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.network.models.profile.GetProfileResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.stub.ApiServer;
import net.teltanex.eeatingh.ui.activities.login.ALogin;
import net.teltanex.eeatingh.utils.CartHelper;
import net.teltanex.eeatingh.utils.PersistentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Issue 4: WSClient against the API stand-in, through the app's own callers where they exist: the
 * login screen, an expired token, a cart built as the product screens build it, the report form.
 */
@RunWith(RobolectricTestRunner.class)
public class WSClientTest {

    private Context app;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // AppRun.server starts the server once and sets the system property WSClient reads, so
        // every WSBuilder call below goes to it.
        server = AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // The manifest's content providers start with the app's process, before any screen.
        AppRun.installProviders();
        // The cart is emptied before and after each test, so items one test adds never reach
        // another.
        PersistentUtil.clearCurrentCart();
    }

    @After
    public void tearDown() {
        PersistentUtil.clearCurrentCart();
    }

    @Test
    public void loginScreenRefusesABadPasswordAndStoresTheTokensOfAGoodOne() throws Exception {
        // The real login screen is driven, so the toast, the stored tokens and the screen
        // finishing all come from ALogin itself.
        ALogin screen = AppRun.launch(ALogin.class, new Intent(app, ALogin.class));
        TextView password = screen.findViewById(R.id.login_password_et);
        ((TextView) screen.findViewById(R.id.login_email_et)).setText("ana@example.com");
        password.setText("parola124");
        screen.findViewById(R.id.login_button_textview).performClick();
        // A wrong password ends in a toast and nothing else: no token is stored and the screen
        // stays open for another try.
        assertTrue(AppRun.idleUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(PersistentUtil.getString(app, Constants.LOGIN_TOKEN));
        assertFalse(screen.isFinishing());

        password.setText("parola123");
        screen.findViewById(R.id.login_button_textview).performClick();
        // With the right password, the screen finishing is the sign that login completed;
        // idleUntil runs the looper until it does.
        assertTrue(AppRun.idleUntil(screen::isFinishing));
        assertNotNull(PersistentUtil.getString(app, Constants.LOGIN_REFRESH_TOKEN));
        // The profile is fetched with whatever token ALogin stored, so getting the seeded
        // customer's email back proves that token belongs to that account.
        GetProfileResponse profile = JsonUtil.jsonToObject(call(l -> WSBuilder.build(app).getProfile(l)), GetProfileResponse.class);
        assertTrue("the stored token is Ana's", profile.isSuccess());
        assertEquals("ana@example.com", profile.getGetProfileData().getEmail());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallSentAgain() throws Exception {
        logIn();
        String token = PersistentUtil.getString(app, Constants.LOGIN_TOKEN);
        String refreshToken = PersistentUtil.getString(app, Constants.LOGIN_REFRESH_TOKEN);
        // From here the server treats the tokens just issued as expired, so the next call is first
        // refused and must go through a refresh.
        server.expireTokens();

        Recorder profile = send(l -> WSBuilder.build(app).getProfile(l));
        // One reply and no error means the refresh happened behind the call and the call was sent
        // again exactly once; send idles another half second, so a second delivery would show
        // here.
        assertEquals("one reply, no error: " + profile.errors, 1, profile.replies.size());
        assertEquals("ana@example.com",
                JsonUtil.jsonToObject(profile.replies.get(0), GetProfileResponse.class).getGetProfileData().getEmail());
        assertFalse("the retry is marked as such", profile.isFirstTryAfterRefreshToken());
        // The refresh replaces both tokens, so neither stored value still equals the one saved
        // before it.
        assertNotEquals(token, PersistentUtil.getString(app, Constants.LOGIN_TOKEN));
        assertNotEquals(refreshToken, PersistentUtil.getString(app, Constants.LOGIN_REFRESH_TOKEN));

        // The refresh token is used up: a refresh with it is refused and the call ends in an error.
        server.expireTokens();
        // Puts back the refresh token already spent above; the server refuses it, and the listener
        // gets one error and no reply instead of another retry.
        PersistentUtil.setString(app, refreshToken, Constants.LOGIN_REFRESH_TOKEN);
        Recorder refused = send(l -> WSBuilder.build(app).getProfile(l));
        assertEquals(0, refused.replies.size());
        assertEquals(1, refused.errors.size());
    }

    @Test
    public void cartOfTwoItemsWithAnExtraIsPricedAsItsItemsSayAndABadCouponIsRefused() throws Exception {
        // Casa Pizza (seed store 1): a Margherita 30 cm with mushrooms twice and tomato sauce, and a
        // lemonade added twice.
        ProductDetail margherita = version("1111", "Margherita", "28.00");
        ProductDetail lemonade = version("1211", "Lemonade", "9.00");
        ProductExtra mushrooms = extra("2102", "21", "Mushrooms", "3.00");
        // The price strings given to addToCart are the line totals: 28.00 + 2 × 3.00 + 0.00 =
        // 34.00 for the pizza with its extras.
        CartHelper.addToCart(app, "1", "Casa Pizza", item(margherita, mushrooms, mushrooms, extra("2201", "22", "Tomato sauce", "0.00")),
                0, " 34.00");
        CartHelper.addToCart(app, "1", "Casa Pizza", item(lemonade), 0, " 9.00");
        // The same lemonade added again joins the existing line, which is why the cart has two
        // lines but an item count of three.
        CartHelper.addToCart(app, "1", "Casa Pizza", item(lemonade), 0, " 9.00");
        assertEquals("two lines", 2, PersistentUtil.getCurrentCart().getItemList().size());
        assertEquals(3, CartHelper.getCartItemCount());

        // The reply carries the totals the server works out from the cart CartHelper stored.
        CartResponseV3 cart = JsonUtil.jsonToObject(call(l -> WSBuilder.build(app).getCartDetailsV3(l, 1, null, null)),
                CartResponseV3.class);
        assertTrue(cart.isSuccess());
        double pizza = 28.00 + 2 * 3.00 + 0.00;
        double lemonades = 2 * 9.00;
        double packages = 2.00 + 2 * 0.50;
        double delivery = 7.00;
        // Worked out: 34.00 for the pizza, 18.00 for two lemonades and 3.00 in the packages term
        // give a subtotal of 55.00; adding 7.00 delivery makes the total 62.00. The delta absorbs
        // double rounding.
        assertEquals(pizza + lemonades + packages, cart.getData().getSubtotal(), 0.001);
        assertEquals(pizza + lemonades + packages + delivery, cart.getData().getTotal(), 0.001);

        // The cart's rows, as ACommandV3 shows them.
        LinearLayoutCompat rows = new LinearLayoutCompat(app);
        new FrameLayout(app).addView(rows);
        // The rows go into a layout that has a parent and are filled by the same helper the order
        // screen uses, so the texts checked are the ones a user would see.
        CartHelper.updateCartProductList(cart, rows, null);
        // A row reads quantity, version name, extras with repeats counted, then price. The name
        // shown is the server's, since it differs from the name set locally, and two mushrooms
        // show as x 2.
        assertEquals(List.of("1", "Margherita 30 cm", "Mushrooms x 2, Tomato sauce", money(pizza)), rowTexts(rows.getChildAt(0)));
        assertEquals(List.of("2", "Lemonade 0.5 l", money(lemonades)), rowTexts(rows.getChildAt(1)));

        ValidateCouponResponse coupon = JsonUtil.jsonToObject(call(l -> WSBuilder.build(app).validateCoupon(l, "SUMMER5")),
                ValidateCouponResponse.class);
        // A refused coupon is a normal reply with success false and no data, not a transport
        // error, so call does not fail on it.
        assertFalse(coupon.getSuccess());
        assertNull(coupon.getData());
        assertEquals("This coupon has expired", coupon.getMessage());
    }

    @Test
    public void reportArrivesWithItsTwoFiles() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.png");
        File notes = new File(app.getCacheDir(), "notes.txt");
        byte[] image = new byte[3000];
        // The bytes step by 7 and wrap at the byte range, so the file is 3000 bytes of varied
        // content rather than one repeated value.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        Files.write(photo.toPath(), image);
        // The notes hold CR LF breaks and dashes, and the size check below compares them with the
        // file's real length, so the text must arrive whole.
        Files.write(notes.toPath(), "It was at Casa Pizza.\r\n--\r\n".getBytes());
        List<String> attachments = new ArrayList<>();
        attachments.add(photo.getPath());
        attachments.add(notes.getPath());

        SimpleResponse reply = JsonUtil.jsonToObject(call(l -> WSBuilder.build(app).sendCustomerReportForm(l, "Ana Pop",
                "ana@example.com", "A review insults the staff", "Seen on Monday", attachments)), SimpleResponse.class);
        assertTrue(reply.getMessage(), reply.isSuccess());
        // The report is the last form the server received; its keys carry the fields the app sent.
        Map<String, Object> form = server.received().get(server.received().size() - 1);
        assertEquals("report", form.get("form"));
        assertEquals("Ana Pop", form.get("name"));
        assertEquals("ana@example.com", form.get("email"));
        assertEquals("A review insults the staff", form.get("message"));
        assertEquals("Seen on Monday", form.get("additional_message"));
        Set<String> files = new HashSet<>();
        // Each attachment is reduced to field, file name and size. The set ignores the order they
        // arrived in, while the field names show they are numbered in list order.
        for (Object file : (List<?>) form.get("attachments")) {
            Map<?, ?> f = (Map<?, ?>) file;
            files.add(f.get("field") + " " + f.get("file_name") + " " + f.get("size"));
        }
        assertEquals(Set.of("attachment_1 photo.png 3000", "attachment_2 notes.txt " + notes.length()), files);
    }

    private static String money(double amount) {
        // Uses the default locale, so 34.0 becomes 34.00 RON, the form the rows show.
        return String.format(Locale.getDefault(), "%.2f", amount) + " RON";
    }

    /** The texts shown on one row, in view order. */
    private static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        // Only text views are checked for visibility, so the children of a hidden group are still
        // visited, unlike in AppRun.texts.
        if (row instanceof TextView && row.getVisibility() == View.VISIBLE && ((TextView) row).length() > 0) {
            texts.add(((TextView) row).getText().toString());
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) texts.addAll(rowTexts(((ViewGroup) row).getChildAt(i)));
        }
        return texts;
    }

    /** Logs Ana in through WSClient and stores what ALogin stores. */
    private void logIn() throws Exception {
        LoginResponse login = JsonUtil.jsonToObject(call(l -> WSBuilder.build(app).login(l, "ana@example.com", "parola123")),
                LoginResponse.class);
        // Writes the same keys ALogin writes, so WSClient finds the token as it would after a real
        // login.
        PersistentUtil.setString(app, login.getLoginToken(), Constants.LOGIN_TOKEN);
        PersistentUtil.setString(app, login.getRefreshToken(), Constants.LOGIN_REFRESH_TOKEN);
        PersistentUtil.setBoolean(app, true, "login_session");
    }

    private static ProductDetail version(String id, String name, String price) {
        ProductDetail detail = new ProductDetail();
        detail.setId(id);
        detail.setName(name);
        detail.setPrice(price);
        return detail;
    }

    private static ProductExtra extra(String id, String group, String name, String price) {
        ProductExtra extra = new ProductExtra();
        extra.setId(id);
        extra.setCategoryId(group);
        extra.setName(name);
        extra.setPrice(price);
        return extra;
    }

    /** One of the product, with the extras chosen, as AProductExtras fills it. */
    private static LocalOrderItem item(ProductDetail version, ProductExtra... extras) {
        // System.nanoTime gives each item a key of its own, so two items built one after another
        // never share one.
        LocalOrderItem item = new LocalOrderItem(String.valueOf(System.nanoTime()));
        item.setSizeId(version.getId());
        item.setAmount(1);
        item.setProductVersion(version);
        // The varargs are copied into a mutable list; a repeated extra, such as mushrooms twice,
        // is kept twice.
        ArrayList<ProductExtra> chosen = new ArrayList<>(List.of(extras));
        item.setSelectedExtraList(chosen);
        return item;
    }

    /** Records every reply and error a call delivers. */
    static class Recorder extends RequestListener {
        /**
         * Lists rather than a single slot, so a second reply or error after the first is kept and
         * can be counted.
         */
        final List<String> replies = new ArrayList<>();
        final List<VolleyError> errors = new ArrayList<>();

        @Override
        public void onResponse(String response) {
            replies.add(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            errors.add(error);
        }
    }

    /** Sends a call, waits for its outcome and a little longer for any second one. */
    static Recorder send(java.util.function.Consumer<RequestListener> request) {
        Recorder recorder = new Recorder();
        request.accept(recorder);
        // Waits up to thirty seconds for the first outcome, then runs the looper another 500 ms to
        // catch a late second one.
        assertTrue(AppRun.idleUntil(() -> recorder.replies.size() + recorder.errors.size() > 0));
        AppRun.idleFor(500);
        return recorder;
    }

    /** Sends a call and returns its reply, failing on an error. */
    static String call(java.util.function.Consumer<RequestListener> request) {
        Recorder recorder = send(request);
        assertTrue("error: " + recorder.errors, recorder.errors.isEmpty());
        // Only the first reply is returned; a later one would be left in the recorder unread.
        return recorder.replies.get(0);
    }
}
