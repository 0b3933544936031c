/*
 * Receives callbacks from the push SDK's intent service. A newly reported client id is stored in
 * PushClientManager and bound to the server with source "open". Pass-through payloads are turned
 * into strings and, on the main thread, dispatched by PushHandler and logged by PushStatLogger.
 * The remaining callbacks only defer to GTIntentService.
 */
package com.drarelin.business.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

import unnamed.PushHandler;
import unnamed.PushStatLogger;
import unnamed.ThreadUtils;

public class AppPushIntentService extends GTIntentService {

    /**
     * 监听到新应用服务的启动
     * @param context   Context
     * @param pid       新的pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        super.onReceiveServicePid(context, pid);
    }

    /**
     * 设备录得该 ClientID 后的回调
     * @param context Context
     * @param clientid ClientID
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The id must be stored first, because bindClient returns early when no id is set.
        PushClientManager.getInstance().setClientId(clientid);
        PushClientManager.getInstance().bindClient("open");
    }

    @Override
    public void onReceiveDeviceToken(Context context, String token) {

    }

    /**
     * 接受后台透传数据的回调
     * @param context Context
     * @param gtTransmitMessage 透传数据
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        // A null payload is dropped. Otherwise the bytes become a String using the platform
        // default charset.
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload == null){
            return;
        }
        final String data=new String(payload);
        // Posted to the main handler so dispatch and logging run on the main thread.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handleMessage(data,context);
            }
        });

    }

    /**
     * Dispatch and logging below run whether or not data parses as JSON; a parse failure only
     * prints a stack trace.
     */
    private static void handleMessage(String data,Context context){
        try {
            JSONObject jsonObject=new JSONObject(data);

        }catch (Exception e){
            e.printStackTrace();
        }
        PushHandler.getInstance(context).dispatch(context,data);

        // "1" tags arrival of pass-through data, while PushJumpActivity logs with "2" when a push
        // is opened.
        PushStatLogger.log(data,"1");
    }

    /**
     * ClientID 在线状态回调
     * @param context Context
     * @param b       在线状态
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        super.onReceiveOnlineState(context, b);
    }

    /**
     * CommandResult 返回的回调
     * @param context        Context
     * @param gtCmdMessage   命令消息
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        super.onReceiveCommandResult(context, gtCmdMessage);
    }

    /**
     * 通知到达的回调
     * @param context                   Context
     * @param gtNotificationMessage     通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageArrived(context, gtNotificationMessage);
    }

    /**
     * 通知被点击的回调
     * @param context                   Context
     * @param gtNotificationMessage     通知消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageClicked(context, gtNotificationMessage);
    }


}
