/*
 * Search screen: it shows the user's past search terms as tappable tags and searches by keyword
 * when the keyboard's search action fires or a tag is tapped. The server result has an information
 * list and a service list, each shown in its own section only when non-empty; when both are empty,
 * a highlighted no-results message shows instead. Clearing the input hides the results and reloads
 * the history. list holds the tag strings in the same order as historyList, so a tag's position
 * indexes back into historyList.
 */
package com.gardevo.zhxy.school.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.school.adapter.SchoolSearchNewsAdapter;
import com.gardevo.zhxy.school.adapter.SchoolSearchServiceAdapter;
import com.gardevo.zhxy.school.utils.http.deleteHistory.DeleteHistoryDown;
import com.gardevo.zhxy.school.utils.http.deleteHistory.DeleteHistoryUp;
import com.gardevo.zhxy.school.utils.http.getHistory.GetHistoryDown;
import com.gardevo.zhxy.school.utils.http.getHistory.GetHistoryUp;
import com.gardevo.zhxy.school.utils.http.getHistory.SearchHistoryInfo;
import com.gardevo.zhxy.school.utils.http.searchByWord.SearchByWordDown;
import com.gardevo.zhxy.school.utils.http.searchByWord.SearchByWordUp;
import com.gardevo.zhxy.school.utils.http.searchByWord.SearchInfo;
import com.gardevo.zhxy.school.view.ClearEditText;
import com.gardevo.zhxy.school.view.FlowLayout;

