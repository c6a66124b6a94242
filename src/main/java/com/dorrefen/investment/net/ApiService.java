/*
 * Declares the app's HTTP API as a Retrofit interface whose methods each return an RxJava 1
 * Observable. Most calls that return something carry an HttpResult wrapper around their payload;
 * calls under ress/, along with a few others, decode straight into a bean, a List or a raw
 * ResponseBody. The annotations on each method set the HTTP verb, path, query string, headers and
 * body. Some flows span several calls on matching types: matchIdentifierCode yields the Customer
 * that identifyCustomer takes, and sendBeforeModifyPhoneCode, submitBeforeModifyPhone and
 * modifyPhone cover the phone change. Retrofit's RxJava adapter sends a request only when its
 * Observable is subscribed.
 */
package com.dorrefen.investment.net;

import rx.Observable;

import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.Option;
import com.dorrefen.investment.bean.Token;
import com.dorrefen.investment.bean.bank_card.BankCard;
import com.dorrefen.investment.bean.bank_card.BankCardResource;
import com.dorrefen.investment.bean.bank_card.BankCardsResource;
import com.dorrefen.investment.bean.bank_card.PublicBankCard;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyBody;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyResult;
import com.dorrefen.investment.bean.binding_phone.BeforeModifyPhone;
import com.dorrefen.investment.bean.binding_phone.ModifyPhone;
import com.dorrefen.investment.bean.call_pay.CallPay;
import com.dorrefen.investment.bean.call_pay.ResponseCallPay;
import com.dorrefen.investment.bean.call_pay.UploadCallPay;
import com.dorrefen.investment.bean.certificate.CertificateEntity;
import com.dorrefen.investment.bean.certificate.FailedIdentification;
import com.dorrefen.investment.bean.certificate.SuccessIdentification;
import com.dorrefen.investment.bean.comment.Comment;
import com.dorrefen.investment.bean.common.DataDictionaryResource;
import com.dorrefen.investment.bean.contract.ConfirmInfo;
import com.dorrefen.investment.bean.contract.ContractOrder;
import com.dorrefen.investment.bean.contract.Prepare;
import com.dorrefen.investment.bean.contract.Preview;
import com.dorrefen.investment.bean.contract.Signature;
import com.dorrefen.investment.bean.crs.FiscalResidentCompanyResource;
import com.dorrefen.investment.bean.crs.FiscalResidentIndividualResource;
import com.dorrefen.investment.bean.crs.FiscalResidentRequest;
import com.dorrefen.investment.bean.crs.ResidentOtherMaterial;
import com.dorrefen.investment.bean.event.EnrollEventResponse;
import com.dorrefen.investment.bean.event.EventBannerResponse;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.event.EventResponse;
import com.dorrefen.investment.bean.event.MyEventResponse;
import com.dorrefen.investment.bean.event.SubEventResponse;
import com.dorrefen.investment.bean.event.ThemeEventResponse;
import com.dorrefen.investment.bean.favor.AddFavor;
import com.dorrefen.investment.bean.favor.FavorList;
import com.dorrefen.investment.bean.home.BottomTab;
import com.dorrefen.investment.bean.home.HomeData;
import com.dorrefen.investment.bean.home.InvestConfirmed;
import com.dorrefen.investment.bean.identifier.Customer;
import com.dorrefen.investment.bean.identifier.IdentifierCode;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.init.InitBody;
import com.dorrefen.investment.bean.init.PopWindow;
import com.dorrefen.investment.bean.init.SplashAdInfo;
import com.dorrefen.investment.bean.investor.InvestorApplyInfo;
import com.dorrefen.investment.bean.jp_club.JClubMemberApply;
import com.dorrefen.investment.bean.jp_club.JpClubApply;
import com.dorrefen.investment.bean.jp_club.JpClubRefuse;
import com.dorrefen.investment.bean.login.Login;
import com.dorrefen.investment.bean.message.RequestMessageListBean;
import com.dorrefen.investment.bean.message.ResponseMessageListBean;
import com.dorrefen.investment.bean.order.DoubleRecordCommitBean;
import com.dorrefen.investment.bean.order.OrderDetail;
import com.dorrefen.investment.bean.order.OrderMaterial;
import com.dorrefen.investment.bean.order.ResponseVoucher;
import com.dorrefen.investment.bean.order.Voucher;
import com.dorrefen.investment.bean.password.ChangePassword;
import com.dorrefen.investment.bean.password.CheckPassword;
import com.dorrefen.investment.bean.password.ResetPassword;
import com.dorrefen.investment.bean.planner.EmpNo;
import com.dorrefen.investment.bean.planner.PlannerInfo;
import com.dorrefen.investment.bean.planner.RecommendArea;
import com.dorrefen.investment.bean.product.FavorRisk;
import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.bean.product.ProductResource;
import com.dorrefen.investment.bean.product.PublicProductResource;
import com.dorrefen.investment.bean.puboffered.CancelOrderBody;
import com.dorrefen.investment.bean.puboffered.CheckPhoneBody;
import com.dorrefen.investment.bean.puboffered.DividendsHistory;
import com.dorrefen.investment.bean.puboffered.FixedBuyBody;
import com.dorrefen.investment.bean.puboffered.FixedBuyResult;
import com.dorrefen.investment.bean.puboffered.FixedPlan;
import com.dorrefen.investment.bean.puboffered.OpenAccountBody;
import com.dorrefen.investment.bean.puboffered.PasswordVerifyBody;
import com.dorrefen.investment.bean.puboffered.PasswordVerifyResult;
import com.dorrefen.investment.bean.puboffered.PublicAsset;
import com.dorrefen.investment.bean.puboffered.PublicAssetDetail;
import com.dorrefen.investment.bean.puboffered.PublicBankCertifiedBody;
import com.dorrefen.investment.bean.puboffered.PublicFeeResult;
import com.dorrefen.investment.bean.puboffered.PublicOnRouteResult;
import com.dorrefen.investment.bean.puboffered.PublicSubscriptionBody;
import com.dorrefen.investment.bean.puboffered.QueryFundFileResult;
import com.dorrefen.investment.bean.puboffered.RedeemBody;
import com.dorrefen.investment.bean.puboffered.RedeemToDateResult;
import com.dorrefen.investment.bean.puboffered.StopFixedBody;
import com.dorrefen.investment.bean.puboffered.TransactionPwdBody;
import com.dorrefen.investment.bean.puboffered.TransactionRecord;
import com.dorrefen.investment.bean.questionnaire.AnswerInfo;
import com.dorrefen.investment.bean.questionnaire.Questionnaire;
import com.dorrefen.investment.bean.register.Register;
import com.dorrefen.investment.bean.reservation.CheckReservation;
import com.dorrefen.investment.bean.reservation.CheckRisk;
import com.dorrefen.investment.bean.reservation.ReservationStatus;
import com.dorrefen.investment.bean.reservation.SendReservation;
import com.dorrefen.investment.bean.transaction.Assets;
import com.dorrefen.investment.bean.transaction.CanceledOrder;
import com.dorrefen.investment.bean.transaction.PageRequestBody;
import com.dorrefen.investment.bean.transaction.ProfitAllotBean;
import com.dorrefen.investment.bean.transaction.ProfitAllotReadBody;
import com.dorrefen.investment.bean.transaction.ProjectEventAndProfitAllot;
import com.dorrefen.investment.bean.transaction.Purchase;
import com.dorrefen.investment.bean.transaction.RedemptionOrderBean;
import com.dorrefen.investment.bean.transaction.TotalAsset;
import com.dorrefen.investment.bean.transaction.TransactionResource;
import com.dorrefen.investment.bean.upload.UploadEntity;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.bean.user.Avatar;
import com.dorrefen.investment.bean.user.BasicInfo;
import com.dorrefen.investment.bean.user.Nickname;
import com.dorrefen.investment.bean.user.RiskAssessEntity;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.bean.user.UserAdditionalInfo;
import com.dorrefen.investment.bean.yibairun.YiBaiRunUrlInfo;

