/*
 * Binds each order JSON object to a card row and turns row actions into backend requests. Binding
 * reads name, priority, delivered, total, link, active and order_id. It sets the texts, a status
 * label and card colour, and listeners on the switch and button. Both listeners go through send,
 * which locks the row's controls and posts order_action with the session token, the order id and
 * the action code. OrderStatusCallback receives the adapter, holder, action and order to update
 * the row with the result.
 */
package com.calbevel.followerslikes.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.NetworkChecker;
import app.common.util.SessionHelper;
import app.core.model.OrderProgress;
import app.ui.OrderStatusCallback;

import com.calbevel.followerslikes.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's orders. The switch activates (1) or pauses (0) an order, the button deletes it
 * (3); the answer goes through OrderStatusCallback.
 */
public class ListOrdersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    /**
     * The list is used as given; getItemCount reads its size, so it sets the row count.
     */
    public List<JSONObject> orders;

    public ListOrdersAdapter(Activity activity, List<JSONObject> orders) {
        this.activity = activity;
        // activity and context refer to the same object.
        this.context = activity;
        this.orders = orders;
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CardView progressingCard;
        public TextView orderName, orderCount, deliveryText;
        public Switch activeSwitch;
        public View actionButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            progressingCard = itemView.findViewById(R.id.progressingCard);
            orderName = itemView.findViewById(R.id.orderName);
            orderCount = itemView.findViewById(R.id.orderCount);
            deliveryText = itemView.findViewById(R.id.deliveryText);
            activeSwitch = itemView.findViewById(R.id.activeSwitch);
            actionButton = itemView.findViewById(R.id.actionButton);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.order_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final OrderViewHolder holder = (OrderViewHolder) viewHolder;
        try {
            // Each key is required; a missing one throws JSONException, which is only printed,
            // leaving that row's views unbound.
            JSONObject json = orders.get(i);
            final String orderId = json.getString("order_id");
            final OrderProgress order = new OrderProgress(null, null, null, json.getString("name"), json.getInt("priority"),
                    json.getInt("delivered"), json.getInt("total"), json.getString("link"));
            boolean active = json.getBoolean("active");
            holder.orderName.setText(order.name);
            holder.orderCount.setText(context.getString(R.string.order_count, order.delivered, order.total));
            // The same states and colours as OrderStatusCallback shows after an action.
            boolean delivered = order.delivered >= order.total;
            // Delivered is checked before active, so an order with 100 of 100 delivered shows
            // delivered even while active. An inactive order with 40 of 100 shows not_active on
            // btn_danger.
            holder.deliveryText.setText(delivered ? R.string.delivered : active ? R.string.in_progress : R.string.not_active);
            holder.progressingCard.setCardBackgroundColor(ContextCompat.getColor(context, delivered ? R.color.bnt_success : active ? R.color.bg_main : R.color.btn_danger));
            holder.activeSwitch.setChecked(active);
            holder.activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Checking sends action 1 and unchecking sends 0.
                    send(holder, order, orderId, checked ? 1 : 0);
                }
            });
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action 3 is the delete request for this order.
                    send(holder, order, orderId, 3);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** While the request runs the switch can't be used and the button is hidden. */
    public void send(OrderViewHolder holder, OrderProgress order, String orderId, int action) {
        // The switch is made unclickable and the button hidden before posting, so a second action
        // can't start while this one runs.
        holder.activeSwitch.setClickable(false);
        holder.actionButton.setVisibility(View.GONE);
        // The holder and order go to the callback so it can restore or update this specific row
        // after the answer.
        NetworkChecker.post(context, "order_action", new OrderStatusCallback(this, holder, action, order),
                "access", SessionHelper.getInstance(context).getUserAccount().label, "order_id", orderId, "action", String.valueOf(action));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
