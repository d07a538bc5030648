package app.list.placeholder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter that exposes a loading toggle; as written, calling setLoading always throws instead
 * of returning.
 */
public abstract class PlaceholderAdapter extends RecyclerView.Adapter {
    public void setLoading(boolean loading) {
        throw null;
    }
}
