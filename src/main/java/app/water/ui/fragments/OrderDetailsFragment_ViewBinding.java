/*
 * Links each view field of OrderDetailsFragment to the view with the matching id in the inflated
 * layout, and clears them all again when unbound. ButterKnife.bind in the fragment's onCreateView
 * creates this binding and returns it as the fragment's Unbinder, and onDestroyView calls its
 * unbind. The target reference marks whether the binding is still live.
 */
package app.water.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.water.R;
import app.water.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class OrderDetailsFragment_ViewBinding<T extends OrderDetailsFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, so a second unbind throws.
     */
    protected T target;

    /**
     * Each lookup needs the id to exist under source and the view to be of the given type, or
     * ButterKnife throws with the quoted field text in its message. Lookups run in order, so a
     * missing view stops binding with the earlier fields already set.
     */
    @UiThread
    public OrderDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
        target.clearRippleView = Utils.findRequiredViewAsType(source, R.id.clearRippleView, "field 'clearRippleView'", RippleView.class);
        target.completeRippleView = Utils.findRequiredViewAsType(source, R.id.completeRippleView, "field 'completeRippleView'", RippleView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", PercentLinearLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CardView.class);
        target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
        target.submiteRippleView = Utils.findRequiredViewAsType(source, R.id.submiteRippleView, "field 'submiteRippleView'", RippleView.class);
        target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", PercentRelativeLayout.class);
        target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
        target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.backRippleView = null;
        target.clearRippleView = null;
        target.completeRippleView = null;
        target.valueTextView = null;
        target.footer = null;
        target.headerView = null;
        target.notesEditText = null;
        target.addressEditText = null;
        target.mobileEditText = null;
        target.submiteRippleView = null;
        target.orderView = null;
        target.navRippleView = null;
        target.sendTextView = null;
        target.totalTextView = null;
        target.titleTextView = null;


        this.target = null;
    }
}
