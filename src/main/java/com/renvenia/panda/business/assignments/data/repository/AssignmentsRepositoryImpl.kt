/*
 * Wraps each assignments endpoint of AssignmentsApi in a coroutine Flow, so the layer above
 * receives Success, NoMore or Failure values rather than raw responses or exceptions. Every
 * flow-returning method follows the same path: log the current thread name, call one API method,
 * check response.success(), convert response.data with a mapper, and emit a wrapped result.
 * Square-listing methods emit ApiPageResult and decide whether more pages exist from the list
 * size. Single-object methods emit ApiResult. Methods that take a TeacherStatus pick the
 * simulation endpoint or the regular endpoint of the same operation.
 */
package com.renvenia.panda.business.assignments.data.repository

import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.network.ApiPageResult
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.assignments.data.api.AssignmentsApi
import com.renvenia.panda.business.assignments.data.mapper.toEntity
import com.renvenia.panda.business.assignments.data.mapper.toHistoryEntity
import com.renvenia.panda.business.assignments.data.mapper.toSimulationEntity
import com.renvenia.panda.business.assignments.data.mapper.toSquareEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsCompleteEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEvaluationEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsPreviewEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReturnReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state beyond the injected API, so calls are independent and may run in any order. Each
 * flow is cold: nothing is requested until it is collected, and collecting the same flow twice
 * sends the request twice. flowOn(Dispatchers.IO) moves the request and mapping off the
 * collector's thread, while the collector still receives the emissions in its own context.
 */
