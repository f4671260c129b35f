/*
 * Retrofit interface for the app's backend, where each method builds a Call for one endpoint.
 * Reads are GET requests with query parameters, and writes are form-encoded POSTs whose values go
 * in the request body. Every answer except createGroupConversation's is wrapped in BaseBean, and
 * the POSTs that return no payload type use the raw BaseBean. For createGroupConversation,
 * Retrofit sends the List field as one teams entry per element.
 */
package com.garverix.android.ywmj.client.utils.net;

import com.garverix.android.ywmj.client.data.bean.BaseBean;
import com.garverix.android.ywmj.client.data.bean.BrandDetailBean;
import com.garverix.android.ywmj.client.data.bean.CaseBean;
import com.garverix.android.ywmj.client.data.bean.CaseDetailBannerBean;
import com.garverix.android.ywmj.client.data.bean.CaseTypeEnum;
import com.garverix.android.ywmj.client.data.bean.CompanyIntriductionBean;
import com.garverix.android.ywmj.client.data.bean.CompanyResumeBean;
import com.garverix.android.ywmj.client.data.bean.CreateConversationResult;
import com.garverix.android.ywmj.client.data.bean.DetailInfoBean;
import com.garverix.android.ywmj.client.data.bean.TeamListItemBean;
import com.garverix.android.ywmj.client.data.bean.UserBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * @param type style, houseType or cost
     */
    @GET("case/types")
    Call<BaseBean<List<CaseTypeEnum>>> getCaseTypes(@Query("type") String type);

    /**
     * styleId, houseTypeId and costId filter the cases, orderBy sorts them, and pageNum with
     * pageSize pick one page. Because they are primitives, none of them can be left out of the
     * query.
     */
    @GET("case/list")
    Call<BaseBean<List<CaseBean>>> getCaseList(@Query("styleId") int styleId, @Query("houseTypeId") int houseTypeId,
                                               @Query("costId") int costId, @Query("orderBy") String orderBy,
                                               @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("case/banner")
    Call<BaseBean<CaseDetailBannerBean>> getCaseDetailBannerBean(@Query("caseId") int caseId);

    /**
     * Because of FormUrlEncoded and Field, the caseId goes in the form body rather than the URL
     * query.
     */
    @FormUrlEncoded
    @POST("case/visit")
    Call<BaseBean> upDateVisitNum(@Field("caseId") int caseId);

    @FormUrlEncoded
    @POST("case/collect")
    Call<BaseBean> collectionCase(@Field("caseId") int caseId);

    @FormUrlEncoded
    @POST("case/uncollect")
    Call<BaseBean> cancelCollection(@Field("caseId") int caseId);

    /**
     * @param teams the phase codes of the teams to chat with
     */
    @FormUrlEncoded
    @POST("conversation/create")
    Call<CreateConversationResult> createGroupConversation(@Field("caseId") int caseId, @Field("teams") List<String> teams);

    @GET("case/info")
    Call<BaseBean<DetailInfoBean>> getDetailInfo(@Query("caseId") int caseId);

    @GET("case/scenes")
    Call<BaseBean<List<String>>> getRealScene(@Query("caseId") int caseId);

    @GET("case/team")
    Call<BaseBean<List<TeamListItemBean>>> getCaseTeam(@Query("caseId") int caseId);

    /**
     * Both ids are always sent, since primitive int parameters cannot be omitted.
     */
    @GET("brand/detail")
    Call<BaseBean<BrandDetailBean>> getBrandDetailData(@Query("brandId") int brandId, @Query("caseId") int caseId);

    @GET("company/introduction")
    Call<BaseBean<CompanyIntriductionBean>> getCompanyIntroductionData(@Query("companyId") int companyId, @Query("caseId") int caseId);

    /**
     * Pages the company's other cases. IntroductionActivityTest expects ten per page and a third
     * page that is empty and leaves the list unchanged.
     */
    @GET("company/cases")
    Call<BaseBean<List<CaseBean>>> getCompanyOtherCaseData(@Query("companyId") int companyId, @Query("caseId") int caseId,
                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("company/resume")
    Call<BaseBean<CompanyResumeBean>> getCompanyResume(@Query("companyId") int companyId);

    /**
     * Answers a single member, typed as the nested MembersBean, selected by the user, case and
     * phase ids together.
     */
    @GET("user/introduction")
    Call<BaseBean<TeamListItemBean.MembersBean>> getEmployeeIntroduction(@Query("userId") int userId, @Query("caseId") int caseId,
                                                                         @Query("phaseId") int phaseId);

    /**
     * Login sends only the phone number, in the form body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseBean<UserBean>> login(@Field("phone") String phone);

    @GET("conversation/list")
    Call<BaseBean<List<CreateConversationResult.GroupConversationBean>>> getConversationList();

    /**
     * The conversation calls identify the conversation by the string sessionId rather than an int
     * id.
     */
    @GET("conversation/teams")
    Call<BaseBean<List<TeamListItemBean>>> getTeamListData(@Query("sessionId") String sessionId);

    @FormUrlEncoded
    @POST("conversation/addTeam")
    Call<BaseBean> addTeam(@Field("sessionId") String sessionId, @Field("teamType") String teamType);
}
