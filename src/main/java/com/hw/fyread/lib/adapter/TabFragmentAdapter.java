/*
 * Pages through the fragment list given by setFragments, with tab titles from setTitles; both
 * setters return the adapter so calls can be chained. setFragments must run before the pager asks
 * for a count, and the titles list must be at least as long as the fragments list by the time
 * titles are read.
 */
package com.hw.fyread.lib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;
  private List<String> titles;

  public TabFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  public TabFragmentAdapter setFragments(List<Fragment> fragments) {
    this.fragments = fragments;
    return this;
  }

  public TabFragmentAdapter setTitles(List<String> titles) {
    this.titles = titles;
    return this;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
