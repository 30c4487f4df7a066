/*
 * Binds MainListItem titles to dropdown rows and forwards taps to a CategorySelectedListener. It
 * keeps no Context, because it sets only a title and uses no resource strings or images.
 */
package app.water.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.water.R;
import app.water.models.MainListItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Shows MainListItem titles as dropdown_item rows. A tap reports the row's position in this list
 * and its item.
 */
public class ListDropdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MainListItem> items;
    /**
     * May be null, in which case taps are ignored.
     */
    CategorySelectedListener listener;

    public ListDropdownAdapter(List<MainListItem> itemList, CategorySelectedListener listener) {
        this.items = itemList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final MainListItem item = items.get(holder.getAdapterPosition());

        viewHolder.titleTextView.setText(item.getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects where the row sits at that
                // moment, while item is the one captured when the row was bound. While the row is
                // being removed, the position can be RecyclerView.NO_POSITION (-1).
                if (listener != null) listener.onCategorySelected(holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dropdown_item, parent, false));
    }

    public interface CategorySelectedListener {
        void onCategorySelected(int position, MainListItem category);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
