/*
 * Loads the three filter option lists and pages of cases, then passes the results to the view.
 * start() sends three independent getCaseTypes requests, each tied to a TypesCallback carrying an
 * index, and those callbacks fill the shared styles, houseTypes and costs fields. loadCaseList
 * keeps a single live case request: each new call cancels the previous one, records pageNum, and
 * enqueues the shared caseListCallback. That callback hands the page to the view together with the
 * recorded page number.
 */
package com.garverix.android.ywmj.client.function.mainfunction;

import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * start() loads the three filter option lists and hands them over once all are in;
 * loadCaseList loads one page of cases.
 */
public class CaseListPresenter implements CaseListContract.Presenter {
    private CaseListContract.View mView;
    /**
     * Each list stays null until its own request succeeds, and the all-non-null check in
     * TypesCallback relies on that to know when the set is complete.
     */
    private List<CaseTypeEnum> styles, houseTypes, costs;
    /**
     * The most recent page request, kept so the next loadCaseList can cancel it before starting
     * another.
     */
    private Call<BaseBean<List<CaseBean>>> caseCall;
    /**
     * Page number of the latest request, handed to showCaseList alongside the data that comes
     * back.
     */
    private int pageNum;

    public CaseListPresenter(CaseListContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // The three requests may finish in any order, and the index given to each callback decides
        // which field its result fills.
        MyApp.getApiService().getCaseTypes("style").enqueue(new TypesCallback(0));
        MyApp.getApiService().getCaseTypes("houseType").enqueue(new TypesCallback(1));
        MyApp.getApiService().getCaseTypes("cost").enqueue(new TypesCallback(2));
    }

    @Override
    public void loadCaseList(int styleId, int houseTypeId, int costId, String orderBy, int pageNum) {
        // Only the latest request counts: a reload after a filter change drops a page still on its way.
        if (caseCall != null) {
            caseCall.cancel();
        }
        this.pageNum = pageNum;
        // pageNum and a fixed page size of 10 are passed straight to the API.
        caseCall = MyApp.getApiService().getCaseList(styleId, houseTypeId, costId, orderBy, pageNum, 10);
        caseCall.enqueue(caseListCallback);
    }

    /**
     * Sends one option-list response into the field chosen by index: 0 fills styles, 1 fills
     * houseTypes, and any other value fills costs.
     */
    private class TypesCallback implements Callback<BaseBean<List<CaseTypeEnum>>> {
        private final int index;

        TypesCallback(int index) {
            this.index = index;
        }

        @Override
        public void onResponse(Call<BaseBean<List<CaseTypeEnum>>> call, Response<BaseBean<List<CaseTypeEnum>>> response) {
            if (response.body().getSucc()) {
                List<CaseTypeEnum> list = response.body().getData();
                if (index == 0) {
                    styles = list;
                } else if (index == 1) {
                    houseTypes = list;
                } else {
                    costs = list;
                }
                // Only the response that completes the set triggers showNavOptions. For example,
                // if cost arrives first and style second, nothing is shown; when houseType arrives
                // third, all three are non-null and the view gets them at once.
                if (styles != null && houseTypes != null && costs != null) {
                    mView.showNavOptions(styles, houseTypes, costs);
                }
            } else {
                mView.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<CaseTypeEnum>>> call, Throwable t) {
            mView.showNetConnectError();
        }
    }

    /**
     * A single callback serves every page request, so it reads pageNum from the field, which holds
     * the value of the latest loadCaseList call, the only call left uncancelled.
     */
    Callback<BaseBean<List<CaseBean>>> caseListCallback = new Callback<BaseBean<List<CaseBean>>>() {
        @Override
        public void onResponse(Call<BaseBean<List<CaseBean>>> call, Response<BaseBean<List<CaseBean>>> response) {
            if (response.body().getSucc()) {
                mView.showCaseList(response.body().getData(), pageNum);
            } else {
                mView.showFailMessage(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean<List<CaseBean>>> call, Throwable t) {
            // A call cancelled in loadCaseList reports through onFailure, and this check stops
            // that deliberate cancel from showing a network error.
            if (!call.isCanceled()) {
                mView.showNetConnectError();
            }
        }
    };
}
