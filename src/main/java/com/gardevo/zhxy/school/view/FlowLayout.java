/*
 * Measures and places its children in rows that wrap when the next child, margins included, would
 * pass the inner width. onMeasure and onLayout use the same break rule, so the measured height
 * matches the rows laid out. Children come from setAdapter, which inflates one view per item and
 * lets the ItemView fill it through a ViewHolder. Every child's layout params must be
 * MarginLayoutParams, and the three layout-params overrides supply them.
 */
package com.gardevo.zhxy.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its items out in rows, starting a new row when the next item does not fit (the search
 * history tags). Items are made from a list, an item layout and an ItemView that fills each.
 */
public class FlowLayout extends ViewGroup {

    /** Fills one item's view from its data. */
    public interface ItemView<T> {
        void getCover(T item, ViewHolder holder, View inflate, int position);
    }

    /** Finds the views of one item and sets them. */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks each id up once and caches it. The cast is unchecked, so the caller's type must
         * match the view's real class.
         */
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, String text, OnClickListener listener) {
            TextView view = getView(id);
            view.setText(text);
            view.setOnClickListener(listener);
        }
    }

    private boolean alignCenter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 centres each row; anything else starts rows at the left. */
    public void setAlignByCenter(int align) {
        alignCenter = align == 1;
        requestLayout();
    }

    public <T> void setAdapter(List<T> items, int layoutRes, ItemView<T> itemView) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Inflated with this as parent but not attached, so the item gets MarginLayoutParams
            // from generateLayoutParams; addView attaches it after getCover has filled it.
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
            itemView.getCover(items.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    public void remove() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are measured inside the padding, and x counts only child widths.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured against the full spec with no width used, so a child can be as
            // wide as the whole layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // breaking before it. Example, width 300 and children 120, 120, 120: 240 fits, the
            // third would make 360, so it starts row two.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Total height is the sum of each row's tallest child plus the top and bottom padding;
        // resolveSize keeps it within the parent's limit. The width always takes the spec's full
        // size.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int rowStart = 0, y = getPaddingTop();
        while (rowStart < getChildCount()) {
            int rowEnd = rowStart, rowWidth = 0, rowHeight = 0;
            while (rowEnd < getChildCount()) {
                View child = getChildAt(rowEnd);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // Same break rule as onMeasure, so the rows here are the rows it measured.
                if (rowEnd > rowStart && rowWidth + w > maxWidth) {
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                rowEnd++;
            }
            // Centring splits the row's free space, e.g. (300 − 240) / 2 = 30; a lone child wider
            // than the row gets a negative offset.
            int x = getPaddingLeft() + (alignCenter ? (maxWidth - rowWidth) / 2 : 0);
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its own margins, and x then moves past the margins on
                // both sides.
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                        y + lp.topMargin + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            y += rowHeight;
            rowStart = rowEnd;
        }
    }

    /**
     * These overrides make every child's params MarginLayoutParams, the type that onMeasure and
     * onLayout cast to.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
