/*
 * Converts the assignment network response models into entity models, mostly one extension
 * function per response type. The simulation, square and history list converters build the same
 * AssignmentsEntity fields and differ only in which integer-to-status mapper they apply to status.
 * All three also route commonStatus through handleAssignmentsCommentStatus. Many optional strings
 * pass through getEmptyOrDefault, which turns empty text or the literal text "null" into an empty
 * string. All functions are stateless, so no call order is required.
 */
package com.renvenia.panda.business.assignments.data.mapper

import com.renvenia.panda.business.assignments.data.model.entity.AssignmentSimulationInfoEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsCommentStatus
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsCompleteEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsEvaluationEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsImageEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsInfoEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsPreviewEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReturnReasonEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewDataEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsReviewEntity
import com.renvenia.panda.business.assignments.data.model.entity.AssignmentsStatus
import com.renvenia.panda.business.assignments.data.model.response.AssignmentSimulationInfoResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsCompleteResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsDataResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsDetailResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsEvaluationResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsImageResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsInfoResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsPreviewResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReasonResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReturnReasonResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReviewDataResponse
import com.renvenia.panda.business.assignments.data.model.response.AssignmentsReviewResponse

/**
 * Arguments are positional, so they must follow the constructor parameter order of
 * AssignmentsEntity, which matches the named arguments in toEntity below. Status uses the
 * simulation mapping, where code 4 becomes FAIL.
 */
fun List<AssignmentsResponse>.toSimulationEntity(): MutableList<AssignmentsEntity> {
    val assignmentsEntityList = mutableListOf<AssignmentsEntity>()
    // An empty input yields an empty list, and output order follows input order.
    forEach {
        assignmentsEntityList.add(
            AssignmentsEntity(
                it.id, it.gradeId, it.gradeName, it.subjectTitle,
                it.teacherCompleteTime, it.studentUploadTime,
                handleAssignmentsSimulationStatus(it.status),
                it.studentTextRemarks.getEmptyOrDefault { "" },
                it.studentVoiceRemarks.getEmptyOrDefault { "" },
                it.teacherName.getEmptyOrDefault { "" },
                it.studentId.getEmptyOrDefault { "" },
                it.teacherId.getEmptyOrDefault { "" },
                it.studentName.getEmptyOrDefault { "" },
                it.studentAvatar.getEmptyOrDefault { "" },
                handleAssignmentsCommentStatus(it.commonStatus),
                it.images
            )
        )
    }
    return assignmentsEntityList
}
/**
 * Delegates each element to toEntity, so square items get the square status mapping, where only
 * code 5 is recognised.
 */
fun List<AssignmentsResponse>.toSquareEntity(): MutableList<AssignmentsEntity>{
    val assignmentsEntityList = mutableListOf<AssignmentsEntity>()
    forEach{
        assignmentsEntityList.add(it.toEntity())
    }
    return assignmentsEntityList
}
/**
 * Example: status 5 gives TIMEOUT and status 0 gives OTHER. commonStatus 3 gives GOOD. A
 * studentName of "null" becomes "".
 */
fun AssignmentsResponse.toEntity() = AssignmentsEntity(
    id = id,
    gradeId = gradeId,
    gradeName = gradeName,
    subjectName = subjectTitle,
    completeTime = teacherCompleteTime,
    uploadTime = studentUploadTime,
    status = handleAssignmentsSquareStatus(status),
    textRemarks = studentTextRemarks.getEmptyOrDefault { "" },
    voiceRemarks = studentVoiceRemarks.getEmptyOrDefault { "" },
    teacherName = teacherName.getEmptyOrDefault { "" },
    studentId = studentId.getEmptyOrDefault { "" },
    teacherId = teacherId.getEmptyOrDefault { "" },
    studentName = studentName.getEmptyOrDefault { "" },
    studentAvatar = studentAvatar.getEmptyOrDefault { "" },
    commentStatus = handleAssignmentsCommentStatus(commonStatus),
    assignments = images
)

