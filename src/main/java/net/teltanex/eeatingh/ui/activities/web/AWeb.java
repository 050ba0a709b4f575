/*
 * Shows a web page in a WebView, loading the address passed in the launching intent, and checks
 * each page start and finish for a thank-you address. When an address containing "/thankyou/"
 * carries a non-empty orderId query parameter, the screen returns RESULT_OK with that orderId in
 * the result intent and closes. onCreate reads the intent extras before initViews, so mURL is set
 * before loadUrl runs; without a URL extra the empty string is loaded. Store and increment ids,
 * the product list, total and unique id are also read from the extras and kept for launching the
 * order detail or thank-you screens.
 */
package net.teltanex.eeatingh.ui.activities.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.ArrayList;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProductDetails;
import net.teltanex.eeatingh.ui.activities.base.BaseActivity;
import net.teltanex.eeatingh.ui.activities.myorder.AMyOrderDetail;
import net.teltanex.eeatingh.ui.activities.thankyou.AThankYou;
import net.teltanex.eeatingh.utils.Util;

public class AWeb extends BaseActivity {

  public static final String CONFIRMED = "confirmed";
  public static final String REJECTED = "rejected";
  /**
   * Intent extra key whose string replaces the default title set in onCreate.
   */
  public static final String TITLE = "TITLE";

  /**
   * Intent extra key for the address loaded in the WebView; if it is absent, mURL stays empty.
   */
  public static final String URL = "url";

  private static final String TAG = "AWeb";

  private String mURL = "";

  private View webProgressBar;
  private WebView webView;

  /**
   * Replaced in getOrderedProductList by the list read from the extras, which is null when the
   * extras exist but lack that key.
   */
  private ArrayList<OrderedProductDetails> mProdList = new ArrayList<>();
  private String mTotal;
  private String mUniqId;
  private String mStoreId;
  private String mIncrementId;
  private TextView mErrorMessageTextView;
  private TextView mErrorButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbar(false);
    exitAppOnBackPress(false);
    displayBackToolbar();
    setLanguage();
    setHomeAsBack();

    // Default title only: checkExtraMessage runs next and overrides it when a TITLE extra is
    // present.
    setTitle(getResources().getString(R.string.fragment_thank_you_actionbar_title));
    // Must run before initViews, which passes mURL to loadUrl.
    checkExtraMessage();
    getOrderedProductList();
    initViews();
  }

  @Override public int getContentViewId() {
    return R.layout.activity_web;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  private void checkExtraMessage() {
    if (getIntent().hasExtra(URL)) {
      mURL = getIntent().getExtras().getString(URL);
    }

    if (getIntent().hasExtra(TITLE)) {
      setTitle(getIntent().getExtras().getString(TITLE));
    }

    // Both ids are stored only when both extras are present; with just one of them, both fields
    // stay null.
    if (getIntent().hasExtra("store_id") && getIntent().hasExtra("increment_id")) {
      Bundle b = getIntent().getExtras();
      mStoreId = b.getString("store_id");
      mIncrementId = b.getString("increment_id");
    }
  }

  private void getOrderedProductList() {
    Bundle b = getIntent().getExtras();
    if (b != null) {
      mProdList = b.getParcelableArrayList("make_order_list_parcealable");
      mTotal = b.getString("make_order_total");
      mUniqId = b.getString("make_order_unique_id");
    }
  }

  private void initViews() {
    webView = (WebView) findViewById(R.id.web_view);
    setupWebView(webView);
    // Alpha 1 out of 255 gives an almost fully transparent background, so the layout behind shows
    // through while the page loads.
    webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
    webView.loadUrl(mURL);

    mErrorMessageTextView = findViewById(R.id.web_error_message);
    mErrorButton = findViewById(R.id.web_order_details_button);

    webProgressBar = findViewById(R.id.web_progress_bar);
  }

  private void setupWebView(WebView webView) {
    webView.setWebViewClient(new WebViewClient() {

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webProgressBar.setVisibility(View.GONE);
        checkResponse(url);
      }

      // Checking at start as well as at finish lets a thank-you address end the screen before that
      // page renders.
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        checkResponse(url);
      }
    });

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(false);
  }

  private void checkResponse(String url) {
    // For example, a thank-you address with "?orderId=42" yields "42" and finishes the screen; a
    // thank-you address with no orderId or an empty one is ignored and the page stays shown.
    if (url.contains("/thankyou/")) {
      Uri thankyouUri = Uri.parse(url);
      String orderId = thankyouUri.getQueryParameter("orderId");
      if (!TextUtils.isEmpty(orderId)) {
        finishWithResultOk(orderId);
      }
    }
  }

  private void showErrorMessage() {
    webView.setVisibility(View.GONE);
    mErrorMessageTextView.setVisibility(View.VISIBLE);
    mErrorButton.setVisibility(View.VISIBLE);
    mErrorButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startMyOrderDetailsActivity();
      }
    });
  }

  /**
   * Either id may be null here if the launching intent did not carry both extras.
   */
  private void startMyOrderDetailsActivity() {
    Intent intent = new Intent(this, AMyOrderDetail.class);
    intent.putExtra("store_id", mStoreId);
    intent.putExtra("increment_id", mIncrementId);
    startActivity(intent);
  }

  /**
   * Forwards the order data under the same keys it was received with, then applies the slide
   * transition and closes this screen so back does not return to it.
   */
  private void startThankYouActivity() {
    Intent intent = new Intent(this, AThankYou.class);
    Bundle b = new Bundle();
    b.putParcelableArrayList("make_order_list_parcealable", mProdList);
    b.putString("make_order_total", mTotal);
    b.putString("make_order_unique_id", mUniqId);
    intent.putExtras(b);
    startActivity(intent);

    Util.overridePendingTransition(this, 0, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    finish();
  }

  /**
   * The caller receives orderId in its result callback under the key "orderId".
   */
  private void finishWithResultOk(String orderId) {
    Intent i = new Intent();
    i.putExtra("orderId", orderId);
    setResult(RESULT_OK, i);
    finish();
  }

  private void finishWithResultFail() {
    Intent i = new Intent();
    setResult(RESULT_OK, i);
    finish();
  }

  @Override protected boolean allowLanguageSelect() {
    return false;
  }
}
