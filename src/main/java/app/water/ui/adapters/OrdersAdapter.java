/*
 * RecyclerView adapter that shows a list of Order objects, one inflated offer_item row per order.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder reads string resources
 * through it, so binding relies on a holder having been created first. For each row, the callback
 * chosen by AppFactory.determineAppLanguage fills the status, total and date texts from one of
 * three string sets. Taps on the delete button or the row go to the optional AdapterListener with
 * the bound Order.
 */
package app.water.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.models.water.orders.Order;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, held by reference, so both
     * addItem methods also change the caller's list.
     */
    private List<Order> items = new ArrayList<>();
    /**
     * May be null; both click handlers check it. They read this field at click time, so a later
     * setListener takes effect on rows already bound.
     */
    AdapterListener listener;
    /**
     * Set only in onCreateViewHolder, from the parent view, and null until the first holder is
     * created.
     */
    Context context;

    public OrdersAdapter(AdapterListener listener, List<Order> itemList) {
        this.listener = listener;
        this.items = itemList;
    }

    /**
     * Appends one order, then redraws every row through notifyDataSetChanged rather than an insert
     * notification.
     */
    public void addItem(Order item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the list is cleared, then refilled with orders, so an empty
     * argument leaves the adapter with no rows.
     */
    public void addItem(List<Order> orders) {
        items.clear();
        items.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Looks up the order by the holder's current adapter position, not by the position
        // argument.
        final Order item = items.get(holder.getAdapterPosition());

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {

                // The status string picks the label: "accept" gives string 56 of this language's
                // set, "pending" gives 57 and "reject" gives 58. Any other value falls to 59, so
                // "pending" shows R.string.ar_57.
                if (item.getOrder().getStatus().equals("accept"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ar_56));
                else if (item.getOrder().getStatus().equals("pending"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ar_57));
                else if (item.getOrder().getStatus().equals("reject"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ar_58));
                else
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ar_59));

                // The total line is label, space, total, space, suffix; a total of 25 becomes the
                // ar_60 text, then " 25 ", then the ar_449 text.
                viewHolder.notesTextView.setText(context.getResources().getString(R.string.ar_60)
                        + " " + item.getOrder().getTotal() + " "
                        + context.getResources().getString(R.string.ar_449));

                // The date is shown as created_at exactly as the order carries it, after the
                // label, with no formatting.
                viewHolder.dateTextView.setText(context.getResources().getString(R.string.ar_61)
                        + " "
                        + item.getOrder().getCreated_at());

            }

            @Override
            public void onEnglish() {
                if (item.getOrder().getStatus().equals("accept"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.en_56));
                else if (item.getOrder().getStatus().equals("pending"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.en_57));
                else if (item.getOrder().getStatus().equals("reject"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.en_58));
                else
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.en_59));

                viewHolder.notesTextView.setText(context.getResources().getString(R.string.en_60)
                        + " " + item.getOrder().getTotal() + " "
                        + context.getResources().getString(R.string.en_449));

                viewHolder.dateTextView.setText(context.getResources().getString(R.string.en_61)
                        + " "
                        + item.getOrder().getCreated_at());

            }

            @Override
            public void onKurdish() {
                if (item.getOrder().getStatus().equals("accept"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ku_56));
                else if (item.getOrder().getStatus().equals("pending"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ku_57));
                else if (item.getOrder().getStatus().equals("reject"))
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ku_58));
                else
                    viewHolder.stateTextView.setText(context.getResources().getString(R.string.ku_59));

                viewHolder.notesTextView.setText(context.getResources().getString(R.string.ku_60)
                        + " " + item.getOrder().getTotal() + " "
                        + context.getResources().getString(R.string.ku_449));

                viewHolder.dateTextView.setText(context.getResources().getString(R.string.ku_61)
                        + " "
                        + item.getOrder().getCreated_at());
            }
        });


        // Handlers are set again on every bind, so a recycled row reports the order it now shows,
        // not the one it showed before.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onDeleteClick(item);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    /**
     * Every view type gets the same offer_item layout. The context kept here is the one the bind
     * step reads strings from.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false));
    }

    /**
     * Row tap callbacks; both receive the Order bound to the tapped row.
     */
    public interface AdapterListener {
        void onDeleteClick(Order item);

        void onItemClick(Order item);
    }

    public AdapterListener getListener() {
        return listener;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife fills
     * its fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addressTextView)
        TextView addressTextView;
        @BindView(R.id.notesTextView)
        TextView notesTextView;
        @BindView(R.id.stateTextView)
        TextView stateTextView;
        @BindView(R.id.dateTextView)
        TextView dateTextView;
        @BindView(R.id.mobileTextView)
        TextView mobileTextView;
        @BindView(R.id.deleteBtn)
        ImageView deleteBtn;


        ViewHolder(View view) {
            super(view);
            // Has to run before onBindViewHolder reads any field, or those fields would still be
            // null.
            ButterKnife.bind(this, view);
        }
    }
}
