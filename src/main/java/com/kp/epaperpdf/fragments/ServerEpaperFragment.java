/*
 * Builds a grid that mixes enabled papers from the user's chosen languages with full-width
 * banners. loadPapers uses the list cached on MainApplication. If none is cached, it reads the
 * edition file, Base64-decodes it through CommonUtils, parses it with Gson and stores the result
 * in that cache. It then keeps the enabled PaperList entries whose language is in pref_lang_new,
 * sorts them and inserts a banner after every two full rows. The mixed list goes both to a
 * BannerNewsAdapter and to a SpanSizeLookup, which sizes each cell by its type.
 */
package com.kp.epaperpdf.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.kp.epaperpdf.adapter.BannerNewsAdapter;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.EpaperConfig;
import com.kp.epaperpdf.utils.MainApplication;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ServerEpaperFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;

    public ServerEpaperFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fixepaper, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.home_recycler_view);
        loadPapers();
    }

    private void loadPapers() {
        ServerEpaperListBean papers = MainApplication.getInstance().getEpaperList();
        // Only a load with no cached list reads and parses the file; later views reuse the cached
        // object.
        if(papers==null) {
            String decodedString = CommonUtils.readFile(getActivity(), EpaperConfig.editionFileName);
            Gson gson = new Gson();
            papers = gson.fromJson(CommonUtils.decodeBase64(decodedString, getActivity()), ServerEpaperListBean.class);
            MainApplication.getInstance().setEpaperList(papers);
        }

        // Returns before any layout manager or adapter is set, leaving the RecyclerView empty;
        // this covers a parse that yields null as well as a list with no entries.
        if (papers == null || papers.getData()==null || papers.getData().size()==0) {
            return;
        }

        ArrayList<ServerEpaperListBean.PaperList> paperListMerged = new ArrayList<>();
        String language = PrefsHelper.getInstance(getActivity()).getString("pref_lang_new");
        ArrayList<String> languageArrayList = new ArrayList<>(Arrays.asList(language.split(",")));

        for (ServerEpaperListBean.Data paper : papers.getData()) {
            // The language code is converted with String.valueOf so it can be matched against the
            // split preference strings; for example, 2 matches "2" from "1,2".
            if (languageArrayList.contains(String.valueOf(paper.getLanguageCode()))) {
                for (ServerEpaperListBean.PaperList paperListRaw : paper.getPaperList()) {
                    if (paperListRaw.isEnabled()) {
                        paperListMerged.add(paperListRaw);
                    }
                }
            }
        }
        // The order comes from PaperList's own compareTo, and papers from all chosen languages are
        // sorted together rather than grouped by language.
        Collections.sort(paperListMerged);

        //Add paper list
        final ArrayList<Object> itemList = new ArrayList<>();
        itemList.addAll(paperListMerged);

        //Set banner on given position
        ArrayList<ServerEpaperListBean.Banner> banners = papers.getBanner();
        final int spanCount = getResources().getInteger(R.integer.gridview_item);
        // The first banner goes after two full rows; with 3 columns that is index 6.
        int bannerPosition = (spanCount * 2);

        if(banners!=null && banners.size()>0) {
            for(ServerEpaperListBean.Banner b : banners) {
                // With 3 columns and 14 papers, banners land at indices 6 and then 13, which is
                // 6+6+1 because the first banner shifted the list by one. The next position, 20,
                // fails 20<=14, and since the position no longer changes, every remaining banner
                // is skipped. The check compares against the paper count, so a banner can sit
                // after the last paper but never beyond it.
                if(bannerPosition<=paperListMerged.size()) {
                    itemList.add(bannerPosition, b);
                    //new position after adding banner
                    bannerPosition = bannerPosition + (spanCount * 2) + 1;
                }
            }
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);

        // The lookup must index the same itemList that the adapter receives; a banner takes
        // spanCount cells, so it fills its row and the next paper starts at column 0.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //if object is PaperList, then span should be 1
                //if object is banner, then it takes the full row
                return itemList.get(position) instanceof ServerEpaperListBean.PaperList ? 1 : spanCount;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives papers and banners as plain Objects in one list and has to tell
        // them apart by type, as the span lookup does.
        BannerNewsAdapter mAdapter = new BannerNewsAdapter(itemList, getActivity());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
