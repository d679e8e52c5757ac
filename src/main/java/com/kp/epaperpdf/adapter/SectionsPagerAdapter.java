/*
 * Supplies the main screen's three pages and their tab titles: position 0 is the server e-paper
 * list, 1 the newspaper list and 2 the second newspaper page. The titles array sets the page
 * count, so it has to stay in step with the switch in getItem.
 */
package com.kp.epaperpdf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kp.epaperpdf.fragments.NewsPaperListFragment;
import com.kp.epaperpdf.fragments.NewsPaperSecondFragment;
import com.kp.epaperpdf.fragments.ServerEpaperFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private Fragment currentFragment;

    final String titles[] = {"Downloader", "News Paper", "Online E Paper"};

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. A position outside 0 to 2 returns whatever was built
        // last, or null before any call.
        switch (position) {

            case 2:
                currentFragment = new NewsPaperSecondFragment(); break;
            case 1:
                currentFragment = new NewsPaperListFragment(); break;
            case 0:
                currentFragment = new ServerEpaperFragment(); break;

        }

        return currentFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed directly, so a position outside 0 to 2 throws.
        return titles[position];
    }
}