class AssignmentsRepositoryImpl(private val assignmentsApi: AssignmentsApi) :
    IAssignmentsRepository {
    /**
     * 加载广场数据
     */
    override suspend fun loadSquareData(userId: String, page: Int): Flow<ApiPageResult<List<AssignmentsEntity>>> =
        flow {
            // The block runs under flowOn(Dispatchers.IO), so the logged name is an IO worker
            // thread, not the collector's thread. This confirms which dispatcher the request uses.
            var thread = Thread.currentThread()
            logd("Repository loadSquareData 调用 线程名" + thread.name, tag = "api")
            try {
                // page is passed to the API unchanged. Any paging arithmetic, such as whether the
                // first page is 0 or 1, belongs to the caller.
                val response = assignmentsApi.loadSquareData(userId, page)
                if (response.success()) {
                    // If success() is true but data is null, the !! throws a NullPointerException.
                    // The catch below turns it into a Failure, so the collector never sees the
                    // exception itself.
                    val data = response.data!!.toSquareEntity()
                    // 少于一页 (10 条) 视为没有更多数据
                    if (data.size < 10) {
                        emit(ApiPageResult.NoMore(data))
                    } else {
                        // Worked cases: 0 items give NoMore(empty list), 7 give NoMore(7 items),
                        // and exactly 10 give Success. So a final page of exactly 10 is reported
                        // as Success, and only the next request, if it returns fewer items, ends
                        // paging with NoMore.
                        emit(ApiPageResult.Success(data))
                    }
                } else {
                    // A server-side rejection is wrapped in a new Throwable that carries only the
                    // response message. Callers cannot tell it apart by type from a network
                    // exception.
                    emit(ApiPageResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                // Only the message of the caught exception survives. Its type, cause and stack
                // trace are not passed on, and the message can be null.
                emit(ApiPageResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)
    /**
     * 广场历史数据
     */
    override suspend fun loadSquareHistoryData(
        type: Int,
        userId: String,
        page: Int
    ): Flow<ApiPageResult<List<AssignmentsEntity>>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository loadSquareData 调用 线程名" + thread.name, tag = "api")
            try {
                // The arguments are forwarded as (userId, type, page), an order that differs from
                // this method's own (type, userId, page). Keep that in mind when editing either
                // signature.
                val response = assignmentsApi.loadSquareHistoryData(userId, type, page)
                if (response.success()) {
                    // History items use the toHistoryEntity mapper instead of toSquareEntity. The
                    // same page-size rule as the live square then applies to the result.
                    val data = response.data!!.toHistoryEntity()
                    if (data.size < 10) {
                        emit(ApiPageResult.NoMore(data))
                    } else {
                        emit(ApiPageResult.Success(data))
                    }
                } else {
                    emit(ApiPageResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiPageResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 加载预览数据
     */
    override suspend fun loadPreviewData(
        id: Int?, teacherStatus: TeacherStatus
    ): Flow<ApiResult<AssignmentsPreviewEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository loadPreviewData 调用 线程名" + thread.name, tag = "api")
            try {
                // Only TeacherStatus.SIMULATION selects the simulate preview endpoint. Every other
                // status uses the regular preview. The nullable id is forwarded without a check.
                val response = if (teacherStatus == TeacherStatus.SIMULATION) {
                    assignmentsApi.loadAssignmentsSimulatePreview(id)
                } else {
                    assignmentsApi.loadAssignmentPreview(id)
                }
                if (response.success()) {
                    // Both endpoints must return a type that the toEntity mapper turns into
                    // AssignmentsPreviewEntity, because one mapping line serves both branches.
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 加载训题
     */
    override suspend fun loadAssignments(
        teacherId: String,
        id: Int
    ): Flow<ApiResult<AssignmentsDataEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository loadSquareData 调用 线程名" + thread.name, tag = "api")
            try {
                // This always uses the regular assignments endpoint. The simulated variant is
                // loadAssignmentsSimulate below, and the caller chooses between them.
                val response = assignmentsApi.loadAssignments(teacherId, id)
                if (response.success()) {
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)


    /**
     * 加载模拟训题数据
     */
    override suspend fun loadAssignmentsSimulate(
        teacherId: String,
        id: Int
    ): Flow<ApiResult<AssignmentsDataEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository loadSquareData 调用 线程名" + thread.name, tag = "api")
            try {
                // Same flow shape as loadAssignments, but it calls the simulate endpoint. Both map
                // to AssignmentsDataEntity, so callers can treat the results the same way.
                val response = assignmentsApi.loadAssignmentsSimulate(teacherId, id)
                if (response.success()) {
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * * 加载模拟广场数据
     */
    override suspend fun loadSquareSimulateData(
        userId: String,
        page: Int
    ): Flow<ApiPageResult<List<AssignmentsEntity>>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository loadSquareSimulateData 调用 线程名" + thread.name, tag = "api")
            try {
                val response = assignmentsApi.loadSquareSimulateData(userId, page)
                if (response.success()) {
                    // Simulation square items use toSimulationEntity. The under-10 rule then gives
                    // NoMore or Success as in loadSquareData.
                    val data = response.data!!.toSimulationEntity()
                    if (data.size < 10) {
                        emit(ApiPageResult.NoMore(data))
                    } else {
                        emit(ApiPageResult.Success(data))
                    }
                } else {
                    emit(ApiPageResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiPageResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 训练报名
     */
    override suspend fun byAssignmentsTo(teacherId: String, id: Int): Flow<ApiResult<Any>> =
        flow<ApiResult<Any>> {
            var thread = Thread.currentThread()
            logd("Repository byAssignmentsTo 调用 线程名" + thread.name, tag = "api")
            try {
                // The call passes teacherId in both the second and third argument positions.
                // Changing either position changes what is sent for that parameter.
                val response = assignmentsApi.assignmentByTeacher(id, teacherId, teacherId)
                if (response.success()) {
                    // The response body is not read. On success the literal string "success" is
                    // emitted as the Any payload, so callers should only check the result type.
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 训练报名 请求超时
     */
    override suspend fun assignmentsTimeout(teacherId: String, id: Int) {
        // Unlike the other methods, this one returns no Flow and has no flowOn. It suspends in the
        // caller's own coroutine context and logs that thread's name.
        var thread = Thread.currentThread()
        logd("Repository byAssignmentsTo 调用 线程名" + thread.name, tag = "api")
        // The caller gets no result in any case. Both a completed request and an Exception end the
        // function normally with Unit.
        try {
            val response = assignmentsApi.requestAssignmentTimeout(teacherId, id)

        } catch (ex: Exception) {

        }
    }

    /**
     *  加载退回原因数据
     */
    override suspend fun loadReason(teacherId: String): Flow<ApiResult<List<AssignmentsReasonEntity>>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository byAssignmentsTo 调用 线程名" + thread.name, tag = "api")
            try {
                // The returned list of reasons is typically used as the reasonEntity choices
                // passed to returnSquare or returnSimulateSquare.
                val response = assignmentsApi.getReasonData(teacherId)
                if (response.success()) {
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    override suspend fun loadReturnReason(
        teacherId: String,
        id: Int,
        teacherStatus: TeacherStatus
    ): Flow<ApiResult<AssignmentsReturnReasonEntity>> =
        flow {
            val thread = Thread.currentThread()
            logd("Repository loadPreviewData 调用 线程名" + thread.name, tag = "api")
            try {
                // The branch on SIMULATION matches loadPreviewData, so a caller should pass the
                // same TeacherStatus to both.
                val response = if (teacherStatus == TeacherStatus.SIMULATION) {
                    assignmentsApi.loadSimulateReason(teacherId, id)
                } else {
                    assignmentsApi.loadReason(teacherId, id)
                }
                if (response.success()) {
                    val data = response.data!!.toEntity()
                    emit(ApiResult.Success(data))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 退回广场数据
     */
    override suspend fun returnSquare(
        id: Int,
        reason: String,
        reasonEntity: AssignmentsReasonEntity,
        teacherId: String
    ): Flow<ApiResult<Any>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository returnSquare 调用 线程名" + thread.name, tag = "api")
            try {
                // Three values are sent together: the free-text reason, plus the id and name of
                // the chosen reasonEntity. reasonEntity must therefore be non-null and come from a
                // reason list such as the one loadReason provides.
                val response = assignmentsApi.requestReturn(
                    teacherId,
                    id,
                    reason,
                    reasonEntity.id,
                    reasonEntity.name
                )
                // As with byAssignmentsTo, success emits the placeholder "success" without reading
                // response.data.
                if (response.success()) {
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     *  退回模拟
     */
    override suspend fun returnSimulateSquare(
        id: Int,
        reason: String,
        reasonEntity: AssignmentsReasonEntity,
        teacherId: String
    ): Flow<ApiResult<Any>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository returnSimulateSquare 调用 线程名" + thread.name, tag = "api")
            try {
                // The simulation return endpoint takes the same five arguments in the same order
                // as requestReturn above. Only the endpoint differs.
                val response = assignmentsApi.requestSimulationReturn(
                    teacherId,
                    id,
                    reason,
                    reasonEntity.id,
                    reasonEntity.name
                )
                if (response.success()) {
                    emit(ApiResult.Success("success"))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 上传训题结果
     */
    override suspend fun uploadAssignmentsData(
        userId: String,
        id: Int,
        imageId: Int,
        gradeId: Int,
        allComplete: Boolean,
        data: String,
        teacherStatus: TeacherStatus
    ): Flow<ApiResult<AssignmentsCompleteEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository returnSimulateSquare 调用 线程名" + thread.name, tag = "api")
            try {
                val response = if (teacherStatus == TeacherStatus.SIMULATION) {
                    // Both branches send allComplete as an integer flag: true becomes 1 and false
                    // becomes 0. The other values are forwarded as given, in the order userId, id,
                    // imageId, gradeId.
                    assignmentsApi.uploadSimulationAssignmentData(
                        userId,
                        id,
                        imageId,
                        gradeId,
                        if (allComplete) 1 else 0,
                        data
                    )
                } else {
                    assignmentsApi.uploadAssignmentData(
                        userId,
                        id,
                        imageId,
                        gradeId,
                        if (allComplete) 1 else 0,
                        data
                    )
                }
                if (response.success()) {
                    // The completion result is mapped inline. A null data on success is caught as
                    // an exception and ends as a Failure.
                    emit(ApiResult.Success(response.data!!.toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 上传训题测评明细
     */
    override suspend fun uploadAssignmentsDetail(
        userId: String,
        id: Int,
        imageId: Int,
        imagePath: String,
        data: String,
        teacherStatus: TeacherStatus
    ): Flow<ApiResult<Int>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository returnSimulateSquare 调用 线程名" + thread.name, tag = "api")
            try {
                val response = if (teacherStatus == TeacherStatus.SIMULATION) {
                    // Both endpoints receive imageId before id, which is the reverse of this
                    // method's parameter order. Keep the two orders aligned when changing
                    // signatures.
                    assignmentsApi.uploadAssignmentSimulateDetail(
                        userId,
                        imageId,
                        id,
                        imagePath,
                        data
                    )
                } else {
                    assignmentsApi.uploadAssignmentDetail(
                        userId,
                        imageId,
                        id,
                        imagePath,
                        data
                    )
                }
                if (response.success()) {
                    // The mapped value is an Int, which is the declared payload type of this flow.
                    emit(ApiResult.Success(response.data!!.toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 获取训题测评信息
     */
    override suspend fun getAssignmentsEvaluation(
        userId: String,
        id: Int
    ): Flow<ApiResult<AssignmentsEvaluationEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository getAssignmentsEvaluation 调用 线程名" + thread.name, tag = "api")
            try {
                // There is no simulation branch here. The evaluation always comes from the regular
                // endpoint, whatever the caller's status.
                val response = assignmentsApi.loadAssignmentEvaluation(userId, id)
                if (response.success()) {
                    emit(ApiResult.Success(response.data!!.toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 获取审核数据
     */
    override suspend fun getAssignmentsData(
        userId: String,
        id: Int
    ): Flow<ApiResult<AssignmentsReviewEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository getAssignmentsEvaluation 调用 线程名" + thread.name, tag = "api")
            try {
                val response = assignmentsApi.loadAssignmentReview(userId, id)
                if (response.success()) {
                    emit(ApiResult.Success(response.data!!.toEntity()))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * 获取审核图片信息
     */
    override suspend fun getAssignmentsAttach(
        userId: String,
        id: Int, teacherStatus: TeacherStatus
    ): Flow<ApiResult<AssignmentsReviewDataEntity>> =
        flow {
            var thread = Thread.currentThread()
            logd("Repository returnSimulateSquare 调用 线程名" + thread.name, tag = "api")
            try {
                // Attach info is chosen by TeacherStatus like the preview and return-reason calls.
                // Both endpoints must expose image and imageData fields.
                val response = if (teacherStatus == TeacherStatus.SIMULATION) {
                    assignmentsApi.assignmentSimulationAttachInfo(userId, id)
                } else {
                    assignmentsApi.assignmentAttachInfo(userId, id)
                }
                if (response.success()) {
                    val data = response.data!!
                    // No mapper is used here. The entity is built directly from the two response
                    // fields, so any new response field must be added to this constructor call as
                    // well.
                    emit(ApiResult.Success(AssignmentsReviewDataEntity(data.image, data.imageData)))
                } else {
                    emit(ApiResult.Failure(Throwable(response.message)))
                }
            } catch (ex: Exception) {
                emit(ApiResult.Failure(Throwable(ex.message)))
            }
        }.flowOn(Dispatchers.IO)
}
