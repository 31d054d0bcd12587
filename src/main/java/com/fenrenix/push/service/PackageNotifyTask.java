/*
 * Notifies each package in a given list, except the host app itself and one excluded package, with
 * one call per package in list order.
 */
package com.fenrenix.push.service;

import java.util.Iterator;
import java.util.List;

import com.fenrenix.push.d.CommonUtil;

class PackageNotifyTask
        implements Runnable {
    final String excludedPackage;
    final List<String> packages;
    final PushCore owner;

    PackageNotifyTask(PushCore owner, List<String> packages, String excludedPackage) {
        this.owner = owner;
        this.packages = packages;
        this.excludedPackage = excludedPackage;
    }

    /**
     * Duplicates in the list are notified once per occurrence; a null excludedPackage excludes
     * nothing because equals(null) is false, but a null entry in the list throws on equals.
     */
    public void run() {
        Iterator<String> iterator = this.packages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            String packageName = iterator.next();
            if ((!packageName.equals(this.owner.context.getPackageName())) &&
                    (!packageName.equals(this.excludedPackage))) {
                CommonUtil.notifyPackage(this.owner.context, packageName);
            }
        }
    }
}
