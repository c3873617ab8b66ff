/*
 * Shows coin packages as coloured cards in a RecyclerView and opens checkout when one is tapped.
 * onCreateViewHolder inflates a row and wraps it in a CoinViewHolder; onBindViewHolder fills its
 * title, coin count, optional offer and HTML price from the JSONObject at that position, picking
 * the card colour by position. A tap works only when listener is set: the listener is cast to the
 * BuyCoins activity, the package is read again from that activity's coinPackages list, and
 * Checkout is started with the package fields plus extras for each payment provider the activity
 * has enabled.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevel.followerslikes.BuyCoins;
import com.calbevel.followerslikes.Checkout;
import com.calbevel.followerslikes.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinsAdapter extends RecyclerView.Adapter {

    /**
     * Used to resolve colours and strings while binding.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * One JSONObject per package; binding reads the keys name, coins, offer and price. The adapter
     * keeps this list itself, without copying it.
     */
    public List<JSONObject> coins;
    /**
     * While null, taps do nothing; when set it must be a BuyCoins instance, because onClick casts
     * it.
     */
    public OnCoinClickListener listener;

    /**
     * Declares no methods, so it serves only as the type of the listener field.
     */
    public interface OnCoinClickListener {}

    public CoinsAdapter(Context context, List<JSONObject> coins) {
        this.inflater = LayoutInflater.from(context);
        this.coins = coins;
        this.context = context;
    }

    public class CoinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView title;
        public TextView totalCoins;
        public TextView price;
        public TextView offer;

        /**
         * Finds the card and its three text views once per holder and makes the whole row the
         * click target.
         */
        public CoinViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            title = itemView.findViewById(R.id.title);
            totalCoins = itemView.findViewById(R.id.total_coins);
            price = itemView.findViewById(R.id.price);
            offer = itemView.findViewById(R.id.offer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                int id = getAdapterPosition();
                // Throws ClassCastException if the listener is any other type.
                BuyCoins buyCoins = (BuyCoins) listener;
                // The package comes from the activity's coinPackages, not from this adapter's
                // list, so both lists must keep the same order for the tapped row to match.
                JSONObject coinObject = buyCoins.coinPackages.get(id);
                Intent intent = new Intent(buyCoins, Checkout.class);
                // getString and getInt throw JSONException when a key is missing; the catch below
                // then prints the trace and Checkout is not started. extracoins is sent as an int,
                // the other package fields as strings.
                try {
                    intent.putExtra("id", id);
                    intent.putExtra("name", coinObject.getString("name"));
                    intent.putExtra("coins", coinObject.getString("coins"));
                    intent.putExtra("extracoins", coinObject.getInt("extracoins"));
                    intent.putExtra("price", coinObject.getString("price"));
                    // Each enabled provider adds a true flag plus its methods, offer and URL under
                    // keys with its own prefix; a disabled provider adds none of these keys.
                    if (buyCoins.paypalEnabled) {
                        intent.putExtra("paypal", true);
                        intent.putExtra("paypalMethods", buyCoins.paypalMethods);
                        intent.putExtra("paypalOffer", buyCoins.paypalOffer);
                        intent.putExtra("paypalUrl", buyCoins.paypalUrl);
                    }
                    if (buyCoins.paytmEnabled) {
                        intent.putExtra("paytm", true);
                        intent.putExtra("paytmMethods", buyCoins.paytmMethods);
                        intent.putExtra("paytmOffer", buyCoins.paytmOffer);
                        intent.putExtra("paytmUrl", buyCoins.paytmUrl);
                    }
                    if (buyCoins.payopEnabled) {
                        intent.putExtra("payop", true);
                        intent.putExtra("payopMethods", buyCoins.payopMethods);
                        intent.putExtra("payopOffer", buyCoins.payopOffer);
                        // This URL key is spelled payopURL, unlike the Url suffix of the other
                        // providers, so Checkout must read that exact key.
                        intent.putExtra("payopURL", buyCoins.payopUrl);
                    }
                    if (buyCoins.bitcoinEnabled) {
                        intent.putExtra("bitcoin", true);
                        intent.putExtra("bitcoinMethods", buyCoins.bitcoinMethods);
                        intent.putExtra("bitcoinOffer", buyCoins.bitcoinOffer);
                        intent.putExtra("bitcoinUrl", buyCoins.bitcoinUrl);
                    }
                    if (buyCoins.stripeEnabled) {
                        intent.putExtra("stripe", true);
                        intent.putExtra("stripeMethods", buyCoins.stripeMethods);
                        intent.putExtra("stripeOffer", buyCoins.stripeOffer);
                        intent.putExtra("stripeUrl", buyCoins.stripeUrl);
                    }
                    if (buyCoins.razorpayEnabled) {
                        intent.putExtra("razorpay", true);
                        intent.putExtra("razorpayMethods", buyCoins.razorpayMethods);
                        intent.putExtra("razorpayOffer", buyCoins.razorpayOffer);
                        intent.putExtra("razorpayUrl", buyCoins.razorpayUrl);
                    }
                    if (buyCoins.paymentwallEnabled) {
                        intent.putExtra("paymentwall", true);
                        intent.putExtra("paymentwallMethods", buyCoins.paymentwallMethods);
                        intent.putExtra("paymentwallOffer", buyCoins.paymentwallOffer);
                        intent.putExtra("paymentwallUrl", buyCoins.paymentwallUrl);
                    }
                    if(buyCoins.cashmaalEnabled) {
                        intent.putExtra("cashmaal", true);
                        intent.putExtra("cashmaalMethods", buyCoins.cashmaalMethods);
                        intent.putExtra("cashmaalOffer", buyCoins.cashmaalOffer);
                        intent.putExtra("cashmaalUrl", buyCoins.cashmaalUrl);
                    }
                    if(buyCoins.xenditEnabled) {
                        intent.putExtra("xendit", true);
                        intent.putExtra("xenditMethods", buyCoins.xenditMethods);
                        intent.putExtra("xenditOffer", buyCoins.xenditOffer);
                        intent.putExtra("xenditUrl", buyCoins.xenditUrl);
                    }
                    buyCoins.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.buy_coins_layout, viewGroup, false);
        CoinViewHolder coinViewHolder = new CoinViewHolder(view);
        return coinViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoinViewHolder holder = (CoinViewHolder) viewHolder;
        JSONObject coin = coins.get(i);
        // Any exception in here, such as a missing key, is swallowed, leaving the row with the
        // values set before the failure.
        try {
            // Positions 0 to 6 each get a fixed colour and position 7 onward falls to black; for
            // example position 2 gets bnt_success.
            switch (i) {
                case 0:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.bnt_likes));
                    break;

                case 1:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.design_default_color_primary_dark));
                    break;

                case 2:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.bnt_success));
                    break;

                case 3:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.insta_pink));
                    break;

                case 4:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    break;

                case 5:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.warning));
                    break;

                case 6:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.btn_danger));
                    break;

                default:
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            }
            holder.title.setText(coin.getString("name"));
            // Joins the coin count, a space string and the coins label, so a coins value of 500
            // shows the count, a space, then the label.
            holder.totalCoins.setText(String.format("%s%s%s",coin.getString("coins"), context.getString(R.string.singleSpace),context.getString(R.string.coins)));
            // An offer whose text is "null" hides the label. Both branches set visibility, because
            // a reused holder may still show an earlier row's offer.
            if (!coin.getString("offer").equals("null")) {
                holder.offer.setText(coin.getString("offer"));
                holder.offer.setVisibility(View.VISIBLE);
            } else {
                holder.offer.setVisibility(View.GONE);
            }
            // The price is treated as HTML markup. From API 24 the compact flag overload is used;
            // older releases fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.price.setText(Html.fromHtml(coin.getString("price"), Html.FROM_HTML_MODE_COMPACT));
            else
                holder.price.setText(Html.fromHtml(coin.getString("price")));
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The count follows this adapter's list, not the activity's coinPackages.
        return coins.size();
    }
}
