/*
 * Runs the network work and dialogs for the case detail screen: counting a visit, loading detail
 * and share data, collecting and uncollecting, and creating a group chat with chosen teams.
 * Results go back through CaseDetailContract.View. The getShareData callback is the hub. It fills
 * shareBean, chatId and phasesBeanList, starts an asynchronous cover-bitmap load, and reports the
 * collect and chat state. Sharing and the team dialog both depend on those fields. Every request
 * except the visit count goes through BaseActivity.enqueue, so context must be a BaseActivity.
 */
package com.garverix.android.ywmj.client.function.newcasedetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rx.android.jamspeedlibrary.utils.T;
import com.rx.android.jamspeedlibrary.utils.TextViewUtils;
import com.rx.android.jamspeedlibrary.utils.adapter.CommonAdapter;
import com.rx.android.jamspeedlibrary.utils.adapter.ViewHolder;
import com.garverix.android.ywmj.client.MyApp;
import com.garverix.android.ywmj.client.R;
import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseDetailBannerBean;
import com.garverix.android.ywmj.client.data.bean.CreateConversationResult;
import com.garverix.android.ywmj.client.data.bean.ShareBean;
import com.garverix.android.ywmj.client.data.bean.ShareModel;
import com.garverix.android.ywmj.client.function.share.ShareManager;
import com.garverix.android.ywmj.client.utils.StartActivityManager;
import com.garverix.android.ywmj.client.utils.UserManager;
import com.garverix.android.ywmj.client.utils.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseDetailPresenter implements CaseDetailContract.Presenter{

    private CaseDetailContract.View view;
    private Context context;
    /**
     * Used unchanged in every request this presenter sends.
     */
    private final int caseId;
    private ShareBean shareBean;
    /**
     * Filled asynchronously by Glide after the detail response arrives, so it can stay null after
     * shareBean is already set.
     */
    private Bitmap shareBitmap;
    private ShareModel shareModel;

    //如果有聊天，不显示弹窗直接跳到 SubCovListActivity
    private long chatId;

    /**
     * Rebuilt by showConnectTeamDialog only when the phase list reference changes; getConnectData
     * reads selections through it.
     */
    CommonAdapter<CaseDetailBannerBean.PhasesBean> connectTeamAdapter;
    private List<CaseDetailBannerBean.PhasesBean> phasesBeanList;

    /**
     * Registers itself on the view through setPresenter.
     */
    public CaseDetailPresenter(CaseDetailContract.View view, Context context, int caseId) {
        this.view = view;
        this.context = context;
        this.caseId = caseId;
        // Registering here gives the view its presenter before the constructor returns.
        this.view.setPresenter(this);
    }

    /**
     * Loads the case detail; getShareCallback turns the response into share, chat, phase and
     * collect state.
     */
    @Override
    public void getShareData() {
        ((BaseActivity) context).enqueue(MyApp.getApiService().getCaseDetailBannerBean(caseId), getShareCallback);
    }

    @Override
    public void launchShareSDK() {
        // The bitmap arrives after shareBean, so an early tap does nothing.
        if(shareBean !=null && shareBitmap != null){
            this.showShareDialog();
        }
    }

    //0 1 2 3 对应代码
    private int[] connectIcon = new int[]{
            R.mipmap.work_details_contact_sj,
            R.mipmap.work_details_contact_zx,
            R.mipmap.work_details_contact_ps,
            R.mipmap.work_details_contact_yl};

    private int[] connectIconUn = new int[]{
            R.mipmap.work_details_contact_sj,
            R.mipmap.work_details_contact_zx,
            R.mipmap.work_details_contact_ps,
            R.mipmap.work_details_contact_yl};
    /**
     * Indexed by phase code minus one, so phase codes must be 1 to 4: code 1 uses
     * chose_connect_team_1 and code 4 uses chose_connect_team_4.
     */
    private int[] connectIconSelector = new int[]{
            R.drawable.chose_connect_team_1,
            R.drawable.chose_connect_team_2,
            R.drawable.chose_connect_team_3,
            R.drawable.chose_connect_team_4};

    private ShareManager mShareManager;
    /**
     * 显示分享View
     */
    private void showShareDialog() {
        // The ShareManager is built once from the first share data and reused, so later share taps
        // use the same URL, bitmap and texts.
        if (mShareManager == null) {
            ShareModel shareModel = new ShareModel(shareBean.getUrl(), shareBitmap, shareBean.getDesignConcept(), shareBean.getCaseName());
            mShareManager = new ShareManager(context, shareModel);
        }

        // Inflates a new view and shows a new dialog on each call; each button closes the dialog
        // before acting.
        View shareView = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        TextView btnShareToWx = shareView.findViewById(R.id.btn_shareToWechat);
        TextView btnShareToFriends = shareView.findViewById(R.id.btn_shareToFriends);
        TextView btnShareToWb = shareView.findViewById(R.id.btn_shareToWeibo);
        TextView btnCopyLink = shareView.findViewById(R.id.btn_copyLink);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(shareView).show();

        btnShareToWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The two WeChat buttons differ only in the argument passed to wechatShare.
                mShareManager.wechatShare(0);
            }
        });
        btnShareToFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mShareManager.wechatShare(1);
            }
        });
        btnShareToWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mShareManager.sendSingleMessage();
            }
        });
        btnCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the plain share URL on the clipboard, labelled "text", then confirms with a
                // short toast.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text",shareBean.getUrl());
                cm.setPrimaryClip(clipData);
                dialog.dismiss();
                T.showShort(context,"复制成功");
            }
        });




    }

    /**
     * Builds the model once from shareBean and shareBitmap and returns that cached model
     * afterwards; shareBean must already be set, and a bitmap that arrives later is not picked up.
     */
    public ShareModel createShareModel() {
        if(shareModel == null){
            shareModel = new ShareModel(shareBean.getUrl(), shareBitmap, shareBean.getDesignConcept(), shareBean.getCaseName());
        }
        return shareModel;
    }

    /**
     * On success, collectCallback reports the case as collected.
     */
    @Override
    public void collect() {
        ((BaseActivity) context).enqueue(MyApp.getApiService().collectionCase(caseId), collectCallback);
    }

    /**
     * On success, cancelCollectCallback reports the case as not collected.
     */
    @Override
    public void cancelCollect() {
        ((BaseActivity) context).enqueue(MyApp.getApiService().cancelCollection(caseId), cancelCollectCallback);
    }

    @Override
    public void connectTeam() {
        // A nonzero chatId opens the sub-conversation list instead of the team dialog.
        if (chatId != 0) {
            StartActivityManager.startSubConversationListActivity(context);
        } else {
            showConnectTeamDialog();
        }
    }


    private void showConnectTeamDialog(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.connect_team_layout, null);
        ListView lv = dialogView.findViewById(R.id.lv_choose);
        // The adapter is made again only when the phase list has changed, e.g. once it arrives.
        // Check states stay on the beans, so earlier picks carry over when the dialog is shown again.
        if(connectTeamAdapter == null || connectTeamAdapter.getmDatas() != phasesBeanList){
            connectTeamAdapter = new CommonAdapter<CaseDetailBannerBean.PhasesBean>(context, phasesBeanList, R.layout.item_connect_team) {
                @Override
                public void conver(ViewHolder helper, final CaseDetailBannerBean.PhasesBean item, int position) {
                    // The label is "聊" followed by the phase's description.
                    helper.setText(R.id.cbox_ch, "聊" + item.getDesc());
                    CheckBox checkBox = helper.getView(R.id.cbox_ch);
                    // Phase code minus one picks the left drawable; for example, code 3 gives
                    // chose_connect_team_3, and connect_team_selector goes on the other side.
                    TextViewUtils.setDrawableToLeftAndRight(context, checkBox,connectIconSelector[item.getCode() - 1], R.drawable.connect_team_selector);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The pick is stored on the bean itself, which is what getConnectData
                            // later reads.
                            item.setSelected(isChecked);
                        }
                    });
                }
            };
        }
        lv.setAdapter(connectTeamAdapter);
        new AlertDialog.Builder(context).setView(dialogView)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, if phases with codes 1 and 3 are checked, teams is ["1", "3"].
                List<String> teams = getConnectData();
                // With nothing chosen, the user sees a toast and no request is sent; the dialog
                // has already closed.
                if(teams.size() == 0){
                    T.showShort(context, "未选中");
                }else{
                    connectDoNet(teams);
                }
            }
        }).show();
    }

    private void connectDoNet(List<String> teams) {
        ((BaseActivity) context).enqueue(MyApp.getApiService().createGroupConversation(caseId, teams), connectCallback);
    }

    @Override
    public void start() {
        // Sent straight through Retrofit rather than BaseActivity.enqueue; both outcomes are
        // ignored.
        MyApp.getApiService().upDateVisitNum(caseId).enqueue(updateVisitCallback);
    }

    public List<String> getConnectData() {
        // Reads the adapter's own list, so the team dialog must have been shown at least once;
        // otherwise connectTeamAdapter is null.
        List<CaseDetailBannerBean.PhasesBean> phasesBeanList = connectTeamAdapter.getmDatas();
        List<String> teams = new ArrayList<>();
        for (int i = 0; i < phasesBeanList.size(); i++) {
            if (phasesBeanList.get(i).isSelected()) {
                teams.add(String.valueOf(phasesBeanList.get(i).getCode()));
            }
        }
        return teams;
    }






    /*=============================网络请求=========================*/

    Callback<BaseBean> updateVisitCallback = new Callback<BaseBean>() {
        @Override
        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
        }

        @Override
        public void onFailure(Call<BaseBean> call, Throwable t) {

        }
    };

    /**
     * On success, marks the case collected; otherwise shows the server's message. A network
     * failure shows the shared error.
     */
    Callback<BaseBean> collectCallback = new Callback<BaseBean>() {
        @Override
        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            view.dismissProgressBar();
            if (response.body().getSucc()) {
                view.showIsCollected(true);
            } else {
                view.showLoadDataFail(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean> call, Throwable t) {
            view.dismissProgressBar();
            view.showNetConnectError();
        }
    };

    /**
     * Mirrors collectCallback but reports the case as not collected.
     */
    Callback<BaseBean> cancelCollectCallback = new Callback<BaseBean>() {
        @Override
        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            view.dismissProgressBar();
            if (response.body().getSucc()) {
                view.showIsCollected(false);
            } else {
                view.showLoadDataFail(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<BaseBean> call, Throwable t) {
            view.dismissProgressBar();
            view.showNetConnectError();
        }
    };

    Callback<CreateConversationResult> connectCallback = new Callback<CreateConversationResult>() {
        @Override
        public void onResponse(Call<CreateConversationResult> call, Response<CreateConversationResult> response) {
            view.dismissProgressBar();
            if (response.body().getSucc()) {
                CreateConversationResult.GroupConversationBean conversationBean = response.body().getData();
                // The numeric conversation id becomes the string chat id that the activity keeps
                // for later taps.
                String mCurrentSessionID = String.valueOf(conversationBean.getId());
                // Marking the chat first means the next connect-team tap opens this conversation
                // directly and does not create another.
                view.showHasChat(true, mCurrentSessionID);
                StartActivityManager.startConversation(context, mCurrentSessionID, "title");
            } else {
                // The server's failure message is shown only when UserManager.userPrecondition
                // passes.
                if (UserManager.userPrecondition(context))
                    view.showLoadDataFail(response.body().getMessage());
            }
        }

        @Override
        public void onFailure(Call<CreateConversationResult> call, Throwable t) {
            view.dismissProgressBar();
            view.showNetConnectError();
        }
    };

    Callback<BaseBean<CaseDetailBannerBean>> getShareCallback = new Callback<BaseBean<CaseDetailBannerBean>>() {
        @Override
        public void onResponse(Call<BaseBean<CaseDetailBannerBean>> call, Response<BaseBean<CaseDetailBannerBean>> response) {
            if (response.body().getSucc()) {
                // Appends a fixed query suffix to the cover URL and loads it as a bitmap;
                // shareBitmap is set only when Glide delivers it, so sharing stays unavailable
                // until then.
                Glide.with(context).load(response.body().getData().getShareInfo().getCover()+"?imageView2/1/w/256").asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        shareBitmap = resource;
                    }
                });
                shareBean = response.body().getData().getShareInfo();
                // Stored as a long; connectTeam treats 0 as no chat.
                chatId = response.body().getData().getChatId();
                phasesBeanList = response.body().getData().getPhases();
                // Also re-enables the collect button, because showIsCollected always enables it.
                view.showIsCollected(response.body().getData().isCollected());

                // A chat id of 0 reports no chat with a null id; for example, 42 reports a chat
                // with id "42".
                if(response.body().getData().getChatId() == 0){
                    view.showHasChat(false, null);
                }else {
                    view.showHasChat(true,String.valueOf(chatId));
                }
            }
        }

        // A failed load is ignored: sharing stays unavailable and the collect and chat state keep
        // their defaults.
        @Override
        public void onFailure(Call<BaseBean<CaseDetailBannerBean>> call, Throwable t) {

        }
    };


}