import com.dorrefen.investment.recording.model.RecordParams;
import com.dorrefen.investment.recording.model.RecordResponse;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Only declarations live here; Retrofit builds the implementation at runtime from the annotations.
 * A path without a leading slash is appended to the base URL's path, while a path with one
 * replaces that path. So with a base path of /app/, api/init goes to /app/api/init and
 * /api/readMsg goes to /api/readMsg. The two forms are mixed throughout, so the prefix decides
 * which server path a call reaches.
 */
public interface ApiService {

    /**
     * Startup call. Every other call here returns the same Observable wrapper, so callers handle all of
     * them the same way.
     */
    @POST("api/init")
    Observable<HttpResult<Init>> init(@Body InitBody initBody);

    /**
     * The environmentInfo value travels as an HTTP header, not inside the Login body. Retrofit
     * omits the header when the argument is null. The path has no api/ prefix, unlike register
     * just below.
     */
    @POST("login")
    Observable<HttpResult<Token>> login(@Header("environmentInfo") String environmentInfo, @Body Login login);

    /**
     * Takes the same environmentInfo header as login and, like it, yields a Token in the
     * HttpResult wrapper.
     */
    @POST("api/register")
    Observable<HttpResult<Token>> register(@Header("environmentInfo") String environmentInfo, @Body Register register);

