/*
 * Loads the home data for WorkFragment and hands it back: on code 0 the sections go to showItems
 * and then the top pictures to showBanners, and on any other code the error text goes to
 * showEmpty, which also stops the refresh spinner.
 */
package app.ui.work;

import app.api.home.HomeData;
import app.api.home.HomeRequest;
import app.net.ApiResult;
import app.net.HttpTask;

public class WorkPresenter {

    private WorkFragment fragment;

    public WorkPresenter(WorkFragment workFragment) {
        this.fragment = workFragment;
    }

    public void loadData() {

        HomeRequest pack = new HomeRequest();
        pack.start(new HomeData(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult apiResult) {
                HomeData downInfo = (HomeData) apiResult;
                if (downInfo.code == 0) {
                    fragment.showItems(downInfo.groups);
                    fragment.showBanners(downInfo.topPics);
                } else {
                    fragment.showEmpty(downInfo.errStr);
                }
            }
        });
    }

}
