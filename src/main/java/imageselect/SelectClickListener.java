/*
 * Toggles checked on images[position - 1] of the adapter, redraws that cell, and reports through
 * listener.onSelectionChanged. Selecting is refused with an onMessage when SelectionManager's
 * selected list already holds maxCount items; e.g. with a max of 9 and 9 selected, nothing
 * changes. This class only reads the SelectionManager list and passes it to the listener as it
 * stands.
 */
package imageselect;

import android.view.View;

/**
 * 点击选中/取消选中
 */
public class SelectClickListener implements View.OnClickListener {
    public final ImageSelectAdapter adapter;
    /**
     * Adapter position, so the item index is position - 1; only valid for positions of 1 or more.
     */
    public final int position;

    public SelectClickListener(ImageSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 是否是选择状态
        if (adapter.images.get(position - 1).checked) {
            // 取消选中
            adapter.images.get(position - 1).checked = false;
            // Posted to the RecyclerView's queue so the rebind runs after this click handler
            // returns.
            adapter.recyclerView.post(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyItemChanged(position);
                }
            });
            // 刷新已经选中的图片
            if (adapter.listener != null) {
                // checked is already false here, so the listener is told the item was deselected.
                adapter.listener.onSelectionChanged(SelectionManager.getInstance().getSelectedImages(),
                        adapter.images.get(position - 1).checked, position);
            }
        } else {
            // 是否已经选择最大值
            if (SelectionManager.getInstance().getSelectedImages().size() >= SelectionManager.getInstance().getMaxCount()) {
                if (adapter.listener != null) {
                    adapter.listener.onMessage("你最多只能选择 " + SelectionManager.getInstance().getMaxCount() + " 张照片");
                }
            } else {
                // 没有超过选择数量
                adapter.images.get(position - 1).checked = true;
                adapter.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(position);
                    }
                });
                // 刷新已经选中的图片
                if (adapter.listener != null) {
                    adapter.listener.onSelectionChanged(SelectionManager.getInstance().getSelectedImages(),
                            adapter.images.get(position - 1).checked, position);
                }
            }
        }
    }
}
