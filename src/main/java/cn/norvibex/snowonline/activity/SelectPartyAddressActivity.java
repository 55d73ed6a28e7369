/*
 * Lets the user pick a party location by searching places with the Baidu map search SDK, then
 * returns the chosen place's name and address to the calling activity. Typing requests
 * suggestions. Pressing search, or tapping a history or suggestion row, restarts a city-scoped
 * place search whose pages arrive in onGetPoiResult. The listeners and callbacks share city,
 * pageIndex, poiResults and fromHistory. Five panels (history, suggestions, place results, empty
 * notice, city choices) are switched through setViewsVisibility, so only one is normally visible
 * at a time.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.HistorySearchListAdapter;
import cn.norvibex.snowonline.adapters.PoiSearchResultListAdapter;
import cn.norvibex.snowonline.adapters.SuggestSearchListAdapter;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.utils.HistroyInputHelper;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase.OnRefreshListener;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both SDK listener interfaces so that initSearch can register this activity to receive
 * suggestion and place-search callbacks.
 */
public class SelectPartyAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    private LinearLayout emptyLayout;
    private PullToRefreshListView resultListView;
    private TextView clearHistoryButton = null;
    private ImageView clearButton;
    EditText searchInput;
    private TextView cityHintText;
    private ListView poiListView = null;
    private ListView historyListView = null;
    private ListView suggestListView = null;
    private ListView cityListView = null;
    private PoiSearchResultListAdapter poiAdapter = null;
    private HistorySearchListAdapter historyAdapter = null;
    private HistorySearchListAdapter cityAdapter = null;
    /**
     * Index i matches row i of historyListView, so the history click handler can read the tapped
     * keyword straight from this array.
     */
    String[] historyKeywords = null;
    String[] cityNames = null;
    /**
     * The same list instance is given to poiAdapter. Pages are appended to it, and only
     * resetResults empties it, so notifyDataSetChanged is enough to refresh the rows.
     */
    List<PoiInfo> poiResults = new ArrayList<>();
    private PoiSearch poiSearch = null;
    SuggestionSearch suggestionSearch = null;
    List<String> suggestions = new ArrayList<>();
    private SuggestSearchListAdapter suggestAdapter = null;
    /**
     * City that the place search is scoped to. It is set from the current location before each new
     * search, or set to the city the user picks when the keyword is ambiguous.
     */
    String city = "";

    /**
     * Zero-based page number passed to pageNum. 0 marks a fresh search, which controls the
     * progress dialog and how a not-found result is shown.
     */
    private int pageIndex = 0;
    boolean fromHistory = false;

    /**
     * Arguments are View visibility constants. The history value also drives the clear button.
     * When history is shown, the stored history is reloaded. If it comes back null, the previous
     * adapter stays attached. Example: (GONE, GONE, VISIBLE, GONE, GONE) shows only the place
     * results.
     */
    final void setViewsVisibility(int historyVisibility, int suggestVisibility,
                                  int poiVisibility, int emptyVisibility, int cityVisibility) {
        historyListView.setVisibility(historyVisibility);
        clearHistoryButton.setVisibility(historyVisibility);
        if (historyVisibility == View.VISIBLE) {
            historyKeywords = HistroyInputHelper.getInstance().getHistory(this);
            if (historyKeywords != null) {
                historyAdapter = new HistorySearchListAdapter(this, historyKeywords);
            }
            historyListView.setAdapter(historyAdapter);
        }
        suggestListView.setVisibility(suggestVisibility);
        poiListView.setVisibility(poiVisibility);
        emptyLayout.setVisibility(emptyVisibility);
        cityHintText.setVisibility(cityVisibility);
        cityListView.setVisibility(cityVisibility);
    }
    /**
     * The back arrow finishes without setting a result. The right-hand label becomes the
     * clear-history button and stays hidden until updateHistoryVisibility decides otherwise. It
     * must exist before setViewsVisibility is first called.
     */
    private void initTitleBar() {
        RelativeLayout locationTitle = (RelativeLayout) findViewById(R.id.title_layout);
        ImageView forBackBtn = (ImageView) locationTitle.findViewById(R.id.for_back_btn);
        forBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleLab = (TextView) locationTitle.findViewById(R.id.title_lab);
        titleLab.setText("选择地点");
        clearHistoryButton = (TextView) locationTitle.findViewById(R.id.right_btn_lab);
        clearHistoryButton.setText("清空");
        clearHistoryButton.setVisibility(View.GONE);
        clearHistoryButton.setOnClickListener(clearHistoryListener);
    }

    private void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        searchInput = (EditText) findViewById(R.id.input_keyword_edittext);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView v, int actionId, KeyEvent event) {
                // Only a non-blank, trimmed keyword is saved to history and searched. Returning
                // true consumes every editor action, not just search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchInput.getText().toString().trim().length() > 0) {
                        HistroyInputHelper.getInstance().saveHistory(SelectPartyAddressActivity.this, searchInput.getText().toString().trim());
                        city = LocationHelper.getInstance().getCityName();
                        resetResults();
                    } else {
                        showToast("请输入聚会地点");
                    }
                }
                return true;
            }
        });
        resultListView = (PullToRefreshListView) findViewById(R.id.select_listview);
        // Pull-down is disabled below, so only pull-up does anything: it fetches the next page and
        // appends it.
        resultListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        resultListView.setPullRefreshEnabled(false);
        // The inner ListView of the refresh wrapper. The adapter, the item click handler and the
        // list setup all apply to it.
        poiListView = resultListView.getRefreshableView();
        UIHelper.setupListView(this, poiListView, 0);
        historyListView = (ListView) findViewById(R.id.history_listview);
        suggestListView = (ListView) findViewById(R.id.suggestion_listview);
        cityListView = (ListView) findViewById(R.id.city_listview);
        cityHintText = (TextView) findViewById(R.id.city_hint);

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        // The row position indexes poiResults directly. The chosen name and address go back under
        // the extras selectName and selectAddress with RESULT_OK.
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("selectName", poiResults.get(position).name);
                intent.putExtra("selectAddress", poiResults.get(position).address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before setText so onTextChanged skips the suggestion request; only a history
                // or suggestion click sets it, and onGetPoiResult clears it.
                fromHistory = true;
                city = LocationHelper.getInstance().getCityName();
                // historyKeywords is replaced together with the history adapter, so the position
                // still maps to the row that was tapped.
                searchInput.setText(historyKeywords[position]);
                searchInput.setSelection(historyKeywords[position].length());
                resetResults();
            }
        });
    }

    /**
     * Needs searchInput from initViews, which is why onCreate calls it after initViews. Both SDK
     * instances are released in onDestroy.
     */
    private void initSearch() {
        // 初始化poi检索模块，设置检索监听者
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        // 初始化suggestion检索模块，设置检索监听者
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        // 实例化相应的适配器
        suggestAdapter = new SuggestSearchListAdapter(this, suggestions);
        // 监听编辑框内容的变化
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // setText fires this synchronously. That is why the click handlers set fromHistory
            // beforehand: the flag stops a suggestion request whose reply would otherwise swap the
            // suggestion panel in over the results. Clearing the text returns the view to the
            // history panel.
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.length() <= 0) {
                    setViewsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                } else if(!fromHistory){
                    /**
                     * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                     */
                    suggestionSearch
                            .requestSuggestion((new SuggestionSearchOption())
                                    .keyword(cs.toString()).city(LocationHelper.getInstance().getCityName()));
                }
            }
        });
    }

    /**
     * Starts a search from page 0. removeAll with the list itself empties it, so the earlier pages
     * are dropped before the first page of the new query arrives.
     */
    final void resetResults() {
        pageIndex = 0;
        poiResults.removeAll(poiResults);
        searchPoi();
    }
    /**
     * Unlike setViewsVisibility, this only shows or hides the history list and clear button based
     * on the current array. It does not reload the stored history.
     */
    final void updateHistoryVisibility() {
        if (historyKeywords == null || historyKeywords.length <= 0) {
            clearHistoryButton.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
        } else {
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: after page 0 has loaded, a pull-up sets pageIndex to 1, and onGetPoiResult appends
     * that page to the existing rows.
     */
    public void loadNextPage() {
        pageIndex++;
        searchPoi();
    }
    /**
     * The blocking progress dialog appears only for page 0, since later pages show the pull-up
     * footer instead. The query uses the current input text and the city field.
     */
    public void searchPoi() {
        if(pageIndex == 0) {
            showNormalProgress(this);
        }
        poiSearch.searchInCity((new PoiCitySearchOption())
                .city(city).keyword(searchInput.getText().toString()).pageNum(pageIndex));
    }


    /**
     * The init order matters: the title bar creates clearHistoryButton, initViews finds the lists
     * that setViewsVisibility touches, and initSearch needs searchInput.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        initTitleBar();
        initViews();
        //实例化PoiSearch 和 SuggestSearch
        initSearch();
        // 获取搜索历史
        historyKeywords = HistroyInputHelper.getInstance().getHistory(this);
        if (historyKeywords != null) {
            historyAdapter = new HistorySearchListAdapter(this, historyKeywords);
        }
        // 设置搜索历史适配器
        historyListView.setAdapter(historyAdapter);
        // 根据搜索历史调整界面可见性
        updateHistoryVisibility();
        // 实例化建议搜索结果适配器
        suggestAdapter = new SuggestSearchListAdapter(this, suggestions);
        suggestListView.setAdapter(suggestAdapter);

        // Works like a history tap, using the fromHistory guard before setText, but also saves the
        // chosen suggestion to history.
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = LocationHelper.getInstance().getCityName();
                fromHistory = true;
                searchInput.setText(suggestions.get(position));
                searchInput.setSelection(suggestions.get(position).length());
                HistroyInputHelper.getInstance().saveHistory(SelectPartyAddressActivity.this, suggestions.get(position));
                resetResults();
            }
        });
        poiAdapter = new PoiSearchResultListAdapter(this, poiResults);
        poiListView.setAdapter(poiAdapter);

    }

    /**
     * Releases both SDK search instances. The null checks cover the case where onCreate did not
     * reach initSearch.
     */
    @Override
    protected void onDestroy() {
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Runs for every page. The dialog was shown only for page 0, and the keyboard is hidden so
        // the results are not covered.
        dismissNormalProgress();
        UIHelper.hideKeyboard(searchInput);
        if (pageIndex > 0) {
            resultListView.onPullUpRefreshComplete();
        }
        if (result != null && result.getAllPoi() != null) {
            // The size of the returned page decides whether the list still offers loading more.
            resultListView.setNeedLoadMore(result.getAllPoi().size());
        }
        setViewsVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        // Clears the guard so that later typing requests suggestions again.
        fromHistory = false;
        // Not found on page 0 shows the empty notice. On a later page, the rows already loaded
        // stay visible.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if(pageIndex == 0){
                setViewsVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
            } else {
                setViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            }
            return;
        }
        // On success the page is appended, not replaced, so pages 0 and 1 appear together.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            setViewsVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            poiResults.addAll(result.getAllPoi());
            poiAdapter.notifyDataSetChanged();
            return;
        }
        // The SDK suggests candidate cities. Their names become a tappable list, and a tap sets
        // city and restarts the search. Example: three suggested cities give a three-entry
        // cityNames array. Any other error code leaves all five panels hidden.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            setViewsVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            int l = result.getSuggestCityList().size();
            cityNames = new String[l];
            for (int i = 0; i < l; i++) {
                cityNames[i] = result.getSuggestCityList().get(i).city;
            }
            cityAdapter = new HistorySearchListAdapter(this, cityNames);
            cityListView.setAdapter(cityAdapter);

            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    city = cityNames[position];
                    resetResults();
                }
            });
            return;
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // A null reply is ignored, so the previous suggestions stay as they were.
        if (result == null || result.getAllSuggestions() == null) {
            return;
        }
        if (suggestions.size() > 0) {
            // Replaced in place rather than reassigned, because suggestAdapter holds this list
            // instance. Entries with a null key are skipped.
            suggestions.removeAll(suggestions);
        }
        for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
            if (info.key != null) {
                suggestions.add(info.key);
            }
        }
        setViewsVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        suggestAdapter.notifyDataSetChanged();
        return;
    }

    /**
     * Used by the title bar's clear button. On success the history list and button are hidden. If
     * clearing fails, a toast is shown and the list is left unchanged.
     */
    private android.view.View.OnClickListener clearHistoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (HistroyInputHelper.getInstance().clearHistory(SelectPartyAddressActivity.this)) {
                historyKeywords = null;
                updateHistoryVisibility();
            } else {
                showToast(getResources().getString(R.string.text_search_history_delete_failed));
            }
        }
    };
}
