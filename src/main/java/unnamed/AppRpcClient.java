/*
 * Sends requests to a remote service through one shared client built on the first getInstance
 * call, whose constructor binds three service interfaces to the gateway from AdView. getAppList
 * returns the service reply, callServiceSucceeded sends an encoded string and reads a success flag
 * from the JSON reply, and reportDeviceData starts a DeviceDataReportTask thread, then polls the
 * static deviceDataReportResult field until it is set or about five minutes pass. Failures are
 * logged through ErrorLogger and come back as null or false.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.OOoOo;
import com.alipay.android.phone.mrpc.core.OxOX;
import com.alipay.android.phone.mrpc.core.OxOo;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListCmdResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppRpcClient implements AppListService {
	private static AppRpcClient instance;
    private Context context =null;
    /**
     * Static and volatile so the polling loop in reportDeviceData sees a value written on another
     * thread; nothing in this class sets it to non-null.
     */
    static volatile DeviceDataReportResult deviceDataReportResult;
    private OOoOo rpcClient =null;
    private LogCollectService logCollectService =null;
    DeviceDataClient deviceDataService =null;
    private AppListCmdService appListCmdService =null;
    
    /**
     * If any step throws, the error is logged and the service fields stay null, so later calls
     * give null or false.
     */
    private AppRpcClient(Context context) {
        this.context=context;
        try {
            OxOX restClient=null;
            OxOo clientOption;
            
            clientOption = new OxOo();
            clientOption.OoOoxoo(AdView.getGateway());
            restClient=new OxOX(context);

            rpcClient = restClient;
            
            logCollectService = rpcClient.OoOoxoo(LogCollectService.class, clientOption);
            deviceDataService = rpcClient.OoOoxoo(DeviceDataClient.class, clientOption);
            appListCmdService = rpcClient.OoOoxoo(AppListCmdService.class, clientOption);
        
        } catch (Exception e) {
            ErrorLogger.log(e);
        
        }
    }
    
    
    /**
     * Only the first context is kept; once the instance exists, later arguments are ignored.
     */
    public static synchronized AppRpcClient getInstance(Context context){
    	 if (instance == null){
    		 instance = new AppRpcClient(context);
         }
         return instance;
    }

	@Override
	public final AppListResult getAppList(String os, String userId, String token, String apdid) {
        AppListCmdResult result=null;

        try {
            AppListCmdRequest r=new AppListCmdRequest();
            r.os=os;
            r.apdid = apdid;
            r.userId = userId;
            r.token = token;
            result=appListCmdService.getAppListCmd(r);
        } catch (Exception e) {
            ErrorLogger.log(e);
    	}
        return result;
    }

    /**
     * Synchronized, so two reports on one instance never overlap on the shared field. With a null
     * deviceDataService the field is not cleared, so the value left by an earlier call, or null,
     * is returned.
     */
    @Override
    public final synchronized DeviceDataReportResult reportDeviceData(DeviceDataReportRequest r){
        
        if (deviceDataService != null)
            try {
                deviceDataReportResult = null;
                
                new Thread(new DeviceDataReportTask(this, r)).start();
                
                // 轮询等待结果，最多约300000ms
                int timeoutMs = 300000;
                // The budget starts at 300000 and drops by 50 per sleep while it stays at least 0,
                // so up to 6001 sleeps run, about 300050 ms, before the current value, possibly
                // null, is returned.
                while (deviceDataReportResult == null && timeoutMs >= 0) {
                    Thread.sleep(50);
                    timeoutMs = timeoutMs - 50;
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        
        return deviceDataReportResult;
    }

    // 判断rpc调用成功或失败。success为true表示调用成功，否则是调用失败
    @Override
    public final boolean callServiceSucceeded(String s) {
        // Blank input is rejected before any call; an exception from logCollect leaves result null
        // and yields false.
        if (LogUtil.isBlank(s))
            return false;

        LogCollectService vtoken = logCollectService;
        if (vtoken != null) {
            try {
                String result = null;
                try {
                    result = vtoken.logCollect(LogUtil.encode(s));
                } catch (Exception e) {
                }
                if (!LogUtil.isBlank(result)) {
                    JSONObject jsonResult = new JSONObject(result);
                    return (Boolean) jsonResult.get("success");
                }
            } catch (JSONException je) {
                ErrorLogger.log(je);
            }
        }
        return false;
    }

}
