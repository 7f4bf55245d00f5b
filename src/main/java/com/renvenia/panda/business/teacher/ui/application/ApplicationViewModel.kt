/*
 * Turns repository flows into LiveData for a teacher application screen: subject and grade lists,
 * review status, rejection reason, and the upload of the application itself. The upload flow
 * validates the request in onStart, before the repository flow is collected. At the first failing
 * check it emits an ApiResult.Failure and then throws. The catch operator swallows that exception,
 * so observers see the Failure and the upload never runs.
 */
package com.renvenia.panda.business.teacher.ui.application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.RegexUtils
import com.renvenia.panda.base.network.ApiResult
import com.renvenia.panda.base.utils.core.logd
import com.renvenia.panda.business.teacher.data.model.entity.GradeEntity
import com.renvenia.panda.business.teacher.data.model.entity.SubjectEntity
import com.renvenia.panda.business.teacher.data.model.entity.TeacherStatusEntity
import com.renvenia.panda.business.teacher.data.request.TeacherRequest
import com.renvenia.panda.business.teacher.domain.repository.CommonRepository
import com.renvenia.panda.business.teacher.domain.repository.TeacherRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ApplicationViewModel(
    private val teacherRepository: TeacherRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * 获取学科
     */
    suspend fun getSubject(): LiveData<ApiResult<List<SubjectEntity>>> {
        // asLiveData collects the flow only while the LiveData has active observers, so nothing
        // loads until the screen observes it.
        return commonRepository.loadSubject().asLiveData()
    }

    /**
     * 获取年级
     */
    suspend fun loadGradeNetwork(): LiveData<ApiResult<List<GradeEntity>?>> {
        return commonRepository.loadGradeLiveData().asLiveData()
    }

    /**
     * 获取老师认证状态
     */
    suspend fun getTeacherStatus(userId: String): LiveData<ApiResult<TeacherStatusEntity?>> {
        return teacherRepository.loadTeacherStatus(userId).asLiveData()
    }

    /**
     * 获取教师拒绝/失败的理由
     */
    suspend fun getTeacherFailReason(userId: String): LiveData<ApiResult<String?>> {
        return teacherRepository.loadTeacherFailReason(userId).asLiveData()
    }

    /**
     * 上传教师认证信息
     */
    suspend fun uploadTeacherInfo(
        userId: String,
        request: TeacherRequest,
        isLastFail: Boolean
    ): LiveData<ApiResult<Any?>> {
        // isLastFail is only passed on to the repository.
        return teacherRepository.uploadTeacherInfo(userId, request, isLastFail)
            .onStart {
                logd("onStart--->", "api")
                // Anything emitted here reaches observers before any upstream value. A throw here
                // cancels the upload before its flow is collected.
                checkRequest(this, request)
            }
            .catch {
                logd("onCatch--->", "api")
            }
            .onCompletion {
                // This runs when the flow ends normally and when it ends by an exception.
                logd("onCompletion--->", "api")
            }.asLiveData()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is shown. For
     * example, an empty avatar and an empty name give only the avatar message.
     */
    private suspend fun checkRequest(
        flow: FlowCollector<ApiResult<Any>>,
        request: TeacherRequest
    ) {
        if (request.avatar.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请上传头像")))
            throw IllegalArgumentException("请上传头像")
        }
        if (request.nickname.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请输入昵称")))
            throw IllegalArgumentException("请输入昵称")
        }
        if (request.name.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请输入姓名")))
            throw IllegalArgumentException("请输入姓名")
        }
        if (request.subject.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请选择学科")))
            throw IllegalArgumentException("请选择学科")
        }
        // grade is the only field also checked for null.
        if (request.grade.isNullOrEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请选择年级")))
            throw IllegalArgumentException("请选择年级")
        }
        if (request.id.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请输入身份证号码")))
            throw IllegalArgumentException("请输入身份证号码")
        }
        // Only the length is checked. A 17-character id fails here, and any 18 characters pass.
        if (request.id.length != 18) {
            flow.emit(ApiResult.Failure(Throwable("身份证号码错误")))
            throw IllegalArgumentException("身份证号码错误")
        }
        if (request.phone.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请输入支付宝绑定手机号")))
            throw IllegalArgumentException("请输入支付宝绑定手机号")
        }
        if (!RegexUtils.isMobileExact(request.phone)) {
            flow.emit(ApiResult.Failure(Throwable("请输入正确手机号码")))
            throw IllegalArgumentException("请输入正确手机号码")
        }
        // If this last check passes, the method returns normally and the upload proceeds.
        if (request.educationImage.isEmpty()) {
            flow.emit(ApiResult.Failure(Throwable("请上传学历证书")))
            throw IllegalArgumentException("请上传学历证书")
        }
    }

}
