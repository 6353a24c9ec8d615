/*
 * Swaps fragments inside a container and tags every fragment with its class name so it can be
 * found again. replaceFragment always creates a new instance. switchFragment hides the current
 * fragment and shows the existing instance of the target class, creating one only the first time.
 * Fragments are built by reflection, so each class needs a public no-argument constructor.
 */
package com.jalvovia.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 碎片的替换和切换，碎片以类名为 tag
 */
public class FragmentUtils {

	public static void replaceFragment(FragmentManager fragmentManager, int containerId,
			Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(containerId, newFragment(fragmentClass, args), fragmentClass.getName());
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	/**
	 * 隐藏 from，显示已有的 to 或新加一个，返回 to
	 */
	public static Fragment switchFragment(FragmentManager fragmentManager, int containerId,
			Fragment from, Class<? extends Fragment> to, Bundle args, boolean addToBackStack) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Looked up by its class-name tag rather than used directly, so a from fragment that was
		// not added under that tag is simply not hidden.
		Fragment fromFragment = fragmentManager.findFragmentByTag(from.getClass().getName());
		Fragment toFragment = fragmentManager.findFragmentByTag(to.getName());
		if (fromFragment != null) {
			ft.hide(fromFragment);
		}
		if (toFragment == null) {
			toFragment = newFragment(to, args);
			ft.add(containerId, toFragment, to.getName());
		} else {
			// A reused fragment keeps its original arguments; args is used only when a fragment is
			// created.
			ft.show(toFragment);
		}
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
		return toFragment;
	}

	private static Fragment newFragment(Class<? extends Fragment> fragmentClass, Bundle args) {
		try {
			Fragment fragment = fragmentClass.newInstance();
			fragment.setArguments(args);
			return fragment;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
