// Stand-in for RxPermissions 0.9.x (not served by Maven Central; RxJava 1 API): runtime permission
// requests as Observables. Granted permissions answer at once; the rest are asked through
// RxPermissionsFragment and answer when the user has replied. Permission itself is in the project tree.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(Activity activity) {
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private static RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * For each item of the upstream, asks for the permissions and emits one Permission each.
     */
    public Observable.Transformer<Object, Permission> ensureEach(final String... permissions) {
        return new Observable.Transformer<Object, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Object> trigger) {
                return trigger.flatMap(new Func1<Object, Observable<Permission>>() {
                    @Override
                    public Observable<Permission> call(Object o) {
                        return requestImplementation(permissions);
                    }
                });
            }
        };
    }

    /**
     * Emits true once when all the permissions are granted, else false.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Emits one Permission per permission asked, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return requestImplementation(permissions);
            }
        });
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
            // A request already waiting for this permission is joined instead of asked twice.
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                mRxPermissionsFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }

        if (!unrequestedPermissions.isEmpty()) {
            mRxPermissionsFragment.requestPermissions(unrequestedPermissions.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(list));
    }

    private boolean isGranted(String permission) {
        // Before Android 6 permissions are granted at install time.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mRxPermissionsFragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRevoked(String permission) {
        Activity activity = mRxPermissionsFragment.getActivity();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }
}
