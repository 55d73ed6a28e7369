/*
 * Hosts a MyWebView for a product's detail page. After onCreateView inflates the layout and binds
 * the click handler, onActivityCreated finds the web view in the activity's view tree and takes
 * its Jockey instance. loadUrl forwards URLs to loadUrlWithHeaders on that view, so it may be
 * called only after onActivityCreated has run.
 */
package cn.norvibex.snowonline.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.MyWebView;

import com.http.okhttp.OkHttpUtils;
import com.jockeyjs.Jockey;

public class CommodityDetailFragment extends Fragment {

    private Jockey jockey;
    private MyWebView webView;

    private void initJockey(MyWebView webView) {
        jockey = webView.getJockey();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detaiil, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through getActivity() rather than the inflated view, so the id has to be
        // present in the activity's current view hierarchy.
        webView = (MyWebView) getActivity().findViewById(R.id.detailWebView);
        initJockey(webView);
    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag("CommodityDetailFragment");
        super.onDestroyView();
    }

    public void loadUrl(String url) {
        webView.loadUrlWithHeaders(url);
    }

    @OnClick({R.id.detailWebView})
    public void onClick() {
    }
}