    /**
     * The Customer returned here is the same type identifyCustomer sends as its body, so a matched
     * result can be passed straight on.
     */
    @POST("api/matchIdentifierCode")
    Observable<HttpResult<Customer>> matchIdentifierCode(@Body IdentifierCode identifierCode);

    /**
     * All five arguments become query parameters. Retrofit converts the boolean isVoice to the
     * text true or false, and drops any String argument passed as null. The caller's redisKey
     * picks the code purpose; the two methods below fix it in the path instead.
     */
    @GET("api/send")
    Observable<HttpResult<String>> sendVerifyCode(@Query("redisKey") String redisKey, @Query("phoneNum") String phoneNum,
                                               @Query("isVoice") boolean isVoice, @Query("key") String imgCheckCodeKey,
                                               @Query("verifyCode") String imgCheckCode);

    @GET("api/send?redisKey=modifyPhone_")
    Observable<HttpResult<String>> sendModifyPhoneCode(@Query("phoneNum") String phoneNum, @Query("isVoice") boolean isVoice);

    /**
     * Here phoneNum is the literal four-letter text null written into the URL, not an omitted
     * parameter. Only isVoice is appended, giving
     * api/send?redisKey=beforeModifyPhone_&phoneNum=null&isVoice=true when isVoice is true.
     */
    @GET("api/send?redisKey=beforeModifyPhone_&phoneNum=null")
    Observable<HttpResult<String>> sendBeforeModifyPhoneCode(@Query("isVoice") boolean isVoice);

    /**
     * Sends the Customer, typically the one matchIdentifierCode produced, and receives the full
     * User inside the HttpResult wrapper.
     */
    @POST("api/identify")
    Observable<HttpResult<User>> identifyCustomer(@Body Customer customer);

    /**
     * The String payload is the only result, so any outcome has to be read from the HttpResult
     * wrapper and that string.
     */
    @POST("api/checkPassword")
    Observable<HttpResult<String>> checkPassword(@Body CheckPassword checkPassword);

    /**
     * Shares the String-only result shape of checkPassword. It returns no Token, unlike
     * changePassword just below.
     */
    @POST("api/forgetPwd")
    Observable<HttpResult<String>> resetPassword(@Body ResetPassword resetPassword);

    /**
     * Unlike checkPassword and resetPassword, this returns a Token, the same type login and
     * register produce.
     */
    @POST("api/changePassword")
    Observable<HttpResult<Token>> changePassword(@Body ChangePassword changePassword);

    /**
     * Four methods PATCH this same ress/users/{id} resource and differ only in the body bean they
     * send. The others are updateRiskAssess, updateAvatar and updateInvestConfirmed. Three of them
     * decode the reply as a bare User with no HttpResult wrapper, so there is no wrapper status to
     * check.
     */
    @PATCH("ress/users/{id}")
    Observable<User> updateNickname(@Path("id") String id, @Body Nickname nickname);

    /**
     * The payload is typed Object, so the converter yields whatever JSON value the server returns
     * without mapping it to a bean.
     */
    @POST("api/tradePasswd")
    Observable<HttpResult<Object>> setTradePassword(@Body TransactionPwdBody transactionPwdBody);

    /**
     * Shares the PATCH target of updateNickname and differs only in the RiskAssessEntity body.
     */
    @PATCH("ress/users/{id}")
    Observable<User> updateRiskAssess(@Path("id") String id, @Body RiskAssessEntity riskEntity);

    /**
     * Posts to an api/ path, so unlike the PATCH calls on the user resource the updated User
     * arrives inside an HttpResult.
     */
    @POST("api/saveAnswerInfo")
    Observable<HttpResult<User>> saveAnswerInfo(@Body AnswerInfo answerInfo);

    /**
     * Shares the PATCH target of updateNickname and differs only in the Avatar body.
     */
    @PATCH("ress/users/{id}")
    Observable<User> updateAvatar(@Path("id") String id, @Body Avatar avatar);

    /**
     * The leading slash sends this to /api/basicInfo at the host root, whatever path the base URL
     * has. The next call, written without a slash, stays under the base path.
     */
    @POST("/api/basicInfo")
    Observable<HttpResult<Object>> saveBasicInfo(@Body BasicInfo basicInfo);

    // 用户补充信息
    @POST("api/userAdditionalInfo")
    Observable<HttpResult<String>> saveUserAdditionalInfo(@Body UserAdditionalInfo userAdditionalInfo);

    /**
     * A GET with no parameters, so nothing in the request says which messages are meant. The
     * Boolean payload is the only result.
     */
    @GET("/api/readMsg")
    Observable<HttpResult<Boolean>> markMessageRead();

