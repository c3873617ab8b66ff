/*
 * Handles the result of an order action request made for one row of ListOrdersAdapter. OkHttp
 * calls these methods off the main thread, so both post their view changes through
 * adapter.activity.runOnUiThread. A network failure makes the switch clickable again, shows the
 * action button and a failure text, and toasts a retry message. A response with a 2xx status shows
 * a toast for the action and, for activate or pause, updates the status text and card colour. Any
 * other status only toasts the retry message.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.core.model.OrderProgress;

import androidx.core.content.ContextCompat;

import com.calbevel.followerslikes.Adapters.ListOrdersAdapter;
import com.calbevel.followerslikes.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class OrderStatusCallback implements Callback {

    public final ListOrdersAdapter adapter;
    public final ListOrdersAdapter.OrderViewHolder holder;
    /**
     * Codes handled on success: 1 activates, 0 pauses, 3 deletes; any other code changes nothing.
     */
    public final int action;
    /**
     * Supplies delivered and total, which decide how an activated order is shown.
     */
    public final OrderProgress order;

    public OrderStatusCallback(ListOrdersAdapter adapter, ListOrdersAdapter.OrderViewHolder holder, int action, OrderProgress order) {
        this.adapter = adapter;
        this.holder = holder;
        this.action = action;
        this.order = order;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The switch becomes clickable again on failure as well as on a response, so the
                // user can retry.
                holder.activeSwitch.setClickable(true);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.deliveryText.setText(R.string.request_failed);
                Toast.makeText(adapter.context, adapter.activity.getString(R.string.action_fail_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call request, final Response response) {
        // The body is not read, so the response is closed to release its connection. The status
        // stays readable.
        response.close();
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.activeSwitch.setClickable(true);
                // isSuccessful is true only for status codes 200 to 299.
                if (response.isSuccessful()) {
                    switch (action) {
                        //Activate
                        case 1:
                            Toast.makeText(adapter.context, adapter.activity.getString(R.string.order_activate_successfully), Toast.LENGTH_SHORT).show();
                            // Delivered counts as reached when delivered is at least total: 1000
                            // of 1000, or 1200 of 1000, gives the delivered text and the success
                            // colour, while 400 of 1000 gives in progress on bg_main.
                            int cardColor = (order.delivered >= order.total) ? ContextCompat.getColor(adapter.context, R.color.bnt_success) : ContextCompat.getColor(adapter.context, R.color.bg_main);
                            if (order.delivered >= order.total) {
                                holder.deliveryText.setText(R.string.delivered);
                            } else {
                                holder.deliveryText.setText(R.string.in_progress);
                            }
                            holder.progressingCard.setCardBackgroundColor(cardColor);

                            break;
                        //Pause
                        case 0:
                            Toast.makeText(adapter.context, adapter.activity.getString(R.string.order_deactive_seccess), Toast.LENGTH_SHORT).show();
                            holder.deliveryText.setText(R.string.not_active);
                            int activeColor = ContextCompat.getColor(adapter.context, R.color.btn_danger);
                            holder.progressingCard.setCardBackgroundColor(activeColor);
                            break;
                        // Delete only shows a toast; the row's views are left as they are.
                        case 3:
                            Toast.makeText(adapter.context, adapter.activity.getString(R.string.order_deleted_success), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    // For example a 500 status lands here: views stay unchanged apart from the
                    // switch, which was already made clickable above.
                    Toast.makeText(adapter.context, adapter.activity.getString(R.string.action_fail_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
