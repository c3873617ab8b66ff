// Stand-in for the bottom sheet behaviour: expanded shows the sheet, collapsed hides it.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final WeakHashMap<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    public final List<BottomSheetCallback> callbacks = new ArrayList<>();
    public final View sheet;

    public BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    /** The one behaviour of this view. */
    public static BottomSheetBehavior from(View view) {
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    /** Replaces all callbacks with this one. */
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        callbacks.add(callback);
    }

    public void setState(int state) {
        // Collapsed makes the sheet GONE here, while the library keeps a peek-height strip
        // showing, and the change here is instant, with no animation.
        sheet.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.GONE);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, state);
        }
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View view, int state);

        public abstract void onSlide(View view, float slideOffset);
    }
}
