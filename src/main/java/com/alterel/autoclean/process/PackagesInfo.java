/*
 * Finds an installed application by the name of the process it runs in. A constructor takes one
 * snapshot of the installed applications from the package manager, and every getInfo call searches
 * that list, so apps installed or removed later are not seen until a new instance is built.
 */
package com.alterel.autoclean.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class PackagesInfo {

	private List<ApplicationInfo> appList;

	/**
	 * Constructor
	 */
	public PackagesInfo(Context context) {
		PackageManager pkgManager = context.getApplicationContext()
				.getPackageManager();
		appList = pkgManager.getInstalledApplications(0);
	}

	/**
	 * The second argument is unused; it only selects the variant that loads
	 * the applications with their meta data.
	 */
	public PackagesInfo(Context context, String dummy) {
		PackageManager pkgManager = context.getApplicationContext()
				.getPackageManager();
		appList = pkgManager
				.getInstalledApplications(PackageManager.GET_META_DATA);
	}

	/**
	 * Linear scan that returns the first app whose processName equals procName; a null name or no
	 * match yields null.
	 */
	public ApplicationInfo getInfo(String procName) {
		if (procName != null) {
			Iterator<ApplicationInfo> iterator = appList.iterator();
			while (iterator.hasNext()) {
				ApplicationInfo appInfo = iterator.next();
				String processName = appInfo.processName;
				if (procName.equals(processName)) {
					Log.d("SHORT: ", procName + " " + processName);
					return appInfo;
				}
			}
		}
		return null;
	}
}
