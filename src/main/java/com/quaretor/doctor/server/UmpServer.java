/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method maps to one relative
 * path and returns an RxJava Observable, which in most cases wraps a model type in BaseResponse.
 * Depending on its annotation, an argument is sent as a query parameter, a path segment, a form
 * field, a RequestBody or a multipart part. Paths without a leading slash resolve under the base
 * URL's path, while those beginning with "/" (upload and getMqttParam) resolve from the host root.
 * The upload call also sends a url_name:upload header and returns FileResBean directly rather than
 * inside BaseResponse.
 */
package com.quaretor.doctor.server;

import com.quaretor.doctor.model.AgreementResModel;
import com.quaretor.doctor.model.AreaResModel;
import com.quaretor.doctor.model.AuthIdCardBean;
import com.quaretor.doctor.model.CityResModel;
import com.quaretor.doctor.model.CountIdentity;
import com.quaretor.doctor.model.CreateImResultBean;
import com.quaretor.doctor.model.DepartmentResListBean;
import com.quaretor.doctor.model.DeviceInfoBean;
import com.quaretor.doctor.model.DoctorBasicBean;
import com.quaretor.doctor.model.DoctorCertificateBean;
import com.quaretor.doctor.model.DoctorInfoBean;
import com.quaretor.doctor.model.DoctorIntroductionBean;
import com.quaretor.doctor.model.DrawASigntureBean;
import com.quaretor.doctor.model.EndTrtcBean;
import com.quaretor.doctor.model.GroupInfoBean;
import com.quaretor.doctor.model.HotCityResModel;
import com.quaretor.doctor.model.ImagesAndFileCntBean;
import com.quaretor.doctor.model.LocationBean;
import com.quaretor.doctor.model.LoginResModel;
import com.quaretor.doctor.model.MqttInfoBean;
import com.quaretor.doctor.model.MsgListBean;
import com.quaretor.doctor.model.PatientInfoBean;
import com.quaretor.doctor.model.PayResultResModel;
import com.quaretor.doctor.model.ProtocolListBean;
import com.quaretor.doctor.model.SectionOfficeListBean;
import com.quaretor.doctor.model.StripeResModel;
import com.quaretor.doctor.model.SynopsisBean;
import com.quaretor.doctor.model.UserCenterInfoBean;
import com.quaretor.doctor.model.UserInfoBean;
import com.quaretor.doctor.model.VersionResModel;

import io.reactivex.Observable;