/**
 * Same shape as toSquareEntity, but each element goes through the history converter.
 */
fun List<AssignmentsResponse>.toHistoryEntity(): MutableList<AssignmentsEntity>{
    val assignmentsEntityList = mutableListOf<AssignmentsEntity>()
    forEach{
        assignmentsEntityList.add(it.toHistoryEntity())
    }
    return assignmentsEntityList
}
/**
 * Identical to toEntity except for status, which uses handleAssignmentsHistoryStatus. Code 4
 * therefore becomes INIT instead of FAIL or OTHER.
 */
fun AssignmentsResponse.toHistoryEntity() = AssignmentsEntity(
            id = id,
            gradeId = gradeId,
            gradeName = gradeName,
            subjectName = subjectTitle,
            completeTime = teacherCompleteTime,
            uploadTime = studentUploadTime,
            status = handleAssignmentsHistoryStatus(status),
            textRemarks = studentTextRemarks.getEmptyOrDefault { "" },
            voiceRemarks = studentVoiceRemarks.getEmptyOrDefault { "" },
            teacherName = teacherName.getEmptyOrDefault { "" },
            studentId = studentId.getEmptyOrDefault { "" },
            teacherId = teacherId.getEmptyOrDefault { "" },
            studentName = studentName.getEmptyOrDefault { "" },
            studentAvatar = studentAvatar.getEmptyOrDefault { "" },
            commentStatus = handleAssignmentsCommentStatus(commonStatus),
            assignments = images
    )

/**
 * map builds a new list in the same order, and each reason keeps its id and name unchanged.
 */
fun List<AssignmentsReasonResponse>.toEntity() = map {
    AssignmentsReasonEntity(it.id,it.name)
}

/**
 * Unlike the list converters, these strings are copied without getEmptyOrDefault, so an empty or
 * "null" remark reaches the entity as is.
 */
fun AssignmentsPreviewResponse.toEntity() =AssignmentsPreviewEntity(textRemarks = studentTextRemarks,
    voiceRemarks = studentVoiceRemarks,
    studentName = studentName,
    studentAvatar = studentAvatar,
    assignments = images)
/**
 * Each image becomes a simulation info entry in which only assignmentData is normalised to "" when
 * empty or "null". The response field timeOut feeds timeout.
 */
fun AssignmentsDataResponse.toEntity() = AssignmentsDataEntity(
    images.map{
        AssignmentSimulationInfoEntity(it.id,it.resourceId,it.assignmentUrl,it.assignmentData.getEmptyOrDefault { "" })
    },
    timeout = timeOut
)
/**
 * Only money is carried over.
 */
fun AssignmentsCompleteResponse.toEntity() = AssignmentsCompleteEntity(
    money = money
)
/**
 * Returns just detailId rather than wrapping it in an entity, so callers receive that value
 * directly.
 */
fun AssignmentsDetailResponse.toEntity() = detailId

/**
 * Teacher fields and reasonName are normalised, while id, reason and images are passed through
 * unchanged.
 */
fun AssignmentsReturnReasonResponse.toEntity() = AssignmentsReturnReasonEntity(id = id,
    teacherId = teacherId.getEmptyOrDefault { "" },
    teacherName = teacherName.getEmptyOrDefault { "" },
    teacherAvatar = teacherAvatar.getEmptyOrDefault { "" },
    reason = reason,
    reasonName = reasonName.getEmptyOrDefault { "" },
    images = images)

/**
 * completeTime comes from the response field completeComplete. evaluation is the only normalised
 * string, and commentStatus goes through the comment mapping, for example 2 gives BAD.
 */
fun AssignmentsEvaluationResponse.toEntity() = AssignmentsEvaluationEntity(
    cover=cover,
    teacherName = teacherName,
    teacherAvatar = teacherAvatar,
    studentAvatar = studentAvatar,
    studentName = studentName,
    uploadTime = uploadTime,
    completeTime = completeComplete,
    gradeName = gradeName,
    subjectName = subjectName,
    commentStatus = handleAssignmentsCommentStatus(commentStatus),
    evaluation = evaluation.getEmptyOrDefault { "" },
    rating = rating
)

