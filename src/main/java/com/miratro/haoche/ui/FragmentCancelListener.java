/*
 * Cancels the requests tagged with the fragment's host activity when the fragment's loading dialog
 * is cancelled.
 */
package com.miratro.haoche.ui;

import android.content.DialogInterface;

import com.miratro.haoche.net.ApiClient;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    FragmentCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ApiClient.cancelRequests(fragment.getActivity());
    }
}
