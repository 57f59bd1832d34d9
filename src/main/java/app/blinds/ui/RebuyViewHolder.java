/*
 * Row holder keeping a ThreePartHolder, whose nested first part's first part is the item's
 * ConstraintLayout.
 */
package app.blinds.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder.ThreePartHolder;
import app.recycler.BaseViewHolder;

public final class RebuyViewHolder extends BaseViewHolder {

    public final ThreePartHolder binding;

    public RebuyViewHolder(ThreePartHolder binding) {
        super((ConstraintLayout) ((ThreePartHolder) binding.first).first);
        this.binding = binding;
    }
}
