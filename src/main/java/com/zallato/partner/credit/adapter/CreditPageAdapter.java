/*
 * Feeds a three-tab pager with credit-info list fragments for one credit code and partner code. It
 * caches each fragment by position, so getFragments can reach pages the pager has created or
 * restored.
 */
package com.zallato.partner.credit.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.zallato.partner.credit.CreditInfoListFragment;
import com.zallato.partner.credit.CreditInfoListFragment2;

public class CreditPageAdapter extends FragmentStatePagerAdapter {

    private String creditCode;
    private String partnerCode;
    private SparseArray<Fragment> fragments=new SparseArray<>();

    public CreditPageAdapter(FragmentManager fm, String creditCode , String partnerCode) {
        super(fm);
        this.creditCode=creditCode;
        this.partnerCode=partnerCode;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=fragments.get(position);
        if(fragment==null){
            // Position 2 gets the second fragment type, which takes no position; positions 0 and 1
            // share one type and receive their position.
            if(position==2){
                fragment=CreditInfoListFragment2.newInstance(creditCode,partnerCode);
            }else {
                fragment = CreditInfoListFragment.newInstance(creditCode, partnerCode,position);
            }
            fragments.put(position,fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore, the base class may return a fragment it rebuilt without calling
        // getItem, so storing it here keeps the cache on the attached instance.
        Fragment fragment=(Fragment) super.instantiateItem(container,position);
        fragments.put(position,fragment);
        return fragment;
    }

    /**
     * This returns the live cache, not a copy. Only positions already created or restored by the
     * pager are filled; others give null.
     */
    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There is one title per position from getCount; other positions fall through to the base
        // class, which returns null.
        if(position==0){
            return "待申请";
        }else if(position==1){
            return "待上传";
        }else if(position==2){
            return "已申请";
        }
        return super.getPageTitle(position);
    }
}
