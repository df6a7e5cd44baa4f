/*
 * Stand-in for RecyclerViewHeader v1 (Bartosz Lipinski; package
 * com.bartoszlipinski.recyclerviewheader, which no registry serves): a view made from a layout
 * that sits over the top of a RecyclerView, as its first thing, and scrolls away with it. The
 * list's first item is pushed down by the header's height. The RecyclerView's parent must let
 * views overlap (a FrameLayout or RelativeLayout).
 */
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends FrameLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    public void attachTo(final RecyclerView recycler) {
        ViewGroup parent = (ViewGroup) recycler.getParent();
        if (!(parent instanceof FrameLayout) && !(parent instanceof RelativeLayout)) {
            throw new IllegalStateException("RecyclerViewHeader needs the RecyclerView in a FrameLayout or RelativeLayout");
        }
        parent.addView(this, parent.indexOfChild(recycler) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView list, RecyclerView.State state) {
                if (list.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                follow(list);
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot) {
                    recycler.invalidateItemDecorations();
                }
                follow(recycler);
            }
        });
    }

    /** Keeps the header on top of the list's first item, moving up as the list scrolls. */
    private void follow(RecyclerView list) {
        setTranslationX(list.getLeft());
        setTranslationY(list.getTop() - list.computeVerticalScrollOffset());
    }
}
