package app.blinds.ui;

import androidx.activity.result.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.BaseViewHolder;

public final class RebuyViewHolder extends BaseViewHolder {

    public final d_2 binding;

    public RebuyViewHolder(d_2 binding) {
        // The row root is passed up; the binding is kept for use at bind time.
        super((ConstraintLayout) ((d_2) binding.b).b);
        this.binding = binding;
    }
}
