/* Stand-in for the support library's RecyclerView: a list or grid of the adapter's holders, over the framework's
   own list views (a GridView whose column count comes from the layout manager). */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Nothing to do: the framework's grid measures its items itself.
    }

    public void setLayoutManager(LayoutManager layout) {
        setNumColumns(layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    public void setAdapter(final Adapter adapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Unlike RecyclerView, which asks the adapter's getItemViewType, this stub always
                // passes view type 0 and reuses whatever holder the recycled view carries.
                ViewHolder holder = convertView == null ? adapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                Rect sum = new Rect(), offsets = new Rect();
                for (ItemDecoration decoration : decorations) {
                    offsets.setEmpty();
                    decoration.getItemOffsets(offsets, holder.itemView, RecyclerView.this, state);
                    sum.left += offsets.left;
                    sum.top += offsets.top;
                    sum.right += offsets.right;
                    sum.bottom += offsets.bottom;
                }
                // The summed decoration offsets replace the item view's own padding, whereas
                // RecyclerView keeps them as insets around the view and leaves its padding alone.
                holder.itemView.setPadding(sum.left, sum.top, sum.right, sum.bottom);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position bound last, or -1 before the first bind. */
        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }
    }

    public static class State {
        State() {}
    }
}