import it.sylera.com.commonlib.model.FileResBean;
import it.sylera.com.commonlib.mvp.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UmpServer {

    /**
     * 登录
     * @param body
     * @return
     */
    @POST("api/login/doctorbytel")
    Observable<BaseResponse<LoginResModel>> login(@Body RequestBody body);

    /**
     * 修改密码
     * @param oldPwd
     * @param newPwd
     * @param type 设备类型
     * @return
     */
    @FormUrlEncoded
    @PUT("api/login/updatePwdByDoctorAndPatient")
    Observable<BaseResponse<Object>> updatePwdByDoctorAndPatient(@Field("oldpwd") String oldPwd, @Field("newpwd") String newPwd, @Field("type") String type);

    /**
     * 登录token校验
     * @param accessToken
     * @return
     */
    @GET("api/login/verify-token")
    Observable<BaseResponse<Object>> verifyToken(@Query("accessToken") String accessToken);

    /**
     * 获取省列表
     * @param language
     * @return
     */
    @GET("api/regions/findProvince")
    Observable<BaseResponse<List<AreaResModel.DataBean>>> getProvinceData(@Query("language") String language);

    /**
     * 获取市列表
     * @param language
     * @param country
     * @return
     */
    @GET("api/regions/findCity")
    Observable<BaseResponse<CityResModel>> getCityList(@Query("language") String language, @Query("country") String country);

    /**
     * 获取区域子集
     * @param language
     * @param id
     * @return
     */
    @GET("api/regions/findByParent")
    Observable<BaseResponse<List<AreaResModel.DataBean>>> getChildAreaListData(@Query("language") String language, @Query("parentId") String id);

    /**
     *获取指定语言科室列表
     * @param language
     * @return
     */
    @GET("api/sectionoffice/list/{language}")
    Observable<BaseResponse<List<DepartmentResListBean>>> getDepartmentList(@Path("language") String language);

    /**
     * 获取科室列表（包括科室下的子集）
     * @param name
     * @return
     */
    @GET("api/sectionoffice/office/list")
    Observable<BaseResponse<List<SectionOfficeListBean>>> getSectionOfficeList(@Query("name") String name);

    /**
     * 修改在线状态
     * @param onlineStatus 需要修改的状态
     * @return
     */
    @PUT("api/doctor/online")
    Observable<BaseResponse<String>> online(@Query("onlineStatus") String onlineStatus);

    /**
     * 发送座席繁忙状态通知到服务器
     * @param diagnosisId
     * @return
     */
    @POST("api/diagnosis/in/sendMsg")
    Observable<BaseResponse> sendMsg(@Query("diagnosisId") String diagnosisId);

    /**
     * 拉远程处方审核不通过
     */
    @POST("api/pharmacistAudit/prescriptionByAuditNoPass")
    Observable<BaseResponse> prescriptionByAuditNoPass(@Body RequestBody body);

    /**
     * 拉远程处方审核通过
     */
    @POST("api/pharmacistAudit/prescriptionByAuditPass")
    Observable<BaseResponse> prescriptionByAuditPass(@Query("prescriptionId") String prescriptionId);

    /**
     * 文件上传
     * @param fileType 文件类型
     * @param projectType 图片授权鉴权类型
     * @param params
     * @return
     */
    @Headers({"url_name:upload"})
    @Multipart
    @POST("/file/upload")
    Observable<FileResBean> upload(@Query("fileType") String fileType, @Query("projectType") String projectType, @PartMap Map<String, RequestBody> params);

    /**
     * 获取首页热门城市列表数据
     * @return
     */
    @GET("api/regions/hotCity")
    Observable<BaseResponse<HotCityResModel>> getHotCity();

    /**
     * 获取定位城市数据
     * @param lng 经度
     * @param lat 维度
     * @return
     */
    @GET("api/regions/regeoCodes")
    Observable<BaseResponse<LocationBean>> regeoCodes(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * 退出登录
     *
     * @return
     */
    @POST("api/login/aioMachine/unLock")
    Observable<BaseResponse> logout(@Query("machineId") String machineId);

    /**
     * 获取本人身份认证信息
     * @return
     */
    @GET("api/doctor/auth/info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * 获取用户中心数据
     *
     * @param id
     * @return
     */
    @GET("api/home/personalCenter")
    Observable<BaseResponse<UserCenterInfoBean>> getUserCenterInfo(@Query("id") String id);

    /**
     * 获取问诊信息
     *
     * @param id
     * @return
     */
    @GET("api/diagnosis/info")
    Observable<BaseResponse<PatientInfoBean>> getInquiryPatientInfo(@Query("id") String id);

    /**
     * 获取邀请方属地分成比例
     *
     * @return
     */
    @GET("api/doctor/invite/commission")
    Observable<BaseResponse<String>> inviteCommission();

    /**
     * 提交账号修改信息数据
     *
     * @param body
     * @return
     */
    @POST("api/doctor/data/editing")
    Observable<BaseResponse<Object>> editUserInfo(@Body RequestBody body);

    /**
     * 查询是否有在修改信息
     *
     * @return
     */
    @GET("api/doctor/data/editing/filter")
    Observable<BaseResponse<Object>> checkIsEdit();

    /**
     * 获取协议内容
     *
     * @return
     */
    @GET("api/Agreement/Agreement")
    Observable<BaseResponse<AgreementResModel.Agreement>> getAgreement(@Query("language") String language, @Query("type") String type);

    /**
     * 下载用户协议内容(根据语言)
     *
     * @param language
     * @return
     */
    @GET("api/Agreement/Agreement")
    Observable<BaseResponse<ProtocolListBean>> getProtocolInfo(@Query("language") String language, @Query("type") String type);

    /**
     * 查看用户协议内容(根据语言)
     *
     * @param language
     * @return
     */
    @GET("api/Agreement/listAll")
    Observable<BaseResponse<List<ProtocolListBean>>> getAgreementList(@Query("language") String language);

    /**
     * 查询医生基本信息
     *
     * @return
     */
    @GET("api/doctor/synopsis")
    Observable<BaseResponse<SynopsisBean>> getDoctorProfile();

    /**
     * 生成TIM会话群组
     *
     * @param diagnosisId
     * @return
     */
    @POST("api/im/group/create")
    Observable<BaseResponse<CreateImResultBean>> imGroupCreate(@Query("diagnosisId") String diagnosisId);

    /**
     * 认证初始化基本信息
     *
     * @return
     */
    @POST("api/doctor/auth/baseinfo")
    Observable<BaseResponse<DoctorBasicBean>> authBaseinfo(@Body RequestBody body);

    /**
     * 身份正面&反面认证
     *
     * @return
     */
    @POST("api/doctor/auth/idcard")
    Observable<BaseResponse<AuthIdCardBean>> authIdcard(@Body RequestBody body);

    /**
     * 完善医生信息
     *
     * @return
     */
    @POST("api/doctor/auth/personalinfo")
    Observable<BaseResponse<DoctorIntroductionBean>> authPersonalinfo(@Body RequestBody body);

    /**
     * 执业证认证
     *
     * @return
     */
    @POST("api/doctor/auth/practice")
    Observable<BaseResponse<DoctorCertificateBean>> authPractice(@Body RequestBody body);

    /**
     * 电子签名认证
     *
     * @return
     */
    @POST("api/doctor/auth/electsignature")
    Observable<BaseResponse<DrawASigntureBean>> authElectsignature(@Body RequestBody body);

    /**
     * 问诊结束
     *
     * diagnosisId
     * @return
     */
    @POST("api/diagnosis/end")
    Observable<BaseResponse> diagnosisEnd(@Query("diagnosisId") String diagnosisId, @Query("isPassive") boolean isPassive);

    /**
     * 移动端--记录设备行为数据
     * @param body
     * @return
     */
    @POST("api/aioMachine/saveDiagnosis")
    Observable<BaseResponse> sendToDoctor(@Body RequestBody body);

    /**
     * 获取录音录像信息列表
     * @param body
     * @return
     */
    @POST("api/room/roomRecord")
    Observable<BaseResponse<EndTrtcBean>> roomRecord(@Body RequestBody body);

    /**
     * 添加客诉内容的图片列表
     * @return
     */
    @POST("api/aioMachine/saveImagesAndFileList")
    Observable<BaseResponse> saveImagesAndFileList(@Body RequestBody body);

    /**
     * 获取客诉的图片和文件总数
     *
     * @param diagnosisId
     * @return
     */
    @GET("api/aioMachine/getImagesAndFileCntByDiagnosisId")
    Observable<BaseResponse<ImagesAndFileCntBean>> getImagesAndFileCntByDiagnosisId(@Query("diagnosisId") String diagnosisId);

    /**
     * 根据问诊ID#获取问诊信息
     * @param diagnosisId
     * @return
     */
    @GET("api/aioMachine/getDiagnosisById")
    Observable<BaseResponse<PatientInfoBean>> getPatientInfo(@Query("diagnosisId") String diagnosisId);

    /**
     * 获取该医生角色身份数据
     * @param deviceType 设备类型
     * @param deviceId 机器序号
     * @return
     */
    @GET("api/member/count/identity")
    Observable<BaseResponse<CountIdentity>> countIdentity(@Query("deviceType") int deviceType, @Query("deviceId") String deviceId);

    /**
     * 获取该医生角色身份数据
     * @param deviceType 设备类型
     * @param deviceId   机器序号
     * @return
     */
    @POST("api/member/count/identity")
    Observable<BaseResponse<CountIdentity>> postCountIdentity(@Query("deviceType") int deviceType, @Query("deviceId") String deviceId);

    /**
     * 查询问诊是否进行中
     * @param diagnosisId
     * @return
     */
    @GET("api/diagnosis/exists/inprogress")
    Observable<BaseResponse<Boolean>> existsInprogress(@Query("diagnosisId") String diagnosisId);

    /**
     * 保存常用语
     * @param body
     * @return
     */
    @POST("api/phrases/save")
    Observable<BaseResponse> phrasesSave(@Body RequestBody body);

    /**
     * 根据id删除常用语
     */

    @DELETE("api/phrases/delete/{id}")
    Observable<BaseResponse> phrasesDelete(@Path("id") String id);
    /**
     * 获取指定诊断编号名称的腾讯IM群组信息
     */

    @GET("api/diagnosis/getTIMGroupInfo")
    Observable<BaseResponse<GroupInfoBean>> getTIMGroupInfo(@Query("diagnosisId") String diagnosisId);

    /**
     * 结束远程问诊
     * @param diagnosisId
     * @param isPassive
     * @return
     */
    @POST("api/diagnosis/end")
    Observable<BaseResponse<Object>> endTRTC(@Query("diagnosisId") String diagnosisId, @Query("isPassive") boolean isPassive);

    /**
     * 检测版本更新
     *
     * @return
     */
    @GET("api/app/log/check/version")
    Observable<BaseResponse<VersionResModel>> checkVersion(@Query("device") String device, @Query("type") String type);

    /**
     * 读消息
     * @param id
     * @return
     */
    @PUT("api/message/read")
    Observable<BaseResponse<Object>> readMessage(@Query("id") String id);

    /**
     * 获取消息列表
     * @param currPage
     * @param pageSize
     * @return
     */
    @GET("api/message/list/{currPage}/{pageSize}")
    Observable<BaseResponse<MsgListBean>> getMessageList(@Path("currPage") int currPage, @Path("pageSize") int pageSize);

    /**
     * 获取医生信息
     * @return
     */
    @GET("api/favorite/info")
    Observable<BaseResponse<DoctorInfoBean>> getDoctorInfo(@Query("doctorId") String userId);

    /**
     * 收藏医生
     * @param userId
     * @return
     */
    @POST("api/favorite/add")
    Observable<BaseResponse> collectDoctor(@Query("doctorId") String userId);

    /**
     * 取消收藏
     * @param userId
     * @return
     */
    @POST("api/favorite/cancel")
    Observable<BaseResponse> cancelCollectDoctor(@Query("doctorId") String userId);

    /**
     * 获取stripe秘钥字符串
     * @param orderId
     * @return
     */
    @GET("api/order/stripe/getClientSecret/{orderId}")
    Observable<BaseResponse<StripeResModel>> getStripeClientSecret(@Path("orderId") String orderId);

    /**
     * 获取 ADTimeOut （AD页面的超时）
     * @return
     */
    @GET("api/aioMachine/queryADTimeOut")
    Observable<BaseResponse<String>> queryADTimeOut();

    /**
     * 获取 ADAutoQuitTimeOut （AD页面的自动退出超时）
     * @return
     */
    @GET("api/aioMachine/queryADAutoQuitTimeOut")
    Observable<BaseResponse<String>> queryADAutoQuitTimeOut();

    /**
     * 获取mqtt连接参数
     * @return
     */
    @GET("/api/aioMachine/getMqttInfo")
    Observable<BaseResponse<MqttInfoBean>> getMqttParam();

    /**
     * 支付成功界面的数据
     * @param body
     * @return
     */
    @POST("api/order/stripe/afterPay")
    Observable<BaseResponse<PayResultResModel>> postAfterPay(@Body RequestBody body);

    /**
     * 获取NotTouchTimeOut的值
     * @return
     */
    @GET("api/aioMachine/getNotTouchTimeOut")
    Observable<BaseResponse<String>> getNotTouchTimeOut();

    /**
     * 根据设备编号查询aio设备信息
     */
    @GET("api/aioMachine/getAioDetailByDeviceNo")
    Observable<BaseResponse<DeviceInfoBean>> getAioDetailByDeviceNo(@Query("deviceNo")String deviceNo);
}
