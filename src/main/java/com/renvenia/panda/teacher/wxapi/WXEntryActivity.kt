/*
 * Receives WeChat callbacks, leaving all handling to Umeng's inherited WXCallbackActivity.
 */
package com.renvenia.panda.teacher.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * No body: every behavior comes from the base class.
 */
class WXEntryActivity : WXCallbackActivity()
