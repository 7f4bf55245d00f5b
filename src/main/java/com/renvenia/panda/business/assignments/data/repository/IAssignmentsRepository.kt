package com.renvenia.panda.business.assignments.data.repository

import com.renvenia.panda.base.entity.TeacherStatus
import com.renvenia.panda.base.network.ApiPageResult
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsCompleteEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEvaluationEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsPreviewEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReturnReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewEntity

import kotlinx.coroutines.flow.Flow

/**
 * 作业Repository接口
 */
interface IAssignmentsRepository {

    /**
     * 作业-广场接单
     */
    suspend fun loadSquareData(userId: String, page: Int): Flow<ApiPageResult<List<AssignmentsEntity>>>

    /**
     * 作业-广场接单（模拟接单）
     */
    suspend fun loadSquareSimulateData(userId: String, page: Int): Flow<ApiPageResult<List<AssignmentsEntity>>>

    /**
     * 作业-广场-历史记录
     */
    suspend fun loadSquareHistoryData(type: Int, userId: String, page: Int): Flow<ApiPageResult<List<AssignmentsEntity>>>

    /**
     * 作业-广场-获取批改作业信息
     */
    suspend fun loadAssignments(teacherId: String, id: Int): Flow<ApiResult<AssignmentsDataEntity>>

    /**
     * 作业-广场-获取批改作业信息-模拟批改
     */
    suspend fun loadAssignmentsSimulate(teacherId: String, id: Int): Flow<ApiResult<AssignmentsDataEntity>>

    /**
     * 作业-广场-批改作业预览信息
     */
    suspend fun loadPreviewData(id: Int?, teacherStatus: TeacherStatus): Flow<ApiResult<AssignmentsPreviewEntity>>

    /**
     * 作业-广场-批改作业-退回原因
     */
    suspend fun loadReason(teacherId: String): Flow<ApiResult<List<AssignmentsReasonEntity>>>

    /**
     * 作业-广场-获取作业退回原因
     */
    suspend fun loadReturnReason(teacherId: String, id: Int, teacherStatus: TeacherStatus): Flow<ApiResult<AssignmentsReturnReasonEntity>>

    /**
     * 作业-广场-报名某项作业
     */
    suspend fun byAssignmentsTo(teacherId: String, id: Int): Flow<ApiResult<Any>>

    /**
     * 作业-广场-超时重置作业
     */
    suspend fun assignmentsTimeout(teacherId: String, id: Int)

    /**
     * 作业-广场-我的-查看作业
     */
    suspend fun getAssignmentsAttach(userId: String, id: Int, teacherStatus: TeacherStatus): Flow<ApiResult<AssignmentsReviewDataEntity>>

    /**
     * 作业-广场-我的-查看点评
     */
    suspend fun getAssignmentsData(userId: String, id: Int): Flow<ApiResult<AssignmentsReviewEntity>>

    /**
     * 作业-广场-我的-查看评价
     */
    suspend fun getAssignmentsEvaluation(userId: String, id: Int): Flow<ApiResult<AssignmentsEvaluationEntity>>

    /**
     * 作业-广场-上传批改作业点位信息
     */
    suspend fun uploadAssignmentsDetail(
        userId: String,
        id: Int,
        imageId: Int,
        imagePath: String,
        data: String,
        teacherStatus: TeacherStatus
    ): Flow<ApiResult<Int>>

    /**
     * 作业-广场-上传批改作业信息
     */
    suspend fun uploadAssignmentsData(
        userId: String,
        id: Int,
        imageId: Int,
        gradeId: Int,
        allComplete: Boolean,
        data: String,
        teacherStatus: TeacherStatus
    ): Flow<ApiResult<AssignmentsCompleteEntity>>

    /**
     * 作业-广场-退回广场
     */
    suspend fun returnSquare(id: Int, reason: String, reasonEntity: AssignmentsReasonEntity, teacherId: String): Flow<ApiResult<Any>>

    /**
     * 作业-广场-退回广场（模拟批改）
     */
    suspend fun returnSimulateSquare(id: Int, reason: String, reasonEntity: AssignmentsReasonEntity, teacherId: String): Flow<ApiResult<Any>>
}
