// Stand-in for the recycler view: a vertical list that makes and binds one row per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(e_2 adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            a0 holder = adapter.e(this, 0);
            holder.b = i;
            adapter.d(holder, i);
            addView(holder.a);
        }
    }

    /** The adapter: a() item count, e() makes a row, d() binds it. */
    public abstract static class e_2 {
        public abstract int a();

        public abstract a0 e(ViewGroup parent, int viewType);

        public abstract void d(a0 holder, int position);
    }

    /** One row; e() its position. */
    public abstract static class a0 {
        public final View a;
        public int b;

        public a0(View itemView) {
            this.a = itemView;
        }

        public final int e() {
            return b;
        }
    }
}
