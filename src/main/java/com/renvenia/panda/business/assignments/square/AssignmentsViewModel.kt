/*
 * Exposes the assignment square's repository operations to the screens: paged list loads (square,
 * simulate square, history), single-record loads (assignment, preview, evaluation, review,
 * attachment, return reasons) and actions (assigning to a teacher, timeout, returning, uploading).
 * The class keeps no state of its own, so each LiveData-returning call builds a fresh LiveData,
 * and two calls give two independent streams. Because asLiveData turns a Flow into LiveData,
 * collection of the repository flow starts only once the returned LiveData has an active observer.
 * Argument order often differs from the repository's, and the reordering is done here.
 */
package com.renvenia.panda.business.assignments.square

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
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
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus
import com.renvenia.panda.business.assignments.data.repository.IAssignmentsRepository

/**
 * Thin layer over IAssignmentsRepository: each method forwards its arguments to one repository
 * call and, except timeout, wraps the result with asLiveData, so the view observes it through the
 * lifecycle. The repository takes non-null values, so a null argument (e.g. a user id from a
 * missing AccountService) throws here.
 */
class AssignmentsViewModel(private val assignmentsRepository: IAssignmentsRepository) :
    ViewModel() {

    /**
     * The repository takes userId first and page second, and the parameters are swapped here, so
     * callers must keep the page-then-userId order of this signature.
     */
    suspend fun getSquareSimulateData(
        page: Int,
        userId: String?
    ): androidx.lifecycle.LiveData<ApiPageResult<List<AssignmentsEntity>>> =
        assignmentsRepository.loadSquareSimulateData(userId!!, page).asLiveData()

    suspend fun getAssignmentsSimulate(
        userId: String?,
        id: Int
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsDataEntity>> =
        assignmentsRepository.loadAssignmentsSimulate(userId!!, id).asLiveData()

    suspend fun getAssignments(
        userId: String?,
        id: Int
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsDataEntity>> =
        assignmentsRepository.loadAssignments(userId!!, id).asLiveData()

    /**
     * Same argument swap as getSquareSimulateData: page comes first here and second in the
     * repository call.
     */
    suspend fun getSquareData(
        page: Int,
        userId: String?
    ): androidx.lifecycle.LiveData<ApiPageResult<List<AssignmentsEntity>>> =
        assignmentsRepository.loadSquareData(userId!!, page).asLiveData()

    /**
     * Only the status's id reaches the repository, so a history page for a given AssignmentsStatus
     * sends that status's id together with userId and page.
     */
    suspend fun getSquareHistoryData(
        type: AssignmentsStatus,
        userId: String?,
        page: Int
    ): androidx.lifecycle.LiveData<ApiPageResult<List<AssignmentsEntity>>> =
        assignmentsRepository.loadSquareHistoryData(type.id, userId!!, page).asLiveData()

    /**
     * Unlike the other methods, id is passed on still nullable, and only teacherStatus is forced
     * non-null.
     */
    suspend fun getPreviewData(
        id: Int?,
        teacherStatus: TeacherStatus?
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsPreviewEntity>> =
        assignmentsRepository.loadPreviewData(id, teacherStatus!!).asLiveData()

    suspend fun byTeacher(
        teacherId: String?,
        id: Int
    ): androidx.lifecycle.LiveData<ApiResult<Any>> =
        assignmentsRepository.byAssignmentsTo(teacherId!!, id).asLiveData()

    /**
     * Returns Unit rather than LiveData, so the caller learns of completion only when this suspend
     * call returns, and any value the repository call yields is dropped.
     */
    suspend fun timeout(
        teacherId: String?,
        id: Int
    ) {
        assignmentsRepository.assignmentsTimeout(teacherId!!, id)
    }


    suspend fun getReason(
        teacherId: String?
    ): androidx.lifecycle.LiveData<ApiResult<List<AssignmentsReasonEntity>>> =
        assignmentsRepository.loadReason(teacherId!!).asLiveData()

    /**
     * The repository wants id, reason, reasonEntity and teacherId in that order, and the !! checks
     * run in that order too, so a null reason throws before a null teacherId is checked.
     */
    suspend fun returnSquare(
        teacherId: String?,
        id: Int,
        reason: String?,
        reasonEntity: AssignmentsReasonEntity?
    ): androidx.lifecycle.LiveData<ApiResult<Any>> =
        assignmentsRepository.returnSquare(id, reason!!, reasonEntity!!, teacherId!!).asLiveData()

    /**
     * Same reordering and null checks as returnSquare, sent to the repository's simulate variant.
     */
    suspend fun returnSimulateSquare(
        teacherId: String?,
        id: Int,
        reason: String?,
        reasonEntity: AssignmentsReasonEntity?
    ): androidx.lifecycle.LiveData<ApiResult<Any>> =
        assignmentsRepository.returnSimulateSquare(id, reason!!, reasonEntity!!, teacherId!!).asLiveData()

    /**
     * userId, data and teacherStatus throw on null, while id, imageId, gradeId and allComplete
     * pass straight through in the order given.
     */
    suspend fun uploadAssignments(
        userId: String?,
        id: Int,
        imageId: Int,
        gradeId: Int,
        allComplete: Boolean,
        data: String?,
        teacherStatus: TeacherStatus?
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsCompleteEntity>> =
        assignmentsRepository.uploadAssignmentsData(
            userId!!,
            id,
            imageId,
            gradeId,
            allComplete,
            data!!,
            teacherStatus!!
        ).asLiveData()

    /**
     * imagePath joins userId, data and teacherStatus as a required value, and the result carries
     * an Int rather than an entity.
     */
    suspend fun uploadAssignmentsDetail(
        userId: String?,
        id: Int,
        imageId: Int,
        imagePath: String?,
        data: String?,
        teacherStatus: TeacherStatus?
    ): androidx.lifecycle.LiveData<ApiResult<Int>> =
        assignmentsRepository.uploadAssignmentsDetail(
            userId!!,
            id,
            imageId,
            imagePath!!,
            data!!,
            teacherStatus!!
        ).asLiveData()

    /**
     * Reads through the repository's loadReturnReason with teacherId, the assignment id and
     * teacherStatus, in the same order as received.
     */
    suspend fun getReasonSimulate(
        teacherId: String?,
        id: Int,
        teacherStatus: TeacherStatus?
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsReturnReasonEntity>> =
        assignmentsRepository.loadReturnReason(teacherId!!, id, teacherStatus!!).asLiveData()

    suspend fun getEvaluation(
        userId: String?,
        id: Int
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsEvaluationEntity>> =
        assignmentsRepository.getAssignmentsEvaluation(userId!!, id).asLiveData()

    /**
     * Review data comes from the repository's getAssignmentsData call, and the result is typed as
     * AssignmentsReviewEntity.
     */
    suspend fun getReview(
        userId: String?,
        id: Int
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsReviewEntity>> =
        assignmentsRepository.getAssignmentsData(userId!!, id).asLiveData()

    suspend fun getAssignmentsAttach(
        userId: String?,
        id: Int,
        teacherStatus: TeacherStatus?
    ): androidx.lifecycle.LiveData<ApiResult<AssignmentsReviewDataEntity>> =
        assignmentsRepository.getAssignmentsAttach(
            userId!!,
            id,
            teacherStatus!!
        ).asLiveData()
}
