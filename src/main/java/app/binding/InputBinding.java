package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The setup screen's panels, the timer's prize page (its two fields, prize adapter and total
 * label), or a plain row root.
 */
public final class InputBinding
{
    public final ConstraintLayout root;
    public Object buttonsPanel;
    public Object firstPanel;
    public Object secondPanel;
    public Object firstField;
    public Object secondField;
    public Object adapter;
    public Object statusLabel;

    public InputBinding(ConstraintLayout root, Object buttonsPanel, Object firstPanel, ConstraintLayout ignored,
            Object secondPanel)
    {
        this.root = root;
        this.buttonsPanel = buttonsPanel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    public InputBinding(InputViews views)
    {
        this((ConstraintLayout) views.root);
    }

    public InputBinding(ConstraintLayout root)
    {
        this.root = root;
    }

    public final ConstraintLayout getRoot()
    {
        return root;
    }
}
