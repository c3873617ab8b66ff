/*
 * Shows a checkout screen for a coin package and sends the buyer to a web payment page. onCreate
 * reads the package details and one optional group of extras per payment provider from the
 * launching Intent, shows a card for each provider whose key extra is present, and installs a
 * bottom-sheet callback. Tapping a provider checkbox runs checkPaymentMethod, which keeps only
 * that box checked, stores the provider's method name, URL and offer percent in fields, shows
 * bonus and total coins and expands the sheet. The continue button then builds a URL from those
 * fields and the session account and opens it, so a method must be picked first.
 */
package com.calbevel.followerslikes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.core.model.PaymentInfo;
import app.callbacks.DeviceInfo;
import app.common.util.SessionHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DecimalFormat;

public class Checkout extends AppCompatActivity {
    /**
     * Groups thousands with the default locale's separator and drops fractions, so 1234567 is
     * shown as "1,234,567"; used for every coin figure on the screen.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");
    public TextView extraCoinsView;
    public TextView priceView;
    public TextView titleView;
    public TextView totalCoinsView;
    public Button continueButton;
    /**
     * Read from the "id" extra, defaulting to 0, and sent as the package parameter of the payment
     * URL.
     */
    public int packageId;
    /**
     * Flat bonus added on top of the percentage offer when checkPaymentMethod computes the extra
     * coins.
     */
    public int extraCoins;
    /**
     * Percent string taken from the chosen provider's offer extra; it must hold a decimal integer
     * because checkPaymentMethod parses it.
     */
    public String offerPercent;
    /**
     * Base address of the chosen provider's payment page; the continue handler appends a query
     * string to it.
     */
    public String paymentUrl;
    /**
     * Method value sent in the payment URL; stays null until a provider checkbox is checked, which
     * the continue handler relies on.
     */
    public String paymentMethod;
    /**
     * Controls the checkout sheet; checkPaymentMethod expands or collapses it, and collapsing
     * clears every checkbox through the callback set in onCreate.
     */
    public BottomSheetBehavior sheetBehavior;
    public LinearLayout checkoutSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            getSupportActionBar().setTitle(R.string.checkout);
            // The bar colours are only applied when an action bar exists, since they sit inside
            // this null check.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.btn_spinner_bar_dark));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.btn_spinner_bar));
        }

        checkoutSheet = this.findViewById(R.id.checkout_sheet);
        // BottomSheetBehavior.from needs the sheet to be a child of a CoordinatorLayout with a
        // bottom-sheet behavior, otherwise it throws.
        sheetBehavior = BottomSheetBehavior.from(checkoutSheet);
        titleView = this.findViewById(R.id.title);
        totalCoinsView = this.findViewById(R.id.total_coins);
        priceView = this.findViewById(R.id.price);
        extraCoinsView = this.findViewById(R.id.extraCoins);

        CardView payPalCard = (CardView) this.findViewById(R.id.payPalCard);
        CardView payTmCard = (CardView) this.findViewById(R.id.payTmCard);
        CardView stripeCard = (CardView) this.findViewById(R.id.stripe);
        CardView bitcoinCard = (CardView) this.findViewById(R.id.coinsBase);
        CardView payopCard = (CardView) this.findViewById(R.id.payopCardView);
        CardView razorPayCard = (CardView) this.findViewById(R.id.razorPayCardView);
        CardView cashmaalCard = (CardView) this.findViewById(R.id.cashMaalCardView);
        CardView paymentwallCard = (CardView) this.findViewById(R.id.paymentWallCardView);
        CardView xenditPayCard = (CardView) this.findViewById(R.id.xenditPayCard);

        continueButton = this.findViewById(R.id.checkoutContinue);

        Intent intent = this.getIntent();

        // Without the name, coins and price extras none of the package text, provider cards or
        // sheet callback are set up; only the continue button listener is still attached.
        if (this.hasRequiredExtras()) {

            String packageTitle = intent.getStringExtra("name");
            // A missing "id" extra gives package 0.
            packageId = intent.getIntExtra("id", 0);
            String coins = intent.getStringExtra("coins");
            // If the "extracoins" extra is absent the bonus defaults to 1, not 0.
            extraCoins = intent.getIntExtra("extracoins", 1);
            String price = intent.getStringExtra("price");

            // The coins extra must be a decimal integer string; "2500" gives a title like "Gold -
            // 2,500".
            String fullTitle = String.format("%s - %s", packageTitle, priceFormat.format(Integer.parseInt(coins)));
            titleView.setText(fullTitle);
            // The two-argument fromHtml exists from API 24; older devices use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                priceView.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_COMPACT));
            } else {
                priceView.setText(Html.fromHtml(price));
            }

            totalCoinsView.setText(priceFormat.format(Integer.parseInt(coins)));

            // Each provider block below follows the same rule: the card is shown only when the
            // provider's key extra is present, otherwise it is GONE. When shown, its Offer extra
            // must also be present, since equals is called on it, and the "% Extra Coins" tag is
            // revealed only when that offer is not "0".
            if (intent.hasExtra("paypal")) {
                TextView paypalOfferTag = (TextView) this.findViewById(R.id.paypalOffer);
                TextView paypalMethods = (TextView) this.findViewById(R.id.paypalMethods);
                if (!intent.getStringExtra("paypalOffer").equals("0")) {
                    // The doubled percent sign prints a literal %, so an offer of "15" reads "15%
                    // Extra Coins".
                    paypalOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("paypalOffer")));
                    paypalOfferTag.setVisibility(View.VISIBLE);
                }
                paypalMethods.setText(intent.getStringExtra("paypalMethods"));
                intent.getStringExtra("paypalUrl");
                payPalCard.setVisibility(View.VISIBLE);
            } else {
                payPalCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("paytm")) {
                TextView paytmOfferTag = (TextView) this.findViewById(R.id.paytmOffer);
                TextView paytmMethods = (TextView) this.findViewById(R.id.paytmMethods);
                if (!intent.getStringExtra("paytmOffer").equals("0")) {
                    paytmOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("paytmOffer")));
                    paytmOfferTag.setVisibility(View.VISIBLE);
                }
                paytmMethods.setText(intent.getStringExtra("paytmMethods"));
                intent.getStringExtra("paytmUrl");
                payTmCard.setVisibility(View.VISIBLE);
            } else {
                payTmCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("payop")) {
                TextView payopOfferTag = (TextView) this.findViewById(R.id.payopOffer);
                TextView payopMethods = (TextView) this.findViewById(R.id.payopMethods);
                if (!intent.getStringExtra("payopOffer").equals("0")) {
                    payopOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("payopOffer")));
                    payopOfferTag.setVisibility(View.VISIBLE);
                }
                payopMethods.setText(intent.getStringExtra("payopMethods"));
                // This provider's URL extra is read under the upper-case "payopURL" key, matching
                // the key used in checkPaymentMethod.
                intent.getStringExtra("payopURL");
                payopCard.setVisibility(View.VISIBLE);
            } else {
                payopCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("bitcoin")) {
                TextView bitcoinOfferTag = (TextView) this.findViewById(R.id.bitcoinOffer);
                TextView bitcoinMethods = (TextView) this.findViewById(R.id.bitcoinMethods);
                if (!intent.getStringExtra("bitcoinOffer").equals("0")) {
                    bitcoinOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("bitcoinOffer")));
                    bitcoinOfferTag.setVisibility(View.VISIBLE);
                }
                bitcoinMethods.setText(intent.getStringExtra("bitcoinMethods"));
                intent.getStringExtra("bitcoinUrl");
                bitcoinCard.setVisibility(View.VISIBLE);
            } else {
                bitcoinCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("stripe")) {
                TextView stripeOfferTag = (TextView) this.findViewById(R.id.stripeOffer);
                TextView stripeMethods = (TextView) this.findViewById(R.id.stripeMethods);
                if (!intent.getStringExtra("stripeOffer").equals("0")) {
                    stripeOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("stripeOffer")));
                    stripeOfferTag.setVisibility(View.VISIBLE);
                }
                stripeMethods.setText(intent.getStringExtra("stripeMethods"));
                intent.getStringExtra("stripeUrl");
                stripeCard.setVisibility(View.VISIBLE);
            } else {
                stripeCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("razorpay")) {
                TextView razorpayOfferTag = (TextView) this.findViewById(R.id.razorpayOffer);
                TextView razorpayMethods = (TextView) this.findViewById(R.id.razorpayMethods);
                if (!intent.getStringExtra("razorpayOffer").equals("0")) {
                    razorpayOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("razorpayOffer")));
                    razorpayOfferTag.setVisibility(View.VISIBLE);
                }
                razorpayMethods.setText(intent.getStringExtra("razorpayMethods"));
                intent.getStringExtra("razorpayUrl");
                razorPayCard.setVisibility(View.VISIBLE);
            } else {
                razorPayCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("paymentwall")) {
                TextView paymentwallOfferTag = (TextView) this.findViewById(R.id.paymentwallOffer);
                TextView paymentwallMethods = (TextView) this.findViewById(R.id.paymentwallMethods);
                if (!intent.getStringExtra("paymentwallOffer").equals("0")) {
                    paymentwallOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("paymentwallOffer")));
                    paymentwallOfferTag.setVisibility(View.VISIBLE);
                }
                paymentwallMethods.setText(intent.getStringExtra("paymentwallMethods"));
                intent.getStringExtra("paymentwallUrl");
                paymentwallCard.setVisibility(View.VISIBLE);
            } else {
                paymentwallCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("cashmaal")) {
                // The offer tag view id here is spelled cashmallOffer while the extras use
                // cashmaal keys.
                TextView cashmaalOfferTag = (TextView) this.findViewById(R.id.cashmallOffer);
                TextView cashmaalMethods = (TextView) this.findViewById(R.id.cashmaalMethods);
                if (!intent.getStringExtra("cashmaalOffer").equals("0")) {
                    cashmaalOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("cashmaalOffer")));
                    cashmaalOfferTag.setVisibility(View.VISIBLE);
                }
                cashmaalMethods.setText(intent.getStringExtra("cashmaalMethods"));
                intent.getStringExtra("cashmaalUrl");
                cashmaalCard.setVisibility(View.VISIBLE);
            } else {
                cashmaalCard.setVisibility(View.GONE);
            }

            if (intent.hasExtra("xendit")) {
                TextView xenditOfferTag = (TextView) this.findViewById(R.id.xenditOffer);
                TextView xenditMethods = (TextView) this.findViewById(R.id.xenditMethods);
                if (!intent.getStringExtra("xenditOffer").equals("0")) {
                    xenditOfferTag.setText(String.format("%s%% Extra Coins", intent.getStringExtra("xenditOffer")));
                    xenditOfferTag.setVisibility(View.VISIBLE);
                }
                xenditMethods.setText(intent.getStringExtra("xenditMethods"));
                intent.getStringExtra("xenditUrl");
                xenditPayCard.setVisibility(View.VISIBLE);
            } else {
                xenditPayCard.setVisibility(View.GONE);
            }

            // Only when none of the nine provider key extras is present is the payment heading
            // replaced with the no-payment message.
            if (!intent.hasExtra("paypal") && !intent.hasExtra("paytm") && !intent.hasExtra("payop") && !intent.hasExtra("bitcoin") && !intent.hasExtra("stripe") && !intent.hasExtra("razorpay") && !intent.hasExtra("cashmaal") && !intent.hasExtra("paymentwall") && !intent.hasExtra("xendit")) {
                TextView paymentMethodTag = (TextView) this.findViewById(R.id.paymentMethodView);
                paymentMethodTag.setText(R.string.no_payment_found);
            }

            BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float v) {

                }

                @Override
                public void onStateChanged(View view, int i) {
                    // Collapsing the sheet unchecks every provider checkbox, but it does not clear
                    // paymentMethod or paymentUrl, so the continue button still uses the last
                    // choice.
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        ((CheckBox) findViewById(R.id.payPalCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.stripeCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.xenditCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.razorpayCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.payopCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.paytmCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.coinbaseCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.cashmaalCheckBox)).setChecked(false);
                        ((CheckBox) findViewById(R.id.paymentwallCheckBox)).setChecked(false);
                    }
                }
            };
            // Replaces all existing callbacks with this one
            sheetBehavior.setBottomSheetCallback(sheetCallback);
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // paymentMethod and paymentUrl are set only in checkPaymentMethod. Until a method
                // has been picked they are null, and the user is asked to pick one.
                if (paymentMethod == null) {
                    Toast.makeText(Checkout.this, getString(R.string.please_select_payment), Toast.LENGTH_SHORT).show();
                    return;
                }
                String paymentType = paymentMethod;
                String baseUrl = paymentUrl;
                Checkout activity = Checkout.this;

                PaymentInfo paymentInfo = SessionHelper.getInstance(activity).getUserAccount();
                String authLabel = paymentInfo.label;

                // Appends the query with a leading "?", so the provider URL is expected to carry
                // no query of its own; with method "stripe" and package 7 it becomes
                // baseUrl?method=stripe&package=7&access=<label>&lang=<language>.
                String url = baseUrl + "?method=" + paymentType + "&package=" + packageId + "&access=" + authLabel + "&lang=" + DeviceInfo.language;

                Intent cashMeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK opens the page in its own task rather than in this activity's task.
                cashMeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is first pinned to one browser package; if that app is not installed
                // startActivity throws ActivityNotFoundException.
                cashMeIntent.setPackage("com.android.chrome");

                try {
                    startActivity(cashMeIntent);
                } catch (ActivityNotFoundException ex) {
                    // Clearing the package lets the system pick any app that can open the URL.
                    cashMeIntent.setPackage(null);
                    startActivity(cashMeIntent);
                }
            }
        });
    }

    /**
     * Handles a tap on any provider checkbox; the view is cast to CheckBox, so it must be one. The
     * boxes behave like a single-choice group: checking one clears the others, and tapping the
     * checked one again clears all, collapses the sheet and asks the user to pick a method.
     */
    public void checkPaymentMethod(View view) {

        CheckBox checkBox = (CheckBox) view;
        // The state is read before the loop below, because that loop also unchecks the tapped box
        // and would otherwise lose it.
        boolean checked = checkBox.isChecked();

        ((CheckBox) findViewById(R.id.payPalCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.stripeCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.xenditCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.razorpayCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.payopCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.paytmCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.coinbaseCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.cashmaalCheckBox)).setChecked(false);
        ((CheckBox) findViewById(R.id.paymentwallCheckBox)).setChecked(false);

        if (checked) {
            // Restores the tapped box after the reset, leaving it as the only checked one.
            checkBox.setChecked(true);
            Intent intent = this.getIntent();
            // Recomputes the title and price exactly as onCreate does, and refreshes packageId
            // from the same extra.
            if (this.hasRequiredExtras()) {

                String packageTitle = intent.getStringExtra("name");
                packageId = intent.getIntExtra("id", 0);
                String coins = intent.getStringExtra("coins");
                String price = intent.getStringExtra("price");

                String fullTitle = String.format("%s - %s", packageTitle, priceFormat.format(Integer.parseInt(coins)));
                titleView.setText(fullTitle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priceView.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    priceView.setText(Html.fromHtml(price));
                }

                // Each branch fires only when both the tapped box id and the provider's key extra
                // match; it stores that provider's offer, method name and URL. If no branch
                // matches, the fields keep whatever an earlier call stored.
                if (view.getId() == R.id.payPalCheckBox && intent.hasExtra("paypal")) {
                    if (!intent.getStringExtra("paypalOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("paypalOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "paypal";
                    paymentUrl = intent.getStringExtra("paypalUrl");
                }
                if (view.getId() == R.id.paytmCheckBox && intent.hasExtra("paytm")) {
                    if (!intent.getStringExtra("paytmOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("paytmOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "paytm";
                    paymentUrl = intent.getStringExtra("paytmUrl");
                }
                if (view.getId() == R.id.payopCheckBox && intent.hasExtra("payop")) {
                    if (!intent.getStringExtra("payopOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("payopOffer");
                    } else {
                        offerPercent = "0";
                    }
                    // The method value sent for this box is "payfast" even though its extras are
                    // read under payop keys.
                    paymentMethod = "payfast";
                    paymentUrl = intent.getStringExtra("payopURL");
                }
                // The bitcoin extras are paired with the box whose id is coinbaseCheckBox.
                if (view.getId() == R.id.coinbaseCheckBox && intent.hasExtra("bitcoin")) {
                    if (!intent.getStringExtra("bitcoinOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("bitcoinOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "bitcoin";
                    paymentUrl = intent.getStringExtra("bitcoinUrl");
                }
                if (view.getId() == R.id.stripeCheckBox && intent.hasExtra("stripe")) {
                    if (!intent.getStringExtra("stripeOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("stripeOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "stripe";
                    paymentUrl = intent.getStringExtra("stripeUrl");
                }
                if (view.getId() == R.id.razorpayCheckBox && intent.hasExtra("razorpay")) {
                    if (!intent.getStringExtra("razorpayOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("razorpayOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentUrl = intent.getStringExtra("razorpayUrl");
                    paymentMethod = "razorpay";
                }
                if (view.getId() == R.id.paymentwallCheckBox && intent.hasExtra("paymentwall")) {
                    if (!intent.getStringExtra("paymentwallOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("paymentwallOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "paymentwall";
                    paymentUrl = intent.getStringExtra("paymentwallUrl");
                }
                if (view.getId() == R.id.cashmaalCheckBox && intent.hasExtra("cashmaal")) {
                    if (!intent.getStringExtra("cashmaalOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("cashmaalOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "cashmaal";
                    paymentUrl = intent.getStringExtra("cashmaalUrl");
                }
                if (view.getId() == R.id.xenditCheckBox && intent.hasExtra("xendit")) {
                    if (!intent.getStringExtra("xenditOffer").equals("0")) {
                        offerPercent = intent.getStringExtra("xenditOffer");
                    } else {
                        offerPercent = "0";
                    }
                    paymentMethod = "xendit";
                    paymentUrl = intent.getStringExtra("xenditUrl");
                }
                // offerPercent must already hold a number from a matching branch here or on an
                // earlier call; parseInt fails on null.
                int packCoins = Integer.parseInt(coins);
                // Integer arithmetic truncates: 1000 coins at "10" percent gives 100, while 15
                // coins at "10" gives 1.
                int total = packCoins * Integer.parseInt(offerPercent) / 100;

                // The bonus shown is the percentage bonus plus extraCoins: 1000 coins, offer 10
                // and extraCoins 50 give 100 + 50 = 150, shown as "150", and a total of 150 + 1000
                // shown as "1,150".
                int finalCoins = total + extraCoins;
                String formattedCoins = priceFormat.format(finalCoins);
                extraCoinsView.setText(formattedCoins);
                totalCoinsView.setText(priceFormat.format(finalCoins + packCoins));
            }
            // The sheet opens even when the required extras are missing, in which case the coin
            // figures are left unchanged.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Toast.makeText(this, getString(R.string.please_select_payment), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Lets a row forward its tap to a checkbox: the row's tag must be a String naming a view id in
     * this app's resources, which getIdentifier turns into that id, and performClick then toggles
     * the box and runs its click handling.
     */
    public void clickRadio(View view) {
        String tag = (String) view.getTag();
        ((CheckBox) this.findViewById(this.getResources().getIdentifier(tag, "id", this.getPackageName()))).performClick();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar, shown as a close icon, simply finishes the activity without returning
        // a result.
        finish();
        return false;
    }

    /**
     * Reports whether the three extras both onCreate and checkPaymentMethod read unconditionally
     * are present; the boxed Boolean is unboxed where it is tested.
     */
    public final Boolean hasRequiredExtras() {
        return getIntent().hasExtra("name") &&
                getIntent().hasExtra("coins") &&
                getIntent().hasExtra("price");
    }
}
