/*
 * Adapts ApdidApi calls to an RPC service obtained from AppRpcClient. Each method copies its input
 * into the RPC request form, calls the service and copies the RPC result fields into the Apdid
 * result type. getInstance must run first, because the methods read the static rpcService it sets.
 * A null RPC result is passed back as null.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

/**
 * 客户端实现。
 */
public final class ApdidClient implements ApdidApi {
	/**
	 * Client使用的Rpc服务实例
	 */
	private static AppListService rpcService;
	/**
	 * 接口实例
	 */
	private static ApdidApi apdidApiInstance;
	/**
	 * 获取Client端实例，context 为空时返回 null
	 */
	public static ApdidApi getInstance(Context context) {
		// A null context returns null without creating anything, so a later call with a real
		// context can still initialize.
		if (context == null) {
			return null;
		}
		// The service and the client are created together once; contexts passed on later calls are
		// ignored.
		if (apdidApiInstance == null) {
			rpcService = (context != null) ? AppRpcClient.getInstance(context) : null;
			apdidApiInstance = new ApdidClient();
		}
		return apdidApiInstance;
	}
	@Override
	public final ApdidAppListResult queryAppList(String packages,
												 String appIds, String versions, String categories) {
		AppListResult rpcRequestResult = rpcService.getAppList(packages,
				appIds, versions, categories);
		/* 如果远程请求出错 */
		if (rpcRequestResult == null)
			return null;
		// The app list data and version go through the constructor, and success and resultCode are
		// copied afterwards.
		ApdidAppListResult AppListResultOut = new ApdidAppListResult(rpcRequestResult.appListData, rpcRequestResult.appListVer);
		AppListResultOut.success = rpcRequestResult.success;
		AppListResultOut.resultCode = rpcRequestResult.resultCode;
		return AppListResultOut;
	}
	@Override
	public final ApdidDeviceResult reportDeviceData(ApdidDeviceData deviceData) {
		// Each device field is copied one-to-one into the request, so deviceData must not be null.
		DeviceDataReportRequest deviceDataReportRequestIn = new DeviceDataReportRequest();
		deviceDataReportRequestIn.os = deviceData.getOs();
		deviceDataReportRequestIn.apdid = deviceData.getApdid();
		deviceDataReportRequestIn.pubApdid = deviceData.getPubApdid();
		deviceDataReportRequestIn.priApdid = deviceData.getPriApdid();
		deviceDataReportRequestIn.token = deviceData.getToken();
		deviceDataReportRequestIn.umidToken = deviceData.getUmidToken();
		deviceDataReportRequestIn.version = deviceData.getVersion();
		deviceDataReportRequestIn.lastTime = deviceData.getLastTime();
		deviceDataReportRequestIn.dataMap = deviceData.getDataMap();
		DeviceDataReportResult rpcRequestResult = rpcService.reportDeviceData(deviceDataReportRequestIn);
		ApdidDeviceResult result = new ApdidDeviceResult();
		/* 如果远程请求出错 */
		if (rpcRequestResult == null)
			return null;
		// Every field of the RPC result is copied as-is, with no conversion.
		result.success = rpcRequestResult.success;
		result.resultCode = rpcRequestResult.resultCode;
		result.apdid = rpcRequestResult.apdid;
		result.token = rpcRequestResult.token;
		result.currentTime = rpcRequestResult.currentTime;
		result.version = rpcRequestResult.version;
		result.vkeySwitch = rpcRequestResult.vkeySwitch;
		result.bugTrackSwitch = rpcRequestResult.bugTrackSwitch;
		result.appListVer = rpcRequestResult.appListVer;
		return result;
	}
	@Override
	public final boolean verifyToken(String token) {
		// Returns the service's answer for the token unchanged.
		return rpcService.callServiceSucceeded(token);
	}
}
