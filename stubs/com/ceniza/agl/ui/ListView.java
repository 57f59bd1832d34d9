/*
 * Stand-in for the maker's list helper library, which is not served: only the layout manager the
 * results screen uses, written from that caller.
 */
package com.ceniza.agl.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ListView
{
    private ListView()
    {
    }

    /**
     * A linear layout manager whose list scrolls only while E is set.
     */
    public static class LayoutManager extends LinearLayoutManager
    {
        public boolean E;

        public LayoutManager(Context context, int orientation)
        {
            super(context, orientation, false);
        }

        @Override
        public boolean canScrollVertically()
        {
            return E && super.canScrollVertically();
        }
    }
}