    /**
     * Parameterless GET whose count comes back as an Integer inside the HttpResult.
     */
    @GET("/api/deliversCount")
    Observable<HttpResult<Integer>> getDeliversCount();

    /**
     * The escaped quotes in the part name are spliced into Retrofit's Content-Disposition header,
     * producing form-data; name="file"; filename="image.png". Every upload is therefore labelled
     * image.png whatever the bytes are. imageAction goes in the query string as param, not as a
     * multipart part.
     */
    @Multipart
    @POST("api/upload")
    Observable<HttpResult<UploadEntity>> uploadImage(@Part("file\"; filename=\"image.png") RequestBody file, @Query("param") String imageAction);

    /**
     * Uses the same part-name splice as uploadImage, so each video is sent as form-data;
     * name="file"; filename="doubleRecord.mp4". The call has no query parameters.
     */
    @Multipart
    @POST("/api/video")
    Observable<HttpResult<UploadEntity>> uploadVideo(@Part("file\"; filename=\"doubleRecord.mp4") RequestBody file);

    //提交双录
    @POST("api/doubleRecord")
    Observable<HttpResult<Object>> submitDoubleRecord(@Body RecordParams body);

    //查询认证失败信息
    @GET("api/identResult")
    Observable<HttpResult<FailedIdentification>> getFailedIdentification();

    /**
     * Only a SuccessIdentification type is declared as the payload. Failure details come from the
     * separate getFailedIdentification GET above.
     */
    @POST("api/certificate")
    Observable<HttpResult<SuccessIdentification>> submitCertificate(@Body CertificateEntity certificationEntity);

    /**
     * 用户税收居民基本信息
     */
    @POST("api/fiscalResidentInfo")
    Observable<HttpResult<String>> submitFiscalResident(@Body FiscalResidentRequest request);

    //查询税收居民信息（个人与机构共用同一接口）
    @GET("ress/fiscalResidents")
    Observable<FiscalResidentIndividualResource> getFiscalResidentIndividual();

    /**
     * Hits the same URL as getFiscalResidentIndividual. Retrofit cannot choose a type from the
     * response, so the JSON is decoded into whichever resource class the called method declares.
     * The caller must pick the method that matches the account kind.
     */
    @GET("ress/fiscalResidents")
    Observable<FiscalResidentCompanyResource> getFiscalResidentCompany();

    //非税收居民证明材料
    @POST("api/residentOtherMaterial")
    Observable<HttpResult<String>> submitResidentOtherMaterial(@Body ResidentOtherMaterial residentOtherMaterial);

    //查询已绑定银行卡列表
    @GET("ress/bankCards")
    Observable<BankCardsResource> getBankCards(@Query("page") int page);

    //查询单个银行卡
    @GET("ress/bankCards/{bankCardId}")
    Observable<BankCardResource> getBankCard(@Path("bankCardId") String bankCardId);

    //新增银行卡
    @POST("ress/bankCards")
    Observable<BankCardResource> addBankCard(@Body BankCard bankCard);

    //修改银行卡
    @PATCH("ress/bankCards/{bankCardId}")
    Observable<BankCardResource> updateBankCard(@Path("bankCardId") String bankCardId, @Body BankCard bankCard);

    //删除银行卡
    @DELETE("ress/bankCards/{bankCardId}")
    Observable<BankCardResource> deleteBankCard(@Path("bankCardId") String bankCardId);

    //获取引荐理财哥信息
    @GET("api/bindPlanner")
    Observable<HttpResult<PlannerInfo>> getPlannerByEmpNo(@Query("empNo") String empNo);

    //绑定理财哥
    @POST("api/bindPlanner")
    Observable<HttpResult<String>> bindPlanner(@Body EmpNo empNo);

    /**
     * 推荐理财哥
     */
    @POST("api/advisePlanner")
    Observable<HttpResult<String>> advisePlanner(@Body RecommendArea recommendArea);

    //按类型查询项目
    @GET("ress/projects/search/findByRootType?sort=sortType")
    Observable<ProductResource> getProductsByRootType(@Query("rootType") int type, @Query("page") int page);

    //首页数据
    @GET("api/homeProjects")
    Observable<HttpResult<HomeData>> getHomeData();

    //投资范型题接口
    @GET("ress/examPapers/search/findByType")
    Observable<Questionnaire> getQuestionnaire(@Query("type") int type);

    //查询用户的理财哥信息
    @GET("ress/users/{userId}/planner")
    Observable<PlannerInfo> getUserPlanner(@Path("userId") String userId);

