// Stand-in for the bottom sheet behaviour: expanded shows the sheet, collapsed hides it.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final WeakHashMap<View, BottomSheetBehavior> H = new WeakHashMap<>();

    public final List<c_2> I = new ArrayList<>();
    public final View J;

    public BottomSheetBehavior(View view) {
        this.J = view;
    }

    public static BottomSheetBehavior G(View view) {
        BottomSheetBehavior behavior = H.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            H.put(view, behavior);
        }
        return behavior;
    }

    public static BottomSheetBehavior from(View view) {
        return G(view);
    }

    public void K(int state) {
        J.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.GONE);
        for (c_2 callback : new ArrayList<>(I)) {
            callback.b(J, state);
        }
    }

    /** Told of the sheet's slide (a) and of its new state (b). */
    public abstract static class c_2 {
        public abstract void a(View view, float slideOffset);

        public abstract void b(View view, int state);
    }
}
