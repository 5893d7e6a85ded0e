/*
 * Holder for the ad pages. Each getFragmentsADList call appends a new adbaidu fragment to the same
 * list and returns it, so a second call on one instance yields two entries.
 */
package com.cyderex.broono.oo.ad.tool;

import android.support.v4.app.Fragment;

import com.cyderex.broono.oo.ad.adtoshow.adbaidu;

import java.util.ArrayList;
import java.util.List;

//滑动的广告管理器，此页供保存广告列表，然后返回即可。
public class fragmentsADList {
	List<Fragment> fragments = new ArrayList<Fragment>();

	public fragmentsADList(){
	};
	//获取当前最新的页面列表
	public List<Fragment> getFragmentsADList(){
		fragments.add(new adbaidu());
		return fragments;
	};
}//fragmentsADList over.