/**
 * Strings are copied as is, and each image becomes an AssignmentsImageEntity holding the same
 * image and imageData pair.
 */
fun AssignmentsInfoResponse.toEntity() = AssignmentsInfoEntity(
    id = id,
    teacherId = teacherId,
    teacherName = teacherName,
    teacherAvatar = teacherAvatar,
    studentId = studentId,
    studentAvatar = studentAvatar,
    studentName = studentName,
    commonStatus = handleAssignmentsCommentStatus(commonStatus),
    images = images.map { AssignmentsImageEntity(
        image = it.image,
        imageData = it.imageData
    ) }
)

/**
 * Same field mapping as the info converter, but images become review data entities.
 */
fun AssignmentsReviewResponse.toEntity() = AssignmentsReviewEntity(
    id = id,
    teacherId = teacherId,
    teacherName = teacherName,
    teacherAvatar = teacherAvatar,
    studentId = studentId,
    studentAvatar = studentAvatar,
    studentName = studentName,
    commonStatus = handleAssignmentsCommentStatus(commonStatus),
    images = images.map {
        // Builds the same value that AssignmentsReviewDataResponse.toEntity below produces, just
        // inline.
        AssignmentsReviewDataEntity(image = it.image, imageData = it.imageData)
    }
)

/**
 * Single-item form of the review image conversion, with both fields copied unchanged.
 */
fun AssignmentsReviewDataResponse.toEntity() = AssignmentsReviewDataEntity(image = image, imageData = imageData)
// 处理作业模拟测试列表作业状态的映射
fun handleAssignmentsSimulationStatus(status: Int) = when (status) {
    // Codes 0 to 6 each have their own status. Any other value, including negatives or 7, falls
    // through to OTHER.
    0 -> AssignmentsStatus.WAIT
    1 -> AssignmentsStatus.HAS
    2 -> AssignmentsStatus.FINISH
    3 -> AssignmentsStatus.RETURN
    // Here 4 means FAIL, while the history mapping turns the same code into INIT.
    4 -> AssignmentsStatus.FAIL
    5 -> AssignmentsStatus.SUCCESS
    6 -> AssignmentsStatus.RETURN_SUCCESS
    else -> AssignmentsStatus.OTHER
}

// 处理作业模拟测试历史列表作业状态的映射
fun handleAssignmentsHistoryStatus(status: Int) = when (status) {
    0 -> AssignmentsStatus.WAIT
    1 -> AssignmentsStatus.HAS
    2 -> AssignmentsStatus.FINISH
    3 -> AssignmentsStatus.RETURN
    // Code 4 maps to INIT, which is the only difference from the simulation mapping.
    4 -> AssignmentsStatus.INIT
    5 -> AssignmentsStatus.SUCCESS
    6 -> AssignmentsStatus.RETURN_SUCCESS
    else -> AssignmentsStatus.OTHER
}

// 处理作业广场列表作业状态的映射
fun handleAssignmentsSquareStatus(status: Int) = when (status) {
    // Only 5 is recognised here. Codes such as 0 or 4, which are meaningful in the other mappings,
    // all become OTHER.
    5 -> AssignmentsStatus.TIMEOUT
    else -> AssignmentsStatus.OTHER
}

// 处理作业评价模块的状态映射
fun handleAssignmentsCommentStatus(status: Int) = when (status) {
    // Codes 0 to 3 map in order, and anything else, such as -1 or 4, becomes OTHER.
    0 -> AssignmentsCommentStatus.NOT
    1 -> AssignmentsCommentStatus.YES
    2 -> AssignmentsCommentStatus.BAD
    3 -> AssignmentsCommentStatus.GOOD
    else -> AssignmentsCommentStatus.OTHER
}
// 字符串为空或为 "null" 时返回默认值
@Suppress("UNCHECKED_CAST")
inline fun <T> String.getEmptyOrDefault(default: () -> T): T = if (this.isEmpty() || this == "null") default() else this as T