    //交易列表
    @GET("api/trade")
    Observable<TransactionResource> getTransactions(@Query("page") int page);

    /**
     * The long orderId is written into the path in decimal. For example, 42 gives
     * api/tradeDetail/42.
     */
    @GET("api/tradeDetail/{orderId}")
    Observable<HttpResult<OrderDetail>> getOrderDetail(@Path("orderId") long orderId);

    //列表接口
    @GET("ress/projects/search/name?sort=sortType")
    Observable<ProductResource> searchProductsByName(@Query("q") String q, @Query("page") int page);

    //资产明细
    @GET("api/assetsDetails?sort=sortNum")
    Observable<HttpResult<Assets>> getAssetsDetails(@Query("raiseCurrency") String raiseCurrency);

    //下单接口
    @POST("api/subscribe")
    Observable<HttpResult<String>> subscribe(@Body Purchase subscribe);

    //设置（添加）收藏
    @POST("api/favor")
    Observable<HttpResult<String>> addFavor(@Body AddFavor favor);

    //查看收藏清单
    @GET("api/favor?sort=1")
    Observable<HttpResult<FavorList>> getFavorList();

    //查询合同确认信息
    @GET("/api/contract/confirmInfo/{contractId}")
    Observable<HttpResult<ConfirmInfo>> getContractConfirmInfo(@Path("contractId") long contractId);

    //保存投资确认信息
    @PATCH("ress/users/{id}")
    Observable<ResponseBody> updateInvestConfirmed(@Path("id") String userId, @Body InvestConfirmed confirmed);

    //取消收藏
    @DELETE("api/favor/{projectId}")
    Observable<HttpResult<String>> deleteFavor(@Path("projectId") long projectId);

    //公募基金列表搜索
    @GET("api/puboffered/funds")
    Observable<HttpResult<PublicProductResource>> listPublicFunds(@Query("listType") int type, @Query("q") String q, @Query("page") int page);

    /**
     * Same endpoint as listPublicFunds, but it sends fundType instead of the search text q.
     * Because every argument is a primitive int, all three parameters are always present, and 0 is
     * sent as the text 0.
     */
    @GET("api/puboffered/funds")
    Observable<HttpResult<PublicProductResource>> listPublicFundsByType(@Query("listType") int entryType, @Query("fundType") int fundType, @Query("page") int page);

    //公募产品匹配风险承受力
    @GET("/api/option/project/{projectId}")
    Observable<HttpResult<FavorRisk>> getFavorRisk(@Path("projectId") long projectId);

    //公募产品资产配置
    @GET("api/puboffered/assetAllocationDetail")
    Observable<HttpResult<PublicAssetDetail>> getAssetAllocationDetail(@Query("fundCode") String fundCode);

    //产品详情
    @GET("ress/projects/search/findStageByProjectId")
    Observable<ProductDetailResource> getProjectStage(@Query("projectId") String projectId);

    //获取选项
    @GET("api/options")
    Observable<HttpResult<Option>> getOptions();

    //查询待签约合同
    @GET("api/contract/orders/{orderId}")
    Observable<HttpResult<List<ContractOrder>>> getContractOrders(@Path("orderId") long orderId);

    //查询合同文件
    @GET("api/contract/{contractId}")
    Observable<HttpResult<List<UploadFile>>> getContractFiles(@Path("contractId") long contractId);

    //根据手机号查询识别码
    @GET("api/findIdentifierByPhone")
    Observable<HttpResult<String>> findIdentifierByPhone();

    //签署合同--步骤一
    @POST("api/contract/prepare")
    Observable<HttpResult<String>> prepareContract(@Body Prepare prepare);

    //签署合同--步骤二
    @POST("api/contract")
    Observable<HttpResult<String>> signContract(@Body Signature signature);

    /**
     * Returns a List of Preview entries inside the HttpResult for the given contract id.
     */
    @GET("api/contract/preview/{contractId}")
    Observable<HttpResult<List<Preview>>> getContractPreview(@Path("contractId") long contractId);

    //上传支付凭证
    @POST("api/order/paidDatum")
    Observable<HttpResult<ResponseVoucher>> uploadPaidDatum(@Body Voucher voucher);

    //订单已付资料和打款凭证
    @GET("/api/order/paidInfo")
    Observable<HttpResult<OrderMaterial>> getPaidInfo(@Query("orderId") long orderId, @Query("projectId") long projectId);

    //认购支付凭证提交接口
    @POST("api/order/paidInfo")
    Observable<HttpResult<String>> submitPaidInfo(@Body com.dorrefen.investment.bean.order.Material material);

