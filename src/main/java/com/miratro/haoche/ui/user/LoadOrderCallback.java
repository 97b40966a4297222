/*
 * Handles the order-load reply for BookDetailActivity. A loading indicator spans the request, and
 * success stores the Book and reveals the content. An error only shows a toast.
 */
package com.miratro.haoche.ui.user;

import android.view.View;

import com.miratro.haoche.R;
import com.miratro.haoche.entity.Book;
import com.miratro.haoche.net.RequestCallback;

/** Shows the loaded order on the booking detail screen. */
class LoadOrderCallback extends RequestCallback {
    final BookDetailActivity activity;

    LoadOrderCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object data) {
        // book is set before bindOrder, which reads it.
        activity.book = (Book) data;
        // Content becomes visible only on success; on error it keeps the visibility the layout
        // gave it.
        activity.findViewById(R.id.contentWrap).setVisibility(View.VISIBLE);
        activity.bindOrder();
    }

    @Override
    public void onError(String code, String msg, boolean notify) {
        activity.showToast(msg);
    }
}
