/*
 * Gives fragments a loading dialog like BaseActivity's. It is one LoadingDialog on the host
 * activity, created on first use. Through FragmentCancelListener, cancelling it cancels the
 * requests of the host activity.
 */
package com.miratro.haoche.ui;

import android.app.Fragment;
import android.content.DialogInterface;

import com.miratro.haoche.R;
import com.miratro.haoche.widget.LoadingDialog;

public class BaseFragment extends Fragment {
    private LoadingDialog progressDialog;

    public void showLoading(String message) {
        showLoadingDialog(message, new FragmentCancelListener(this));
    }

    public void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
        // A null msg becomes the loading string. The listener passed on the first call stays
        // attached for all later calls.
        msg = (msg == null) ? getString(R.string.loading) : msg;
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), msg);
            progressDialog.setOnCancelListener(listener);
            progressDialog.show();
        } else {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }

    public void dismissLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
