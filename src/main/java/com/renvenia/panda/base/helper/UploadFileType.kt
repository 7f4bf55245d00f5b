package com.renvenia.panda.base.helper

// use on upload file type
enum class UploadFileType(val type: String) {
    /**
     * type is the first folder of the uploaded object key. value returns the same string.
     */
    AVATAR("avatar"),
    AVATAR_TEACHER("teacher-image"),
    TEACHER_CERTIFICATE("teacher-certificate"),
    LOG("log"),
    TASK_IMAGE("task-image"),
    TASK_VOICE("task-voice");

    val value: String get() = type
}
