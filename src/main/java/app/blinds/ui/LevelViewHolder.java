/*
 * Row holder that keeps a BlindViews and uses the root of its row InputBinding as the item view.
 */
package app.blinds.ui;

import app.binding.InputBinding;
import app.recycler.BaseViewHolder;
import app.typeface.BlindViews;

public final class LevelViewHolder extends BaseViewHolder {

    public final BlindViews binding;

    public LevelViewHolder(BlindViews binding) {
        super(((InputBinding) binding.rowBinding).getRoot());
        this.binding = binding;
    }
}
