package com.renvenia.panda.business.im.push

import cn.jpush.android.service.JCommonService

/**
 * description: 极光推送服务
 */
class PushService: JCommonService() {
}
