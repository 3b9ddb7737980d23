/*
 * Base for the three reader kinds. It holds the activity, the caller's callback, the default
 * adapter and the card in hand, while subclasses supply enable, disable and restart.
 * onTagDiscovered stores a tag's IsoDep and starts NfcReadTask. That task calls handleIsoDep,
 * which connects, starts NfcPollTask and hands the tag id to onCardData. Callers then use
 * verifyCard and transceiveCommands on the stored IsoDep; these and the discovery methods are
 * synchronized on the reader, so card exchanges do not overlap.
 */
package com.privevia.gtkairrecharge.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.util.Log;

import com.privevia.card.CardCallback;
import com.privevia.card.CardSelector;
import com.privevia.card.ConvertUtils;
import com.privevia.card.Logger2;
import com.privevia.logging.SeComValue;

import java.io.IOException;
import java.util.List;

public class NfcReader {
	/** 连接的activity */
	protected Activity activity;
	/** 调用者回调 */
	protected CardCallback callback;
	/** NFC适配器 */
	protected NfcAdapter adapter; 
	/** 前台调度使用的PendingIntent */
	protected PendingIntent pendingIntent; 
	/** *正在处理的卡片 */
	protected IsoDep isoDep;
	
	/**
	 * Foreground-dispatch filters, filled in by EnableForegroundTask.
	 */
	protected IntentFilter[] filters;
	protected boolean enabled = false;
	/**
	 * Read by the reader-mode callbacks as the readIso flag; the enable and disable tasks set it.
	 */
	protected boolean readerActive =  true;
	protected int sdkVersion;
	public NfcReader(Activity activity,CardCallback callback) {
		this.activity = activity;
		this.callback = callback;
		adapter = NfcAdapter.getDefaultAdapter(activity);
		// The API level in string form, parsed once; the tasks compare it with 19.
		sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		// With no adapter, pendingIntent stays null and enabled stays false.
		if (adapter != null) {
			enabled = adapter.isEnabled();
			if (!enabled) {
			}
			// Create a PendingIntent object so the Android system can deliver tag intents to this activity
			pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(
					activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		}
	}
	
	 /**
	 * 验证卡片是否有效
	 * @return 卡片是否有效
	 */
	public synchronized boolean verifyCard() {

		boolean smartCardOk = false;
		// Needs a discovered card, since isoDep is used without a null check. A 5000 ms timeout is
		// set for the selection; handleIsoDep sets 30000.
		isoDep.setTimeout(5000);
		if (!isoDep.isConnected()) {
			// A failed connect is ignored; the selection below then fails and false is returned.
			try {
				isoDep.connect();
				
			} catch (IOException e) {
			}
		}
		try {
			CardSelector selector = new CardSelector(isoDep);
			smartCardOk = selector.selectDirectory1001();
		} catch (Exception e) {
		}
		return smartCardOk;
	}

	/**
	 * Sends the commands in list order, stores each response on its command and returns the same
	 * list. A null isoDep or a null list returns null without calling the callback.
	 */
	public synchronized List<SeComValue> transceiveCommands(int state,List<SeComValue> seComValues) {
		String errorMsg = "";
		try {
			if(!(isoDep!=null&&seComValues!=null))
				return null;
			for (int i = 0; i < seComValues.size(); i++) {
				SeComValue seCom = seComValues.get(i);
				// Entries that are null or carry no data are skipped, not sent.
				if (seCom == null)continue;
				if (seCom.getData() == null)continue;
				if (debugLog) {
	                Logger2.getInstance().log("发送指令:"+ ConvertUtils.toHex(seCom.getData()));
                }	
				byte[] respData = isoDep.transceive(seCom.getData());
				if (debugLog) {
	                Logger2.getInstance().log("响应指令:"+ ConvertUtils.toHex(respData));
                }	
				// Holds the hex of the latest response so a failure can report it; if the first
				// transceive throws, the message is empty.
				errorMsg = ConvertUtils.toHex(respData);
				System.out.println("可接着执行:"+seCom.isOk()+",指令:"+ ConvertUtils.toHex(seCom.getData())+",结果="+errorMsg);
				seCom.setResponse(respData);
				// A command passes on status 90 00, or on any status if its isOk flag is set;
				// otherwise the loop stops and later commands are not sent.
				if (isSuccessResponse(respData)) {
					continue;
				} else if (seCom.isOk()) {
					continue;
				} else {
					throw new Exception(errorMsg);
				}
			}
		} catch (Exception e) {
			// A failure reports the caller's state code and returns null rather than a partial
			// list.
			callback.onError(state,new Exception(errorMsg));
			seComValues = null;
		}
		return seComValues;
	}
	public boolean isSuccessResponse(byte[] respData) {
		// Checks the last two bytes for the status word 90 00; for example a response ending 6A 82
		// fails and one ending 90 00 passes.
		return respData != null && respData[respData.length-2]==(byte)0x90 && respData[respData.length-1]==(byte)0x00 ;
	}
	/**
	 * When set, each command and response is logged in hex.
	 */
	private boolean debugLog = true;
	/**
	 * The parameter shadows the field; callers pass the IsoDep stored by onTagDiscovered.
	 */
	synchronized void handleIsoDep(IsoDep isoDep){
		if(!isoDep.isConnected())
		{
			try {
				isoDep.connect();
			}
			catch (Exception e)
			{
				// Only foreground readers restart here; reader-mode readers just report the error.
				if(this instanceof ForegroundNfcReader)
					restart();
				callback.onError(0, new Exception("卡片未连接"));
			}
		}
		// Checked again because the connect above may have failed.
		if(isoDep.isConnected())
		{
			// Started before the timeout is raised, so presence reports begin at once.
			new Thread(new NfcPollTask(this, isoDep)).start();
			isoDep.setTimeout(30000);
			byte[] cardData = isoDep.getTag().getId();
            callback.onCardData(isoDep,ConvertUtils.toHex(cardData));
		}
	}
	protected synchronized void onTagDiscovered(Tag tag, boolean readIso) {
		if(tag!=null){
			// Techs are detected by class name in the tag's text form. The field is overwritten
			// even when IsoDep.get returns null.
			if (tag.toString().contains(IsoDep.class.getName())) {
				IsoDep iso = IsoDep.get(tag);
				isoDep = iso;
				if (iso != null)
				new Thread(new NfcReadTask(this, readIso, iso)).start();
			}
			// MIFARE Classic tags are only logged, not read.
			if (tag.toString().contains(MifareClassic.class.getName())) {
				MifareClassic mifareClassic = MifareClassic.get(tag);
				if (mifareClassic != null) {
					Log.i("test","mifareClassic");
				}
			}
		}
		
	}
	/**
	 * Left empty here; each subclass overrides these three hooks.
	 */
	public void restart() {
	}

	public void enable() {
	}

	public void disable() {
	}

	/**
	 * True once any IsoDep has been stored, whether or not it is still connected.
	 */
	public boolean isCardConnected(){
		return isoDep==null? false:true;
	}
}
