/*
 * Feeds a ViewPager with one ProtocolWebFragment per title, each created fresh in getItem with the
 * page index and the source screen code in its argument bundle. The page count and the tab labels
 * both come from titles, so the order of titles decides which section index each tab gets.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.webview.ProtocolWebFragment;

/**
 * One tab per protocol section. Page i is a ProtocolWebFragment that reads section i from the
 * screen given by source (see ProtocolWebFragment.sourceType).
 */
public final class ProtocolPagerAdapter extends FragmentPagerAdapter {
    public final int source;
    public final ArrayList titles;

    public ProtocolPagerAdapter(FragmentManager fm, int source, ArrayList titles) {
        super(fm);
        this.source = source;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        ProtocolWebFragment fragment = new ProtocolWebFragment();
        // Values go in an argument Bundle rather than a constructor, so the fragment manager can
        // rebuild the page from them after recreation.
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putInt("activity", source);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every element of titles must be a CharSequence, since the raw list is cast when it is
        // read.
        return (CharSequence) titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
