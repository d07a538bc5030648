package com.gardevo.zhxy.school.fragment;

/**
 * A tab whose data loads when it is first shown (loadData, once per view) and refreshes each time
 * it is shown again (realTimeRefresh).
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean loaded;

    public abstract void loadData();

    public abstract void realTimeRefresh();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        } else {
            realTimeRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }
}