    /**
     * Goes to api/tradeDoubleRecord with a DoubleRecordCommitBean. This differs from
     * submitDoubleRecord, which posts RecordParams to api/doubleRecord.
     */
    @POST("api/tradeDoubleRecord")
    Observable<HttpResult<String>> commitDoubleRecord(@Body DoubleRecordCommitBean doubleRecordCommitBean);

    /**
     * Uses the same api/contract/{contractId} template as getContractFiles. Only the DELETE verb
     * separates removing a contract from listing its files.
     */
    @DELETE("api/contract/{contractId}")
    Observable<HttpResult<String>> deleteContract(@Path("contractId") long contractId);

    //预约接口
    @POST("api/appoint")
    Observable<HttpResult<String>> appoint(@Body SendReservation reservation);

    //预约结果查询
    @GET("/api/appointStatus")
    Observable<HttpResult<ReservationStatus>> getAppointStatus(@Query("requestAppointId") String requestAppointId);

    //赎回总览
    @POST("/api/order/redeemOrder")
    Observable<HttpResult<RedemptionOrderBean>> queryRedemptionOrders(@Body PageRequestBody requestBody);

    //已撤单列表
    @GET("/api/canceledOrders")
    Observable<HttpResult<List<CanceledOrder>>> getCanceledOrders();

    //资产列表根据projectId分类
    @GET("/api/assets/projectEventAndProfitAllot")
    Observable<HttpResult<ProjectEventAndProfitAllot>> getProjectEventAndProfitAllot();

    /**
     * 分配明细列表
     */
    @POST("/api/profitAllot/customer/query")
    Observable<HttpResult<ProfitAllotBean>> queryCustomerProfitAllot(@Body PageRequestBody requestBody);

    //标记分配明细已读
    @POST("/api/profitAllot/read")
    Observable<HttpResult<Object>> readProfitAllot(@Body ProfitAllotReadBody body);

    //消息列表
    @POST("/api/delivers")
    Observable<HttpResult<ResponseMessageListBean>> fetchMessages(@Body RequestMessageListBean param);

    //查询订单是否更新，返回双录相关信息
    @POST("/api/order/isUpdated")
    Observable<HttpResult<RecordResponse>> checkOrderUpdated(@Query("orderId") long orderId,
                                                          @Query("contactId") long contactId);

    //蓝点接口****start****

    //蓝点发送邮件接口
    @FormUrlEncoded
    @POST("api/bluePoint/sendBluePointStoreEmail")
    Observable<HttpResult<Object>> sendBluePointEmail(@Field("email") String email);

    //蓝点上传授权书图片
    @Multipart
    @POST("api/bluePoint/uploadBluePointStoreAuthorization")
    Observable<HttpResult<Object>> uploadBluePointAuthorization(@Part("file\"; filename=\"image.png") RequestBody file);

    //蓝点接口****end****

    //提交投资者类型申请
    @POST("api/investorTypeApply")
    Observable<HttpResult<Object>> applyInvestorType(@Body InvestorApplyInfo investorApplyInfo);

    //检查预约状态
    @POST("api/checkAppoint")
    Observable<HttpResult<String>> checkAppoint(@Body CheckReservation checkReservation);

    //校验是否首次预约
    @POST("api/checkFirstBook")
    Observable<HttpResult<Boolean>> checkFirstBook(@Body CheckReservation checkReservation);

    //校验风险
    @POST("api/riskCheck")
    Observable<HttpResult<String>> checkRisk(@Body CheckRisk checkRisk);

    //绑定手机号-修改绑定手机号
    @POST("api/modifyPhone")
    Observable<HttpResult<Token>> modifyPhone(@Body ModifyPhone modifyPhone);

    //绑定手机号-修改绑定手机号前发送验证码到原手机号判断用户有效性
    @POST("api/beforeModifyPhone")
    Observable<HttpResult<String>> submitBeforeModifyPhone(@Body BeforeModifyPhone beforeModifyPhone);

    //查询专业投资者选项
    @GET("/api/proInvestorOption/{proInvestorOption}")
    Observable<HttpResult<Object>> getProInvestorOption(@Path("proInvestorOption") String passType);

    //校验审核失败信息是否存在
    @GET("api/currentRefuseJClubMemberApply")
    Observable<HttpResult<JClubMemberApply>> getRefusedJClubApply();

    //校验审核失败信息是否存在
    @GET("api/currentRefusePKHApply")
    Observable<HttpResult<JpClubRefuse>> getRefusedPkhApply();

    //获取统一字典项
    @GET("/api/dataDictionary/{code}")
    Observable<HttpResult<String[]>> getDataDictionary(@Path("code") String code);

