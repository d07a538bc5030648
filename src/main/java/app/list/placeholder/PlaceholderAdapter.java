package app.list.placeholder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter that exposes a loading toggle: while loading, a subclass shows its loading row in
 * place of its items.
 */
public abstract class PlaceholderAdapter extends RecyclerView.Adapter {
    protected boolean loading;

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }
}
