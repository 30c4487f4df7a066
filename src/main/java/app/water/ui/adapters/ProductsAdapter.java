/*
 * Binds a list of SubCategoriesProducts to grid cells. Each cell shows the name in the current app
 * language, a price with that language's currency string, and an image loaded with Glide. The
 * price is worked out once per bind, before the language callbacks, so all three branches show the
 * same figure. onCreateViewHolder keeps the parent's Context for the currency strings and for
 * Glide. A tap reports the product and its current adapter position to the AdapterListener.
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
import app.water.models.water.categories.subcategories.SubCategoriesProducts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows products as product_item grid cells with image, name and price in the current app
 * language.
 */
public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubCategoriesProducts> items;
    AdapterListener listener;
    /**
     * Set in onCreateViewHolder, before any holder is bound.
     */
    Context context;

    /**
     * Keeps the listener, which may be null, and keeps the list by reference.
     */
    public ProductsAdapter(AdapterListener listener, List<SubCategoriesProducts> itemList, boolean isOffers) {
        this.listener = listener;
        this.items = itemList;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Reads the item at the holder's current adapter position. For example, with newprice "8"
        // and price "10" the cell shows "8"; a null or empty newprice falls back to "10".
        final SubCategoriesProducts item = items.get(holder.getAdapterPosition());
        // A non-empty new price wins over the regular price, as on the details screen.
        final String price = item.getNewprice() != null && item.getNewprice().length() > 0 ? item.getNewprice() : item.getPrice();

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                viewHolder.nameTextView.setText(item.getName());
                // Each branch appends a space and its own language's currency string to the chosen
                // price.
                viewHolder.priceTextView.setText(price + " " + context.getResources().getString(R.string.ar_449));
            }

            @Override
            public void onEnglish() {
                viewHolder.nameTextView.setText(item.getEn_name());
                viewHolder.priceTextView.setText(price + " " + context.getResources().getString(R.string.en_449));
            }

            @Override
            public void onKurdish() {
                viewHolder.nameTextView.setText(item.getKu_name());
                viewHolder.priceTextView.setText(price + " " + context.getResources().getString(R.string.ku_449));
            }
        });

        // The image address is a fixed base string followed by getSvg(); into() replaces the image
        // request that the recycled ImageView had before.
        Glide.with(context).load("https://images.example" + item.getSvg()).into(viewHolder.imageView);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the cell is tapped, so it can differ from the
                // bind-time position if rows moved. The item is the one captured at bind.
                if (listener != null) listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false));
    }

    public interface AdapterListener {
        void onItemClick(SubCategoriesProducts item, int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.nameTextView)
        TextView nameTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
