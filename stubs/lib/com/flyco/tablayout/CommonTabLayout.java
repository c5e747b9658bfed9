/*
 * Stand-in for FlycoTabLayout 2.x (not served here): our own small replacement, written from this
 * app's calls. A tab strip built from CustomTabEntity items (title and icons).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends BaseTabLayout {

    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    @Override
    protected int tabIcon(int position, boolean selected) {
        CustomTabEntity entity = mTabEntities.get(position);
        return selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
    }
}
