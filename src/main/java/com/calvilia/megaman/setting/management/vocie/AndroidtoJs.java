/*
 * Bridges the linking web page to the app. The page calls finishedAlexaAccountLink, which
 * broadcasts the "getJs" action with the page's text in the "msg" extra, and AlexaOpenUrlActivity
 * closes on receiving it.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class AndroidtoJs extends Application {
		private Context mContext;
		AndroidtoJs(Context context){
			mContext  = context;
		}
		@JavascriptInterface
		public void finishedAlexaAccountLink(String msg){
			Intent intent = new Intent();
			intent.setAction("getJs");
			intent.putExtra("msg",msg);
			mContext.getApplicationContext().sendBroadcast(intent);
		}
}
