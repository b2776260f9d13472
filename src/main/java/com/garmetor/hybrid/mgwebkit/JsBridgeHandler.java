/*
 * Bridges page script to native code. Page script sends JSON through the two @JavascriptInterface
 * entry points. The bridge asks BridgeUtils.findAnnotatedMethod for a handler on the runtime class
 * that matches handlerName, builds that handler's arguments from their parameter types, and
 * invokes it reflectively, either at once or posted to the Handler. Handlers carrying a Permission
 * annotation first go through PermissionCheckRunnable or BluetoothPermissionCheckRunnable, which
 * call invokeBridge or invokeBridgeBluetooth back once access is granted. Replies reach the page
 * by loading javascript: URLs that call window.MGWebkit or window.MGBluetooth functions. init must
 * run before messages arrive, since almost every path reads webView.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.NavStyle;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;
import com.garmetor.hybrid.mgwebkit.p.JSMethod;
import com.garmetor.hybrid.mgwebkit.p.Permission;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeHandler
{
	/**
	 * Static, but assigned in the constructor, so it holds the simple class name only once an
	 * instance exists.
	 */
	private static String TAG;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the bridge; every
	 * posted call below runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Set by init and null before it; the permission runnables also read this field directly.
	 */
	WebActivityView webView;

	public JsBridgeHandler()
	{
		TAG = JsBridgeHandler.class.getSimpleName();
	}

	/**
	 * Expects an object such as {"handlerName":"wkTitle","callbackId":"7","data":"Home"}. A
	 * message without handlerName is dropped, and malformed JSON is only printed. data is read
	 * with getString, so handlers receive it as text and parse it themselves.
	 */
	@JavascriptInterface
	public void onMessage(String json)
	{
		Log.d(TAG, "onMessage,json = " + json);
		try
		{
			final JSONObject obj = new JSONObject(json);
			if (!obj.has("handlerName"))
			{
				return;
			}
			String handlerName = obj.getString("handlerName");
			String callbackId = null;
			if(obj.has("callbackId"))
			{
				callbackId = obj.getString("callbackId");
			}
			String data = null;
			if(obj.has("data"))
			{
				data = obj.getString("data");
			}
			// The listener turns each handler outcome into a reply keyed by callbackId.
			// onPageFinished sends success without data, onPageStarted sends success with its
			// string as data, and onReceivedError sends the code and message. Without a
			// callbackId, sendSucceed and sendFailed return early and the page hears nothing.
			final String responseId = callbackId;
			dealMessage(handlerName, data, new WebViewListener()
			{
				@Override
				public void onPageFinished()
				{
					sendSucceed(responseId);
				}

				@Override
				public void onReceivedError(int code, String message)
				{
					sendFailed(responseId, code, message);
				}

				@Override
				public void onPageStarted(String url)
				{
					sendSucceed(responseId, url);
				}
			});
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void onBluetoothMessage(String json)
	{
		Log.d(TAG, "onBluetoothMessage,json = " + json);
	    // Bluetooth messages carry no callbackId; every string the handler emits goes back through
	    // sendBluetoothJS, and a message with an empty handlerName is dropped.
	    JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(json);
		if (TextUtils.isEmpty(jsBluetooth.handlerName))
		{
			return;
		}

		dealBluetoothMessage(jsBluetooth, new StringListener()
		{
			@Override
			public void onString(String debugData) {
				sendBluetoothJS(debugData);
			}
		});
	}

	public void init(WebActivityView webView)
	{
		this.webView = webView;
	}

	protected void onPause()
	{
		Log.d(TAG, "onPause");
	}

	protected void onResume()
	{
		Log.d(TAG, "onResume");
	}

	protected void onDestroy()
	{
		Log.d(TAG, "onDestroy");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult");
	}

	//web页面发起路由
	public boolean onRoute(String url)
	{
		Log.d(TAG, "onRoute");
		// Consumes only URLs that start with mogoevent:. The 10-character prefix is cut and the
		// rest trimmed, so "mogoevent: share " raises event "share" in the page. Returning true
		// stops the WebView loading the URL; any other URL returns false.
		if (!TextUtils.isEmpty(url))
		{
			if (url.indexOf("mogoevent:") == 0)
			{
				final String eventName = url.substring(10).trim();
				webView.getWebView().loadUrl("javascript:window.MGWebkit._sendEvent(" + toJsStringLiteral(eventName) + ")");
				return true;
			}
		}
		return false;
	}

	@JSMethod("wkEvent")
	protected void sendEvent(WebActivityView activity, String eventData, WebViewListener fragment)
	{
		// The event first goes to the postJSEvent hook, then to the listener registered on
		// WebkitFacade, and only after both does the page get its success reply.
		JSEvent jsEvent = JSEvent.createJSEventByJson(eventData);
		postJSEvent(jsEvent);
		WebkitFacade.dispatchJSEvent(jsEvent);

		fragment.onPageFinished();
	}

	@JSMethod("wkSetResult")
	private void setResult(WebActivityView activity, String resultData, WebViewListener fragment)
	{
		try
		{
			// Expects {"resultCode":int} with an optional string resultData, which is placed in an
			// Intent extra. A missing or non-integer resultCode replies 1003.
			JSONObject js = new JSONObject(resultData);
			if (js.has("resultCode"))
			{
				int resultCode = js.getInt("resultCode");
				if (js.has("resultData"))
				{
					String data = js.getString("resultData");
					Intent intent = new Intent();
					intent.putExtra("resultData", data);
					activity.setResultWithIntent(resultCode, intent);
				}
				else
				{
					activity.setResultCode(resultCode);
				}
				fragment.onPageFinished();
			}
			else
			{
				fragment.onReceivedError(1003, "参数错误，缺少resultCode参数！");
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			fragment.onReceivedError(1003, "参数错误：" + e.getMessage());
		}
	}


	@JSMethod(value = "wkTitle")
	private void setTitle(WebActivityView activity, String title, WebViewListener fragment)
	{
		activity.setTitleText(title);
		fragment.onPageFinished();
	}

	@JSMethod("wkLandscape")
	private void setLandscape(WebActivityView activity, Integer landScape, WebViewListener fragment)
	{
		// Only 0 and 1 are accepted; for example 2 replies 1003. Non-numeric data has already been
		// rejected with 1003 in invokeBridge.
		if (landScape >= 0 && landScape <= 1)
		{
			activity.setOrientation(landScape);
			fragment.onPageFinished();
		}
		else
		{
			fragment.onReceivedError(1003, "参数错误！");
		}
	}

	@JSMethod("wkStatusBarStyle")
	private void setStatusBarStyle(WebActivityView activity, StatusStyle style, WebViewListener fragment)
	{
		activity.applyStatusStyle(style);
		fragment.onPageFinished();
	}

	@JSMethod("wkNavMenu")
	private void setNavMenu(WebActivityView activity, NavMenu menu, WebViewListener fragment)
	{
		activity.setMenu(menu);
		fragment.onPageFinished();
	}

	/**
	 * Shares the name setNavMenu with the wkNavMenu handler and differs only in its NavBack
	 * parameter.
	 */
	@JSMethod("wkNavBack")
	private void setNavMenu(WebActivityView activity, NavBack back, WebViewListener fragment)
	{
		activity.setBackMenu(back);
		fragment.onPageFinished();
	}

	@JSMethod("wkNavRightButton")
	private void setNavRightButton(WebActivityView activity, NavMenu menu, WebViewListener fragment)
	{
		activity.setRightMenu(menu);
		fragment.onPageFinished();
	}

	@JSMethod("wkNavStyle")
	private void setNavStyle(WebActivityView activity, NavStyle style, WebViewListener fragment)
	{
		// Empty colour fields leave the current colour unchanged. Color.parseColor throws on an
		// unknown string, and that exception surfaces through method.invoke as a 1000 error.
		if (!TextUtils.isEmpty(style.backgroundColor))
		{
			activity.setToolbarColor(Color.parseColor(style.backgroundColor));
		}
		if (!TextUtils.isEmpty(style.textColor))
		{
			activity.setTitleColor(Color.parseColor(style.textColor));
		}
		fragment.onPageFinished();
	}

	@JSMethod("wkNavVisible")
	private void setNavVisible(WebActivityView activity, Boolean visible, WebViewListener fragment)
	{
		// visible comes from Boolean.valueOf(data), so only "true" in any letter case gives true;
		// null or any other text gives false.
		activity.setNavVisible(visible);
		fragment.onPageFinished();
	}

	/**
	 * This handler and the next two take no payload parameter, so any data sent with them is
	 * ignored.
	 */
	@JSMethod("wkRefresh")
	private void refresh(WebActivityView activity, WebViewListener fragment)
	{
		activity.reloadPage();
		fragment.onPageFinished();
	}

	@JSMethod("wkGoBack")
	private void goBack(WebActivityView activity, WebViewListener fragment)
	{
		activity.handleBack();
		fragment.onPageFinished();
	}

	@JSMethod("wkClose")
	private void close(WebActivityView activity, WebViewListener fragment)
	{
		activity.closeWindow();
		fragment.onPageFinished();
	}

	@JSMethod(value = "wkToast")
	private void toast(WebActivityView activity, String toast, WebViewListener fragment)
	{
		Toast.makeText(activity.getContext(), toast, Toast.LENGTH_SHORT).show();
		fragment.onPageFinished();
	}

	/**
	 * Called by the script that MGWebViewClient.onPageFinished injects, with the content of the
	 * share-description meta tag; it runs on the caller's thread, not through the Handler.
	 */
	@JavascriptInterface
	public void setShareDescription(String desc)
	{
		webView.onWebUrlChange(desc);
	}

	@JavascriptInterface
	public void setShareImage(String image)
	{
		webView.onWebTitleChange(image);
	}

	public Context getContext()
	{
		return webView.getContext();
	}

	/**
	 * The payload is passed through BridgeUtils.encodeUnicode and placed inside single quotes in
	 * the javascript: URL; loading happens on the Handler's thread.
	 */
	void sendBluetoothJS(final String jsData)
	{
		Log.d(TAG, jsData);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				webView.getWebView().loadUrl("javascript:window.MGBluetooth.bluetoothCallBackFromNative('" + BridgeUtils.encodeUnicode(jsData) + "')");
			}
		});
	}

	/**
	 * Same delivery as sendBluetoothJS, but to window.MGWebkit._responseBackFromNative;
	 * sendSucceed and sendFailed are the only callers here.
	 */
	void send(final String data)
	{
		Log.d(TAG, data);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				webView.getWebView().loadUrl("javascript:window.MGWebkit._responseBackFromNative('" + BridgeUtils.encodeUnicode(data) + "')");
			}
		});
	}

	/**
	 * The event name goes in as a JSON string literal, and the data is encoded and single-quoted;
	 * an empty eventData becomes ''.
	 */
	protected void callJsEvent(final JSEvent event)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				String data = "";
				if (!TextUtils.isEmpty(event.eventData))
				{
					data = BridgeUtils.encodeUnicode(event.eventData);
				}
				webView.getWebView().loadUrl("javascript:window.MGWebkit._sendEvent(" + toJsStringLiteral(event.eventName) + ",'" + data + "')");
			}
		});
	}

	private static String toJsStringLiteral(String value)
	{
		if (value == null)
		{
			return "null";
		}
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

	private void sendSucceed(final String responseId)
	{
		sendSucceed(responseId, null);
	}

	/**
	 * Builds {"responseId":id,"responseData":{"code":0,"message":"Succeed","data":...}}. Data that
	 * starts with { and ends with } is parsed as a nested object; anything else, such as a URL,
	 * stays a string. If that parse fails, the JSONException is printed and no reply is sent.
	 */
	private void sendSucceed(final String responseId, final String data)
	{
		if (TextUtils.isEmpty(responseId))
		{
			return;
		}

		try
		{
			JSONObject responseDic = new JSONObject();
			responseDic.put("responseId", responseId);
			JSONObject responseData = new JSONObject();
			responseData.put("code", 0);
			responseData.put("message", "Succeed");
			if (data != null)
			{
				if (data.startsWith("{") && data.endsWith("}"))
				{
					responseData.put("data", new JSONObject(data));
				}
				else
				{
					responseData.put("data", data);
				}
			}
			responseDic.put("responseData", responseData);
			send(responseDic.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same envelope as sendSucceed, carrying the handler's code and message instead of 0 and
	 * Succeed.
	 */
	private void sendFailed(final String responseId, int code, String message)
	{
		if (TextUtils.isEmpty(responseId))
		{
			return;
		}

		try
		{
			JSONObject responseDic = new JSONObject();
			responseDic.put("responseId", responseId);
			JSONObject responseData = new JSONObject();
			responseData.put("code", code);
			responseData.put("message", message);
			responseDic.put("responseData", responseData);
			send(responseDic.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private void dealMessage(String handler, String data, final WebViewListener fragment)
	{
		// An unknown handlerName replies 1002 at once.
		Method method = BridgeUtils.findAnnotatedMethod(JsBridgeHandler.this.getClass(), handler);
		if (method == null)
		{
			fragment.onReceivedError(1002, "handlerName:" + handler + " no support!");
			return;
		}
		Permission permission = method.getAnnotation(Permission.class);
		if (permission != null)
		{
			// Permission-gated handlers are checked on the Handler's thread; the call continues
			// only from PermissionResultCallback.onGranted.
			this.handler.post(new PermissionCheckRunnable(JsBridgeHandler.this, method, data, fragment, permission, handler));
		}
		else
		{
			invokeBridge(method, data, fragment);
		}
	}

	private void dealBluetoothMessage(JSBluetooth jsBluetooth, final StringListener debugLog)
	{
		Method method = BridgeUtils.findAnnotatedMethod(JsBridgeHandler.this.getClass(), jsBluetooth.handlerName);
		if (method == null)
		{
			Log.d("JSService", "handlerName:" + jsBluetooth.handlerName + " no support!");
			return;
		}
		// The whole JSBluetooth is re-serialised with Gson, so the handler receives the full
		// message as its data, not a single field. An unknown handler is only logged.
		String data = new Gson().toJson(jsBluetooth);
		Permission permission = method.getAnnotation(Permission.class);
		if (permission != null)
		{
			this.handler.post(new BluetoothPermissionCheckRunnable(JsBridgeHandler.this, method, data, debugLog, permission, jsBluetooth));
		}
		else
		{
			invokeBridgeBluetooth(method, data, debugLog);
		}
	}

	final void invokeBridge(Method method, String data, WebViewListener fragment)
	{
		// Arguments are chosen by each parameter's declared type alone: WebActivityView, Context,
		// Boolean, String, Integer, Long or the listener are filled directly, and any other type
		// is parsed from data with Gson. Context stays null when init has not run. A failed
		// Integer or Gson conversion replies 1003 and returns before anything is invoked.
		JSMethod jsMethod = method.getAnnotation(JSMethod.class);
		Class<?>[] params = method.getParameterTypes();
		final Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++)
		{
			Class<?> type = params[i];
			if (type == WebActivityView.class)
			{
				args[i] = webView;
			}
			else if (type == Context.class)
			{
				if (webView != null)
				{
					args[i] = webView.getContext();
				}
			}
			else if (type == Boolean.class || type == boolean.class)
			{
				args[i] = Boolean.valueOf(data);
			}
			else if (type == String.class)
			{
				args[i] = data;
			}
			else if (type == Integer.class)
			{
				try
				{
					args[i] = Integer.valueOf(data);
				}
				catch (NumberFormatException e)
				{
					fragment.onReceivedError(1003, "参数错误：" + e.getMessage());
					return;
				}
			}
			else if (type == Long.class)
			{
				args[i] = Long.valueOf(data);
			}
			else if (type == WebViewListener.class)
			{
				args[i] = fragment;
			}
			else
			{
				try
				{
					args[i] = new Gson().fromJson(data, type);
				}
				catch (Exception e)
				{
					fragment.onReceivedError(1003, "参数错误：" + e.getMessage());
					return;
				}
			}
		}

		// Handlers here are private, so reflective invocation needs accessibility switched on.
		method.setAccessible(true);
		// When sync() is false, the handler runs later on the Handler's thread. When it is true,
		// the handler runs on the current thread before this method returns. In both cases an
		// invocation failure replies 1000.
		if (!jsMethod.sync())
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						method.invoke(JsBridgeHandler.this, args);
					} catch (Exception e)
					{
						e.printStackTrace();
						fragment.onReceivedError(1000, e.getMessage());
					}
				}
			});
		}
		else
		{
			try
			{
				method.invoke(this, args);
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
				fragment.onReceivedError(1000, e.getMessage());
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
				fragment.onReceivedError(1000, e.getMessage());
			}
		}
	}

	final void invokeBridgeBluetooth(Method method, String data, StringListener debugLog)
	{
		// Mirrors invokeBridge, but fills StringListener parameters, and failures are only logged.
		// A failed Gson conversion leaves that argument null, and the method is still invoked.
		JSMethod jsMethod = method.getAnnotation(JSMethod.class);
		Class<?>[] params = method.getParameterTypes();
		final Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++)
		{
			Class<?> type = params[i];
			if (type == WebActivityView.class)
			{
				args[i] = webView;
			}
			else if (type == Context.class)
			{
				if (webView != null)
				{
					args[i] = webView.getContext();
				}
			}
			else if (type == Boolean.class || type == boolean.class)
			{
				args[i] = Boolean.valueOf(data);
			}
			else if (type == String.class)
			{
				args[i] = data;
			}
			else if (type == Integer.class)
			{
				args[i] = Integer.valueOf(data);
			}
			else if (type == Long.class)
			{
				args[i] = Long.valueOf(data);
			}
			else if (type == StringListener.class)
			{
				args[i] = debugLog;
			}
			else
			{
				try
				{
					args[i] = new Gson().fromJson(data, type);
				}
				catch (Exception e)
				{
					Log.d("JSService","参数错误："+e.getMessage());
				}
			}
		}

		method.setAccessible(true);
		if (!jsMethod.sync())
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						method.invoke(JsBridgeHandler.this, args);
					} catch (Exception e)
					{
						e.printStackTrace();
						Log.d("JSService","参数错误："+e.getMessage());
					}
				}
			});
		}
		else
		{
			try
			{
				method.invoke(this, args);
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	 * Does nothing here; sendEvent calls it before the global dispatch, and a subclass can
	 * override it.
	 */
	protected void postJSEvent(JSEvent jsEvent)
	{}
}
