/*
 * Builds the same language-filtered grid of newspapers as the other list fragment, but its source
 * is EpaperConfig.getEpaperList(). onCreateView inflates the shared newspaper list layout, and
 * initViews then attaches a GridLayoutManager and fills the grid through loadNewsPapers. Filtering
 * keeps a paper only when its language code is one of the comma-separated values saved under
 * pref_lang_new. The adapter is created once per view, and onResume does not refresh it.
 */
package com.kp.epaperpdf.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kp.epaperpdf.adapter.NewsPaperAdapter;
import com.kp.epaperpdf.bean.NewsPaperListBean;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsPaperSecondFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;

    public NewsPaperSecondFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_newspaperlist, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.home_recycler_view);
        // The layout manager has to be in place before loadNewsPapers sets the adapter, so that
        // the grid can lay out its items; the column count comes from a resource.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.gridview_item));
        recyclerView.setLayoutManager(manager);
        loadNewsPapers();
    }

    private void loadNewsPapers() {
        ArrayList<NewsPaperListBean> newsPaperListBeans = EpaperConfig.getEpaperList();
        ArrayList<NewsPaperListBean> newsPaperListBeansFiltered = new ArrayList<>();

        String language = PrefsHelper.getInstance(getActivity()).getString("pref_lang_new");
        // Values are split on commas without trimming, so "2,5" matches language codes "2" and "5"
        // but " 5" would not match "5".
        ArrayList<String> languageArrayList = new ArrayList<>(Arrays.asList(language.split(",")));

        for (NewsPaperListBean paper : newsPaperListBeans) {
            if (languageArrayList.contains(paper.getLanguagecode()))
                newsPaperListBeansFiltered.add(paper);
        }
        // The filtered list keeps the order of the source list; an empty result still sets an
        // adapter, which shows an empty grid.
        NewsPaperAdapter mAdapter = new NewsPaperAdapter(newsPaperListBeansFiltered, getActivity());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
