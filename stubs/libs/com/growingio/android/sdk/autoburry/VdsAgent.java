// Stand-in for GrowingIO autotrack SDK (not served by Maven Central): the hooks its Gradle plugin inserts
// after UI callbacks. The real calls beside each hook still run; the hooks only reported them to the
// GrowingIO server, so here they record nothing.
package com.growingio.android.sdk.autoburry;

public class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object listener, Object view) {
    }

    public static void onClick(Object listener, Object dialog, Object which) {
    }

    public static void onFocusChange(Object listener, Object view, Object hasFocus) {
    }

    public static void onCheckedChanged(Object listener, Object button, Object checked) {
    }

    public static void onItemClick(Object listener, Object parent, Object view, Object position, Object id) {
    }

    public static void onItemSelected(Object listener, Object parent, Object view, Object position, Object id) {
    }

    public static void onNewIntent(Object activity, Object intent) {
    }

    public static void onOptionsItemSelected(Object activity, Object item) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onLocationChanged(Object listener, Object location) {
    }

    public static void onServiceStartCommand(Object service, Object intent, Object flags, Object startId) {
    }

    public static void onStopTrackingTouch(Object listener, Object seekBar) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, Object hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, Object isVisibleToUser) {
    }

    public static void onFragmentShow(Object hideTransaction, Object fragment, Object showTransaction) {
    }

    public static void onFragmentTransactionAdd(Object transaction, Object fragmentOrId, Object fragmentOrTag, Object result) {
    }

    public static void onFragmentTransactionReplace(Object transaction, Object containerId, Object fragment, Object result) {
    }

    public static void onProgressChangedStart(Object webView, Object progress) {
    }

    public static void onProgressChangedEnd(Object webView, Object progress) {
    }

    public static void loadUrl(Object webView, Object url) {
    }

    public static void loadUrl(Object webView, Object url, Object headers) {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void showAlertDialogBuilder(Object builder, Object dialog) {
    }

    public static void showAsDropDown(Object popupWindow, Object anchor) {
    }

    public static void showAtLocation(Object popupWindow, Object parent, Object gravity, Object x, Object y) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showDialogFragment(Object fragment, Object manager, Object tag) {
    }

    public static void showToast(Object toast) {
    }

    public static void handleClickResult(Object result) {
    }
}
