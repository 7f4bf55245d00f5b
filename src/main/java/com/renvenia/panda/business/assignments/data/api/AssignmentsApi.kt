package com.renvenia.panda.business.assignments.data.api

import com.renvenia.panda.base.network.ApiResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsCompleteResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsDataResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsDetailResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsEvaluationResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsPreviewResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReasonResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReturnReasonResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReviewDataResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReviewResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AssignmentsApi {

    /**
     * 领单列表接口
     * @property userId 用户id
     * @property id 任务id：学生id 或 网校id
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/teacher/homework/get-the-task-list")
    suspend fun loadAssignments(
        @Field("user_id") userId: String,
        @Field("hid") id: Int
    ): ApiResponse<AssignmentsDataResponse>

    /**
     * 模考试卷列表接口
     * @property userId 用户id
     * @property id 任务id：学生id 或 网校id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/simulate/teacher/get-the-task-list")
    suspend fun loadAssignmentsSimulate(
        @Field("user_id") userId: String,
        @Field("hid") id: Int
    ): ApiResponse<AssignmentsDataResponse>

    /**
     * 模考详情接口
     * @property userId 用户id
     * @property detailId 图片id
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("simulate/detail-info")
    suspend fun assignmentSimulationAttachInfo(
        @Field("user_id") userId: String,
        @Field("teacher_img_id") detailId: Int
    ): ApiResponse<AssignmentsReviewDataResponse>

    /**
     * 接任务
     * @property orderId 任务id
     * @property userId 用户id
     * @property teacherId 老师id
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/accept-order")
    suspend fun assignmentByTeacher(
        @Field("hid") orderId: Int,
        @Field("user_id") userId: String,
        @Field("teacher_id") teacherId: String
    ): ApiResponse<Any>

    /**
     * 作业详情页
     * @property userId 用户id
     * @property detailId 图片id
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("student/detail-info")
    suspend fun assignmentAttachInfo(
        @Field("user_id") userId: String,
        @Field("teacher_img_id") detailId: Int
    ): ApiResponse<AssignmentsReviewDataResponse>

    /**
     * 广场接口
     * @property userId 用户id
     * @property page 页码
     * @property square 广场
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/teacher/homework/task-square")
    suspend fun loadSquareData(
        @Field("user_id") userId: String,
        @Field("page") page: Int,
        @Field("square") square: Int = 1,
    ): ApiResponse<List<AssignmentsResponse>>

    /**
     * 广场接口2
     * @property userId 用户id
     * @property type 全部0 今天1  昨天2 历史3
     * @property page 页码
     * @property square 广场
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/teacher/homework/task-square")
    suspend fun loadSquareHistoryData(
        @Field("user_id") userId: String,
        @Field("type") type: Int,
        @Field("page") page: Int,
        @Field("square") square: Int = 0,
    ): ApiResponse<List<AssignmentsResponse>>

    /**
     * 模考广场接口
     * @property userId 用户id
     * @property page 页码    identity   1 学生 2教师    type 1网校task表任务 2网校模考任务
     *
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("/simulate/order-list")
    suspend fun loadSquareSimulateData(
        @Field("user_id") userId: String,
        @Field("page") page: Int = 1,
        @Field("identity") identity: Int = 2,
        @Field("type") type: Int = 0,
    ): ApiResponse<List<AssignmentsResponse>>

    /**
     * 批改接口
     * @property userId 用户id 学生id
     * @property orderId 任务id
     * @property imageId 学生图片id
     * @property gradeId 检查id
     * @property end 结束标识
     * @property data json型
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/examine-task")
    suspend fun uploadAssignmentData(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int,
        @Field("sid") imageId: Int,
        @Field("grade_id") gradeId: Int,
        @Field("is_end") end: Int,
        @Field("student_type_information") data: String
    ): ApiResponse<AssignmentsCompleteResponse>

    /**
     * 任务预览
     */
    @Headers("panda:assignments")
    @GET("teacher/homework/task-preview")
    suspend fun loadAssignmentPreview(
        @Query("hid") orderId: Int?
    ): ApiResponse<AssignmentsPreviewResponse>

    /**
     * 模考任务预览
     */
    @Headers("panda:assignments")
    @GET("simulate/teacher/task-preview")
    suspend fun loadAssignmentsSimulatePreview(
        @Query("hid") orderId: Int?
    ): ApiResponse<AssignmentsPreviewResponse>

    /**
     * 查看评价
     * @property userId 用户id
     * @property orderId 任务id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("student/comment-info")
    suspend fun loadAssignmentEvaluation(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int
    ): ApiResponse<AssignmentsEvaluationResponse>

    /**
     * 查看批改
     * @property userId 用户id
     * @property orderId 任务id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("student/work-check-info")
    suspend fun loadAssignmentReview(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int
    ): ApiResponse<AssignmentsReviewResponse>

    /**
     * 返回理由
     * @property userId 用户id
     * @property orderId 任务id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("student/back-reason")
    suspend fun loadReason(
        @Field("user_id") userId: String,
        @Field("id") orderId: Int
    ): ApiResponse<AssignmentsReturnReasonResponse>

    /**
     * 超时接口
     * @property userId 用户id
     * @property id 任务id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/task-timeout")
    suspend fun requestAssignmentTimeout(
        @Field("user_id") userId: String,
        @Field("hid") id: Int
    ): ApiResponse<Any>

    /**
     * 模考返回理由
     * @property userId 用户id
     * @property orderId 任务id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("simulate/refuse-reason")
    suspend fun loadSimulateReason(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int
    ): ApiResponse<AssignmentsReturnReasonResponse>

    /**
     * 退回任务接口
     * @property userId 用户id
     * @property orderId 作业id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/back-task")
    suspend fun requestReturn(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int,
        @Field("content") reason: String,
        @Field("type") type: Int,
        @Field("type_name") typeName: String,
    ): ApiResponse<Any>

    /**
     * 退回类型列表
     * @property userId 用户id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/back-type-list")
    suspend fun getReasonData(
        @Field("user_id") userId: String
    ): ApiResponse<List<AssignmentsReasonResponse>>

    /**
     * 模考批改接口
     * @property userId 用户id
     * @property orderId   模考任务id
     * @property imageId   学生图片id
     * @property gradeId   成绩id
     * @property end   开始 0  结束 1
     * @property data   json型
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("simulate/teacher/examine-task")
    suspend fun uploadSimulationAssignmentData(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int,
        @Field("sid") imageId: Int,
        @Field("grade_id") gradeId: Int,
        @Field("is_end") end: Int,
        @Field("student_type_information") data: String
    ): ApiResponse<AssignmentsCompleteResponse>

    /**
     * 模考退回任务接口
     * @property userId 用户id
     * @property orderId 作业id
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("simulate/teacher/back-task")
    suspend fun requestSimulationReturn(
        @Field("user_id") userId: String,
        @Field("hid") orderId: Int,
        @Field("content") reason: String,
        @Field("type") type: Int,
        @Field("type_name") typeName: String,
    ): ApiResponse<Any>

    /**
     * 模考展示批改接口
     * @property userId 用户id
     * @property imageId 学生批改图片id
     * @property orderId 模考orderID
     * @property imagePath 试题批注后图片地址
     * @property data 封装的图片数据
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("simulate/teacher/self-examine")
    suspend fun uploadAssignmentSimulateDetail(
        @Field("user_id") userId: String,
        @Field("sid") imageId: Int,
        @Field("hid") orderId: Int,
        @Field("teacher_img_url") imagePath: String,
        @Field("teacher_type_information") data: String
    ): ApiResponse<AssignmentsDetailResponse>

    /**
     * 老师保存批改接口
     * @property userId 用户id
     * @property imageId 学生批改图片id
     * @property orderId 任务id
     * @property imagePath 试题批注后图片地址
     * @property data 封装的图片数据
     */
    @FormUrlEncoded
    @Headers("panda:assignments")
    @POST("teacher/homework/self-examine")
    suspend fun uploadAssignmentDetail(
        @Field("user_id") userId: String,
        @Field("sid") imageId: Int,
        @Field("hid") orderId: Int,
        @Field("teacher_img_url") imagePath: String,
        @Field("teacher_type_information") data: String
    ): ApiResponse<AssignmentsDetailResponse>
}
