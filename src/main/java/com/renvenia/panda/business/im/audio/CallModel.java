/*
 * Holds one call signalling message as an object that Gson maps to and from JSON, with each public
 * field bound to a snake_case key. The integer constants list the values that action and callType
 * carry. The constructor sets defaults, which stay in place for keys a parsed message leaves out.
 * convert2CallData turns a JSON string into an instance, or into null if parsing fails, and clone
 * gives a field-by-field copy of a message.
 */
package com.renvenia.panda.business.im.audio;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallModel implements Cloneable, Serializable {
    private static final String TAG = CallModel.class.getSimpleName();

    /**
     * 音频
     */
    public static final int TYPE_VOICE_CALL = 1;

    /**
     * 错误
     */
    public static final int VIDEO_CALL_ACTION_ERROR = -1;

    /**
     * 未知
     */
    public static final int VIDEO_CALL_ACTION_UNKNOWN = 0;

    /**
     * 开始音视频
     */
    public static final int VIDEO_CALL_ACTION_DIALING = 1;

    /**
     * 取消音视频
     */
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 2;

    /**
     * 拒绝音视频
     */
    public static final int VIDEO_CALL_ACTION_REJECT = 3;

    /**
     * 超时未接收
     */
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 4;

    /**
     * 通话挂断
     */
    public static final int VIDEO_CALL_ACTION_HANGUP = 5;

    /**
     * 忙线
     */
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 6;

    /**
     * 接受请求
     */
    public static final int VIDEO_CALL_ACTION_ACCEPT = 7;


    @SerializedName("version")
    public int version;

    @SerializedName("call_id")
    public String callId;

    @SerializedName("room_id")
    public int roomId;

    /**
     * Holds one of the VIDEO_CALL_ACTION_* codes, from -1 for error up to 7 for accept.
     */
    @SerializedName("action")
    public int action;

    /**
     * Compared against TYPE_VOICE_CALL, the only call type defined here.
     */
    @SerializedName("call_type")
    public int callType;

    @SerializedName("sender")
    public String sender;

    @SerializedName("invitee")
    public String invitee;

    @SerializedName("sender_avatar")
    public String senderAvatar;

    @SerializedName("invitee_avatar")
    public String inviteeAvatar;

    /**
     * 作业id
     */
    @SerializedName("homework_id")
    public String id;

    /**
     * Gson builds objects through this no-argument constructor, so a message without these keys
     * reads as version 0, room 0, action 0 (unknown) and callType 1 (voice).
     */
    public CallModel() {
        version = 0;
        roomId = 0;
        action = VIDEO_CALL_ACTION_UNKNOWN;
        callType = TYPE_VOICE_CALL;
    }

    /**
     * Object.clone copies every field value, so the copy shares the same String instances. The
     * class implements Cloneable, so super.clone is expected to succeed. On the exception path the
     * caller gets null, and must also cast the Object result to CallModel.
     */
    @Override
    public Object clone() {
        Object model;

        try {
            model = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            model = null;
        }

        return model;
    }

    /**
     * json格式字符串转换为对象
     */
    static CallModel convert2CallData(String json) {
        // Any parse exception, such as one from malformed JSON, is printed and becomes a null
        // return, so callers must check for null before reading fields.
        try {
            return GsonUtils.fromJson(json, CallModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "CallModel{" +
                "version=" + version +
                ", callId='" + callId + '\'' +
                ", roomId=" + roomId +
                ", action=" + action +
                ", callType=" + callType +
                ", sender=" + sender +
                ", invitee=" + invitee +
                ", senderAvatar=" + senderAvatar +
                ", inviteeAvatar=" + inviteeAvatar +
                ", id=" + id;
    }
}
