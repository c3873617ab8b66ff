/*
 * Handles Cancel on the order consent dialog by only dismissing it, so no order request is sent
 * and the form keeps its choices.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.calbevel.followerslikes.PlaceLikesOrderForm;

/**
 * Cancel on the order consent dialog: closes the dialog.
 */
public class PlaceLikesCancelListener implements DialogInterface.OnClickListener {
    public final PlaceLikesOrderForm form;

    public PlaceLikesCancelListener(PlaceLikesOrderForm form) {
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