    //按编码查询字典组
    @GET("ress/dataDictionaryGroups/search/findByCode")
    Observable<DataDictionaryResource> getDataDictionaryGroup(@Query("code") String code);

    //提交jclub会员申请
    @POST("api/submitJClubMemberApply")
    Observable<HttpResult<String>> submitJClubMemberApply(@Body JClubMemberApply jClubMemberApply);

    //提交pkh会员申请
    @POST("api/submitPKHApply")
    Observable<HttpResult<String>> submitPkhApply(@Body JpClubApply jpClubApply);

    //公募资产配置查询
    @GET("api/puboffered/assetAllocation")
    Observable<HttpResult<PublicAsset>> getPublicAssets(@Query("page") int page);

    //公募在途查询
    @GET("api/puboffered/onRoute")
    Observable<HttpResult<PublicOnRouteResult>> getOnRouteRecords(@Query("page") int page);

    //公募定投计划查询
    @GET("api/puboffered/fixedPlan")
    Observable<HttpResult<FixedPlan>> getFixedPlans(@Query("page") int page);

    //公募历史分红查询
    @GET("api/puboffered/dividends")
    Observable<HttpResult<DividendsHistory>> getDividendsHistory(@Query("page") int page);

    //公募交易确认查询
    @GET("api/puboffered/tradeConfirm")
    Observable<HttpResult<TransactionRecord>> getTradeConfirmRecords(@Query("page") int page);

    //总资产
    @GET("api/assets")
    Observable<HttpResult<TotalAsset>> getTotalAssets();

    //校验手机号
    @POST("api/checkPhone")
    Observable<HttpResult<Object>> checkPhone(@Body CheckPhoneBody checkPhoneBody);

    //公募开户
    @POST("api/puboffered/openAccount")
    Observable<HttpResult<Object>> openPublicAccount(@Body OpenAccountBody check);

    //添加银行卡
    @POST("api/puboffered/addBankCard")
    Observable<HttpResult<Object>> addPublicBankCard(@Body PublicBankCertifiedBody bankCard);

    //定投计划
    @POST("api/puboffered/fixedBuy/{cacheKey}")
    Observable<HttpResult<FixedBuyResult>> fixedBuyPublic(@Body FixedBuyBody fixedBuyBody, @Path("cacheKey") String cacheKey);

    //普通下单
    @POST("api/puboffered/subscribe/{cacheKey}")
    Observable<HttpResult<Object>> subscribePublic(@Body PublicSubscriptionBody subscriptionBody, @Path("cacheKey") String cacheKey);

    //交易密码校验
    @POST("api/verifyTradePw")
    Observable<HttpResult<PasswordVerifyResult>> verifyTradePassword(@Body PasswordVerifyBody passwordVerifyBody);

    //定投扣款卡验证审核
    @POST("api/puboffered/sendByCardId")
    Observable<HttpResult<PublicBankVerifyResult>> verifyPublicBankCard(@Body PublicBankVerifyBody publicBankVerifyBody);

    /**
     * Parameterless GET whose PublicBankCard payload arrives inside the HttpResult.
     */
    @GET("api/puboffered/supportBanks")
    Observable<HttpResult<PublicBankCard>> getSupportBanks();

    //终止定投
    @POST("api/puboffered/stopFixed/{cacheKey}")
    Observable<HttpResult<Object>> stopFixedPublic(@Body StopFixedBody stopFixedBody, @Path("cacheKey") String cacheKey);

    //撤单
    @POST("api/puboffered/cancelOrder/{cacheKey}")
    Observable<HttpResult<Object>> cancelPublicOrder(@Body CancelOrderBody cancelOrderBody, @Path("cacheKey") String cacheKey);

    //赎回
    @POST("api/puboffered/redeem/{cacheKey}")
    Observable<HttpResult<Object>> redeemPublic(@Body RedeemBody redeemBody, @Path("cacheKey") String cacheKey);

    //费率查询
    @GET("api/puboffered/funds/{fundCode}/1")
    Observable<PublicFeeResult> getPublicFeeResult(@Path("fundCode") String fundCode);

    //预赎回查询
    @GET("api/puboffered/queryRedeemToDate")
    Observable<HttpResult<RedeemToDateResult>> queryRedeemToDate(@Query("fundCode") String fundCode);

    //查询基金文件
    @GET("/api/puboffered/queryFundFile")
    Observable<HttpResult<QueryFundFileResult>> queryFundFile(@Query("fundCode") String fundCode);

    //公募产品已读
    @GET("/api/readPubOffered")
    Observable<HttpResult<Object>> readPubOffered(@Query("fundCode") String fundCode);

