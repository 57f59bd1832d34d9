package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.recycler.BaseViewHolder;

/**
 * A list adapter over items; attachedView is the list it is shown in, if any.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder>
{
    public final List items;
    public View attachedView;

    public BaseListAdapter(List items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        attachedView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        attachedView = null;
    }
}
