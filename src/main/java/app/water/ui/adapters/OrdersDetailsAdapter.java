/*
 * Lists the lines of one order with no tap handling. Each row shows the name in the current app
 * language, the price with that language's currency string, and the quantity. The parent's
 * Context, kept in onCreateViewHolder, supplies the currency strings during binding.
 * AppFactory.determineAppLanguage picks which of three callbacks fills the language-dependent
 * fields.
 */
package app.water.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.water.R;
import app.water.config.AppFactory;
import app.water.config.AppLanguage;
import app.water.models.water.orders.OrderDetails;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Shows the products of one order as order_details_item rows: name in the current app language,
 * price and quantity.
 */
public class OrdersDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as given; the adapter must be notified after the caller changes the list.
     */
    private List<OrderDetails> items;
    /**
     * Set in onCreateViewHolder, before any holder is bound.
     */
    Context context;

    public OrdersDetailsAdapter(List<OrderDetails> itemList) {
        this.items = itemList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Looked up by the holder's current adapter position rather than by the position argument.
        final OrderDetails item = items.get(holder.getAdapterPosition());

        // Set before the language switch because it is the same in every language.
        viewHolder.quantityTextView.setText("" + item.getQuantity());
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                viewHolder.nameTextView.setText(item.getName());
                // A space separates the price from the currency string, and each branch reads its
                // own language's string.
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.ar_449));
            }

            @Override
            public void onEnglish() {
                viewHolder.nameTextView.setText(item.getEn_name());
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.en_449));
            }

            @Override
            public void onKurdish() {
                viewHolder.nameTextView.setText(item.getKu_name());
                viewHolder.priceTextView.setText(item.getPrice() + " " + context.getResources().getString(R.string.ku_449));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Read from the list on every call.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.quantityTextView)
        TextView quantityTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
