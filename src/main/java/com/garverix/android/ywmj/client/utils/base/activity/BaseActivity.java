/*
 * Base screen for the app's activities. onCreate inflates the layout that the subclass names.
 * showBaseProgressDialog and dismissBaseProgressDialog share one lazily built dialog. enqueue
 * records each Retrofit call so that onDestroy can cancel any call still in flight.
 */
package com.garverix.android.ywmj.client.utils.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.rx.android.jamspeedlibrary.utils.T;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this before setContentView, so subclass code running during or after onCreate can use
     * it.
     */
    protected Activity context;
    private ProgressDialog progressDialog;
    /**
     * Holds every call passed to enqueue. Entries are never removed, so onDestroy cancels each
     * one, whether or not it has finished.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
    }

    public void showBaseNetConnectError() {
        T.showShort(this, "网络连接失败");
    }

    public void showBaseProgressDialog() {
        // The dialog is built on first use and then reused, so repeated show calls keep showing
        // the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissBaseProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends a request of this screen: leaving the screen cancels it, and a cancelled request's
     * callback does not run.
     */
    public <T> void enqueue(Call<T> call, final Callback<T> callback) {
        calls.add(call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Cancelling a Retrofit call makes it report onFailure. This check drops that
                // report, so leaving a screen raises no network-error toast.
                if (!call.isCanceled()) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Call<?> call : calls) {
            call.cancel();
        }
    }
}
