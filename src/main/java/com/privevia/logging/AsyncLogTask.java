/*
 * Runnable that appends one message to the ICReadFJLog log file through FileLogger.writeLog when
 * run.
 */
package com.privevia.logging;

class AsyncLogTask implements Runnable {
	final FileLogger outer;
	final String message;
	AsyncLogTask(FileLogger outer,String message){
		this.outer = outer;
		this.message = message;
	}
	@Override
	public void run() {
		outer.writeLog("ICReadFJLog",message);
	}
}
