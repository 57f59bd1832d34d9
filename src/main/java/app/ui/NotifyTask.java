package app.ui;

import app.adapter.BaseListAdapter;

/**
 * Tells the adapter that its first size rows changed.
 */
public final class NotifyTask implements Runnable
{
    public final BaseListAdapter adapter;
    public final int size;

    public NotifyTask(BaseListAdapter adapter, int size)
    {
        this.adapter = adapter;
        this.size = size;
    }

    @Override
    public final void run()
    {
        adapter.notifyItemRangeChanged(0, size, null);
    }
}