import app.base.BaseActivity;
import app.card.BusinessCardManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SchoolSearchActivity extends BaseActivity {

    @BindView(R.id.flowLayout)
    public FlowLayout flowLayout;//流式布局
    @BindView(R.id.llHistory)
    public LinearLayout llHistory;//搜索历史
    @BindView(R.id.rvService)
    public RecyclerView rvService;//服务推荐布局
    @BindView(R.id.llService)
    public LinearLayout llService;//服务推荐
    @BindView(R.id.rvNews)
    public RecyclerView rvNews;//咨询列表布局
    @BindView(R.id.llNews)
    public LinearLayout llNews;//咨询列表
    @BindView(R.id.etSearch)
    public ClearEditText etSearch;
    @BindView(R.id.llEmpty)
    public LinearLayout llEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;

    /**
     * Plain strings for the flow layout, rebuilt from historyList each time the history loads.
     */
    public List<String> list = new ArrayList<>();
    public SchoolSearchNewsAdapter newsAdapter;//咨询列表适配器
    public SchoolSearchServiceAdapter serviceAdapter;//服务推荐适配器
    public List<SearchHistoryInfo> historyList = new ArrayList<>();//历史搜索记录
    /**
     * Replaced by each successful search response; showRecycle returns early if the response
     * leaves it null.
     */
    public SearchInfo searchInfo = new SearchInfo();//搜索得到的记录

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hitTitleLayout();
        setContentView(R.layout.activity_school_search);
        ButterKnife.bind(this);

        initData();
        initEvent();
    }

    private void initData(){
        //获取历史搜索记录
        getHistory();
    }

    private void initEvent(){

        //监听搜索框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only hides the history; searching waits for the keyboard action.
                // Empty text shows the history again, fetches it anew and hides all three result
                // sections.
                String content = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    llHistory.setVisibility(View.GONE);
                } else {
                    llHistory.setVisibility(View.VISIBLE);
                    getHistory();
                    llEmpty.setVisibility(View.GONE);
                    llService.setVisibility(View.GONE);
                    llNews.setVisibility(View.GONE);
                }
            }
        });

        //监听键盘回车
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                searchByWord();
            }
            // Returning false reports the action as not consumed.
            return false;
        });
    }

    /**
     * 获取历史搜索
     */
    private void getHistory(){
        // Cleared before the request is sent, so the tags are rebuilt from scratch when the
        // response arrives.
        list.clear();

        GetHistoryUp historyUp = new GetHistoryUp();
        historyUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        historyUp.start(new GetHistoryDown(), p -> {
            if (p.code == 0) {
                GetHistoryDown down = (GetHistoryDown)p;
                // Kept so that tag taps can look up the entry by position.
                historyList = down.list;
                for (SearchHistoryInfo item : historyList) {
                    list.add(item.getSearchContent());
                }
                showFlowLayout();
            } else {
                showToast(p.errStr);
            }
        });
    }

    /**
     * 展示历史搜索记录
     */
    private void showFlowLayout() {
        //流式布局中view布局居中
        flowLayout.setAlignByCenter(1);
        // Each tag shows one history string; tapping it fills the input with that entry and
        // searches at once.
        flowLayout.setAdapter(list, R.layout.item_school_history, new FlowLayout.ItemView<String>() {
            @Override
            public void getCover(String item, FlowLayout.ViewHolder holder, View inflate, int position) {
                holder.setText(R.id.tvHistory, item, p -> {
                    // Reads historyList by position, which relies on list and historyList having
                    // the same order and length.
                    etSearch.setText(historyList.get(position).getSearchContent());
                    searchByWord();
                });
            }
        });
    }

    /**
     * 删除历史搜索
     */
    private void deleteHistory() {
        // Clears the user's whole history on the server; the local tags are removed only after
        // success.
        DeleteHistoryUp historyUp = new DeleteHistoryUp();
        historyUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        historyUp.start(new DeleteHistoryDown(), p -> {
            if (p.code == 0) {
                list.clear();
                flowLayout.remove();
            } else {
                showToast(p.errStr);
            }
        });
    }

    /**
     * 搜索
     */
    private void searchByWord(){
        SearchByWordUp wordUp = new SearchByWordUp();
        // The trimmed text is captured before the request, so the response is shown and
        // highlighted against the word that was actually sent.
        String wordContent = etSearch.getText().toString().trim();
        wordUp.userId = BusinessCardManager.getInstance().getUseInfo().getUserId();
        wordUp.content = wordContent;
        wordUp.start(new SearchByWordDown(), p -> {
            if (p.code == 0) {
                SearchByWordDown down = (SearchByWordDown)p;
                searchInfo = down.searchInfo;
                showRecycle(wordContent);
            } else {
                showToast(p.errStr);
            }
        });
    }
    /**
     * 展示数据
     */
    private void showRecycle(String wordContent) {

        if (searchInfo == null){
            return;
        }

        // When both lists are empty, the method shows the empty section, hides the result
        // sections and returns.
        if (searchInfo.getServices().size() == 0 && searchInfo.getInfomations().size() == 0) {
            //搜索结果为空
            String mess = "\u6ca1\u6709\u627e\u5230 \u201c" + wordContent + "\u201d \u76f8\u5173\u7ed3\u679c";
            SpannableString spannableString = new SpannableString(mess);
            // The color span starts at character 5, and its end moves with the word's length. For
            // a 3-character word it covers index 5 up to, but not including, 10.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5F4D")), 5, wordContent.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvEmpty.setText(spannableString);
            llEmpty.setVisibility(View.VISIBLE);
            llNews.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
            return;
        }else {
            llEmpty.setVisibility(View.GONE);
        }

        //咨询列表
        if (searchInfo.getInfomations().size() != 0) {
            llNews.setVisibility(View.VISIBLE);
            newsAdapter = new SchoolSearchNewsAdapter(wordContent, searchInfo.getInfomations(), SchoolSearchActivity.this);
            rvNews.setLayoutManager(new LinearLayoutManager(SchoolSearchActivity.this, LinearLayoutManager.VERTICAL, false));
            rvNews.setAdapter(newsAdapter);
            newsAdapter.notifyDataSetChanged();
        }else {
            llNews.setVisibility(View.GONE);
        }

        //服务推荐
        if (searchInfo.getServices().size() != 0) {
            llService.setVisibility(View.VISIBLE);
            serviceAdapter = new SchoolSearchServiceAdapter(wordContent, searchInfo.getServices(), SchoolSearchActivity.this);
            rvService.setLayoutManager(new LinearLayoutManager(SchoolSearchActivity.this, LinearLayoutManager.VERTICAL, false));
            rvService.setAdapter(serviceAdapter);
            serviceAdapter.notifyDataSetChanged();
        }else {
            llService.setVisibility(View.GONE);
        }
    }

    /**
     * ivDelete clears all history; tvCancel closes the screen.
     */
    @OnClick({R.id.ivDelete, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                //删除全部历史搜索
                deleteHistory();
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }
}
