/*
 * Extension functions that turn parsed server responses into the app's entity types, mostly by
 * copying fields under new names. Numeric codes become enum values, with a fallback for unknown
 * codes. Integer flags become booleans by comparing them with 1. Nested lists are flattened or
 * copied into new lists, and for the invite poster only the first poster is kept. A string helper
 * at the end substitutes a default for empty or "null" text.
 */
package com.renvenia.panda.business.teacher.data.mappers

import com.renvenia.panda.base.entity.AppUpdateEntity
import com.renvenia.panda.base.entity.AppUpdateLevel
import com.renvenia.panda.base.entity.PandaAccountEntity
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity
import com.renvenia.panda.business.teacher.data.model.entity.HomeEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteEntity
import com.renvenia.panda.business.teacher.data.model.entity.InviteProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.PhoneCodeEntity
import com.renvenia.panda.business.teacher.data.model.entity.Position
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsHistoryEntity
import com.renvenia.panda.business.teacher.data.model.entity.ProfitsInfoEntity
import com.renvenia.panda.business.teacher.data.model.entity.SubjectEntity
import com.renvenia.panda.business.teacher.data.model.entity.TeacherStatusEntity
import com.renvenia.panda.business.teacher.data.model.response.AccountResponse
import com.renvenia.panda.business.teacher.data.model.response.AppUpdateResponse
import com.renvenia.panda.business.teacher.data.model.response.GradeResponse
import com.renvenia.panda.business.teacher.data.model.response.HomeResponse
import com.renvenia.panda.business.teacher.data.model.response.InviteProfitsResponse
import com.renvenia.panda.business.teacher.data.model.response.InviteResponse
import com.renvenia.panda.business.teacher.data.model.response.PhoneCodeResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsInfoResponse
import com.renvenia.panda.business.teacher.data.model.response.ProfitsResponse
import com.renvenia.panda.business.teacher.data.model.response.SubjectResponse
import com.renvenia.panda.business.teacher.data.model.response.TeacherStatusResponse

//json converted to entity
fun HomeResponse.toEntity() = HomeEntity(
    tip = tip,
    welcome = welcome,
    content = content,
    leftMenu = leftMenu,
    rightMenu = rightMenu,
    videoUrl = videoUrl,
    videoCover = videoCover
)

fun PhoneCodeResponse.toEntity() = PhoneCodeEntity(code = code)

/**
 * The user-prefixed response fields (userId, userName, userAvatar, userPhone, userGender) are
 * renamed to the entity's short names. Every other field is copied under the same name.
 */
fun AccountResponse.toEntity() = PandaAccountEntity(
    id = userId,
    name = userName,
    nickname = nickname,
    avatar = userAvatar,
    phone = userPhone,
    gender = userGender,
    gradeId = gradeId,
    courseId = courseId,
    token = token,
    teacherType = teacherType,
    teacherStatus = teacherStatus,
    assignmentsNumber = assignmentsNumber,
    assignmentsScore = assignmentsScore,
    teacherNumber = teacherNumber,
    teacherCharacteristic = teacherCharacteristic,
    teacherProfile = teacherProfile,
    teacherExperience = teacherExperience,
    tag = tag
)

/**
 * Status 2 gives ONGOING. Any unlisted code, such as 7 or -1, falls back to NOT, the same as 0.
 */
fun TeacherStatusResponse.toEntity() = when (status) {
    0 -> TeacherStatusEntity.NOT
    1 -> TeacherStatusEntity.SUCCESS
    2 -> TeacherStatusEntity.ONGOING
    3 -> TeacherStatusEntity.FAIL
    else -> {
        TeacherStatusEntity.NOT
    }
}

fun SubjectResponse.toEntity() = SubjectEntity(id = id, name = title)

/**
 * An updateLevel of 1 gives REMIND, and unknown values fall back to IGNORE. isShow is true only
 * when show is exactly 1.
 */
fun AppUpdateResponse.toEntity() = AppUpdateEntity(
    level = when (updateLevel) {
        0 -> AppUpdateLevel.IGNORE
        1 -> AppUpdateLevel.REMIND
        2 -> AppUpdateLevel.FORCE
        else -> AppUpdateLevel.IGNORE
    },
    content = updateContent,
    apkPath = updateUrl,
    versionCode = versionCode,
    versionName = versionName,
    isShow = show == 1
)

/**
 * The same level mapping as in the update response conversion, applied to a bare number.
 */
fun handleUpdateLevel(level: Int) = when (level) {
    0 -> AppUpdateLevel.IGNORE
    1 -> AppUpdateLevel.REMIND
    2 -> AppUpdateLevel.FORCE
    else -> AppUpdateLevel.IGNORE
}

/**
 * Flattens the groups: each grade inside each response becomes one row, with the group's name
 * stored as title. For example, groups with 3 and 2 grades give 5 entities in their original
 * order. Empty input gives an empty list.
 */
fun List<GradeResponse>.toEntity(): List<GradeEntity> {
    val list = mutableListOf<GradeEntity>()
    forEach {
        it.grade.forEach { grade ->
            list.add(
                GradeEntity(
                    id = grade.id,
                    name = grade.title,
                    title = it.name
                )
            )
        }
    }
    return list
}

//邀请海报
fun InviteResponse.toEntity(): InviteEntity {
    // first() throws if the poster list is empty. Any posters after the first are ignored.
    val firstPoster = poster.first()
    return InviteEntity(
        posterUrl = firstPoster.poster,
        qrUrl = firstPoster.promoQrCodeUrl,
        nameColor = firstPoster.nameColor,
        nameSize = firstPoster.nameSize,
        namePosition = Position(x = firstPoster.namePosition.x, y = firstPoster.namePosition.y),
        qrPosition = Position(x = firstPoster.qrCodePosition.x, y = firstPoster.qrCodePosition.y),
        qrSize = firstPoster.qrCodeSize
    )
}

fun InviteProfitsResponse.toEntity(): InviteProfitsEntity {
    return InviteProfitsEntity(money = money, phone = phone, minMoney = minMoney)
}

/**
 * Copies each history item into a new list, keeping the original order.
 */
fun ProfitsResponse.toEntity(): ProfitsEntity {
    val list = mutableListOf<ProfitsHistoryEntity>()
    history.forEach {
        list.add(ProfitsHistoryEntity(money = it.money, date = it.date))
    }
    return ProfitsEntity(money = money, history = list)
}

//收益信息
fun ProfitsInfoResponse.toEntity(): ProfitsInfoEntity {
    // enabled is true only when the response value is 1. money takes availableMoney, while
    // totalMoney is kept separately.
    return ProfitsInfoEntity(
        enabled = enabled == 1,
        id = id,
        phone = phone,
        totalMoney = totalMoney,
        money = availableMoney
    )
}

/**
 * Returns default() when the string is empty or the literal text "null", so "".getEmptyOrDefault {
 * 0 } yields 0. Otherwise it returns the string cast to T.
 */
inline fun <T> String.getEmptyOrDefault(default: () -> T) =
    if (isEmpty() || this == "null") default() else this as T