    /**
     * The card id here is a long in the path, whereas the ress/bankCards calls take it as a
     * String. A caller holding one form must convert it for the other.
     */
    @GET("/api/puboffered/checkBank/{bankCardId}")
    Observable<HttpResult<Boolean>> checkBankCard(@Path("bankCardId") long bankCardId);


    //发送合同邮件
    @GET("/api/contract/sendEmail/{contractId}")
    Observable<HttpResult<Object>> sendContractEmail(@Path("contractId") long contractId, @Query("email") String email);

    //活动接口
    @POST("api/event")
    Observable<HttpResult<List<EventBannerResponse>>> getEventBanners(@Body EventRequest eventRequest);

    /**
     * All six api/event methods POST the same EventRequest type to the same URL and differ only in
     * the declared result type. The request body must select which kind of data the server
     * returns. If it selects a shape other than the method's type, the converter will fail or
     * leave fields empty.
     */
    @POST("api/event")
    Observable<HttpResult<ThemeEventResponse>> getThemeEvents(@Body EventRequest eventRequest);

    /**
     * Same request as getThemeEvents; only the response is decoded as SubEventResponse.
     */
    @POST("api/event")
    Observable<HttpResult<SubEventResponse>> getSubEvents(@Body EventRequest eventRequest);

    /**
     * Same request as getThemeEvents; only the response is decoded as EnrollEventResponse.
     */
    @POST("api/event")
    Observable<HttpResult<EnrollEventResponse>> getEnrollEvents(@Body EventRequest eventRequest);

    /**
     * Same request as getThemeEvents; only the response is decoded as MyEventResponse.
     */
    @POST("api/event")
    Observable<HttpResult<MyEventResponse>> getMyEvents(@Body EventRequest eventRequest);

    /**
     * Same request as getEventBanners, except the payload is a List of EventResponse rather than
     * of EventBannerResponse.
     */
    @POST("api/event")
    Observable<HttpResult<List<EventResponse>>> getEventList(@Body EventRequest eventRequest);

    //服务器当前时间
    @GET("api/nowTime")
    Observable<HttpResult<String>> getServerTime();

    //查询缴款资料
    @GET("api/callPay/paidDatum")
    Observable<HttpResult<CallPay>> getCallPayDatum(@Query("orderId") long orderId, @Query("isSupply") boolean isSupply);

    /**
     * Same path as getCallPayDatum. The POST verb and the UploadCallPay body distinguish uploading
     * from querying.
     */
    @POST("api/callPay/paidDatum")

    Observable<HttpResult<ResponseCallPay>> uploadCallPay(@Body UploadCallPay callPay);

    //用户行为记录
    @POST("api/userBehavior")
    Observable<HttpResult<String>> postUserBehavior(@Body Object bodyObject);

    @GET
    Observable<ResponseBody> fetchByUrl(@Url String url);

    @GET
    Observable<ResponseBody> fetchUrlBody(@Url String url);

    /**
     * The body at the given URL is decoded directly as a JSON array of PopWindow, with no
     * HttpResult wrapper around it.
     */
    @GET
    Observable<List<PopWindow>> fetchPopWindows(@Url String requestUrl);

    /**
     * Like fetchPopWindows, except the unwrapped array is decoded into SplashAdInfo items.
     */
    @GET
    Observable<List<SplashAdInfo>> fetchSplashAds(@Url String requestUrl);

    /**
     * Like fetchPopWindows, except the unwrapped array is decoded into BottomTab items.
     */
    @GET
    Observable<List<BottomTab>> fetchBottomTabs(@Url String requestUrl);

    //提交评论
    @POST("ress/comments")
    Observable<User> postComment(@Body Comment comment);

    //获取一百润的跳转Url
    @GET("api/yibairunEntrance")
    Observable<YiBaiRunUrlInfo> getYiBaiRunUrl();

    @POST("/api/saveEbaasNo/LOGIN")
    Observable<HttpResult<String>> saveEbaasLogin();

    /**
     * Same bodiless POST as saveEbaasLogin; only the fixed last segment, SAVE_CERTIFIED, differs.
     */
    @POST("/api/saveEbaasNo/SAVE_CERTIFIED")
    Observable<HttpResult<String>> saveEbaasCertified();

    /**
     * Same bodiless POST as saveEbaasLogin, with the fixed segment GET_DIGITAL_CERT_BOUND.
     */
    @POST("/api/saveEbaasNo/GET_DIGITAL_CERT_BOUND")
    Observable<HttpResult<String>> saveEbaasDigitalCertBound();

    //public check risk
    @GET("api/puboffered/riskCheck")
    Observable<HttpResult<Object>> checkPublicRisk(@Query("fundCode") String fundCode, @Query("taNo") String taNo);

}
