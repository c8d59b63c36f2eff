/*
 * Pager adapter that creates one AwFragment per position, passes the position as its current_page
 * argument, and takes the page count from Global.PageCount and the tab titles from Global.Title.
 */
package com.bridanor.chm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AwFragmentAdapter extends FragmentPagerAdapter
{
	public AwFragmentAdapter(FragmentManager fm)
	{
		super(fm);
	}
	
	@Override
	public Fragment getItem(int position)
	{
		final AwFragment fragment = new AwFragment();
		final Bundle data = new Bundle();
		data.putInt("current_page", position);
		fragment.setArguments(data);
		return fragment;
	}
	
	@Override
	public int getCount()
	{
		return Global.PageCount;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		// When numbering is on, positions after TypeApp.pageStart are numbered from it, e.g.
		// pageStart 2 and position 5 give the title plus " #3"; earlier positions keep the plain
		// title.
		return (position > TypeApp.pageStart) && (TypeApp.isViewNumber) ? Global.Title[position] + " #" + Integer.toString(position - TypeApp.pageStart) : Global.Title[position];
	}
}
