/*
 * Checks buying coins through Checkout. One test goes from the dashboard's coin list to the
 * external payment page. The other builds Checkout directly from intent extras to check the
 * no-method case, the required choice, and unticking a method. The first test relies on the
 * packages the test server returns and on Session's helpers, which settle the app after each
 * command.
 */
package com.calbevel.followerslikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import device.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BuyTest extends Session {

    @Test
    public void buyingAPackageChecksOutWithTheChosenMethod() throws Exception {
        Device.start();
        run("tap buyCoinsButton");
        ViewGroup list = (ViewGroup) Device.find("coinsList");
        assertEquals(2, list.getChildCount());
        // Only row 0's offer view is checked, and it must be hidden; row 1 is the one bought.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.offer).getVisibility());
        list.getChildAt(1).performClick();
        // performClick only records the request to start Checkout; settle opens it, so Device.top
        // then returns the new screen.
        Device.settle();
        Checkout checkout = (Checkout) Device.top();
        assertEquals("Gold - 12,500", text("title"));
        assertEquals("$19.99", text("price"));
        assertEquals(View.VISIBLE, Device.find("payPalCard").getVisibility());
        assertEquals(View.GONE, Device.find("payTmCard").getVisibility());
        assertEquals("15% Extra Coins", text("paypalOffer"));

        // 12500 * 15 / 100 + 25 extra coins, then 12500 * 10 / 100 + 25.
        run("tap payPalCard");
        // 1,875 + 25 = 1,900 extra on 12,500 gives 14,400. After switching to coinsBase, 1,250 +
        // 25 = 1,275 gives 13,775, so in both cases the total is the base plus the extra.
        assertEquals("1,900", text("extraCoins"));
        assertEquals("14,400", text("total_coins"));
        run("tap coinsBase");
        assertEquals("1,275", text("extraCoins"));
        assertEquals("13,775", text("total_coins"));
        // The sheet stays open across a change of method because one method is still chosen.
        assertEquals(View.VISIBLE, checkout.checkoutSheet.getVisibility());

        run("tap checkoutContinue");
        // This is the first intent to leave the app. Its query names the last chosen method,
        // package 1 (the row index clicked above), the saved account's label as access, and the
        // language.
        Intent page = Device.left.get(0);
        assertEquals("https://pay.app.example/bitcoin?method=bitcoin&package=1&access="
                + session().getUserAccount().label + "&lang=en", page.getDataString());
    }

    @Test
    public void checkoutWithoutMethodsAndDeselecting() throws Exception {
        Intent intent = new Intent().putExtra("name", "Starter").putExtra("coins", "500").putExtra("price", "$1.99");
        // With no payment extras, Checkout finds no method and writes no_payment_found where the
        // methods would be listed.
        Checkout checkout = Robolectric.buildActivity(Checkout.class, intent).setup().get();
        assertEquals(checkout.getString(R.string.no_payment_found), ((android.widget.TextView) checkout.findViewById(R.id.paymentMethodView)).getText().toString());

        // The same intent object is reused, so name, coins and price carry over, and two methods,
        // each with offer 0, are added.
        intent.putExtra("stripe", true).putExtra("stripeOffer", "0").putExtra("stripeMethods", "Visa").putExtra("stripeUrl", "https://pay.app.example/stripe")
                .putExtra("paymentwall", true).putExtra("paymentwallOffer", "0").putExtra("paymentwallUrl", "https://pay.app.example/paymentwall");
        checkout = Robolectric.buildActivity(Checkout.class, intent).setup().get();
        // Continuing with nothing ticked only shows the please_select_payment toast and starts
        // nothing.
        checkout.continueButton.performClick();
        assertEquals(checkout.getString(R.string.please_select_payment), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());

        CheckBox paymentwall = checkout.findViewById(R.id.paymentwallCheckBox);
        CheckBox stripe = checkout.findViewById(R.id.stripeCheckBox);
        paymentwall.performClick();
        // Ticking stripe after paymentwall unticks paymentwall, so only one method can be chosen
        // at a time. With offer 0, the total is still one more than the 500 base coins.
        stripe.performClick();
        assertTrue(!paymentwall.isChecked());
        assertEquals("501", ((android.widget.TextView) checkout.findViewById(R.id.total_coins)).getText().toString());
        // Tapping the ticked method again leaves no method chosen, so the checkout sheet hides.
        stripe.performClick();
        assertEquals(View.GONE, checkout.checkoutSheet.getVisibility());
        assertTrue(!stripe.isChecked());
        assertEquals(checkout.getString(R.string.please_select_payment), ShadowToast.getTextOfLatestToast());
    }
}
